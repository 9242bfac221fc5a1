package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The option list that leads to the info gallery (the gallery reads its list and its mode under one hidden key here, and stops). */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    @Before
    public void signedIn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setLanguage("s");
        SessionManager.getInstance().setTimezone("k");
        SessionManager.getInstance().setQuinaryCount(5);
        SessionManager.getInstance().setSignInValues("t", "a", "0", "l", "f", "m");
    }

    @Test
    public void firstOptionAsksForTheInfoList() {
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class).setup().get();
        ListView list = options.findViewById(R.id.po);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2));
        assertEquals(1, options.mode);
    }
}
