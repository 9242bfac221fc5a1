package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.PinInputDialog;
import com.renlara.mb.component.ProgressDialog2;
import com.renlara.mb.util.Constants;
import com.scottyab.rootbeer.RootBeer;

import io.codec.StringTableDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start's routing, the root warning, the update prompt, the permission gate and the PIN login. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runBackgroundWorkInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Intent startSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startWithoutNetworkShowsTheWarning() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(csmaIRDA.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void startRoutesByRootCheckThenToThePermissionGate() {
        // The version request can't reach a server, so an unrooted device goes on to the permissions.
        Class<?> expected = new RootBeer(app).isRooted() ? csmaIRDA.class : PermissionActivity.class;
        assertEquals(expected.getName(), startSplash().getComponent().getClassName());
    }

    /** A device RootBeer finds unrooted (this machine has su on its PATH). */
    @Implements(RootBeer.class)
    public static class ShadowUnrootedDevice {
        @Implementation
        protected boolean isRooted() {
            return false;
        }
    }

    @Test
    @Config(shadows = ShadowUnrootedDevice.class)
    public void unrootedStartWithEveryPermissionOpensOneLogin() {
        // The eight permissions the start checks, under their hidden names.
        for (int id = 7246; id <= 7260; id += 2) {
            shadowOf(app).grantPermissions(StringTableDecoder.decodeString(id));
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rootWarningShowsItsNotice() {
        Activity warning = Robolectric.buildActivity(csmaIRDA.class).setup().get();
        assertEquals(app.getString(R.string.d_), ((android.widget.TextView) warning.findViewById(R.id.sp)).getText().toString());
    }

    @Test
    public void updatePromptOpensTheStoreOrGoesOn() {
        Intent extras = new Intent(app, csmaDNVA.class).putExtra(StringTableDecoder.decodeString(7239), 0);
        Activity prompt = Robolectric.buildActivity(csmaDNVA.class, extras).setup().get();
        prompt.findViewById(R.id.g_).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertTrue(store.getData().toString().endsWith(app.getPackageName()));
        assertTrue(prompt.isFinishing());

        prompt = Robolectric.buildActivity(csmaDNVA.class, extras).setup().get();
        prompt.findViewById(R.id.zc).performClick();
        assertEquals(csmaLA.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHidesTheWayOn() {
        Activity prompt = Robolectric.buildActivity(csmaDNVA.class, new Intent().putExtra(StringTableDecoder.decodeString(7239), 1)).setup().get();
        assertEquals(View.GONE, prompt.findViewById(R.id.zc).getVisibility());
    }

    @Test
    public void permissionGateAsksThenOpensLogin() {
        Activity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        gate.findViewById(R.id.cr).performClick();
        assertEquals(99, shadowOf(gate).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gate).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Constants.REQUIRED_PERMISSIONS);
        gate.findViewById(R.id.cr).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    private PinInputDialog enterPin(Activity login, String pin) {
        login.findViewById(R.id.login_button).performClick();
        PinInputDialog dialog = (PinInputDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pin_input)).setText(pin);
        dialog.findViewById(R.id.pin_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void loginSendsThePinAndShowsTheFailedAnswer() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PinInputDialog dialog = enterPin(login, "123456");
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2));
        // No server answers, so the answer is an error notice and the home screen doesn't open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginRefusesAnEmptyOrShortPinWithoutARequest() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (String pin : new String[] { "", "123" }) {
            enterPin(login, pin);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice instanceof NoticeDialog && notice.isShowing());
            notice.dismiss();
        }
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog2));
    }

    @Test
    public void pinCanBeShownAndMaskedAgain() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pin = dialog.findViewById(R.id.pin_input);
        dialog.findViewById(R.id.pin_show).performClick();
        assertNull(pin.getTransformationMethod());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pin_hide).getVisibility());
        dialog.findViewById(R.id.pin_hide).performClick();
        assertTrue(pin.getTransformationMethod() instanceof LoginActivity.MaskTransformation);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pin_show).getVisibility());
    }

    /** The server's TLS chain must pass the default trust store and hold a pinned public key. */
    @Test
    public void serverChainWithoutAPinnedKeyIsRefused() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509Certificate trustedRoot = ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()[0];
        X509Certificate[] chain = { trustedRoot };
        StringBuilder pin = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(trustedRoot.getPublicKey().getEncoded())) {
            pin.append(String.format("%02x", b));
        }
        new PinningTrustManager(new String[] { pin.toString() }).checkServerTrusted(chain, "ECDHE_RSA");
        try {
            new PinningTrustManager(new String[] { "00" }).checkServerTrusted(chain, "ECDHE_RSA");
            fail("a chain whose keys match no pin was accepted");
        } catch (CertificateException expected) {
        }
    }
}
