package c.s.m.a;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.ui.SessionManager;

import com.renlara.mb.R;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The calculator's receipt, opened with the raw reply ProfitCalculatorActivity puts. The
 * reply's field names are hidden strings, empty at run time, so the reply uses the empty key.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptJobsTest {

    @Before
    public void session() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setQuinaryCount(5);
    }

    private ReceiptActivity openReceipt() {
        Intent intent = new Intent().putExtra(decodeString(1924), "{\"\":\"25000\"}");
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        // Lets the host lay the screen out, as a device does before the user can tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return receipt;
    }

    @Test
    public void receiptScreenshotIsWrittenAndSharedThroughTheFileProvider() throws Exception {
        ReceiptActivity receipt = openReceipt();
        assertEquals("25000", ((TextView) receipt.findViewById(R.id.ld)).getText().toString());

        receipt.findViewById(R.id.f1).performClick();

        File png = new File(receipt.getExternalCacheDir(), "25000.png");
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        assertEquals((byte) 0x89, head[0]);
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("content", shared.getScheme());
        assertEquals(receipt.getPackageName(), shared.getAuthority());
    }

    @Test
    public void receiptBackReturnsToTheCalculator() {
        ReceiptActivity receipt = openReceipt();

        receipt.findViewById(R.id.b5).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(receipt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).getResultCode());
        assertTrue(SessionManager.getInstance().isLoggedIn());
    }
}
