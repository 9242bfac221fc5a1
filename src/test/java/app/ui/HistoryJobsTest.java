package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Transaction history and pending requests. Extra keys and JSON field names are hidden
 * strings, empty at run time, so the replies handed in here use the empty key the screens read.
 * No server answers: a request ends on RequestTask's failure path, whose empty reply
 * AppUtils2.handleResponseAlt lets through.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @Before
    public void session() {
        SignIn.answer("3");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void periodPickerOpensTheHistoryAndPassesItsResultOn() {
        csmamMA picker = Robolectric.buildActivity(csmamMA.class).setup().get();

        // The submit button is the one of the range form inflated into the screen.
        picker.findViewById(R.id.qb).findViewById(R.id.d0).performClick();

        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(TransactionHistoryActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);

        shadowOf(picker).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putExtra(decodeString(4864), decodeString(4865)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void statementBackGoesHome() {
        Intent intent = new Intent()
                .putExtra(decodeString(4874), "{}")
                .putExtra(decodeString(4876), "01/01/2026");
        SummaryActivity statement = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();

        statement.findViewById(R.id.b5).performClick();

        Intent home = shadowOf(statement).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(statement.isFinishing());
    }

    @Test
    public void transactionDetailClosesWithItsResult() {
        Intent intent = new Intent().putExtra(decodeString(2384), "{\"\":\"Deposit\"}");
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        assertEquals("Deposit", ((TextView) detail.findViewById(R.id.k1)).getText().toString());

        detail.findViewById(R.id.cm).performClick();

        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void requestHistoryRowOpensItsDetail() {
        String reply = "[{\"\":\"1250000000\"}]";
        HistoryListActivity list = Robolectric.buildActivity(HistoryListActivity.class,
                new Intent().putExtra(decodeString(9354), reply)).setup().get();
        assertEquals(1, list.getListView().getAdapter().getCount());

        shadowOf(list.getListView()).performItemClick(0);

        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(HistoryDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        String row = next.intent.getStringExtra(decodeString(9322));
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, next.intent).setup().get();
        assertEquals("{\"\":\"1250000000\"}", row);
        assertEquals("1250000000", ((TextView) detail.findViewById(R.id.mt)).getText().toString());
    }

    @Test
    public void pendingRequestIsSharedAsText() {
        PendingListActivity list = Robolectric.buildActivity(PendingListActivity.class,
                new Intent().putExtra(decodeString(9353), "[{\"\":\"125000\"}]")).setup().get();
        shadowOf(list.getListView()).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        PendingDetailActivity detail = Robolectric.buildActivity(PendingDetailActivity.class, open).setup().get();
        assertEquals("125000", ((TextView) detail.findViewById(R.id.mt)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.wo)).getDrawable());

        detail.findViewById(R.id.yu).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(decodeString(9302)).contains("125000"));
    }

    @Test
    public void newRequestNeedsAnAmountAndItsAnswerClosesTheMenu() throws Exception {
        RequestMenuActivity menu = Robolectric.buildActivity(RequestMenuActivity.class).setup().get();
        // The page's three buttons share one empty hidden name, so the new-request button is
        // pressed as the page's script holds it.
        java.lang.reflect.Field button = RequestMenuActivity.class.getDeclaredField("newButton");
        button.setAccessible(true);
        ((android.widget.Button) button.get(menu)).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        NewRequestActivity form = Robolectric.buildActivity(NewRequestActivity.class, open).setup().get();
        EditText amount = (EditText) form.findViewById(R.id.request_amount);

        form.findViewById(R.id.d0).performClick();
        assertNotNull(amount.getError());

        amount.setText("50000");
        form.findViewById(R.id.d0).performClick();
        settle();
        // The empty failure reply is accepted while the table is empty: the notice's OK closes the
        // form with the extra the menu reads, and the menu closes too.
        ((com.renlara.mb.component.NoticeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).okButton.performClick();
        shadowOf(menu).receiveResult(open, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void loaderSendsAnUnsignedUserToLogin() {
        SessionManager.getInstance().setTimestamp(null);
        Intent intent = new Intent().putExtra(decodeString(4316), "statement");
        RequestLoaderActivity loader = Robolectric.buildActivity(RequestLoaderActivity.class, intent).setup().get();

        ShadowActivity.IntentForResult next = shadowOf(loader).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
    }
    @Test
    public void requestMenuHistoryEntrySendsItsRequestAndOpensTheList() throws Exception {
        RequestMenuActivity menu = Robolectric.buildActivity(RequestMenuActivity.class).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) menu.findViewById(R.id.a6u);
        // The page's entries are buttons handed to its script; the history entry is registered last.
        // The script presses it on the WebView's own thread, through a method marked for scripts.
        android.widget.Button history = (android.widget.Button) shadowOf(page).getJavascriptInterface(decodeString(9338));
        assertTrue(history.getClass().getMethod("performClick").isAnnotationPresent(android.webkit.JavascriptInterface.class));
        Thread script = new Thread(history::performClick);
        script.start();
        script.join();
        settle();

        ShadowActivity.IntentForResult next = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(HistoryListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("", next.intent.getStringExtra(decodeString(9354)));
    }
}
