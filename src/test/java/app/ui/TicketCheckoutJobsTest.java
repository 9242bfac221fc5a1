package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Tickets, the product list and checkout. The string table is empty, so every extra and JSON
 * key is "" and the request task answers "" (no server), which AppUtils2.handleResponseAlt accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketCheckoutJobsTest {

    @Before
    public void signedIn() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setLanguage("s");
        SessionManager.getInstance().setTimezone("k");
        SessionManager.getInstance().setQuinaryCount(5);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void ticketListAsksTheServerShowsItsEmptyAnswerAndOpensTheProducts() {
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.gm).getVisibility());
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.gn).getVisibility());

        tickets.findViewById(R.id.a6q).performClick();
        assertEquals(ProductSelectActivity.class.getName(), shadowOf(tickets).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tickets.isFinishing());
    }

    @Test
    public void productListIsAskedForAndShownAsTheServerSendsIt() {
        ProductSelectActivity products = Robolectric.buildActivity(ProductSelectActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.renlara.mb.component.ProgressDialog2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = products.findViewById(R.id.pu);
        assertEquals(0, list.getAdapter().getCount());

        // The server's product list. Under the empty string table AppUtils2.handleResponseAlt reads
        // any non-empty answer as a JSON object (AppUtils2:269), so the array is handed to the list
        // as an accepted answer would be; its field names are hidden strings, so one "" holds all.
        products.showProducts("[{\"\":\"http://img/1.png\"}]");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("http://img/1.png", list.getAdapter().getItem(0));
    }

    @Test
    public void pickedItemIsSentAndItsAnswerOpensTheTopUpForm() {
        SelectionParcel item = new SelectionParcel();
        item.setOrigin("1");
        item.setDestination("2");
        item.setFee("Pulsa");
        ArrayList<SelectionParcel> items = new ArrayList<>();
        items.add(item);
        Bundle group = new Bundle();
        group.putSerializable("", items);
        ItemSelectActivity select = Robolectric.buildActivity(ItemSelectActivity.class,
                new Intent().putExtra("", group)).setup().get();
        ListView rows = select.getListView();
        assertEquals(1, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(TopUpActivity.class.getName(), next.getComponent().getClassName());
    }

    private CheckoutActivity checkoutWithDetails() {
        // csmatLTBA hands the order over as one JSON reply; with every key "" it names the cart, the
        // products and the detail flag under the same key.
        String order = "{\"\":\"[]\"}";
        return Robolectric.buildActivity(CheckoutActivity.class, new Intent().putExtra("", order)).setup().get();
    }

    @Test
    public void checkoutWithoutCodeShowsTheNoticeAndSendsNothing() {
        CheckoutActivity checkout = checkoutWithDetails();
        checkout.findViewById(R.id.u0).performClick();
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void checkoutWithCodeSendsTheOrderAndTheAnswerClearsTheCode() {
        CheckoutActivity checkout = checkoutWithDetails();
        EditText code = checkout.findViewById(R.id.u5);
        code.setText("123456");
        checkout.findViewById(R.id.u0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", code.getText().toString());
        checkout.pollTimer.cancel();
    }
}
