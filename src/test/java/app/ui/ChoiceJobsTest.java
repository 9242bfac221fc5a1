package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The choice list (ChoiceActivity) and the web page whose script opens csmatLKA once its
 * permissions are granted (PermissionWebActivity, WebJsBridge). The hidden keys are empty at run
 * time, so every extra and JSON key here is "".
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceJobsTest {

    @Before
    public void loggedIn() {
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(42L);
        session.setQuinaryCount(5);
        session.setLanguage("S1");
        session.setTimezone("000000000012500");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void pickOpensThePageItsCodeNames() {
        // One key holds name, code and type alike. A row whose type is the hidden greyed-out one
        // ("") stops in ColoredListAdapter (Color.parseColor of an empty hidden colour), and so
        // does the menu's code: only the web page branch runs here.
        Intent in = new Intent().putExtra("", "[{\"\":\"Savings\"},{\"\":\"Loans\"}]");
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, in).setup().get();
        ListView list = (ListView) choice.findViewById(R.id.choice_list);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(choice).getNextStartedActivity();
        assertEquals(csmaBWVA.class.getName(), page.getComponent().getClassName());
        assertEquals("Savings", page.getStringExtra(""));
    }

    @Test
    public void pageGoesOnToCsmatLKAOncePermissionsAreGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        Intent in = new Intent().putExtra("", 7);
        PermissionWebActivity host = Robolectric.buildActivity(PermissionWebActivity.class, in).setup().get();
        WebView page = (WebView) ((ViewGroup) host.findViewById(R.id.qb)).getChildAt(0).findViewById(R.id.a6u);
        WebJsBridge bridge = (WebJsBridge) shadowOf(page).getJavascriptInterface("");
        assertNotNull(bridge);

        bridge.showPage("");
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(host).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(csmatLKA.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("", 0));
        // csmatLKA sends what it got. With no server the request task answers "", which
        // AppUtils2.handleResponseAlt accepts (its hidden codes are empty): RESULT_OK goes back and
        // the host drops its loading dialog.
        csmatLKA lka = Robolectric.buildActivity(csmatLKA.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lka.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lka).getResultCode());
        shadowOf(host).receiveResult(next, Activity.RESULT_OK, null);
        assertFalse(host.loadingDialog.isShowing());
    }
}
