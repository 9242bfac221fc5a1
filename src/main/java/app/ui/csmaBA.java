package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens shown before a session exists (update prompt, root warning, landing,
 * registration): a plain compat activity, with no idle timeout.
 */
public class csmaBA extends AppCompatActivity {
}
