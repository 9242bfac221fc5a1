package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import app.ui.payment.activity.PaymentAlternateConfirmActivity;
import app.ui.payment.activity.PaymentNumberConfirmActivity;
import app.ui.payment.activity.PaymentNumberInputActivity;
import app.ui.payment.activity.PaymentSelectionConfirmActivity;
import app.ui.payment.activity.PaymentSelectionInputActivity;

import com.renlara.mb.R;
import com.renlara.mb.activity.PageTitleActivity;
import com.renlara.mb.component.NoticeDialog;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A payment input form that opens its confirm page. The hidden strings are empty at run
 * time, so the reply of a request to the absent server is "".
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormJobsTest {

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setQuinaryCount(5);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Intent startedBy(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The customer-number inquiry: checks the number, sends it, opens its confirm page with the reply. */
    @Test
    public void inquiryOpensConfirmPage() {
        PnInquiryActivity form = Robolectric.buildActivity(PnInquiryActivity.class, new Intent()).setup().get();

        form.findViewById(R.id.a0d).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(startedBy(form));

        ((EditText) form.findViewById(R.id.f4)).setText("512345678901");
        // The form's own check refuses an amount equal to its empty default (hidden value 1153).
        ((EditText) form.findViewById(R.id.v0)).setText("1");
        form.findViewById(R.id.a0d).performClick();
        Intent next = startedBy(form);
        assertEquals(PnConfirmActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(PnConfirmActivity.class, next).setup();
    }

    /** The form's own rule: a monthly order (type 3) takes a day of the month, 1 to 31. */
    @Test
    public void monthlyOrderTakesADayOfTheMonth() {
        PnInquiryActivity form = Robolectric.buildActivity(PnInquiryActivity.class, new Intent()).setup().get();
        ((EditText) form.findViewById(R.id.f4)).setText("512345678901");
        ((Spinner) form.findViewById(R.id.l9)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.v0)).setText("40");
        form.findViewById(R.id.a0d).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(startedBy(form));

        ((EditText) form.findViewById(R.id.v0)).setText("15");
        form.findViewById(R.id.a0d).performClick();
        assertEquals(PnConfirmActivity.class.getName(), startedBy(form).getComponent().getClassName());
    }

    /**
     * Each input form and confirm page opens with what its caller puts: a confirm page gets the
     * input form's reply, an input form a preset selection (every key is "", so only a
     * SelectionParcel under it lets the forms that read one get past their preset branch).
     */
    @Test
    public void everyFormAndConfirmPageOpens() {
        SelectionParcel product = new SelectionParcel();
        product.setFee("PLN 20K");
        Intent preset = new Intent().putExtra("", product);
        for (Class<? extends Activity> form : Arrays.asList(csmapPIIA.class, csmapPIIAa.class, PCIA.class, FormItemActivity.class,
                csmapPKAIIA.class, FormInputActivity.class, PaymentSelectionInputActivity.class, PaymentNumberInputActivity.class)) {
            Robolectric.buildActivity(form, preset).setup();
        }
        // Opened from their manifest entries, with no extras, the list forms open with an empty list.
        for (Class<? extends Activity> form : Arrays.asList(csmapPIIA.class, csmapPIIAa.class, PCIA.class, PhoneOptionInputActivity.class)) {
            Robolectric.buildActivity(form).setup();
        }
        Intent reply = new Intent().putExtra("", "{\"\": \"{}\"}");
        for (Class<? extends Activity> page : Arrays.asList(PICA.class, PICAa.class, PCCA.class, csmapPKAICA.class, csmapTUCA.class,
                StatusConfirmActivity.class, NoticeConfirmActivity.class, UpperConfirmActivity.class, ConfirmActivity.class,
                PnConfirmActivity.class, PaymentSelectionConfirmActivity.class, PaymentAlternateConfirmActivity.class,
                PaymentNumberConfirmActivity.class, PageTitleActivity.class, c.s.m.a.PaymentDetailActivity.class,
                com.renlara.mb.activity.ResultActivity.class)) {
            Robolectric.buildActivity(page, reply).setup();
        }
        Robolectric.buildActivity(TransactionPickActivity.class, new Intent().putExtra("", "[]")).setup();
    }
}
