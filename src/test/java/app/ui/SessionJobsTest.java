package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Idle logout and server notices, through the screens that meet them. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @Test
    public void idleHomeScreenLogsOutToTheStart() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setLanguage("s");
        SessionManager.getInstance().setTimezone("k");
        SessionManager.getInstance().setQuinaryCount(1);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        NoticeDialog timeout = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(timeout.isShowing());
        timeout.okButton.performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SessionManager.getInstance().getTimestamp());
        assertTrue(home.isFinishing());
    }

    @Test
    public void screensOpenedWithoutASessionAskToSignInAgain() {
        // A screen restored after the app's process was gone finds the session empty.
        SessionManager.getInstance().setTimestamp(null);
        SessionManager.getInstance().setQuinaryCount(null);
        Class<?>[] bases = { MainActivity.class, MenuActivity2.class, MenuActivity.class };
        for (Class<?> screen : bases) {
            Intent opened = new Intent().putExtra("", "[]");
            Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), opened).setup().get();
            NoticeDialog expired = (NoticeDialog) ShadowDialog.getLatestDialog();
            assertEquals(shown.getString(R.string.da), expired.messageText.getText().toString());
            // One notice, though the session is checked on create and on resume, by base and subclass.
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
            expired.okButton.performClick();
            Intent start = shadowOf(shown).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        }
    }

    @Test
    public void serverNoticeOpensTheNoticeScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The answer's keys are hidden strings, empty here: this is a notice the way the server words one.
        login.onResult("{\"\":\"Account on hold\"}");
        Intent notice = shadowOf(login).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
        assertEquals("Account on hold", ((TextView) shown.findViewById(R.id.a4t)).getText().toString());
    }

    @Test
    public void rejectedPageShowsTheBlockedMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onResult(Constants.rejectedPage + "<body></body></html>");
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals(Constants.blockedMessage, dialog.messageText.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
