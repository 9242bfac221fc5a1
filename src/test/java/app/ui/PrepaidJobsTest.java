package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Prepaid credit and the voucher list. The string table is empty, so every extra key is ""
 * and the request task answers "" (no server); AppUtils2.handleResponseAlt accepts that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidJobsTest {

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(System.currentTimeMillis());
        SessionManager.getInstance().setQuinaryCount(5);
    }


    /** Idles the main looper until the request task has answered and the screen started the next one. */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void phoneTopUpSendsTheRequestAndOpensItsConfirmation() throws Exception {
        PhoneInputActivity screen = Robolectric.buildActivity(PhoneInputActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.f4)).setText("081234567890");
        // csmaBPIA's schedule field: left empty it equals its (empty) hidden reject value.
        ((EditText) screen.findViewById(R.id.v0)).setText("1");

        screen.findViewById(R.id.a0d).performClick();

        Intent next = awaitNextStarted(screen);
        assertNotNull(next);
        assertEquals(app.ui.payment.activity.PaymentAlternateConfirmActivity.class.getName(),
                next.getComponent().getClassName());
    }

    @Test
    public void prepaidPurchaseWithoutAProductOrNumberShowsItsNotice() {
        csmapPPIA screen = Robolectric.buildActivity(csmapPPIA.class, new Intent()).setup().get();

        screen.findViewById(R.id.a0d).performClick();
        assertEquals(screen.getString(R.string.d4),
                ((NoticeDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString());

        ((EditText) screen.findViewById(R.id.ug)).setText("Pulsa 10.000");
        screen.findViewById(R.id.a0d).performClick();
        assertEquals(screen.getString(R.string.ch),
                ((NoticeDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void productPickerSearchesTheListAndReturnsThePick() {
        // csmapPPIA opens the picker with the product list it was given.
        Intent intent = new Intent().putExtra("", "[{\"\":\"Telkomsel\"},{\"\":\"Indosat\"}]");
        PpSelectionListActivity picker = Robolectric.buildActivity(PpSelectionListActivity.class, intent).setup().get();
        ListView rows = picker.getListView();
        assertEquals(2, rows.getAdapter().getCount());

        ((EditText) picker.findViewById(R.id.y8)).setText("ind");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("INDOSAT", rows.getAdapter().getItem(0));

        shadowOf(rows).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void voucherPickSendsTheRequestAndOpensTheVoucherForm() throws Exception {
        // The top-up page presses its share button through its script, on the WebView's thread.
        MTUA page = Robolectric.buildActivity(MTUA.class).setup().get();
        Object share = shadowOf((android.webkit.WebView) page.findViewById(R.id.a6u)).getJavascriptInterface("");
        assertTrue(share.getClass().getMethod("performClick").isAnnotationPresent(android.webkit.JavascriptInterface.class));
        Thread script = new Thread(((android.view.View) share)::performClick);
        script.start();
        script.join();
        assertEquals(csmapPVPLA.class.getName(), awaitNextStarted(page).getComponent().getClassName());

        // MTUA starts the list with the reply of its request, a JSON array of products.
        Intent intent = new Intent().putExtra("", "[{\"\":\"Voucher 50.000\"},{\"\":\"Voucher 100.000\"}]");
        ActivityController<csmapPVPLA> controller = Robolectric.buildActivity(csmapPVPLA.class, intent).setup();
        csmapPVPLA list = controller.get();
        ListView rows = list.getListView();
        assertEquals(2, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(1);

        Intent next = awaitNextStarted(list);
        assertNotNull(next);
        assertEquals(csmapPVIA.class.getName(), next.getComponent().getClassName());
    }
}
