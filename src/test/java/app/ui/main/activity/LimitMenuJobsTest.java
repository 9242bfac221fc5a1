package app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ui.PaymentActivity;
import app.ui.SignIn;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Limit menu (app.ui.main.activity.MenuActivity): it shows the session's limit and sends
 * its request through RequestTask.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitMenuJobsTest {

    @Before
    public void loggedIn() {
        SignIn.answer("14999");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void limitShownAndRequestOpensTheNextScreen() {
        MenuActivity limit = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("14999", ((TextView) limit.findViewById(R.id.a4a)).getText().toString());
        limit.findViewById(R.id.a3z).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No server answers; RequestTask's failure string is taken as accepted while the table is
        // empty, and the action names are all empty too, so the first branch (payment) is taken.
        Intent next = shadowOf(limit).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
    }
}
