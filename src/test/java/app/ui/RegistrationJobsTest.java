package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Registration (landing, form, ID/address step, agreement, code check) and photo capture. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    @Before
    public void runBackgroundWorkInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void landingOpensTheFormWhichChecksItsFields() {
        csmaLA landing = Robolectric.buildActivity(csmaLA.class).setup().get();
        landing.findViewById(R.id.x9).performClick();
        csmaDSA form = next(landing, csmaDSA.class);
        form.findViewById(R.id.d0).performClick();
        // Nothing filled in: the name, the PIN and the phone are refused and nothing is sent.
        assertNotNull(((EditText) form.findViewById(R.id.sb)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.vg)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.te)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void formLooksUpTheNextListThroughTheRequestTask() {
        csmaDSA form = Robolectric.buildActivity(csmaDSA.class).setup().get();
        Spinner gender = form.findViewById(R.id.lr);
        int before = gender.getAdapter().getCount();
        ((Spinner) form.findViewById(R.id.wd)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Lookup 10 went out; with no server its answer is no list, so the gender list stays.
        assertEquals(10, form.pendingRequest);
        assertEquals(before, gender.getAdapter().getCount());
    }

    @Test
    public void addressStepChecksTheIdNumberThenSendsAndOpensTheAgreement() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), csmaDSAa.class)
                .putExtra(StringTableDecoder.decodeString(2605), "{}")
                .putExtra(StringTableDecoder.decodeString(2606), "{}");
        csmaDSAa step = Robolectric.buildActivity(csmaDSAa.class, intent).setup().get();
        EditText card = step.findViewById(R.id.card_number);
        card.setText("12345");
        step.findViewById(R.id.submit).performClick();
        assertEquals(step.getString(R.string.reg_card_number_error), card.getError().toString());
        assertNull(shadowOf(step).getNextStartedActivity());

        // The digits filter's allowed set is a hidden string (empty here), so it would refuse every
        // digit; it is taken off to type the number.
        card.setFilters(new android.text.InputFilter[0]);
        card.setText("3201014501900001");
        ((EditText) step.findViewById(R.id.mother_name)).setText("Siti");
        ((EditText) step.findViewById(R.id.occupation)).setText("Guru");
        EditText phone = step.findViewById(R.id.phone);
        phone.setFilters(new android.text.InputFilter[0]);
        phone.setText("081234567890");
        step.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, step.requestMode);
        next(step, csmaEAa.class);
    }

    @Test
    public void agreementNeedsTheBoxAndOffersTheTerms() {
        csmaEAa agreement = Robolectric.buildActivity(csmaEAa.class).setup().get();
        agreement.findViewById(R.id.d0).performClick();
        assertNull(shadowOf(agreement).getNextStartedActivity());
        agreement.findViewById(R.id.a9).performClick();
        next(agreement, csmaiSKA.class);
    }

    @Test
    public void verificationChecksTheCodeAndEndsTheRegistration() {
        csmaVA verify = Robolectric.buildActivity(csmaVA.class).setup().get();
        EditText code = verify.findViewById(R.id.code);
        code.setText("123");
        verify.findViewById(R.id.submit).performClick();
        assertEquals(verify.getString(R.string.reg_code_error), code.getError().toString());
        assertTrue(!verify.isFinishing());

        code.setText("123456");
        verify.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraTakesAPhotoThePreviewShowsAndReturns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity2.class)
                .putExtra(StringTableDecoder.decodeString(4430), "");
        // On a device the public Pictures folder lies inside the external storage the file provider
        // serves; the host keeps them apart, so it is put back inside.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        CameraActivity2 camera = Robolectric.buildActivity(CameraActivity2.class, intent).setup().get();
        camera.findViewById(R.id.dr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreviewActivity preview = next(camera, PreviewActivity.class);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + preview.getString(R.string.ai) + File.separator + preview.getString(R.string.iv),
                preview.photoPath);
        assertTrue(photo.length() > 0);
        preview.findViewById(R.id.eg).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(preview.photoPath, shadowOf(preview).getResultIntent().getStringExtra(StringTableDecoder.decodeString(9427)));
    }

    @Test
    public void photoFormWantsTheConsentBoxThenAPhoto() {
        com.renlara.mb.activity.PhotoFormActivity form =
                Robolectric.buildActivity(com.renlara.mb.activity.PhotoFormActivity.class).setup().get();
        form.findViewById(R.id.d0).performClick();
        assertEquals(form.getString(R.string.db), ((NoticeDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString());
        ((android.widget.CheckBox) form.findViewById(R.id.dx)).setChecked(true);
        form.findViewById(R.id.d0).performClick();
        assertEquals(form.getString(R.string.cf), ((NoticeDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void memberFormChecksItsFieldsThenUploadsWithThePhoto() {
        MemberFormActivity form = Robolectric.buildActivity(MemberFormActivity.class).setup().get();
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.reg_card_number_error), form.idNumberField.getError().toString());
        assertNotNull(form.idPhotoNameView.getError());

        // The photo: the source dialog's first entry opens the camera, whose picture comes back.
        form.idPhotoNameView.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent picture = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, picture);
        assertTrue(form.idPhotoNameView.getText().toString().endsWith(".jpg"));

        form.idNumberField.setText("3201014501900001");
        // The name fields' allowed characters are a hidden string (empty here): typed past the filter.
        form.motherNameField.setFilters(new android.text.InputFilter[0]);
        form.motherNameField.setText("Siti");
        form.addressField.setText("Jl. Merdeka 1");
        form.districtField.setText("Menteng");
        form.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upload can't reach a server: the form shows the failure notice and asks for no code.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(MemberFormActivity.successDialog);
    }

    @Test
    public void typeChoiceAndCameraScreensOpenWithTheirCallersExtras() {
        // The photo form also hands over its sent data, under a key that is as empty as this one
        // here (hidden strings), so only the type list is put.
        Intent types = new Intent(RuntimeEnvironment.getApplication(), com.renlara.mb.activity.TypeSelectActivity.class)
                .putExtra(StringTableDecoder.decodeString(4480), "[\"Tabungan\",\"Giro\"]");
        com.renlara.mb.activity.TypeSelectActivity choice =
                Robolectric.buildActivity(com.renlara.mb.activity.TypeSelectActivity.class, types).setup().get();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) choice.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals("Giro", shadowOf(choice).getResultIntent().getStringExtra(StringTableDecoder.decodeString(4435)));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertNotNull(camera.camera);
    }

    @Test
    public void registrationScreensCheckTheirFieldsAndLookUpThroughTheRequestTask() {
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        form.findViewById(R.id.d0).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.l0)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.vg)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
        form.provinceSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, form.pendingRequestCode);

        ShortRegistrationActivity shortForm = Robolectric.buildActivity(ShortRegistrationActivity.class).setup().get();
        shortForm.findViewById(R.id.d0).performClick();
        assertNotNull(((EditText) shortForm.findViewById(R.id.vg)).getError());
        assertNull(shadowOf(shortForm).getNextStartedActivity());
    }

    @Test
    public void accountFormChecksItsFieldsAndLooksUpTheCitiesWhenTouched() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationFormActivity.class)
                .putExtra(StringTableDecoder.decodeString(9780), "{}");
        RegistrationFormActivity form = Robolectric.buildActivity(RegistrationFormActivity.class, intent).setup().get();
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.reg_card_number_error), form.nikField.getError().toString());
        assertNotNull(form.photoIdStatus.getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        // The city list is fetched when its spinner is touched while it holds no list yet.
        form.occupationSpinner.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, form.pendingLookup);
        assertEquals(1, form.occupationSpinner.getAdapter().getCount());
    }
}
