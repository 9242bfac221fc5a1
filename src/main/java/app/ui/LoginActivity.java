package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.PinInputDialog;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login: the button opens the PIN dialog, whose submit sends the PIN request (PinSubmitListener).
 * A handled answer fills the session and opens the home screen.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

	/** Set by PinSubmitListener before the request is sent. */
	String		mNextActivity;

	String		phHash;

	String		loadedData;

	String		imeiHash;

	EditText	mPinInput;

	View		mRememberCheck;

	/** Masks the PIN again after it was shown. */
	public final class MaskTransformation extends PasswordTransformationMethod {
		MaskTransformation(byte unused) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The tag the start passes, the token the start stored and this device's id go with the PIN.
		phHash = getIntent().getStringExtra(StringTableDecoder.decodeString(4009));
		loadedData = PreferenceManager.getDefaultSharedPreferences(this).getString(StringTableDecoder.decodeString(7227), "");
		imeiHash = AppUtils2.deviceId(this);
		mRememberCheck = findViewById(R.id.login_remember);
		mRememberCheck.setOnClickListener(new SelectToggleListener(this));
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		PinInputDialog pinDialog = new PinInputDialog(this);
		pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pinDialog.show();
		mPinInput = pinDialog.mInputField;
		mPinInput.setTransformationMethod(new MaskTransformation((byte) 0));
		ImageView showIcon = (ImageView) pinDialog.findViewById(R.id.pin_show);
		ImageView hideIcon = (ImageView) pinDialog.findViewById(R.id.pin_hide);
		showIcon.setOnClickListener(new ShowPasswordListener(this, showIcon, hideIcon));
		hideIcon.setOnClickListener(new HidePasswordListener(this, hideIcon, showIcon));
		pinDialog.findViewById(R.id.pin_submit).setOnClickListener(new PinSubmitListener(this, pinDialog));
	}

	@Override
	public void onResult(Object... args) {
		if (AppUtils2.handleResponse((String) args[0], this)) {
			// The answer opens the session that the other screens read (IdleTimeoutActivity).
			try {
				openSession(new JSONObject((String) args[0]));
			} catch (JSONException e) {
				AppUtils2.showErrorDialog(this, e.getMessage());
				return;
			}
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	/**
	 * Fills the session from a handled sign-in answer: every value that the signed-in screens read
	 * and no other answer sets.
	 */
	public void openSession(JSONObject session) throws JSONException {
		SessionManager.getInstance().setTimestamp(session.getLong(StringTableDecoder.decodeString(4011)));
		SessionManager.getInstance().setLanguage(session.getString(StringTableDecoder.decodeString(4012)));
		SessionManager.getInstance().setTimezone(session.getString(StringTableDecoder.decodeString(4013)));
		SessionManager.getInstance().setQuinaryCount(session.getInt(StringTableDecoder.decodeString(4014)));
		SessionManager.getInstance().setSignInValues(session.optString(StringTableDecoder.decodeString(4015)), session.optString(StringTableDecoder.decodeString(4016)),
				session.optString(StringTableDecoder.decodeString(4017)), session.optString(StringTableDecoder.decodeString(4018)),
				session.optString(StringTableDecoder.decodeString(4019)), session.optString(StringTableDecoder.decodeString(4020)));
		SessionManager.getInstance().setRegion(session.optString(StringTableDecoder.decodeString(4021)));
		SessionManager.getInstance().setCarrier(session.optString(StringTableDecoder.decodeString(4022)));
		SessionManager.getInstance().setNetwork(session.optString(StringTableDecoder.decodeString(4023)));
		SessionManager.getInstance().setImei(session.optString(StringTableDecoder.decodeString(4024)));
		SessionManager.getInstance().setUserLevel(session.optString(StringTableDecoder.decodeString(4025)));
		SessionManager.getInstance().setUserCountry(session.optString(StringTableDecoder.decodeString(4026)));
		SessionManager.getInstance().setPrimaryCount(session.getInt(StringTableDecoder.decodeString(4027)));
		SessionManager.getInstance().setSecondaryCount(session.getInt(StringTableDecoder.decodeString(4028)));
		SessionManager.getInstance().setTertiaryCount(session.getInt(StringTableDecoder.decodeString(4029)));
		SessionManager.getInstance().setQuaternaryCount(session.getInt(StringTableDecoder.decodeString(4030)));
		SessionManager.getInstance().setSenaryCount(session.getInt(StringTableDecoder.decodeString(4031)));
		SessionManager.getInstance().setPushToken(session.optString(StringTableDecoder.decodeString(4032)));
		SessionManager.getInstance().setSessionId(session.optString(StringTableDecoder.decodeString(4033)));
		SessionManager.getInstance().setExtraJson(session.optJSONObject(StringTableDecoder.decodeString(4034)));
		SessionManager.getInstance().setDeviceToken(session.optString(StringTableDecoder.decodeString(4035)));
		SessionManager.getInstance().setDateText(session.optString(StringTableDecoder.decodeString(4036)));
		SessionManager.getInstance().setCustomerStatus(session.optString(StringTableDecoder.decodeString(4037)));
		SessionManager.getInstance().setAuthToken(session.optString(StringTableDecoder.decodeString(4038)));
		SessionManager.getInstance().setUploadName(session.optString(StringTableDecoder.decodeString(4039)));
		SessionManager.getInstance().setModel(session.optString(StringTableDecoder.decodeString(4040)));
	}
}
