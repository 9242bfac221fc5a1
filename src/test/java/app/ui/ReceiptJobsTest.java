package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.renlara.mb.R;
import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.component.NoticeDialog;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The receipt the OTP screens open with the raw reply (a JSON array of groups of rows).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptJobsTest {

    @Before
    public void session() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setQuinaryCount(5);
    }

    @Test
    public void receiptShowsTheReplyRowsAndClosesWithItsResult() {
        Intent intent = new Intent().putExtra(decodeString(8469), "[[{\"\":\"Amount\"}],[{\"\":\"Fee\"}]]");
        ReportActivity receipt = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Each group adds a top strip, the logo, its rows and a bottom strip.
        assertEquals(8, ((LinearLayout) receipt.findViewById(R.id.qa)).getChildCount());

        receipt.findViewById(R.id.d0).performClick();

        assertTrue(receipt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).getResultCode());
        assertTrue(ReportActivity.resultSet);
    }

    @Test
    public void sharingTheConfirmedItemSendsItsRequestAndClosesWithItsResult() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent()
                .putExtra(decodeString(7953), "Electricity")
                .putExtra(decodeString(7954), "E01")
                .putExtra(decodeString(7955), "{}");
        csmatSTDA confirm = Robolectric.buildActivity(csmatSTDA.class, intent).setup().get();

        confirm.findViewById(R.id.d0).performClick();
        ExitConfirmDialog ask = (ExitConfirmDialog) ShadowDialog.getLatestDialog();
        ask.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No server answers: the request ends on its failure path, whose empty reply the answer
        // check lets through, so the done notice shows; its button closes the screen.
        NoticeDialog done = (NoticeDialog) ShadowDialog.getLatestDialog();
        done.okButton.performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }
}
