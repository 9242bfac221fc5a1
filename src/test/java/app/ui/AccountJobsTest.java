package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Balance and cash withdrawal, from the screens' manifest entries with the session a login
 * leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void loggedIn() {
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(42L);
        session.setQuinaryCount(5);
        session.setLanguage("S1");
        session.setTimezone("000000000012500");
    }

    @Test
    public void balancePageShowsTheSessionBalance() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The page is the WebView of the content (layout i5) the screen adds under qb.
        WebView page = (WebView) ((ViewGroup) balance.findViewById(R.id.qb)).getChildAt(0).findViewById(R.id.a6u);
        shadowOf(page).getWebViewClient().onPageFinished(page, "");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("12,500"));
    }

    @Test
    public void withdrawalBelowTheMinimumShowsANotice() {
        SignIn.answer("14999");
        AccountNumberActivity account = Robolectric.buildActivity(AccountNumberActivity.class).setup().get();
        account.findViewById(R.id.cl).performClick();
        assertNull(shadowOf(account).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withdrawalAtTheMinimumOpensTheWithdrawal() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SignIn.answer("15000");
        AccountNumberActivity account = Robolectric.buildActivity(AccountNumberActivity.class).setup().get();
        account.findViewById(R.id.cl).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        withdraw.findViewById(R.id.result_confirm).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(!withdraw.isFinishing());

        ((EditText) withdraw.findViewById(R.id.result_input)).setText("50000");
        withdraw.findViewById(R.id.result_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No server answers; the empty failure reply is accepted while the table is empty, so the
        // outcome notice shows, and its OK closes the screen with the extra the limit menu reads.
        ((NoticeDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertTrue(withdraw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        assertNotNull(shadowOf(withdraw).getResultIntent().getStringExtra(decodeString(4639)));
        // The limit menu (its other caller; its empty action names always open the payment) closes on it.
        app.ui.main.activity.MenuActivity limit = Robolectric.buildActivity(app.ui.main.activity.MenuActivity.class).setup().get();
        limit.onActivityResult(1, Activity.RESULT_OK, shadowOf(withdraw).getResultIntent());
        assertTrue(limit.isFinishing());
    }
}
