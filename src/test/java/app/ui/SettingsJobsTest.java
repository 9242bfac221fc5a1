package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.ProgressDialog2;

import io.codec.StringTableDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Settings, the complaint form, the help, FAQ and terms pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void loggedIn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SignIn.answer("000000012500");
        // One answer carries one value under the one hidden key, so no sign-in can give the
        // complaint form's four limits different values: the test sets them.
        SessionManager session = SessionManager.getInstance();
        session.setPrimaryCount(12);
        session.setSecondaryCount(6);
        session.setTertiaryCount(100);
        session.setQuaternaryCount(3);
    }

    /** What the page's script does: calls the bridge the screen registered under its name. */
    private static void pageCalls(Activity screen, int webViewId, String page) throws Exception {
        WebView webView = screen.findViewById(webViewId);
        Object bridge = shadowOf(webView).getJavascriptInterface(StringTableDecoder.decodeString(3300));
        java.lang.reflect.Method showPage = bridge.getClass().getDeclaredMethod("showPage", String.class);
        showPage.setAccessible(true);
        showPage.invoke(bridge, page);
    }

    /** The page's WebView: the one the screen inflated into its container qb. */
    private static WebView pageOf(Activity screen) {
        return ((android.view.ViewGroup) screen.findViewById(R.id.qb)).getChildAt(0).findViewById(R.id.a6u);
    }

    @Test
    public void settingsPageOpensTheComplaintFormAndPassesItsEndUp() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(StringTableDecoder.decodeString(3301), shadowOf((WebView) settings.findViewById(R.id.a6u)).getLastLoadedUrl());
        pageCalls(settings, R.id.a6u, StringTableDecoder.decodeString(3294));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ComplaintFormActivity.class.getName(), next.getComponent().getClassName());

        // The form reports a finished flow: settings hands it on to its own caller and closes.
        Intent done = new Intent().putExtra(StringTableDecoder.decodeString(3302), "x");
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, done);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void complaintIsSentAndItsAnswerClosesTheForm() {
        Activity form = Robolectric.buildActivity(ComplaintFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.a0b)).setText("12345678");
        ((EditText) form.findViewById(R.id.v9)).setText("card not received");
        form.findViewById(R.id.a0d).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2));
        // No server answers, and with the hidden strings empty the empty reply is taken as
        // accepted: the sent notice shows and its OK closes the form.
        NoticeDialog sent = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertFalse(form.isFinishing());
        sent.okButton.performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void complaintChecksAccountAndMessageBeforeSending() {
        Activity form = Robolectric.buildActivity(ComplaintFormActivity.class).setup().get();
        EditText account = form.findViewById(R.id.a0b);
        EditText message = form.findViewById(R.id.v9);
        String[][] wrong = { { "", "text" }, { "12345678", " " }, { "123", "text" }, { "1234567890123", "text" } };
        for (String[] entry : wrong) {
            account.setText(entry[0]);
            message.setText(entry[1]);
            form.findViewById(R.id.a0d).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2));
        // The counter follows the typed message.
        message.setText("  abc ");
        assertTrue(((TextView) form.findViewById(R.id.gv)).getText().toString().startsWith(StringTableDecoder.decodeString(3314) + "3"));
    }

    @Test
    public void termsGoOnOnlyOnceAgreed() {
        Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        terms.findViewById(R.id.d1).performClick();
        assertNull(shadowOf(terms).getNextStartedActivity());
        terms.findViewById(R.id.dy).performClick();
        terms.findViewById(R.id.d1).performClick();
        assertEquals(csmaDSA.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        terms.findViewById(R.id.a9).performClick();
        assertEquals(ComplaintFormActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpAndFaqPagesLoadTheirPages() throws Exception {
        Activity help = Robolectric.buildActivity(HelpPageActivity.class).setup().get();
        WebView page = pageOf(help);
        assertEquals(StringTableDecoder.decodeString(3368), shadowOf(page).getLastLoadedUrl());
        // Once loaded, the page gets the text built from the session amount (last 11 characters).
        shadowOf(page).getWebViewClient().onPageFinished(page, "");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("12"));

        Activity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        assertTrue(shadowOf(pageOf(faq)).getJavascriptInterface(StringTableDecoder.decodeString(3353)) != null);
        faq.findViewById(R.id.b5).performClick();
        assertTrue(faq.isFinishing());
    }

    @Test
    public void infoListsShowTheirRows() {
        android.app.ListActivity info = Robolectric.buildActivity(InfoListActivity.class).setup().get();
        android.widget.ListAdapter rows = info.getListView().getAdapter();
        assertEquals(1, rows.getCount());
        // The row holds the page its WebView loads.
        android.view.View row = rows.getView(0, null, info.getListView());
        assertEquals(StringTableDecoder.decodeString(712), shadowOf((WebView) row.findViewById(R.id.v7)).getLastLoadedUrl());

        // The links page lists the rows its caller passes.
        Intent links = new Intent().putExtra(StringTableDecoder.decodeString(4927), "[{\"\":\"a\"},{\"\":\"b\"}]");
        android.app.ListActivity list = Robolectric.buildActivity(LinkListActivity.class, links).setup().get();
        assertEquals(2, list.getListView().getAdapter().getCount());
        list.findViewById(R.id.b5).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void webAndTextPagesOpenWithTheirCallersExtras() {
        // The web page screen loads the address its caller passes, with its progress bar.
        Intent page = new Intent().putExtra(StringTableDecoder.decodeString(1304), "https://example.invalid/page");
        Activity web = Robolectric.buildActivity(csmaBWVA.class, page).setup().get();
        assertEquals("https://example.invalid/page", shadowOf((WebView) web.findViewById(R.id.a6v)).getLastLoadedUrl());
        assertEquals(100, ((android.widget.ProgressBar) web.findViewById(R.id.w5)).getMax());

        Class<?>[] pages = { LinkWebActivity.class, TransparentWebActivity.class, InfoPageActivity.class };
        for (Class<?> screen : pages) {
            Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertTrue(shadowOf(pageOf(shown)).getLastLoadedUrl() != null);
        }
        Activity article = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        assertTrue(shadowOf((WebView) article.findViewById(R.id.a6u)).getLastLoadedUrl() != null);

        // The text pages show the text their callers put.
        Intent text = new Intent().putExtra(StringTableDecoder.decodeString(7912), "Body text");
        Activity titled = Robolectric.buildActivity(TitledInfoActivity.class, text).setup().get();
        android.widget.LinearLayout card = (android.widget.LinearLayout) ((android.view.ViewGroup) titled.findViewById(R.id.pf)).getChildAt(0);
        assertEquals("Body text", ((TextView) card.getChildAt(0)).getText().toString());
        Activity notice = Robolectric.buildActivity(csmaEA.class, new Intent().putExtra(StringTableDecoder.decodeString(2802), "Notice")).setup().get();
        assertEquals("Notice", ((TextView) notice.findViewById(R.id.gu)).getText().toString());
    }
}
