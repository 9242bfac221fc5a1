package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.client.mobile.ui.PaymentListActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Pay a bill or buy a product from the catalog. The hidden strings are empty at run time, so
 * every extra key is "" and the reply of a request to the absent server is "".
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setQuinaryCount(5);
        // The request runs on the calling thread; its reply is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Intent startedBy(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A catalog step opened as ProductDetailActivity opens it: checks the entry, sends it, and a finished result closes it. */
    @Test
    public void catalogStepSendsEntryAndClosesOnResult() {
        // ProductDetailActivity puts a flag and two values; with every key "" the last value stays.
        Intent launch = new Intent().putExtra("", true).putExtra("", "PDAM").putExtra("", "0123456");
        PaymentTransferActivity step = Robolectric.buildActivity(PaymentTransferActivity.class, launch).setup().get();
        assertEquals("0123456", ((TextView) step.findViewById(R.id.ll)).getText().toString());

        step.findViewById(R.id.cp).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(startedBy(step));

        ((EditText) step.findViewById(R.id.vg)).setText("150000");
        step.findViewById(R.id.cp).performClick();
        Intent next = startedBy(step);
        assertEquals(TransactionResultActivity.class.getName(), next.getComponent().getClassName());

        TransactionResultActivity result = Robolectric.buildActivity(TransactionResultActivity.class, next).setup().get();
        result.findViewById(R.id.cp).performClick();
        assertTrue(result.isFinishing());
        shadowOf(step).receiveResult(next, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
    }

    /** NumberInputActivity, ProductDetailActivity's first entry, sends nothing without a number. */
    @Test
    public void numberEntryNeedsTheNumber() {
        Intent launch = new Intent().putExtra("", "PLN 20K");
        NumberInputActivity entry = Robolectric.buildActivity(NumberInputActivity.class, launch).setup().get();

        entry.findViewById(R.id.cp).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(startedBy(entry));
    }

    /** The product list: a tapped entry opens its detail with what the row holds. */
    @Test
    public void productListOpensDetail() {
        Intent launch = new Intent().putExtra("", "[{\"\": \"Water bill\"}]");
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, launch).setup().get();
        shadowOf(list.getListView()).populateItems();
        shadowOf(list.getListView()).performItemClick(0);

        Intent next = startedBy(list);
        assertEquals(app.client.mobile.ui.DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Water bill", next.getStringExtra(""));
    }

    /** A payment finished on the step the product list opens closes the list too (the key it reads comes back). */
    @Test
    public void finishedPaymentClosesTheProductList() {
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, new Intent().putExtra("", "[{\"\": \"Water bill\"}]")).setup().get();
        shadowOf(list.getListView()).populateItems();
        shadowOf(list.getListView()).performItemClick(0);
        Intent open = startedBy(list);
        app.client.mobile.ui.DetailActivity step = Robolectric.buildActivity(app.client.mobile.ui.DetailActivity.class, open).setup().get();
        ((EditText) step.findViewById(R.id.vg)).setText("150000");
        step.findViewById(R.id.cp).performClick();
        Intent shown = startedBy(step);
        TransactionResultActivity result = Robolectric.buildActivity(TransactionResultActivity.class, shown).setup().get();
        result.findViewById(R.id.cp).performClick();
        shadowOf(step).receiveResult(shown, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(step).getResultIntent());
        assertTrue(list.isFinishing());
    }

    /** A catalog step opened with the price list ProductDetailActivity hands on: shows it, checks the entry, sends it. */
    @Test
    public void priceListShowsItemsAndSendsEntry() {
        SelectionParcel item = new SelectionParcel();
        item.setOrigin("Jakarta");
        item.setDestination("Bandung");
        item.setFee("15000");
        ArrayList<SelectionParcel> items = new ArrayList<>();
        items.add(item);
        Bundle data = new Bundle();
        data.putSerializable("list", items);
        Intent launch = new Intent().putExtra("prices", data).putExtra("flag", true).putExtra("code", "PDAM");
        PriceListActivity step = Robolectric.buildActivity(PriceListActivity.class, launch).setup().get();

        String shown = ((TextView) step.findViewById(R.id.ll)).getText().toString();
        assertTrue(shown.contains("Bandung") && shown.contains("15000") && shown.contains("PDAM"));

        step.findViewById(R.id.cp).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(startedBy(step));

        ((EditText) step.findViewById(R.id.vg)).setText("2");
        step.findViewById(R.id.cp).performClick();
        assertEquals(TransactionResultActivity.class.getName(), startedBy(step).getComponent().getClassName());
    }

    /**
     * Each catalog screen opens with what its caller puts. Every key is "", so the value put last
     * is the one that stays: the reply or number (ProductDetailActivity, MenuActivity2 and
     * MenuActivity's payment menu), a flag (PurchaseActivity), nothing (the type input).
     */
    @Test
    public void everyCatalogScreenOpens() {
        Intent reply = new Intent().putExtra("", "[]");
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("", "https://img/1.png")).setup();
        Robolectric.buildActivity(app.client.mobile.ui.ItemListActivity.class, reply).setup();
        Robolectric.buildActivity(app.client.mobile.ui.DetailActivity.class, reply).setup();
        Robolectric.buildActivity(c.s.m.a.PaymentInputActivity.class, new Intent().putExtra("", "{}")).setup();
        Robolectric.buildActivity(com.renlara.mb.activity.PaymentConfirmActivity.class, new Intent().putExtra("", "{}")).setup();
        Robolectric.buildActivity(PurchaseActivity.class, new Intent().putExtra("", true)).setup();
        Robolectric.buildActivity(PaymentTypeInputActivity.class, new Intent()).setup();
        for (Class<? extends Activity> screen : Arrays.asList(PaymentAccountActivity.class, PaymentDetailActivity.class,
                PaymentFormActivity.class, PaymentInquiryActivity.class, PaymentInvoiceActivity.class, PaymentNumberActivity.class,
                PaymentOptionsActivity.class, PaymentPackageActivity.class, PaymentPlanActivity.class, PaymentProviderActivity.class,
                PaymentBillActivity.class, PaymentFeeActivity.class, PaymentReferenceActivity.class, PaymentReviewActivity.class,
                PaymentRouteActivity.class, PaymentTypeActivity.class, PurchaseGroupActivity.class, PurchaseOptionActivity.class,
                PaymentProviderListActivity.class, PaymentServiceInputActivity.class, PaymentTvInputActivity.class,
                TransactionResultActivity.class)) {
            Robolectric.buildActivity(screen, reply).setup();
        }
    }
}
