package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Saved entries and the pickers. The string table is empty, so every extra and JSON key is ""
 * and the request task answers "" (no server), which AppUtils2.handleResponseAlt accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedEntryJobsTest {

    private static final String CATEGORIES = "[{\"\":\"Home\"},{\"\":\"Office\"}]";

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setLanguage("s");
        SessionManager.getInstance().setTimezone("k");
        SessionManager.getInstance().setQuinaryCount(5);
        SessionManager.getInstance().setManufacturer(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private EntryFormActivity entryForm() {
        return Robolectric.buildActivity(EntryFormActivity.class, new Intent().putExtra("", CATEGORIES)).setup().get();
    }

    @Test
    public void savedEntriesFillTheirRows() {
        // The list the last accepted send saved: one entry for row 2 (position, number, name and
        // category all under the key "").
        SessionManager.getInstance().setManufacturer("[{\"\":\"2\"}]");
        EntryFormActivity form = entryForm();
        assertEquals("2", ((EditText) form.findViewById(R.id.tf)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.te)).getText().toString());
    }

    @Test
    public void categoryButtonOpensThePickerWithTheList() {
        EntryFormActivity form = entryForm();
        form.findViewById(R.id.ba).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PickListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, shadowOf(form).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pickerListsTheEntriesAndReturnsThePick() {
        PickListActivity picker = Robolectric.buildActivity(PickListActivity.class, new Intent().putExtra("", CATEGORIES)).setup().get();
        ListView rows = picker.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("HOME", rows.getAdapter().getItem(0));

        shadowOf(rows).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void savedAccountListReturnsTheTappedAccount() {
        // The saved accounts are a JSON list, which no sign-in answer can give along with its
        // numeric timestamp under the one hidden key: the test sets them.
        SessionManager.getInstance().setPushToken("[{\"\":\"1234567890\"}]");
        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, new Intent().putExtra("", "[]")).setup().get();
        ListView rows = list.getListView();
        assertEquals(1, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("").contains("1234567890"));
    }
}
