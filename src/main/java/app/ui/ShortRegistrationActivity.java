/*
 * Runs a registration form. onCreate binds the text fields, spinners and clickable layouts, and
 * onClick either picks a photo slot, toggles the optional section, or validates and submits the
 * form. Photo picks go through showPhotoSourceDialog to the camera or gallery. onActivityResult
 * then scales the returned bitmap into a JPEG in app storage and stores it in the slot named by
 * pendingPhotoSlot. A valid submit builds two JSON objects, flattens them into an ordered map and
 * starts a RegisterTask with this activity as its Callback; onResult then opens ConfirmActivity,
 * and a matching ConfirmActivity result makes this activity return RESULT_OK and finish.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Listens for clicks on the submit button and the clickable layouts, and receives the
 * RegisterTask's response through Callback. Form state sits in the fields below and is read only
 * when the button with id d0 is pressed.
 */
public class ShortRegistrationActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Entries shown by incomeSpinner, built in onCreate.
     */
    String[] regionOptions;
    /**
     * Set on submit from the two characters at indices 6 and 7 of the ID number. It stays null
     * until an ID number has been entered, and it is sent only when it has a value.
     */
    String ageGroup;
    /**
     * Read only when the caller JSON is built. This class's own methods never assign it, so it
     * stays 0 unless another object in the package sets it.
     */
    int accountType;
    /**
     * Month used by validateBirthDate, which adds 1 before formatting, so 0 becomes month 1. Like
     * accountType, it is not written by this class's own methods.
     */
    int birthMonth;
    Spinner titleSpinner;
    SpinnerAdapter spinnerAdapter;
    /**
     * Sent in the detail JSON only when InputValidator.hasValue holds for it; otherwise it is put
     * as null, which leaves the key out.
     */
    String referralCode;
    /**
     * Sent under its own key on the same rule as referralCode: null or blank leaves the key out.
     */
    String fallbackCode;
    /**
     * Written by validateBirthDate as soon as the day and year pass their range checks. It is sent
     * as-is in the detail JSON and keeps the text from the last call.
     */
    String birthDate;
    /**
     * This field and the five after it form an all-or-nothing group with photoIdFile during submit
     * validation.
     */
    EditText idNumberField;
    EditText taxNumberField;
    EditText motherNameField;
    EditText spouseNameField;
    EditText companyField;
    EditText addressField;
    private EditText nameField;
    private EditText emailField;
    private EditText phoneField;
    private EditText cityField;
    /**
     * Checked apart from the identity group: it is optional, but once filled it must be exactly 15
     * characters.
     */
    private EditText npwpField;
    private EditText postalCodeField;
    private EditText bankNameField;
    private EditText accountNameField;
    private EditText accountNumberField;
    private EditText referralField;
    private EditText pinField;
    private EditText pinConfirmField;
    private EditText emergencyNameField;
    /**
     * Day of month as typed; validateBirthDate parses it with Integer.valueOf after trimming.
     */
    private EditText birthDayField;
    /**
     * Four-digit year, accepted from 1910 up to the device's current year.
     */
    private EditText yearField;
    private LinearLayout photoIdLayout;
    private LinearLayout photoSelfieLayout;
    private LinearLayout photoSignLayout;
    /**
     * Starts hidden in onCreate and is toggled by clicks on the view with id u3.
     */
    private LinearLayout optionalLayout;
    private LinearLayout submitLayout;
    private TextView photoIdLabel;
    private TextView photoSelfieLabel;
    private TextView photoSignLabel;
    private String[] titleOptions;
    private String[] educationOptions;
    private String[] jobOptions;
    private String[] regionNames;
    /**
     * Each photo file is set by onActivityResult through saveScaledPhoto. Only this one is
     * required, and only when the identity group is in use.
     */
    private File photoIdFile;
    private File photoSelfieFile;
    private File photoSignFile;
    private ImageView photoIdView;
    private ImageView photoSelfieView;
    private ImageView photoSignView;
    private Spinner educationSpinner;
    private Spinner incomeSpinner;
    private Spinner regionSpinner;
    private Spinner jobSpinner;
    /**
     * Holds the slot constant chosen in onClick. onActivityResult compares it to pick which file,
     * label and preview get the new image, so it must be set before the camera or gallery opens.
     */
    private String pendingPhotoSlot;
    /**
     * Holds the most recently started RegisterTask; a new one is created on each valid submit.
     */
    private RegisterTask submitTask;
    /**
     * Both JSON strings are from the last valid submit. They are kept so onResult can hand them to
     * ConfirmActivity after the server answers.
     */
    private String formJson;
    private String detailJson;

	/**
	 * Shows a String array in a spinner using layout gt for both the closed view and the dropdown
	 * rows, with the text placed in the TextView with id vd.
	 */
	public final class SpinnerAdapter extends ArrayAdapter<String> {
		/**
		 * The same array given to the superclass, so positions here match getCount.
		 */
		private String[] items;

		public SpinnerAdapter(Context context, String[] items) {
			super(context, com.renlara.mb.R.layout.gt, items);
			this.items = items;
		}

		@Override
		public final View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			// Both views delegate to getCustomView, so the closed spinner and its dropdown rows
			// look the same.
			return getCustomView(position, prnt);
		}

		@Override
		public final View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, prnt);
		}

		/**
		 * Inflates a new row on every call and ignores the recycled view the spinner offers.
		 * attachToRoot is false so the spinner can add the row itself.
		 */
		public final View getCustomView(int position, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(com.renlara.mb.R.layout.gt, parent,
					false);
			TextView main_text = (TextView) mySpinner
					.findViewById(com.renlara.mb.R.id.vd);
			// position is always within items, because the superclass was built from the same
			// array and reports its length as the count.
			main_text.setText(items[position]);
			return mySpinner;
		}
	}

    /**
     * Scales a bitmap to fit inside an 800 by 800 box while keeping its aspect ratio, and writes
     * it as a quality-80 JPEG into the app's private files directory.
     */
    private File saveScaledPhoto(Bitmap bitmap) {

        // Define the desired maximum size
        int maxSizePixels = 800;

         // Resize the image to the desired size
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // The smaller ratio wins, so the longer side becomes 800. For example, 1600x1200 gives
        // min(0.5, 0.667) = 0.5, so 800x600. Smaller images are enlarged: 400x300 gives a scale of
        // 2 and also ends at 800x600.
        float scale = Math.min((float) maxSizePixels / originalWidth, (float) maxSizePixels / originalHeight);
        int newWidth = Math.round(originalWidth * scale);
        int newHeight = Math.round(originalHeight * scale);
        // The last argument enables filtering, which smooths the result when it is shrunk or
        // enlarged.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

        // Create a file to save the resized image

        File outputFile = new File(this.getFilesDir(), System.currentTimeMillis() + StringTableDecoder.decodeString(1678));
        // The file name starts with the current time in milliseconds, so each save normally gets a
        // fresh name.
        try {
            OutputStream outputStream = new FileOutputStream(outputFile);
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception ex) {
            // Exceptions are only printed. The File is returned either way, and callers use its
            // name for the label.
            ex.printStackTrace();
        }
        Log.e(StringTableDecoder.decodeString(1679), StringTableDecoder.decodeString(1680) + outputFile);
        return outputFile;
    }	
	
    /**
     * Offers two decoded choices in a list dialog. TransferOptionDialogListener gets this activity
     * and the item array, and handles the tapped choice.
     */
    private void showPhotoSourceDialog() {
        final CharSequence[] items = {
                StringTableDecoder.decodeString(1651),
                StringTableDecoder.decodeString(1652)
        };
		
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setItems(items,new TransferOptionDialogListener( this, items));
        b.show();		
    }	

    /** The camera's picture comes back to onActivityResult under 123, as a Bitmap extra. */
    void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 123);
    }

    /** The picked image's Uri comes back to onActivityResult under 100. */
    void openGallery() {
        // ACTION_GET_CONTENT with an image type lets any app that provides images answer the
        // request.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null chooser title leaves the system's default title in place.
        startActivityForResult(Intent.createChooser(intent, null), 100);
    }
	
    /**
     * Checks the day and year fields, fills birthDate, and returns one decoded status string for
     * each outcome; onClick compares that result with its own constants. The checks run in this
     * order: empty day, day outside 1 to 31, empty year, year outside 1910 to the current year,
     * then parsing. The first check that fails decides the result.
     */
    final String validateBirthDate() {
        StringTableDecoder.decodeString(1657);
        Calendar calendar = Calendar.getInstance();
        if(com.renlara.mb.util.InputValidator.hasValue(birthDayField.getText().toString())) {
            // Only the range 1 to 31 is checked here. A day the month lacks, such as 31 with
            // birthMonth 1 (month 2), passes this check and is caught after parsing.
            if(Integer.valueOf(birthDayField.getText().toString().trim()) > 0
				&& Integer.valueOf(birthDayField.getText().toString().trim()) <= 31) {
                if(com.renlara.mb.util.InputValidator.hasValue(yearField.getText().toString())) {
                    // Year 1909 fails and 1910 passes. The upper bound is read from the device
                    // clock on each call.
                    if(Integer.valueOf(yearField.getText().toString().trim()) >= 1910
						&& Integer.valueOf(yearField.getText().toString().trim()) <= calendar.get(Calendar.YEAR)) {
                        DecimalFormat d = new DecimalFormat(StringTableDecoder.decodeString(1662));
                        // Joins the day, birthMonth + 1 and the year with decoded separators.
                        // birthDate is assigned before parsing, so it keeps this text even when a
                        // later check fails.
                        birthDate = d.format(Integer.valueOf(birthDayField.getText().toString().trim())) + StringTableDecoder.decodeString(1663)
							+ d.format(birthMonth+1) + StringTableDecoder.decodeString(1664) + yearField.getText().toString().trim()
							+ StringTableDecoder.decodeString(1665);
                        SimpleDateFormat sdfInput = new SimpleDateFormat(StringTableDecoder.decodeString(1666));
                        try {
                            // SimpleDateFormat is lenient by default, so an impossible day rolls
                            // into the next month instead of throwing. For example, 31 February
                            // becomes 3 March in a common year and 2 March in a leap year.
                            Date date = sdfInput.parse(birthDate);
                            SimpleDateFormat sdfOutput = new SimpleDateFormat(StringTableDecoder.decodeString(1667));
                            // Reformats the parsed date with a second pattern. For a real date
                            // this output appears inside the birthDate text; for a rolled-over
                            // date it does not.
                            String nowDate = sdfOutput.format(date);
                            StringTableDecoder.decodeString(1668);
                            new StringBuilder().append(StringTableDecoder.decodeString(1669)).append(birthMonth)
								.append(1).append(StringTableDecoder.decodeString(1670)).append(nowDate);
                            // A date that rolled over while parsing (e.g. 31 February) no longer matches the input
                            if (birthDate.contains(nowDate)) {
                                return StringTableDecoder.decodeString(1671);
                            }else{
                                return StringTableDecoder.decodeString(1672);
                            }
                        } catch (ParseException e) {
                            // ParseException is thrown only when the text does not fit the input
                            // pattern at all, and it gets its own status string.
                            e.printStackTrace();
                            return StringTableDecoder.decodeString(1673);
                        }
                    }else{
                        return StringTableDecoder.decodeString(1661);
                    }
                }else{
                    return StringTableDecoder.decodeString(1660);
                }
            }else{
                return StringTableDecoder.decodeString(1659);
            }
        }else{
            return StringTableDecoder.decodeString(1658);
        }
    }

    @Override
    public final void onResult(Object... results) {
        // The first result is cast to String, so the task must deliver the raw response first.
        final String response = (String) results[0];
        Log.i(StringTableDecoder.decodeString(1674), StringTableDecoder.decodeString(1675) + response);

        // AppUtils2.handleResponseAlt decides whether the response counts as success. Only then
        // does ConfirmActivity open; any other response leaves this method without further action.
        if(com.renlara.mb.util.AppUtils2.handleResponseAlt(response, this)) {
            Intent intent = new Intent(this, ConfirmActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(1676), formJson);
            intent.putExtra(StringTableDecoder.decodeString(1677), detailJson);
            // Request code 1 sends ConfirmActivity's result to the reqCode == 1 branch of
            // onActivityResult.
            startActivityForResult(intent, 1);
            return;
        }
    }

    @Override
    public void onActivityResult(final int reqCode, int resultCode, Intent data) {
        Log.i(StringTableDecoder.decodeString(1636), StringTableDecoder.decodeString(1637) + resultCode + StringTableDecoder.decodeString(1638) + reqCode);

        // Any result other than RESULT_OK is ignored, including a cancelled camera or picker.
        if(resultCode == RESULT_OK) {
            // 100 comes from openGallery and 123 from openCamera.
            if(reqCode == 100 || reqCode == 123) {
                Bitmap bitmap = null;
                if(reqCode == 100) {
                    try {
                        // The gallery returns a content Uri, which is loaded as a full bitmap. Any
                        // failure leaves bitmap null, and the notice below is shown instead.
                        bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    // No output Uri was given to the camera, so it returns only a small bitmap in
                    // its extras.
                    bitmap = (Bitmap) data.getExtras().get(StringTableDecoder.decodeString(1639));
                }

                if(bitmap != null) {

                    // Each branch saves the image, shows the file name and reveals the preview.
                    // Only the ID slot clears an error, because only photoIdLabel gets one during
                    // validation. If the slot matches none of the three constants, the bitmap is
                    // not stored.
                    if (pendingPhotoSlot.equals(StringTableDecoder.decodeString(1640))) {
                        photoIdFile = saveScaledPhoto(bitmap);
                        photoIdLabel.setText(photoIdFile.getName());
                        photoIdView.setVisibility(View.VISIBLE);
                        photoIdLabel.setError(null);
                    } else if (pendingPhotoSlot.equals(StringTableDecoder.decodeString(1641))) {
                        photoSelfieFile = saveScaledPhoto(bitmap);
                        photoSelfieLabel.setText(photoSelfieFile.getName());
                        photoSelfieView.setVisibility(View.VISIBLE);
                    } else if (pendingPhotoSlot.equals(StringTableDecoder.decodeString(1642))) {
                        photoSignFile = saveScaledPhoto(bitmap);
                        photoSignLabel.setText(photoSignFile.getName());
                        photoSignView.setVisibility(View.VISIBLE);
                    }
                }else{
                    // The dialog is shown first, and its title and message texts are filled
                    // afterwards. Its window background is made transparent.
                    NoticeDialog b = new NoticeDialog(this);
                    b.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    b.show();

                    b.titleText.setText(StringTableDecoder.decodeString(1643));
                    b.messageText.setText(StringTableDecoder.decodeString(1644));
                }

            }else if(reqCode == 1) {
                Log.i(StringTableDecoder.decodeString(1645), StringTableDecoder.decodeString(1646) + resultCode + StringTableDecoder.decodeString(1647) + reqCode);
                // Finishing needs an intent, its extras, and a non-null string under the decoded
                // key. A missing piece leaves this activity open.
                if(data != null) {
                    if(data.getExtras() != null) {
                        if(data.getExtras().getString(StringTableDecoder.decodeString(1648)) != null) {
                            Intent mIntent = new Intent();
                            // The result intent carries a fixed decoded extra back to whichever
                            // activity started this one.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mIntent.putExtra(StringTableDecoder.decodeString(1649), StringTableDecoder.decodeString(1650));
                            setResult(RESULT_OK, mIntent);
                            // finish delivers RESULT_OK and the extra set just above.
                            finish();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. hv, hs and hx each set a photo slot and open the source dialog,
        // u3 toggles the optional section, and d0 validates and submits. In onCreate, hx is the
        // layout stored in submitLayout and u3 the one stored in photoSignLayout.
        if( view.getId() == com.renlara.mb.R.id.hv) {
            pendingPhotoSlot = StringTableDecoder.decodeString(1559);
            showPhotoSourceDialog();
        }else{
            if( view.getId() == com.renlara.mb.R.id.hs) {
                pendingPhotoSlot = StringTableDecoder.decodeString(1560);
                showPhotoSourceDialog();
            }else {
                if( view.getId() == com.renlara.mb.R.id.hx) {
                    pendingPhotoSlot = StringTableDecoder.decodeString(1561);
                    showPhotoSourceDialog();
                }else {
                    if( view.getId() == com.renlara.mb.R.id.u3) {
                        // Switches between VISIBLE and GONE; onCreate starts it as GONE.
                        if(optionalLayout != null) {
                            if (optionalLayout.getVisibility() == View.VISIBLE) {
                                optionalLayout.setVisibility(View.GONE);
                            } else {
                                optionalLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        if(view.getId() == com.renlara.mb.R.id.d0) {
                            // Every check runs even after one fails, so all bad fields show errors
                            // at once. Each failure calls requestFocus, so the last failing check
                            // keeps focus, and the name field is checked last.
                            boolean formValid = true;
                            if(!com.renlara.mb.util.InputValidator.hasValue(emergencyNameField.getText().toString())) {
                                formValid = false;
                                emergencyNameField.setError(StringTableDecoder.decodeString(1562));
                                emergencyNameField.requestFocus();
                            }
                            // Checks on the same field overwrite each other's message. For an
                            // empty confirm field, the mismatch, length and empty errors are set
                            // in turn, and only the empty message stays.
                            if(!pinField.getText().toString().trim().equals(pinConfirmField.getText().toString().trim())) {
                                formValid = false;
                                pinConfirmField.setError(StringTableDecoder.decodeString(1563));
                                pinConfirmField.requestFocus();
                            }
                            // Length is measured after trimming, and exactly 6 characters are
                            // needed: "12345" and "1234567" both fail.
                            if(pinConfirmField.getText().toString().trim().length() != 6) {
                                formValid = false;
                                pinConfirmField.setError(StringTableDecoder.decodeString(1564));
                                pinConfirmField.requestFocus();
                            }
                            if(!com.renlara.mb.util.InputValidator.hasValue(pinConfirmField.getText().toString())) {
                                formValid = false;
                                pinConfirmField.setError(StringTableDecoder.decodeString(1565));
                                pinConfirmField.requestFocus();
                            }
                            if(pinField.getText().toString().trim().length() != 6) {
                                formValid = false;
                                pinField.setError(StringTableDecoder.decodeString(1566));
                                pinField.requestFocus();
                            }
                            if(!com.renlara.mb.util.InputValidator.hasValue(pinField.getText().toString())) {
                                formValid = false;
                                pinField.setError(StringTableDecoder.decodeString(1567));
                                pinField.requestFocus();
                            }
                            // The identity group is all-or-nothing. If all six fields are blank
                            // and no ID photo exists, their errors are cleared and the group is
                            // skipped. Once any field is filled or an ID photo is saved, every
                            // field and the photo become required. For example, typing only a
                            // company name flags the other five fields and the photo label.
                            if(idNumberField.getText().toString().trim().length() <= 0
                                    && taxNumberField.getText().toString().trim().length() <= 0
                                    && motherNameField.getText().toString().trim().length() <= 0
                                    && spouseNameField.getText().toString().trim().length() <= 0
                                    && companyField.getText().toString().trim().length() <= 0
                                    && addressField.getText().toString().trim().length() <= 0
                                    && photoIdFile == null) {
                                // Clearing here removes errors left from an earlier submit after
                                // the user empties the whole group.
                                idNumberField.setError(null);
                                addressField.setError(null);
                                companyField.setError(null);
                                spouseNameField.setError(null);
                                motherNameField.setError(null);
                                taxNumberField.setError(null);
                                photoIdLabel.setError(null);
                            } else {
                                if (!com.renlara.mb.util.InputValidator.hasValue(idNumberField.getText().toString())) {
                                    formValid = false;
                                    idNumberField.setError(StringTableDecoder.decodeString(1568));
                                    idNumberField.requestFocus();
                                }
                                if (!com.renlara.mb.util.InputValidator.hasValue(addressField.getText().toString())) {
                                    formValid = false;
                                    addressField.setError(StringTableDecoder.decodeString(1569));
                                    addressField.requestFocus();
                                }
                                if (!com.renlara.mb.util.InputValidator.hasValue(companyField.getText().toString())) {
                                    formValid = false;
                                    companyField.setError(StringTableDecoder.decodeString(1570));
                                    companyField.requestFocus();
                                }
                                if (!com.renlara.mb.util.InputValidator.hasValue(spouseNameField.getText().toString())) {
                                    formValid = false;
                                    spouseNameField.setError(StringTableDecoder.decodeString(1571));
                                    spouseNameField.requestFocus();
                                }
                                if (!com.renlara.mb.util.InputValidator.hasValue(motherNameField.getText().toString())) {
                                    formValid = false;
                                    motherNameField.setError(StringTableDecoder.decodeString(1572));
                                    motherNameField.requestFocus();
                                }
                                if (!com.renlara.mb.util.InputValidator.hasValue(taxNumberField.getText().toString())) {
                                    formValid = false;
                                    taxNumberField.setError(StringTableDecoder.decodeString(1573));
                                    taxNumberField.requestFocus();
                                }
                                if (photoIdFile == null) {
                                    formValid = false;
                                    photoIdLabel.setError(StringTableDecoder.decodeString(1574));
                                    photoIdLabel.requestFocus();
                                }
                            }
                            // Runs on every submit and also updates birthDate. Each status it can
                            // return maps to an error on the day or year field, and the last
                            // comparison clears both errors.
                            String validationMsg = validateBirthDate();
                            if(validationMsg.equals(StringTableDecoder.decodeString(1575))) {
                                formValid = false;
                                birthDayField.setError(StringTableDecoder.decodeString(1576));
                                birthDayField.requestFocus();
                            }
                            if(validationMsg.equals(StringTableDecoder.decodeString(1577))) {
                                formValid = false;
                                birthDayField.setError(StringTableDecoder.decodeString(1578));
                                birthDayField.requestFocus();
                            }
                            if(validationMsg.equals(StringTableDecoder.decodeString(1579))) {
                                formValid = false;
                                birthDayField.setError(StringTableDecoder.decodeString(1580));
                                birthDayField.requestFocus();
                            }
                            if(validationMsg.equals(StringTableDecoder.decodeString(1581))) {
                                formValid = false;
                                yearField.setError(StringTableDecoder.decodeString(1582));
                                yearField.requestFocus();
                            }
                            if(validationMsg.equals(StringTableDecoder.decodeString(1583))) {
                                formValid = false;
                                yearField.setError(StringTableDecoder.decodeString(1584));
                                yearField.requestFocus();
                            }
                            if(validationMsg.equals(StringTableDecoder.decodeString(1585))) {
                                formValid = false;
                                birthDayField.setError(StringTableDecoder.decodeString(1586));
                                birthDayField.requestFocus();
                            }
                            if(validationMsg.equals(StringTableDecoder.decodeString(1587))) {
                                birthDayField.setError(null);
                                yearField.setError(null);
                            }

                            // The pattern check runs only for non-empty input. For a blank field
                            // the emptiness check below sets the message instead.
                            if(emailField.getText().toString().trim().length() > 0) {
                                String email = emailField.getText().toString().trim();
                                Pattern emailPattern = Pattern.compile(StringTableDecoder.decodeString(1634));
                                if(!emailPattern.matcher(email).matches()) {
                                    formValid = false;
                                    emailField.setError(StringTableDecoder.decodeString(1588));
                                    emailField.requestFocus();
                                }
                            }
                            if(!com.renlara.mb.util.InputValidator.hasValue(emailField.getText().toString())) {
                                formValid = false;
                                emailField.setError(StringTableDecoder.decodeString(1589));
                                emailField.requestFocus();
                            }

                            // A trimmed phone shorter than 10 characters fails without the pattern
                            // check and gets the same message as a pattern failure; "123456789"
                            // fails this way. A blank phone then gets the emptiness message, which
                            // is set last.
                            if(phoneField.getText().toString().trim().length() >= 10) {
                                String phone = phoneField.getText().toString().trim();
                                Pattern phonePattern = Pattern.compile(StringTableDecoder.decodeString(1635));
                                if(!phonePattern.matcher(phone).matches()) {
                                    formValid = false;
                                    phoneField.setError(StringTableDecoder.decodeString(1590));
                                    phoneField.requestFocus();
                                }
                            }else{
                                formValid = false;
                                phoneField.setError(StringTableDecoder.decodeString(1590));
                                phoneField.requestFocus();
                            }

                            if(!com.renlara.mb.util.InputValidator.hasValue(phoneField.getText().toString())) {
                                formValid = false;
                                phoneField.setError(StringTableDecoder.decodeString(1591));
                                phoneField.requestFocus();
                            }

                            // The name is checked last, so its requestFocus overrides every
                            // earlier one whenever the name is blank.
                            if(!com.renlara.mb.util.InputValidator.hasValue(nameField.getText().toString())) {
                                formValid = false;
                                nameField.setError(StringTableDecoder.decodeString(1592));
                                nameField.requestFocus();
                            }
                            // The ID and NPWP length checks run only after every other check
                            // passes, and they do not touch formValid. The else chain alone stops
                            // the submit when either fails: a non-empty ID must be 16 characters
                            // and a non-empty NPWP 15.
                            if(formValid) {
                                if(idNumberField.getText().toString().trim().length() > 0
									&& idNumberField.getText().toString().trim().length() != 16) {
                                    idNumberField.setError(StringTableDecoder.decodeString(1593));
                                    idNumberField.requestFocus();
                                }else{
                                    if(npwpField.getText().toString().trim().length() > 0
										&& npwpField.getText().toString().trim().length() != 15) {
                                        npwpField.setError(StringTableDecoder.decodeString(1594));
                                        npwpField.requestFocus();
                                    }else{
                                        if(idNumberField.getText().toString().trim().length() > 0) {
                                            // Safe to cut, because the ID is known to be 16
                                            // characters here. Characters 6 and 7 above 40 choose
                                            // the first constant and anything else the second:
                                            // "45" gives the first and "12" the second.
                                            String ageSegment = idNumberField.getText().toString().trim().substring(6, 8);
                                            ageGroup = (Integer.valueOf(ageSegment) > 40 ? StringTableDecoder.decodeString(1595) : StringTableDecoder.decodeString(1596));
                                        }
                                        // The device id goes into the caller JSON and, under a
                                        // separate key, at the head of the payload.
                                        String deviceId = com.renlara.mb.util.AppUtils2.deviceId(this);

                                        // callerJson holds the device, PIN, account and photo
                                        // data, and inputJson holds the personal details.
                                        // org.json's put with a null value removes the key, so
                                        // blank optional fields are left out rather than sent as
                                        // null.
                                        JSONObject callerJson = new JSONObject();
                                        JSONObject inputJson = new JSONObject();
                                        try {
                                            callerJson.put(StringTableDecoder.decodeString(1597), deviceId);
                                            callerJson.put(StringTableDecoder.decodeString(1598), pinField.getText().toString().trim());
                                            callerJson.put(StringTableDecoder.decodeString(1599), accountType);
                                            callerJson.put(StringTableDecoder.decodeString(1600), emergencyNameField.getText().toString().trim());
                                            callerJson.put(StringTableDecoder.decodeString(1601), (!com.renlara.mb.util.InputValidator.hasValue(referralField.getText().toString()) ? null : referralField.getText().toString().trim()));
                                            // The File objects are stored as they are; getString
                                            // in the loop below turns each into its path string.
                                            callerJson.put(StringTableDecoder.decodeString(1602), photoIdFile == null ? null : photoIdFile);
                                            callerJson.put(StringTableDecoder.decodeString(1603), photoSelfieFile == null ? null : photoSelfieFile);
                                            callerJson.put(StringTableDecoder.decodeString(1604), photoSignFile == null ? null : photoSignFile);
                                            inputJson.put(StringTableDecoder.decodeString(1605), nameField.getText().toString().trim());
                                            inputJson.put(StringTableDecoder.decodeString(1606), emailField.getText().toString().trim());
                                            inputJson.put(StringTableDecoder.decodeString(1607), phoneField.getText().toString().trim());
                                            inputJson.put(StringTableDecoder.decodeString(1608), birthDate);
                                            inputJson.put(StringTableDecoder.decodeString(1609), (!com.renlara.mb.util.InputValidator.hasValue(idNumberField.getText().toString()) ? null : idNumberField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1610), (!com.renlara.mb.util.InputValidator.hasValue(taxNumberField.getText().toString()) ? null : taxNumberField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1611), (!com.renlara.mb.util.InputValidator.hasValue(motherNameField.getText().toString()) ? null : motherNameField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1612), (!com.renlara.mb.util.InputValidator.hasValue(spouseNameField.getText().toString()) ? null : spouseNameField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1613), (!com.renlara.mb.util.InputValidator.hasValue(companyField.getText().toString()) ? null : companyField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1614), (!com.renlara.mb.util.InputValidator.hasValue(addressField.getText().toString()) ? null : addressField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1615), (!com.renlara.mb.util.InputValidator.hasValue(cityField.getText().toString()) ? null : cityField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1616), (!com.renlara.mb.util.InputValidator.hasValue(ageGroup) ? null : ageGroup));
                                            inputJson.put(StringTableDecoder.decodeString(1617), (!com.renlara.mb.util.InputValidator.hasValue(npwpField.getText().toString()) ? null : npwpField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1618), (!com.renlara.mb.util.InputValidator.hasValue(postalCodeField.getText().toString()) ? null : postalCodeField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1619), (!com.renlara.mb.util.InputValidator.hasValue(bankNameField.getText().toString()) ? null : bankNameField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1620), (!com.renlara.mb.util.InputValidator.hasValue(accountNameField.getText().toString()) ? null : accountNameField.getText().toString().trim()));
                                            inputJson.put(StringTableDecoder.decodeString(1621), (!com.renlara.mb.util.InputValidator.hasValue(accountNumberField.getText().toString()) ? null : accountNumberField.getText().toString().trim()));
                                            // A fixed decoded key and value, added on every
                                            // submit.
                                            inputJson.put(StringTableDecoder.decodeString(1622), StringTableDecoder.decodeString(1623));
                                            inputJson.put(StringTableDecoder.decodeString(1624), (!com.renlara.mb.util.InputValidator.hasValue(referralCode) ? null : referralCode));
                                            inputJson.put(StringTableDecoder.decodeString(1625), (com.renlara.mb.util.InputValidator.hasValue(fallbackCode) ? fallbackCode : null));
                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                        }

                                        // LinkedHashMap keeps insertion order. The device id comes
                                        // first, then the caller keys in JSONObject's iteration
                                        // order, then the detail JSON as one string.
                                        LinkedHashMap<String, Object> payload = new LinkedHashMap<String, Object>();
                                        payload.put(StringTableDecoder.decodeString(1626), deviceId);
                                        // Every caller value becomes a flat string entry, so
                                        // numbers such as accountType arrive as text.
                                        for(Iterator<String> i = callerJson.keys(); i.hasNext();) {
                                            final String key = i.next();
                                            try {
                                                payload.put(key, callerJson.getString(key));
                                                // Values are left out of the log, as they include the PIN
                                                Log.i(StringTableDecoder.decodeString(1627), StringTableDecoder.decodeString(1628) + key);
                                            } catch (JSONException ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        // The detail fields travel as a single JSON string value
                                        // rather than as separate entries.
                                        payload.put(StringTableDecoder.decodeString(1630), inputJson.toString());
                                        Log.i(StringTableDecoder.decodeString(1631), StringTableDecoder.decodeString(1632) + inputJson.toString());

                                        // Both strings are saved for onResult, which forwards them
                                        // to ConfirmActivity once the server accepts.
                                        formJson = callerJson.toString();
                                        detailJson = inputJson.toString();

                                        // RegisterTask receives this activity as its context and
                                        // as the callback for its result.
                                        submitTask = new RegisterTask(this, this, payload);
                                        // The URL is apiHost from a new ServerConfig plus a
                                        // decoded path, passed through AppUtils2.identity. execute
                                        // then receives it as the only argument.
                                        String apiUrl = com.renlara.mb.util.AppUtils2.identity((new ServerConfig()).apiHost + StringTableDecoder.decodeString(1633));
                                        submitTask.execute(new String[] { apiUrl });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view must be bound here before any click, because onClick reads the fields without
        // null checks except for optionalLayout.
        setContentView(com.renlara.mb.R.layout.bz);
        Button submitButton = findViewById(com.renlara.mb.R.id.d0);
        submitButton.setOnClickListener(this);
        // One TransferCharFilter is shared by all the name-like fields. Filters run in array
        // order, so each runs before the 30-character LengthFilter.
        TransferCharFilter nameFilter = new TransferCharFilter(this);
        nameField = findViewById(com.renlara.mb.R.id.sb);
        nameField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        phoneField = findViewById(com.renlara.mb.R.id.te);
        emailField = findViewById(com.renlara.mb.R.id.gi);
        idNumberField = findViewById(com.renlara.mb.R.id.n5);
        taxNumberField = findViewById(com.renlara.mb.R.id.aj);
        motherNameField = findViewById(com.renlara.mb.R.id.mz);
        motherNameField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        spouseNameField = findViewById(com.renlara.mb.R.id.wa);
        spouseNameField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        companyField = findViewById(com.renlara.mb.R.id.mu);
        addressField = findViewById(com.renlara.mb.R.id.sh);
        addressField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        cityField = findViewById(com.renlara.mb.R.id.a15);
        cityField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        npwpField = findViewById(com.renlara.mb.R.id.ty);
        postalCodeField = findViewById(com.renlara.mb.R.id.am);
        bankNameField = findViewById(com.renlara.mb.R.id.wc);
        bankNameField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        accountNameField = findViewById(com.renlara.mb.R.id.n0);
        accountNameField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        accountNumberField = findViewById(com.renlara.mb.R.id.mq);
        referralField = findViewById(com.renlara.mb.R.id.x1);
        pinField = findViewById(com.renlara.mb.R.id.vg);
        pinConfirmField = findViewById(com.renlara.mb.R.id.a54);
        emergencyNameField = findViewById(com.renlara.mb.R.id.l0);
        emergencyNameField.setFilters(new InputFilter[] { nameFilter, new InputFilter.LengthFilter(30) });
        birthDayField = findViewById(com.renlara.mb.R.id.a10);
        yearField = findViewById(com.renlara.mb.R.id.a0t);
        // Each clickable layout sends its clicks to onClick, which identifies it by id.
        photoIdLayout = findViewById(com.renlara.mb.R.id.hv);
        photoIdLayout.setOnClickListener(this);
        photoSelfieLayout = findViewById(com.renlara.mb.R.id.hs);
        photoSelfieLayout.setOnClickListener(this);
        photoSignLayout = findViewById(com.renlara.mb.R.id.u3);
        photoSignLayout.setOnClickListener(this);
        optionalLayout = findViewById(com.renlara.mb.R.id.f8);
        // Hidden at start; clicks on u3 show and hide it.
        optionalLayout.setVisibility(View.GONE);
        submitLayout = findViewById(com.renlara.mb.R.id.hx);
        submitLayout.setOnClickListener(this);
        photoIdLabel = findViewById(com.renlara.mb.R.id.h5);
        photoSelfieLabel = findViewById(com.renlara.mb.R.id.hu);
        photoSignLabel = findViewById(com.renlara.mb.R.id.hy);
        titleSpinner = findViewById(com.renlara.mb.R.id.l7);
        titleOptions = new String[] {
                StringTableDecoder.decodeString(1532),
                StringTableDecoder.decodeString(1533),
                StringTableDecoder.decodeString(1534)
        };
        // Only the title spinner's adapter is kept in a field; the other spinners get adapters
        // that are not stored.
        spinnerAdapter = new SpinnerAdapter(this, titleOptions);
        titleSpinner.setAdapter(spinnerAdapter);
        // Each spinner gets its own listener class, built with this activity.
        titleSpinner.setOnItemSelectedListener(new TransferModeListener(this));
        educationSpinner = findViewById(com.renlara.mb.R.id.v8);
        educationOptions = new String[] {
                StringTableDecoder.decodeString(1535),
                StringTableDecoder.decodeString(1536),
                StringTableDecoder.decodeString(1537),
                StringTableDecoder.decodeString(1538),
                StringTableDecoder.decodeString(1539),
                StringTableDecoder.decodeString(1540)
        };
        educationSpinner.setAdapter(new SpinnerAdapter(this, educationOptions));
        educationSpinner.setOnItemSelectedListener(new TransferQuantityListener(this));
        incomeSpinner = findViewById(com.renlara.mb.R.id.a03);
        regionOptions = new String[] {
                StringTableDecoder.decodeString(1541),
                StringTableDecoder.decodeString(1542),
                StringTableDecoder.decodeString(1543),
                StringTableDecoder.decodeString(1544),
                StringTableDecoder.decodeString(1545)
        };
        // incomeSpinner shows the regionOptions array built just above.
        incomeSpinner.setAdapter(new SpinnerAdapter(this, regionOptions));
        incomeSpinner.setOnItemSelectedListener(new TransferAmountListener(this));
        regionSpinner = findViewById(com.renlara.mb.R.id.m4);
        // Every entry in OCCUPATIONS must contain the separator. The trimmed second part becomes
        // the shown name, and an entry without the separator would throw
        // ArrayIndexOutOfBoundsException here. split treats the separator as a regular expression.
        regionNames = new String[com.renlara.mb.util.Constants.OCCUPATIONS.length];
        for(int i = 0; i < com.renlara.mb.util.Constants.OCCUPATIONS.length; i++) {
            String regionCode = com.renlara.mb.util.Constants.OCCUPATIONS[i];
            String[] parts = regionCode.split(StringTableDecoder.decodeString(1546));
            regionNames[i] = parts[1].trim();
        }
        // regionNames and Constants.OCCUPATIONS share indices, so a selected position also indexes
        // the original entry.
        regionSpinner.setAdapter(new SpinnerAdapter(this, regionNames));
        regionSpinner.setOnItemSelectedListener(new TransferCodeListener(this));
        photoIdView = findViewById(com.renlara.mb.R.id.e2);
        photoSelfieView = findViewById(com.renlara.mb.R.id.e1);
        photoSignView = findViewById(com.renlara.mb.R.id.e4);
        // TransferInputWatcher is built with this activity and reacts to edits of the ID number.
        idNumberField.addTextChangedListener(new TransferInputWatcher(this));
        jobSpinner = findViewById(com.renlara.mb.R.id.d7);
        jobOptions = new String[] {
                StringTableDecoder.decodeString(1547),
                StringTableDecoder.decodeString(1548),
                StringTableDecoder.decodeString(1549),
                StringTableDecoder.decodeString(1550),
                StringTableDecoder.decodeString(1551),
                StringTableDecoder.decodeString(1552),
                StringTableDecoder.decodeString(1553),
                StringTableDecoder.decodeString(1554),
                StringTableDecoder.decodeString(1555),
                StringTableDecoder.decodeString(1556),
                StringTableDecoder.decodeString(1557),
                StringTableDecoder.decodeString(1558)
        };
        // jobSpinner lists the twelve decoded entries in jobOptions, in array order.
        jobSpinner.setAdapter(new SpinnerAdapter(this, jobOptions));
        jobSpinner.setOnItemSelectedListener(new TransferSpinnerListener(this));
    }
}
