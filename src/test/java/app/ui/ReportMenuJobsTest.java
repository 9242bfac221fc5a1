package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The report menu, its monthly statement request and its period report. The string table is
 * empty, so every extra key is "" and the request task answers "" (no server), which
 * AppUtils2.handleResponseAlt accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMenuJobsTest {

    @Before
    public void signedIn() {
        SignIn.answer("15000");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private String tapRow(csmamMAM menu, int position) {
        ListView rows = menu.getListView();
        shadowOf(rows).performItemClick(position);
        Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void menuRowsOpenThePeriodReportAndTheSecondReport() {
        csmamMAM menu = Robolectric.buildActivity(csmamMAM.class).setup().get();
        assertEquals(4, menu.getListView().getAdapter().getCount());
        assertEquals(csmamMA.class.getName(), tapRow(menu, 0));
        assertEquals(csmamMCA.class.getName(), tapRow(menu, 2));
    }

    @Test
    public void monthlyStatementIsRequestedOnConfirmAndItsAnswerOpensInThePage() {
        csmamMAM menu = Robolectric.buildActivity(csmamMAM.class).setup().get();
        shadowOf(menu.getListView()).performItemClick(3);
        NoticeDialog confirm = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());

        confirm.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(csmaBWVA.class.getName(), page.getComponent().getClassName());
        assertEquals("", page.getStringExtra(""));
    }

    @Test
    public void periodReportSendsTheChosenRangeToTheHistory() {
        csmamMA report = Robolectric.buildActivity(csmamMA.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The range form sits in the screen's placeholder (layout f3 inside qb).
        report.findViewById(R.id.qb).findViewById(R.id.d0).performClick();
        Intent history = shadowOf(report).getNextStartedActivity();
        assertEquals(TransactionHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertNotNull(history.getExtras().get(""));
    }

    @Test
    public void memberCardShowsTheSignedInName() {
        csmamMCA card = Robolectric.buildActivity(csmamMCA.class).setup().get();
        assertEquals("15000", ((android.widget.TextView) card.findViewById(R.id.sk)).getText().toString());
    }
}
