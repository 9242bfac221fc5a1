package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** The personal data form (started by its manifest entry): its checks, the ID rule, the lookups. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFormJobsTest {

    @Before
    public void runBackgroundWorkInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void formChecksItsFieldsAndTheIdNumberSetsTheTitle() {
        PersonalFormActivity form = Robolectric.buildActivity(PersonalFormActivity.class).setup().get();
        form.findViewById(R.id.submit).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.pf_nik)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.pf_date)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.pf_city_other)).getError());
        assertFalse(form.isFinishing());

        // Born 15-08-1990: digits 8-11 of the number repeat month and year, so the title is fixed.
        ((EditText) form.findViewById(R.id.pf_date)).setText("15-08-1990");
        EditText nik = form.findViewById(R.id.pf_nik);
        nik.setText("3201015508900001");
        Spinner title = form.findViewById(R.id.pf_title);
        assertFalse(title.isEnabled());
        nik.setText("3201015507900001");
        assertTrue(title.isEnabled());

        // "Other address" shows the second address.
        form.findViewById(R.id.pf_other_label).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.pf_extra_layout).getVisibility());
        assertFalse(((android.widget.CheckBox) form.findViewById(R.id.pf_same)).isChecked());
    }

    @Test
    public void eachAddressChainLooksUpItsOwnNextList() {
        PersonalFormActivity form = Robolectric.buildActivity(PersonalFormActivity.class).setup().get();
        ((Spinner) form.findViewById(R.id.pf_gender)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, form.requestType);
        ((Spinner) form.findViewById(R.id.pf_day_birth)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, form.requestType);
        // With no server the answers hold no list: the next spinners keep their blank entry.
        assertEquals(1, ((Spinner) form.findViewById(R.id.pf_religion)).getAdapter().getCount());
        assertEquals(1, ((Spinner) form.findViewById(R.id.pf_month_birth)).getAdapter().getCount());
    }
}
