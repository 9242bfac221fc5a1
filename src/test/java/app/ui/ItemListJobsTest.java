package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The entry list (app.ui.ItemListActivity, joined through its manifest entry). The string table is
 * empty, so every extra and JSON key is "" and the request task answers "" (no server).
 */
@RunWith(RobolectricTestRunner.class)
public class ItemListJobsTest {

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setLanguage("s");
        SessionManager.getInstance().setTimezone("k");
        SessionManager.getInstance().setQuinaryCount(5);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static long requests() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog2).count();
    }

    @Test
    public void listShowsSortedEntriesAndATickSendsARequest() throws Exception {
        String list = new JSONObject().put("", "[{\"\":\"Zeta\"},{\"\":\"Alpha\"}]").toString();
        ItemListActivity screen = Robolectric.buildActivity(ItemListActivity.class, new Intent().putExtra("", list)).create().start().resume().get();
        // Not made visible: laying out the rows would ask EntryListAdapter for a view, and its
        // inflater service name (id 3995) is a hidden string, empty here.
        ListView rows = screen.findViewById(R.id.pm);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Alpha", screen.adapter.getEntry(0).getSecret());

        // What a tick on the first row's check box runs.
        long before = requests();
        new EntryCheckClickListener(screen.adapter, 0, screen.adapter.getEntry(0), null).onClick(rows);
        assertTrue(screen.listItems.get(0).getActive());
        assertEquals(before + 1, requests());
    }
}
