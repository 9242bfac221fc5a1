/*
 * Builds a styled display screen whose title, subtitle and total text depend on the carrier,
 * country and user level held by SessionManager. Title and price each have a shadow TextView that
 * uses the same asset typeface but draws an outlined stroke. Tapping the logo opens a full-screen
 * OutsideTouchDialog. onActivityResult passes recognised replies under request code 1 on to this
 * screen's caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.OutsideTouchDialog;

import io.codec.StringTableDecoder;

public class csmamMCA extends IdleTimeoutActivity implements OnClickListener {

	/**
	 * These view fields hold the views of this instance and are set in onCreate.
	 */
	private TextView titleView;
	private TextView subtitleView;
	
	/**
	 * Static, so all instances share it and it keeps the last value written. Only the middle
	 * user-level branch in onCreate writes it.
	 */
	private static String addressText;
	private TextView totalView;

	private TextView priceView;
	
	private ImageView logoView;
	
	private LinearLayout headerLayout;
	private LinearLayout notifyLayout;
	private LinearLayout detailLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eq);
		
		((TextView)findViewById(R.id.j7)).setText(getResources().getString(R.string.em));
		((Button)findViewById(R.id.b5)).setOnClickListener(this);
		
		headerLayout = (LinearLayout)findViewById(R.id.nz);
		headerLayout.setOnClickListener(this);
		
		notifyLayout = (LinearLayout)findViewById(R.id.op);
		detailLayout = (LinearLayout)findViewById(R.id.i7);
		
		titleView = (TextView)findViewById(R.id.sk);
		TextView titleShadowView = (TextView)findViewById(R.id.sm);
		
		// Loaded from the app's assets by a path from the string table. The title, the price and
		// their shadow views all share it.
		Typeface titleTypeface = Typeface.createFromAsset(getAssets(), StringTableDecoder.decodeString( (4714) ));
		
		priceView = (TextView)findViewById(R.id.dt);
		TextView priceShadowView = (TextView)findViewById(R.id.du);
		priceView.setTypeface(titleTypeface);
		priceShadowView.setTypeface(titleTypeface);
		// STROKE style with width 5 makes this paint draw only glyph outlines, 5 pixels wide,
		// instead of filled text.
		priceShadowView.getPaint().setStrokeWidth(5);
		priceShadowView.getPaint().setStyle(Paint.Style.STROKE);
		
		logoView = (ImageView)findViewById(R.id.bp);
		logoView.setOnClickListener(this);
		
		// Both branches build the title from the carrier plus a string-table suffix. Only the
		// second branch also makes notifyLayout visible.
		if ( SessionManager.getInstance().getUserCountry().equals( StringTableDecoder.decodeString( (4715) ) ) ) {
			
			StringTableDecoder.decodeString( (4716) );
			StringTableDecoder.decodeString( (4717) );
			titleView.setText( SessionManager.getInstance().getCarrier() + StringTableDecoder.decodeString( (4718) ) );
			String titles = SessionManager.getInstance().getCarrier() + StringTableDecoder.decodeString( (4719) );
			titleShadowView.setText( titles );
			
			// A carrier name longer than 26 characters, e.g. one of 27, gives detailLayout a top
			// margin of -30 pixels, pulling it upward. Names of 26 characters or fewer leave the
			// margin as laid out.
			if (SessionManager.getInstance().getCarrier().length() > 26) {
				StringTableDecoder.decodeString( (4720) );
				titleView.getText().toString();
				
				LinearLayout.LayoutParams detailT = (LinearLayout.LayoutParams)detailLayout.getLayoutParams();
				int h = -30;
				detailT.setMargins(0, h, 0, 0);
				detailLayout.setLayoutParams(detailT);
			}
		
		} else {
			StringTableDecoder.decodeString( (4721) );
			StringTableDecoder.decodeString( (4722) );
			notifyLayout.setVisibility(View.VISIBLE);
			titleView.setText( SessionManager.getInstance().getCarrier() + StringTableDecoder.decodeString( (4723) ) );
			String titles = SessionManager.getInstance().getCarrier() + StringTableDecoder.decodeString( (4724) );
			titleShadowView.setText( titles );
			
			if (SessionManager.getInstance().getCarrier().length() > 26) {
				StringTableDecoder.decodeString( (4725) );
				titleView.getText().toString();
				
				LinearLayout.LayoutParams detailT = (LinearLayout.LayoutParams)detailLayout.getLayoutParams();
				int h = -30;
				detailT.setMargins(0, h, 0, 0);
				detailLayout.setLayoutParams(detailT);
			}
		}
		
		titleView.setTypeface(titleTypeface);
		titleShadowView.setTypeface(titleTypeface);
		titleShadowView.getPaint().setStrokeWidth(5);
		titleShadowView.getPaint().setStyle(Paint.Style.STROKE);
		
		totalView = (TextView)findViewById(R.id.a5y);
		subtitleView = (TextView)findViewById(R.id.a5w);
		Typeface labelTypeface = Typeface.createFromAsset(getAssets(), StringTableDecoder.decodeString( (4726) ));
		// The user level picks the subtitle and total text. Two levels get fixed strings, one
		// level gets text derived from the auth token, and any other level gets a second pair of
		// fixed strings.
		if ( SessionManager.getInstance().getUserLevel().equals(StringTableDecoder.decodeString( (4727) ))
			|| SessionManager.getInstance().getUserLevel().equals( StringTableDecoder.decodeString( (4728) ) ) ) {
			subtitleView.setText( StringTableDecoder.decodeString( (4729) ) );
			subtitleView.setTypeface(labelTypeface);
			totalView.setText( StringTableDecoder.decodeString( (4730) ) );
			
		} else if ( SessionManager.getInstance().getUserLevel().equals( StringTableDecoder.decodeString( (4731) ) ) ) {
			
			// replaceAll treats the first string-table value as a regular expression and replaces
			// every match in the token with the second. Subtitle and total both show the result.
			addressText = SessionManager.getInstance().getAuthToken().replaceAll( StringTableDecoder.decodeString( (4732) ), StringTableDecoder.decodeString( (4733) ) );
			SessionManager.getInstance().getUserCountry().equals( StringTableDecoder.decodeString( (4734) ) );
			subtitleView.setText(addressText);
			subtitleView.setTypeface(labelTypeface);
			totalView.setText(addressText);
		
		} else {
			subtitleView.setText( StringTableDecoder.decodeString( (4735) ) );
			subtitleView.setTypeface(labelTypeface);
			totalView.setText( StringTableDecoder.decodeString( (4736) ) );
		}
		// Whichever branch ran, the total view gets the label typeface and the same 5-pixel
		// outline paint as the shadow views.
		totalView.setTypeface(labelTypeface);
		totalView.getPaint().setStrokeWidth(5);
		totalView.getPaint().setStyle(Paint.Style.STROKE);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same relay as csmamMAM: on request code 1 with RESULT_OK, the first recognised extra
		// produces a matching result for this screen's caller and finishes the screen.
		switch(requestCode) {
		
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
				if ( data.getExtras().getString( StringTableDecoder.decodeString( (4738) ) ) != null ) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra( StringTableDecoder.decodeString( (4739) ), StringTableDecoder.decodeString( (4740) ) );
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
					return;
				}

				if ( data.getExtras().getString( StringTableDecoder.decodeString( (4741) ) ) != null ) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra( StringTableDecoder.decodeString( (4742) ), StringTableDecoder.decodeString( (4743) ) );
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
			
		} else if (target.getId() == R.id.bp) {
			// The window is styled after show(). Its background colour comes from the string
			// table, and its layout fills the screen in both directions.
			OutsideTouchDialog zoomDialog = new OutsideTouchDialog(this);
			zoomDialog.show();
 			zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor( StringTableDecoder.decodeString( (4737) ) )));
 			zoomDialog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT,
	            		ViewGroup.LayoutParams.MATCH_PARENT );
		}

	}

}
