package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.ui.WebMenuActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Main menus: the home screen a login opens, and the menus it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @Before
    public void loggedIn() {
        SignIn.answer("15000");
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

    @Test
    public void webMenuPageOpensTheSubMenus() throws Exception {
        WebMenuActivity web = Robolectric.buildActivity(WebMenuActivity.class).setup().get();
        WebView page = (WebView) web.findViewById(R.id.a6u);
        // The bridge's name and the page names are hidden strings (empty at run time), so the
        // page's first name is the one that matches.
        Object bridge = shadowOf(page).getJavascriptInterface("");
        Method showPage = bridge.getClass().getMethod("showPage", String.class);
        showPage.setAccessible(true);
        showPage.invoke(bridge, "");
        assertEquals(PaymentMenuActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentsMenuRoutesTheProviderListReply() throws Exception {
        PaymentMenuActivity payments = Robolectric.buildActivity(PaymentMenuActivity.class).setup().get();
        // The page picks the entry by name; the names are hidden strings (all empty at run time),
        // so only the first entry can be picked from the page, and it stops on its empty charset
        // name. The provider list entry's reply is routed by pendingPage 11, set here as that
        // entry sets it after sending its request.
        Field pendingPage = PaymentMenuActivity.class.getDeclaredField("pendingPage");
        pendingPage.setAccessible(true);
        pendingPage.setInt(payments, 11);
        payments.onResult("{\"providers\":[]}");
        Intent next = shadowOf(payments).getNextStartedActivity();
        assertEquals(PaymentProviderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"providers\":[]}", next.getStringExtra(""));
    }

    @Test
    public void requestsMenuPageOpensTheHistory() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RequestMenuActivity requests = Robolectric.buildActivity(RequestMenuActivity.class).setup().get();
        WebView page = (WebView) ((ViewGroup) requests.findViewById(R.id.qb)).getChildAt(0).findViewById(R.id.a6u);
        // The page reaches three buttons under names that are hidden strings (all empty at run
        // time), so the last one registered, history, answers.
        ((View) shadowOf(page).getJavascriptInterface("")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No server answers: RequestTask's failure string is taken as accepted while the table is
        // empty, so the history list opens with it.
        Intent next = shadowOf(requests).getNextStartedActivity();
        assertEquals(HistoryListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void transferMenuPageOpensTheTransferForm() throws Exception {
        SubMenuActivity transfers = Robolectric.buildActivity(SubMenuActivity.class).setup().get();
        WebView page = (WebView) ((ViewGroup) transfers.findViewById(R.id.qb)).getChildAt(0).findViewById(R.id.a6u);
        Object bridge = shadowOf(page).getJavascriptInterface("");
        Method showPage = bridge.getClass().getMethod("showPage", String.class);
        showPage.setAccessible(true);
        // The page names are hidden strings (empty at run time): the first entry answers.
        showPage.invoke(bridge, "");
        assertEquals(TransferFormActivity.class.getName(), shadowOf(transfers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceListNeedsASession() {
        SessionManager.getInstance().setTimestamp(null);
        MenuActivity2 services = Robolectric.buildActivity(MenuActivity2.class, new Intent().putExtra("", "[]")).setup().get();
        assertTrue(services.isFinishing());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MenuActivity settings = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ListView rows = settings.getListView();
        rows.performItemClick(null, 1, 1);
        assertEquals(ChangePinActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(null, 0, 0);
        Intent addContact = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), addContact.getComponent().getClassName());

        AddContactActivity contact = Robolectric.buildActivity(AddContactActivity.class, addContact).setup().get();
        ((EditText) contact.findViewById(R.id.contact_name)).setText("Budi");
        contact.findViewById(R.id.contact_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) contact.findViewById(R.id.contact_phone)).setText("08123456789");
        contact.findViewById(R.id.contact_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty failure reply is accepted while the table is empty: the notice's OK closes the
        // form, and the menu closes on the extra it reads.
        ((NoticeDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        shadowOf(settings).receiveResult(addContact, Activity.RESULT_OK, shadowOf(contact).getResultIntent());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsExitFromHomeEndsTheSession() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int row = Arrays.asList(MainActivity.TARGETS).indexOf(MenuActivity.class);
        ((ListView) home.findViewById(R.id.main_menu_list)).performItemClick(null, row, row);
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        MenuActivity settings = Robolectric.buildActivity(MenuActivity.class, opened).setup().get();
        settings.getListView().performItemClick(null, 3, 3);
        ((ExitConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertTrue(settings.isFinishing());

        shadowOf(home).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // Home ends the session at the start (AppUtils2.logout, checked in SessionJobsTest).
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionManager.getInstance().getTimestamp());
    }

    @Test
    public void homeHistoryAsksForThePeriodBeforeTheList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int row = Arrays.asList(MainActivity.TARGETS).indexOf(csmamMA.class);
        ((ListView) home.findViewById(R.id.main_menu_list)).performItemClick(null, row, row);
        csmamMA period = Robolectric.buildActivity(csmamMA.class, shadowOf(home).getNextStartedActivity()).setup().get();
        period.findViewById(R.id.qb).findViewById(R.id.d0).performClick();
        Intent history = shadowOf(period).getNextStartedActivity();
        assertEquals(TransactionHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertNotNull(history.getExtras().get(""));
    }
}
