package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The signed-in customer data form (started by its manifest entry with its picker lists). */
@RunWith(RobolectricTestRunner.class)
public class CustomerDataFormJobsTest {

    @Before
    public void signedIn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setLanguage("s");
        SessionManager.getInstance().setTimezone("k");
        SessionManager.getInstance().setQuinaryCount(5);
    }

    private static PairParcel pair(String label, String value) {
        PairParcel p = new PairParcel();
        p.setLabel(label);
        p.setValue(value);
        return p;
    }

    @Test
    public void formChecksItsFieldsAndLooksUpTheRegionChain() {
        ArrayList<PairParcel> list = new ArrayList<PairParcel>();
        list.add(pair("Choose", "0"));
        list.add(pair("First", "11"));
        // The picker lists' keys are hidden strings (empty here), so every picker reads this list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDataFormActivity.class)
                .putParcelableArrayListExtra(StringTableDecoder.decodeString(809), list);
        CustomerDataFormActivity form = Robolectric.buildActivity(CustomerDataFormActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ID type's value is neither of the two that need the extra part.
        assertEquals(2, form.formMode);
        assertEquals(View.GONE, form.findViewById(R.id.cf_extra_layout).getVisibility());

        form.findViewById(R.id.submit).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.cf_name)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.cf_postal)).getError());
        assertFalse(form.isFinishing());

        ((Spinner) form.findViewById(R.id.cf_region)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, form.cascadeLevel);
        assertEquals("11", form.savedValueOne);
        // With no server the answer holds no list: the next level stays empty.
        assertEquals(0, ((Spinner) form.findViewById(R.id.cf_city)).getAdapter().getCount());
    }
}
