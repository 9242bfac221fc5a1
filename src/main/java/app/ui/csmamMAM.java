/*
 * Menu list screen that maps each row tap to a NoticeDialog message or to another screen,
 * depending on the user level held by SessionManager. onCreate pairs the string-array titles with
 * four drawables in a MonthSimpleAdapter. onListItemClick always leaves a fresh NoticeDialog in
 * loadingDialog and then branches on the row: row 0 can open csmamMA, row 2 opens csmamMCA, and
 * row 3 shows a separate dialog wired to SubmitClickListener2. onResult opens csmaBWVA with a
 * response the helper accepts, and onActivityResult relays replies from these children, all
 * launched with request code 1.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.TextStyler;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class csmamMAM extends BaseLoggingListActivity implements OnClickListener, Callback<Object> {

	NoticeDialog loadingDialog;
	
	private int selectedIndex = 0;

	/**
	 * The month and year SubmitClickListener2 sends with the monthly statement request. This menu
	 * shows no period of its own, so both stay null (the request then carries the text null).
	 */
	String monthValue;
	String yearValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ak);

		((TextView)findViewById(R.id.j7)).setText(getResources().getString(R.string.em));
		((Button)findViewById(R.id.b5)).setOnClickListener(this);

		// imageId has four entries and is indexed by menuTitle's position. R.array.r must
		// therefore hold at most four titles, or the loop throws ArrayIndexOutOfBoundsException.
		String[] menuTitle = getResources().getStringArray(R.array.r);
		Integer[] imageId = {
			R.drawable.dm,
			R.drawable.g_,
			R.drawable.gk,
			R.drawable.ih,
		};

		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		for (int i=0; i<menuTitle.length; i++) {
			Map<String, String> data = new HashMap<String, String>();
			// Each row is a map with two string keys. The adapter reads the keys named in its
			// from-array into R.id.jm and R.id.a31, in that order.
			data.put(StringTableDecoder.decodeString( (4688) ), String.valueOf(imageId[i]));
			data.put(StringTableDecoder.decodeString( (4689) ), menuTitle[i]);
			listData.add(data);
		}//for
		MonthSimpleAdapter adapter = new MonthSimpleAdapter(
				this,
				this,
				listData,
				new String[]{ StringTableDecoder.decodeString( (4690) ), StringTableDecoder.decodeString( (4691) ) },
				new int[]{ R.id.jm, R.id.a31}
				);
		getListView().setAdapter(adapter);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// csmamMA, csmamMCA and csmaBWVA are all started with request code 1, so this one case
		// handles replies from each. The first recognised extra wins and closes this screen.
		switch(requestCode) {
		
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
				if ( data.getExtras().getString( StringTableDecoder.decodeString( (4708) ) ) != null ) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra( StringTableDecoder.decodeString( (4709) ), StringTableDecoder.decodeString( (4710) ) );
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
					return;
				}

				if ( data.getExtras().getString( StringTableDecoder.decodeString( (4711) ) ) != null ) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra( StringTableDecoder.decodeString( (4712) ), StringTableDecoder.decodeString( (4713) ) );
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
				}
			}
			break;
		}
	}



	@Override
	public void onClick(View target) {
		if (target.getId() == R.id.b5) {
			onBackPressed();
		}

	}

	/**
	 * Reads loadingDialog, so it may only run after onListItemClick has created it. It writes a
	 * refusal message and returns false when the level equals either of two values, ignoring case,
	 * or contains a third. Otherwise it returns true and leaves the dialog untouched.
	 */
	private boolean showDialogIfRunning() {
		if ( SessionManager.getInstance().getUserLevel().equalsIgnoreCase( StringTableDecoder.decodeString( (4703) ) ) ||
				SessionManager.getInstance().getUserLevel().equalsIgnoreCase( StringTableDecoder.decodeString( (4704) ) ) ) {
			loadingDialog.messageText.setText(getResources().getString(R.string.cg));
			return false;
		}
		
		if ( SessionManager.getInstance().getUserLevel().contains( StringTableDecoder.decodeString( (4705) ) ) ) {
			loadingDialog.messageText.setText(getResources().getString(R.string.iq));
			return false;
		}
		
		return true;
	}

	@Override
	protected void onListItemClick( ListView l, View v, int position, long id ) {

		// Whichever branch runs, loadingDialog ends up as a newly created, shown NoticeDialog. An
		// old one that is still showing is dismissed first, so it does not stay on screen behind
		// the new one.
		if (loadingDialog == null) {
			loadingDialog = new NoticeDialog(this);
			loadingDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT) );
			loadingDialog.show();
			loadingDialog.titleText.setText( StringTableDecoder.decodeString( (4692) ) );
		} else {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				
				loadingDialog = new NoticeDialog(this);
				loadingDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT) );
				loadingDialog.show();
				loadingDialog.titleText.setText( StringTableDecoder.decodeString( (4693) ) );
				
			} else {
				loadingDialog = new NoticeDialog(this);
				loadingDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT) );
				loadingDialog.show();
				loadingDialog.titleText.setText( StringTableDecoder.decodeString( (4694) ) );
			}
		}
		loadingDialog.titleText.setGravity(Gravity.CENTER);
		
		if (position == 0) {
			
			// showDialogIfRunning runs first and may already have set a message. When it returns
			// false the else-if still checks the level, and a level passing that check dismisses
			// the dialog and opens csmamMA under request code 1.
			if ( showDialogIfRunning() && SessionManager.getInstance().getUserLevel().contains(StringTableDecoder.decodeString( (4695) ))) {
				loadingDialog.messageText.setText( getResources().getString(R.string.cv) );
			} else if ( SessionManager.getInstance().getUserLevel().contains(StringTableDecoder.decodeString( (4696) ))) {
				loadingDialog.dismiss();
		        Intent intent = new Intent(this, csmamMA.class);
	        	startActivityForResult(intent, 1);
			}
	        
		} else if (position == 1) {
			
			// This equals check is case-sensitive, unlike the checks inside showDialogIfRunning.
			if (SessionManager.getInstance().getUserLevel().equals(StringTableDecoder.decodeString( (4697) ))) {
				loadingDialog.titleText.setText(StringTableDecoder.decodeString( (4698) ));
				loadingDialog.messageText.setText(StringTableDecoder.decodeString( (4699) ));
			} else if ( showDialogIfRunning() && SessionManager.getInstance().getUserLevel().contains(StringTableDecoder.decodeString( (4700) )) ) {
				loadingDialog.messageText.setText(StringTableDecoder.decodeString( (4701) ));
			}
			
		} else if (position == 2) {
			loadingDialog.dismiss();
			Intent intent = new Intent(this, csmamMCA.class);
        	startActivityForResult(intent, 1);
			
		} else if (position == 3) {
			loadingDialog.dismiss();
			// A second dialog replaces the dismissed loading one. setCancelable(false) blocks
			// back-key and outside-touch cancelling, and its OK button goes to
			// SubmitClickListener2 together with this dialog.
			final NoticeDialog dialog = new NoticeDialog(this);
			dialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT) );
			dialog.show();
			dialog.titleText.setText( StringTableDecoder.decodeString( (4702) ) );
			dialog.titleText.setGravity(Gravity.CENTER);
			dialog.messageText.setText( getResources().getString(R.string.bl) );
			TextStyler.apply(dialog.messageText);
			dialog.setCancelable(false);

			OnClickListener dismissClick = new SubmitClickListener2(this, dialog);
			dialog.okButton.setOnClickListener(dismissClick);
		}
		
		// Set for every row, including rows that already dismissed loadingDialog above.
		loadingDialog.okButton.setOnClickListener(new DismissClickListenerMam(this));
	}

	/**
	 * The first result element must be a String; anything else throws ClassCastException. The
	 * response goes to csmaBWVA only when handleResponseAlt accepts it.
	 */
	@Override
	public final void onResult(Object... result) {
		String data = (String) result[0];
		StringTableDecoder.decodeString( (4706) );
		
		if ( AppUtils2.handleResponseAlt(data, this) ) {

	        Intent intent = new Intent(this, csmaBWVA.class);
	        intent.putExtra( StringTableDecoder.decodeString( (4707) ), data);
        	startActivityForResult(intent, 1);
		}
	}

}
