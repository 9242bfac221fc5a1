package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.renlara.mb.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * QR jobs J19 to J21. Every extra key and JSON key of these screens is a hidden string, which is
 * empty at run time, so the tests put their values under the same decodeString calls the callers
 * use.
 */
@RunWith(RobolectricTestRunner.class)
public class QrJobsTest {

    /** J21: a pending request's detail draws its reference as a QR code and shares its text. */
    @Test
    public void pendingDetailShowsQrAndSharesDetails() throws Exception {
        JSONObject row = new JSONObject().put(decodeString(9282), "125000");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PendingDetailActivity.class)
                .putExtra(decodeString(9278), row.toString());
        PendingDetailActivity screen = Robolectric.buildActivity(PendingDetailActivity.class, start).setup().get();

        ImageView qr = screen.findViewById(R.id.wo);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

        screen.findViewById(R.id.yu).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(decodeString(9302)).contains("125000"));
    }
}
