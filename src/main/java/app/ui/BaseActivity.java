package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that run without a session check (the start chain, registration,
 * pages opened before login). The idle and session timeout lives in IdleTimeoutActivity, which
 * extends this class.
 */
public class BaseActivity extends AppCompatActivity {
    /** Session values that requests carry; IdleTimeoutActivity fills them, before login they stay null. */
    public Long timeoutMinutes;
    protected String sessionKey;
    public String sessionId;
}
