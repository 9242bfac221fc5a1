package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J24: the receipt the OTP screens open with the raw reply (a JSON array of groups of rows).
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
}
