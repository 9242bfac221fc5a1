package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.ProgressDialog2;
import com.renlara.mb.util.FirebaseMessagingService;
import com.renlara.mb.util.ReferralCodeReceiver;
import com.scottyab.rootbeer.RootBeer;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Push notifications, and the referral and deep-link entry. */
@RunWith(RobolectricTestRunner.class)
public class PushReferralJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageRunsUpToTheNotificationService() {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        RemoteMessage message = new RemoteMessage(Collections.singletonMap(StringTableDecoder.decodeString(9874), "7"));
        // The notification service is looked up by a hidden name, empty here, so posting stops there.
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void referralIsStoredAndTheStartTakesItsBranch() {
        Intent referral = new Intent(StringTableDecoder.decodeString(9903)).putExtra(StringTableDecoder.decodeString(9910), "REF1");
        new ReferralCodeReceiver().onReceive(app, referral);
        assertEquals("REF1", PreferenceManager.getDefaultSharedPreferences(app).getString(StringTableDecoder.decodeString(9909), null));

        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        new ReferralCodeReceiver().onReceive(app, referral);
        shadowOf(Looper.getMainLooper()).idle();
        // The start's receiver replaces its initial tag with the stored one (the hidden keys are all one empty key here).
        assertNotNull(start.get().sourceTag);
        assertNotSame(StringTableDecoder.decodeString(7263), start.get().sourceTag);

        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        // A rooted device (su on this machine's PATH) still gets the warning first.
        Class<?> expected = new RootBeer(app).isRooted() ? csmaIRDA.class : app.client.mobile.ui.ProfileFormActivity.class;
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkGoesToTheStartWithItsAddress() {
        SessionManager.getInstance().setTimestamp(1L);
        SessionManager.getInstance().setQuinaryCount(5);
        ActivityController<csmaHDLA> link = Robolectric.buildActivity(csmaHDLA.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/r/REF1"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(link.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.invalid/r/REF1", next.getStringExtra(StringTableDecoder.decodeString(7245)));
        assertTrue(link.get().isFinishing());
    }

    @Test
    public void referralFormRefusesAShortPhoneWithoutARequest() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity form = Robolectric.buildActivity(app.client.mobile.ui.ProfileFormActivity.class,
                new Intent().putExtra(StringTableDecoder.decodeString(7242), "REF1")).setup().get();
        ((EditText) form.findViewById(R.id.te)).setText("08123");
        form.findViewById(R.id.d0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2));

    }
}
