package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J09 main menus: the home screen a login opens, and the menus it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @Before
    public void loggedIn() {
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(42L);
        session.setQuinaryCount(5);
        session.setLanguage("S1");
        session.setTimezone("000000000012500");
        session.setRegion("15000");
    }

    @Test
    public void homeRowsOpenTheirMenus() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) home.findViewById(R.id.main_menu_list);
        assertEquals(MainActivity.TARGETS.length, menu.getAdapter().getCount());
        for (int row = 0; row < MainActivity.TARGETS.length; row++) {
            menu.performItemClick(null, row, row);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.TARGETS[row].getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.TARGETS[row].asSubclass(Activity.class), next).setup();
        }
    }
}
