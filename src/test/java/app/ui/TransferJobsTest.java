package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.renlara.mb.R;

import java.lang.reflect.Method;
import com.renlara.mb.component.MessageDialog;
import com.renlara.mb.component.NoticeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Transfers. Extra and JSON keys are hidden strings (empty at run time); the
 * tests put their values under the same decodeString calls the callers use.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    @Before
    public void signedIn() {
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(7L);
        session.setQuinaryCount(5);
        session.setLanguage("session-1");
        session.setTimezone("key-1");
    }

    /** MenuActivity2's intent to the transfer form. */
    private static Intent transferFromMenu() {
        return new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class)
                .putExtra(decodeString(9530), "001")
                .putExtra(decodeString(9531), true)
                .putExtra(decodeString(9532), "150000")
                .putExtra(decodeString(9533), decodeString(9534));
    }

    /** The recipient field of the transfer form opens the account picker. */
    @Test
    public void transferFormOpensAccountPicker() {
        TransferActivity form = Robolectric.buildActivity(TransferActivity.class, transferFromMenu()).setup().get();
        form.findViewById(R.id.b9).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectListActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** OK with an empty recipient shows a notice and sends nothing. */
    @Test
    public void transferWithoutRecipientIsRefused() {
        TransferActivity form = Robolectric.buildActivity(TransferActivity.class, transferFromMenu()).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.d0).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The bank-transfer entry opens the bank transfer form; its source menu opens the picker. */
    @Test
    public void bankTransferOpensFormAndPicker() {
        TransferBankListActivity entry = Robolectric.buildActivity(TransferBankListActivity.class).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(TransferBankActivity.class.getName(), next.getComponent().getClassName());

        TransferBankActivity form = Robolectric.buildActivity(TransferBankActivity.class, next).setup().get();
        form.findViewById(R.id.mv).performClick();
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sources).clickOnItem(1);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectListActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** OK on the bank transfer form with no account shows a message. */
    @Test
    public void bankTransferWithoutAccountIsRefused() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TransferBankActivity.class)
                .putExtra(decodeString(8855), "0011223344");
        TransferBankActivity form = Robolectric.buildActivity(TransferBankActivity.class, start).setup().get();
        form.findViewById(R.id.d0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The status icon opens the recipient form; adding with no number shows a notice. */
    @Test
    public void multiTransferAsksForRecipientNumber() throws Exception {
        // the session's account string, whose second piece is the balance the screen checks
        SignIn.answer("0150000");
        // The entries are a JSON object, which no sign-in answer can give along with its numeric
        // timestamp under the one hidden key: the test sets them.
        SessionManager.getInstance().setExtraJson(new JSONObject().put(decodeString(7523), new JSONArray()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), csmatLTBA.class)
                .putExtra(decodeString(7500), "Payroll");
        csmatLTBA screen = Robolectric.buildActivity(csmatLTBA.class, start).setup().get();
        screen.findViewById(R.id.a0y).performClick();
        assertEquals(View.VISIBLE, screen.textBox.getVisibility());

        screen.findViewById(R.id.a0v).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
    }

    /**
     * From the transfer menu: the page's first entry opens the transfer form, which refuses a
     * phone number shorter than ten digits.
     */
    @Test
    public void transferMenuOpensFormThatChecksPhoneNumber() throws Exception {
        SubMenuActivity menu = Robolectric.buildActivity(SubMenuActivity.class).setup().get();
        WebView page = menu.findViewById(R.id.a6u);
        Object bridge = shadowOf(page).getJavascriptInterface(decodeString(7858));
        Method showPage = bridge.getClass().getMethod("showPage", String.class);
        showPage.setAccessible(true);
        showPage.invoke(bridge, decodeString(7844));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TransferFormActivity.class.getName(), next.getComponent().getClassName());

        TransferFormActivity form = Robolectric.buildActivity(TransferFormActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.ab)).setText("0812");
        form.findViewById(R.id.d0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
