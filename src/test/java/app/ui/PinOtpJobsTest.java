package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.ProgressDialog2;

import io.codec.StringTableDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Change PIN, set/reset PIN, OTP and code verification. */
@RunWith(RobolectricTestRunner.class)
public class PinOtpJobsTest {

    @Before
    public void loggedIn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(1L);
        session.setLanguage("s");
        session.setTimezone("k");
        session.setQuinaryCount(5);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static boolean requestSent() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2);
    }

    /**
     * The request went out through RequestTask and its answer came back. No server answers, and
     * with the hidden strings empty the answer handlers take the empty reply as accepted.
     */
    private static void assertRequestAnswered() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requestSent());
        assertTrue(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog2).noneMatch(Dialog::isShowing));
    }

    private static void assertNoticeWithoutRequest() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog && notice.isShowing());
        notice.dismiss();
        assertFalse(requestSent());
    }

    @Test
    public void changePinSendsTheRequest() {
        Activity screen = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        type(screen, R.id.u2, "111111");
        type(screen, R.id.sq, "222222");
        type(screen, R.id.es, "222222");
        screen.findViewById(R.id.d0).performClick();
        assertRequestAnswered();
        // The answer is taken as done: its notice's OK closes the screen.
        NoticeDialog done = (NoticeDialog) ShadowDialog.getLatestDialog();
        done.okButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePinRefusesWrongEntries() {
        Activity screen = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        String[][] wrong = { { "", "222222", "222222" }, { "111111", "2222", "2222" },
                { "111111", "111111", "111111" }, { "111111", "222222", "333333" } };
        for (String[] entry : wrong) {
            type(screen, R.id.u2, entry[0]);
            type(screen, R.id.sq, entry[1]);
            type(screen, R.id.es, entry[2]);
            screen.findViewById(R.id.d0).performClick();
            assertNoticeWithoutRequest();
        }
    }

    @Test
    public void resetPinSendsTheReasonFormThenThePin() {
        Activity form = Robolectric.buildActivity(ReasonFormActivity.class).setup().get();
        type(form, R.id.te, "");
        form.findViewById(R.id.d0).performClick();
        assertNoticeWithoutRequest();

        // The PIN step, opened as the form opens it (the reply's reference under one extra).
        ShadowDialog.reset();
        Intent extras = new Intent().putExtra(StringTableDecoder.decodeString(4286), "ref");
        Activity pin = Robolectric.buildActivity(PinSetupActivity.class, extras).setup().get();
        type(pin, R.id.sq, "123456");
        type(pin, R.id.es, "654321");
        pin.findViewById(R.id.d0).performClick();
        assertNoticeWithoutRequest();
        type(pin, R.id.es, "123456");
        type(pin, R.id.mm, "9876");
        pin.findViewById(R.id.d0).performClick();
        assertRequestAnswered();
        // The PIN is set: the notice's OK goes back with RESULT_OK, which the form passes up.
        ((NoticeDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
    }

    @Test
    public void accountOtpChecksTheCodeSendsItAndOffersResendAfterTheCountdown() {
        Intent extras = new Intent().putExtra(StringTableDecoder.decodeString(756), "{\"noRek\":\"0012345678\",\"accountName\":\"A. Name\"}");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, extras).setup().get();
        assertEquals("0012345678", ((TextView) otp.findViewById(R.id.a5z)).getText().toString());
        assertEquals("A. Name", ((TextView) otp.findViewById(R.id.a5v)).getText().toString());

        type(otp, R.id.mm, "12345");
        otp.findViewById(R.id.d0).performClick();
        assertNoticeWithoutRequest();

        // Resend does nothing while the countdown runs.
        otp.findViewById(R.id.co).performClick();
        assertFalse(requestSent());
        // The screen's countdown: 60 ticks of its one-second timer task, then the UI update.
        otp.timer.cancel();
        CountdownTask3 tick = new CountdownTask3(otp);
        for (int i = 0; i < 60; i++) {
            tick.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(otp.canResend);
        otp.findViewById(R.id.co).performClick();
        assertRequestAnswered();
        // The resend was answered: resend is off again while a fresh countdown runs.
        assertFalse(otp.canResend);
        assertEquals(0, otp.remainingMillis);

        ShadowDialog.reset();
        type(otp, R.id.mm, "123456");
        otp.findViewById(R.id.d0).performClick();
        assertRequestAnswered();
    }

    @Test
    public void codeEntryKeypadSendsOnTheSixthDigit() {
        Activity entry = Robolectric.buildActivity(CodeEntryActivity.class).setup().get();
        entry.findViewById(R.id.gc).requestFocus();
        int[] keys = { R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9 };
        for (int key : keys) {
            entry.findViewById(key).performClick();
        }
        assertEquals("12345", ((EditText) entry.findViewById(R.id.gc)).getText().toString());
        assertFalse(requestSent());
        // The resend button is no key: its label stays out of the code.
        entry.findViewById(R.id.u4).performClick();
        assertEquals("12345", ((EditText) entry.findViewById(R.id.gc)).getText().toString());
        entry.findViewById(R.id.fi).performClick();
        assertEquals("1234", ((EditText) entry.findViewById(R.id.gc)).getText().toString());
        entry.findViewById(R.id.c9).performClick();
        entry.findViewById(R.id.c_).performClick();
        assertRequestAnswered();
        // The answered code opens the receipt with the reply, for a result.
        Intent receipt = shadowOf(entry).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), receipt.getComponent().getClassName());
    }

    @Test
    public void transactionOtpScreensOpenWithTheirCallersExtrasAndSendTheCode() {
        String payload = "{\"\":\"5\"}";
        Intent extras = new Intent().putExtra(StringTableDecoder.decodeString(1752), payload);
        Activity resend = Robolectric.buildActivity(ResendActivity.class, extras).setup().get();
        resend.findViewById(R.id.cf).performClick();
        assertNoticeWithoutRequest();

        Class<?>[] screens = { CodeVerifyActivity.class, app.ui.main.screens.OtpActivity.class };
        Activity otp = null;
        for (Class<?> screen : screens) {
            ShadowDialog.reset();
            otp = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), extras).setup().get();
            assertEquals("5", ((TextView) otp.findViewById(R.id.af)).getText().toString());
            otp.findViewById(R.id.u0).performClick();
            assertNoticeWithoutRequest();
        }
        type(otp, R.id.u5, "123456");
        otp.findViewById(R.id.u0).performClick();
        assertRequestAnswered();
    }
}
