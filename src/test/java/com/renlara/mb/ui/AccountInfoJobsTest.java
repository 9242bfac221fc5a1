package com.renlara.mb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ui.SessionManager;

import com.renlara.mb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Account information: the screen sends its request through RequestTask and shows the answer
 * on ResultDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoJobsTest {

    @Before
    public void loggedIn() {
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(42L);
        session.setQuinaryCount(5);
        session.setLanguage("S1");
        session.setTimezone("000000000012500");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Intent withSummary() {
        // The summary's extra key and field names are hidden strings (empty at run time).
        return new Intent().putExtra("", "{}");
    }

    @Test
    public void personalDataRequestOpensItsDetail() {
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, withSummary()).setup().get();
        info.findViewById(R.id.lm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No server answers: the request ends on RequestTask's failure string, which the check of
        // the answer takes as accepted while the table is empty.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ResultDetailActivity.class.getName(), next.getComponent().getClassName());

        // Opened as the screen opens it: the answer and its flag share the empty hidden key, so the
        // flag put last is what arrives and no answer text shows.
        ResultDetailActivity detail = Robolectric.buildActivity(ResultDetailActivity.class, next).setup().get();
        assertEquals("", ((TextView) detail.findViewById(R.id.result_text)).getText().toString());
    }

    @Test
    public void changePinOpensTheAccountAction() {
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, withSummary()).setup().get();
        info.findViewById(R.id.a56).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(AccountActionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("", false));

        AccountActionActivity action = Robolectric.buildActivity(AccountActionActivity.class, next).setup().get();
        action.findViewById(R.id.result_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(action).getResultCode());
        // The confirmed action hands back the String extra the screen reads, and it closes too.
        shadowOf(info).receiveResult(next, Activity.RESULT_OK, shadowOf(action).getResultIntent());
        assertTrue(info.isFinishing());
    }

    @Test
    public void atmRequestOpensTheReportList() {
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, withSummary()).setup().get();
        detail.findViewById(R.id.j9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), next.getComponent().getClassName());
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class, next).setup().get();
        assertEquals(0, list.getListView().getCount());
    }
}
