package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renlara.mb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J22 transaction history and J23 pending requests. Extra keys and JSON field names are hidden
 * strings, empty at run time, so the replies handed in here use the empty key the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @Test
    public void pendingRequestIsSharedAsText() {
        Intent intent = new Intent().putExtra(decodeString(9278), "{\"\":\"125000\"}");
        PendingDetailActivity detail = Robolectric.buildActivity(PendingDetailActivity.class, intent).setup().get();
        assertEquals("125000", ((TextView) detail.findViewById(R.id.mt)).getText().toString());
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.wo)).getDrawable());

        detail.findViewById(R.id.yu).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(decodeString(9302)).contains("125000"));
    }

    @Test
    public void newRequestNeedsAnAmount() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setQuinaryCount(5);
        NewRequestActivity form = Robolectric.buildActivity(NewRequestActivity.class).setup().get();
        android.widget.EditText amount = (android.widget.EditText) form.findViewById(R.id.request_amount);

        form.findViewById(R.id.d0).performClick();
        assertNotNull(amount.getError());
        assertTrue(!form.isFinishing());

        amount.setText("50000");
        form.findViewById(R.id.d0).performClick();
        assertTrue(form.isFinishing());
        assertEquals("50000", shadowOf(form).getResultIntent().getStringExtra(NewRequestActivity.EXTRA_AMOUNT));
    }

    @Test
    public void transactionDetailClosesWithItsResult() {
        Intent intent = new Intent().putExtra(decodeString(2384), "{\"\":\"Deposit\"}");
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        assertEquals("Deposit", ((TextView) detail.findViewById(R.id.k1)).getText().toString());

        detail.findViewById(R.id.cm).performClick();

        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(SessionManager.getInstance().isLoggedIn());
    }
}
