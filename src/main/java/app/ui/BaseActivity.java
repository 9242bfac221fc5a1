package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that run without a session check (the start chain, registration,
 * pages opened before login). The idle and session timeout lives in IdleTimeoutActivity, which
 * extends this class.
 */
public class BaseActivity extends AppCompatActivity {
}
