package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import c.s.m.a.ReceiptActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.TextInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Loan request and insurance purchase. Extra keys are "" (empty string table) and the
 * request task answers "" with no server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanInsuranceJobsTest {

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(System.currentTimeMillis());
        SessionManager.getInstance().setQuinaryCount(5);
    }


    /** Idles the main looper until the request task has answered and the screen started the next one. */
    private static Intent awaitNextStarted(Activity activity) throws InterruptedException {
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
    public void loanAgreementAsksForTheCodeSendsTheFormAndOpensCodeEntry() throws Exception {
        // csmappIRPPPSMA passes the completed loan form as JSON.
        Intent intent = new Intent().putExtra("", "{\"plafond\":\"10000000\",\"tenor\":\"12\"}");
        csmappDPPPSMA agreement = Robolectric.buildActivity(csmappDPPPSMA.class, intent).setup().get();

        agreement.findViewById(R.id.d1).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        agreement.findViewById(R.id.dy).performClick();
        assertTrue(((CheckBox) agreement.findViewById(R.id.dy)).isChecked());
        agreement.findViewById(R.id.d1).performClick();
        TextInputDialog codeDialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        codeDialog.inputField.setText("123456");
        codeDialog.okButton.performClick();

        Intent next = awaitNextStarted(agreement);
        assertNotNull(next);
        assertEquals(csmappIOA.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"plafond\":\"10000000\",\"tenor\":\"12\"}", next.getStringExtra(""));
    }

    @Test
    public void loanCodeEntryChecksTheTypedCodeAndOpensTheNotice() throws Exception {
        csmappIOA codeEntry = Robolectric.buildActivity(csmappIOA.class, new Intent().putExtra("", "{}")).setup().get();
        for (int i = 0; i < 5; i++) {
            codeEntry.findViewById(R.id.c5).performClick();
        }
        // The resend button is no key: its label stays out of the code.
        codeEntry.findViewById(R.id.u4).performClick();
        codeEntry.findViewById(R.id.c5).performClick();
        assertEquals("111111", csmappIOA.pinField.getText().toString());

        Intent next = awaitNextStarted(codeEntry);
        assertNotNull(next);
        assertEquals(TitledInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loanSummaryShowsTheLoanAndConfirmReturnsOk() {
        Intent intent = new Intent().putExtra("",
                "{\"SisaPokok\":\"7500000\",\"SisaTenor\":9,\"Cicilan\":\"850000\",\"JatuhTempo\":\"2026-12-25\"}");
        csmappIPPPSMA summary = Robolectric.buildActivity(csmappIPPPSMA.class, intent).setup().get();

        assertEquals("7.500.000,00", ((TextView) summary.findViewById(R.id.vu)).getText().toString());
        assertEquals("9", ((TextView) summary.findViewById(R.id.a16)).getText().toString());
        assertEquals("850.000,00", ((TextView) summary.findViewById(R.id.ei)).getText().toString());

        summary.findViewById(R.id.d0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
        assertTrue(summary.isFinishing());
    }

    @Test
    public void insuranceListsTheTypesAndAPickAsksForTheProviders() throws Exception {
        // The product menu passes a JSON object whose one value is the array of insurance types.
        Intent intent = new Intent().putExtra("", "{\"\":\"[\\\"Life\\\",\\\"Health\\\"]\"}");
        csmapiIPI insurance = Robolectric.buildActivity(csmapiIPI.class, intent).setup().get();
        Spinner types = insurance.findViewById(R.id.bs);
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("Health", types.getAdapter().getItem(1));

        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, insurance.step);
    }

    @Test
    public void insurancePaymentPageOpensTheReceiptWithTheAnswer() {
        Intent intent = new Intent().putExtra("", "https://pay.example/page");
        csmapiWVCA page = Robolectric.buildActivity(csmapiWVCA.class, intent).setup().get();

        page.onResult(new Object[]{"{\"status\":\"paid\"}"});

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"status\":\"paid\"}", next.getStringExtra(""));
        assertFalse(page.isFinishing());
    }
}
