/*
 * Shows a detail screen built from JSON carried in the launching intent, with an image slider and
 * page dots on top and a list of rows below. onCreate parses the image rows into the gallery's
 * static URL array and the captions. It then sets up the dots, the slider listeners and a delayed
 * auto-advance task, picks one of three header layouts from whichever intent extra is present, and
 * builds the list rows. The rows are either three per-type summaries or one row per item.
 * onListItemClick reads the per-type section arrays that only onCreate's summary branch fills.
 * onActivityResult forwards a child screen's OK result to this screen's caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.ExitDialog;
import com.renlara.mb.component.Gallery_Activity;
import com.renlara.mb.component.GalleryAdapter;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends BaseListActivity implements View.OnClickListener {

	/**
	 * Filled only in onCreate's summary branch by splitting the accumulated header and detail
	 * strings. onListItemClick reads indexes 0 to 2 of each, so every split must give at least
	 * three pieces.
	 */
	private String [] sectionOneLines;
	private String [] sectionTwoLines;
	private String [] sectionThreeLines;
	private String [] sectionOneDetails;
	private String [] sectionTwoDetails;
	private String [] sectionThreeDetails;

	/**
	 * The JSON array of list entries parsed in onCreate; every list row, in either branch, is
	 * derived from it.
	 */
	private JSONArray	 	items;	
	/**
	 * dots holds one TextView per gallery page, added to dotLayout. Its length equals pageCount,
	 * which is the gallery adapter's count.
	 */
	LinearLayout 			dotLayout, footerLayout;
	TextView [] 			dots;
	Gallery_Activity 		gallery;
	String []				captions;

	int 					pageCount =0;
	int 					selectedIndex = 0;

	private TextView 		instructionText;
	private TextView 		hintText;
	private TextView 		actionText;

	/**
	 * Per-type totals that start at zero and are only added to in onCreate's summary branch; they
	 * become the amount text of the three summary rows.
	 */
	private int scoreOne = 0;
	private int scoreTwo = 0;
	private int scoreThree = 0;
	/**
	 * Each header, title and detail starts from a decoded value. The summary loop appends to the
	 * headers and details and overwrites the titles, so the later splits see the start value plus
	 * everything appended.
	 */
	private String headerOne = StringTableDecoder.decodeString(3536);
	private String headerTwo = StringTableDecoder.decodeString(3537);
	private String headerThree = StringTableDecoder.decodeString(3538);
	private String titleOne = StringTableDecoder.decodeString(3539);
	private String titleTwo = StringTableDecoder.decodeString(3540);
	private String titleThree = StringTableDecoder.decodeString(3541);
	private String detailOne = StringTableDecoder.decodeString(3542);
	private String detailTwo = StringTableDecoder.decodeString(3543);
	private String detailThree = StringTableDecoder.decodeString(3544);

	/**
	 * Sums each row's measured height plus one divider between each pair of rows and sets that as
	 * the list height. For example, three rows of 60 px with a 1 px divider give 180 + 2 = 182.
	 * Returns without changes when the list has no adapter.
	 */
	public static void setListViewHeight(ListView listView) { 
		ListAdapter listAdapter = listView.getAdapter(); 
		if (listAdapter == null) {
			return;
		}
		// The width spec uses UNSPECIFIED mode, so the list's current width is only a hint. Called
		// before layout, that width is 0.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

		View view = null;
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row's view is passed back in as convertView, so an adapter that
			// recycles can measure every row with one view.
			view = listAdapter.getView(i, view, listView);

			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Height is measured with UNSPECIFIED, so each row reports its full natural height.
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Uses the list's existing layout params object, so the list must already have params
		// attached.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}  

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK does anything. When the returned extras carry either
		// key, an OK result is passed on to this screen's caller and the screen finishes. Falling
		// into the outer default only breaks.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				if(data!=null && data.getExtras()!=null){
					if(data.getExtras().getString(StringTableDecoder.decodeString(3629))!=null){ 
						Intent i = new Intent();
						i.putExtra(StringTableDecoder.decodeString(3630), StringTableDecoder.decodeString(3631));				
						setResult(Activity.RESULT_OK, i);
						finish();	

					}		
					else if(data.getExtras().getString(StringTableDecoder.decodeString(3632))!=null){ 			

						Intent i = new Intent();
						i.putExtra(StringTableDecoder.decodeString(3633), StringTableDecoder.decodeString(3634));				
						setResult(Activity.RESULT_OK, i);
						finish();	

					}		
				}
				break;
			case RESULT_CANCELED:
				break;
			default:
				break;
			}
		default:
			break;
		}
	}

	/**
	 * Only the back button id is handled; clicks from any other view fall through the switch and
	 * do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b5:
			onBackPressed();
			break;		
		}
	}

	/**
	 * Builds the screen in one pass. getIntent().getExtras() is dereferenced directly, so the
	 * intent must carry extras. Parsing errors from both JSON blocks are caught only as
	 * JSONException.
	 */
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cv);

		TextView titleText = (TextView) findViewById(R.id.j7);

		LinearLayout linkLayout = (LinearLayout) findViewById(R.id.hn); 
		footerLayout = (LinearLayout) findViewById(R.id.hq);

		instructionText = (TextView) findViewById(R.id.a1a);
		hintText = (TextView) findViewById(R.id.hi);
		actionText = (TextView) findViewById(R.id.hj);
		String [] imgLinks = null;
		captions=null;

		try {
			// The image rows come from a JSON string in the extras. If parsing fails, only the
			// stack trace is printed, and the arrays keep whatever was filled before the error.
			JSONObject c = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(3545)));

			JSONArray rows = new JSONArray(c.getString(StringTableDecoder.decodeString(3546)));
			imgLinks = new String[rows.length()];
			captions = new String[rows.length()];

			for(int i=0;i<imgLinks.length;i++){
				// Each image path is prefixed with the API host and passed through normalizeUrl.
				// A host-plus-path prefix is then replaced, and the result becomes the gallery
				// URL. Captions share the same index.
				String scaleString = (new ServerConfig()).apiHost + rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3547));

				scaleString = AppUtils2.normalizeUrl(scaleString);

				scaleString = scaleString.replace(StringTableDecoder.decodeString(3548)+(new ServerConfig()).apiPath,
                        StringTableDecoder.decodeString(3549));

				imgLinks[i] = scaleString;				
				// The caption is read from the same row object as the image path, at the same
				// index.
				captions[i] = rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3550));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The static URL array is assigned before the adapter is constructed, so the new adapter
		// is created with this screen's images already in place.
		GalleryAdapter.imageUrls = imgLinks;
		GalleryAdapter ga = new GalleryAdapter(this);
		gallery = (Gallery_Activity) findViewById(R.id.s6);
		gallery.setAdapter(ga);

		gallery.setScrollingEnabled(true);


		dotLayout = (LinearLayout) findViewById(R.id.k9);	

		// The dot count is taken from the adapter after it is attached, so there is one dot per
		// gallery item.
		pageCount = gallery.getAdapter().getCount();
		dots = new TextView[pageCount];

		for(int i=0;i<pageCount;i++){
			dots[i] = new TextView(this);
			dots[i].setText(StringTableDecoder.decodeString(3551));
			dots[i].setTextSize(45);
			dots[i].setTypeface(null, Typeface.BOLD );
			dots[i].setTextColor(Color.GRAY);
			dotLayout.addView(dots[i]);
		}

		// Both listeners receive this activity, which gives them access to the package-private
		// gallery and dot fields.
		gallery.setOnItemSelectedListener(new SliderPageSelectedListener(this));
		gallery.setOnItemClickListener(new SliderItemClickListener(this));
		Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.x);

		final Handler handler = new Handler();
		// The auto-advance task first runs after 10000 ms. It is given the handler and the loaded
		// animation.
		handler.postDelayed(new SliderAutoAdvanceTask(this, inAnimation, handler), 10000);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The image area's height scales with screen width at 350 px per 1024 px. For a
		// 1080-px-wide screen, 1080 / 1024 * 350 ≈ 369.1, and intValue truncates that to 369.
		float dpiScale = metrics.widthPixels / 1024.0F;
		float height = dpiScale * 350;

		RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.bw);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
		params.height = Double.valueOf(height).intValue();		
		imageLayout.setLayoutParams(params);

		// Three extras are checked in order and the first one present picks the header layout. If
		// none is present, the views keep their layout defaults.
		if(getIntent().hasExtra(StringTableDecoder.decodeString(3552))){
			titleText.setText(StringTableDecoder.decodeString(3553));			

			linkLayout.setVisibility(View.GONE);
			// The image area is made visible only when at least one image link was parsed.
			if(!(imgLinks.length==0))
				imageLayout.setVisibility(View.VISIBLE);

			footerLayout.setVisibility(View.VISIBLE);
			titleText.setPadding(getResources().getDimensionPixelSize(R.dimen.tx), 0, 0, 0);

			instructionText.setText(Html.fromHtml(StringTableDecoder.decodeString(3554)));
			SpannableString ss = new SpannableString(actionText.getText());
			// The link span covers characters 77 to 89 of actionText's existing text. setSpan
			// throws if that text is shorter than 89 characters, so editing the text means
			// updating these offsets.
			ss.setSpan(new ActivityLinkSpanFirst(this), 77, 89, 0);
			actionText.setText(ss);
			actionText.setMovementMethod(LinkMovementMethod.getInstance());		
		}
		else if(getIntent().hasExtra(StringTableDecoder.decodeString(3555))){
			titleText.setText(StringTableDecoder.decodeString(3556));
			footerLayout.setVisibility(View.GONE);
			titleText.setPadding(getResources().getDimensionPixelSize(R.dimen.tx), 0, 0, 0);	
			instructionText.setText(Html.fromHtml(StringTableDecoder.decodeString(3557)));			

			((TextView) findViewById(R.id.hh)).setText(getResources().getString(R.string.nt));
			((TextView) findViewById(R.id.hi)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.hk)).setVisibility(View.GONE);			
		}
		else if(getIntent().hasExtra(StringTableDecoder.decodeString(3558))){
			titleText.setText(StringTableDecoder.decodeString(3559));
			titleText.setPadding(getResources().getDimensionPixelSize(R.dimen.oj), 0, 0, 0);

			linkLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);

			if(!(imgLinks.length==0))
				imageLayout.setVisibility(View.VISIBLE);

			// The string resource must be at least 76 characters long, because the spans below use
			// fixed offsets into it.
			instructionText.setText(getResources().getString(R.string.ns));

			SpannableString ss = new SpannableString(instructionText.getText());     
			// Characters 63 to 76 become a clickable link and characters 0 to 16 are bolded.
			// LinkMovementMethod is needed for the link span to receive taps.
			ss.setSpan(new ActivityLinkSpanSecond(this), 63, 76, 0);
			ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, 0);
			instructionText.setText(ss);
			instructionText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		try {
			// Parses a second JSON object from the extras and keeps its item list in the items
			// field.
			JSONObject json = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(3560)));
			items = new JSONArray(json.getString(StringTableDecoder.decodeString(3561)));

			String [] first_column = new String[items.length()];
			String [] second_column = new String[items.length()];
			String [] third_column = new String[items.length()];
			String [] fourth_column = new String[items.length()];

			// one summary row per type (1, 2, 3)
			String [] userDetails = new String[3];
			String [] userDetailsAmt = new String[3];

			// In the summary branch, each item's name is trimmed and split. columns[1] is a
			// 1-based index into Constants.typeLabels, so "2" picks typeLabels[1], and columns[2]
			// becomes the title. A numeric field routes each item to type 1, 2 or 3; any other
			// value is skipped.
			if(getIntent().hasExtra(StringTableDecoder.decodeString(3562))){
				for(int i=0; i< items.length(); i++){
					String itemName = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3563)).trim();
					String [] columns = itemName.split(StringTableDecoder.decodeString(3564)); 
					String classType = Constants.typeLabels[Integer.valueOf(columns[1])-1];

					// Adds the item's numeric value to the type total and appends its label to the
					// header. The title is overwritten each time, so the last item of a type
					// supplies it. Integer.valueOf throws NumberFormatException on non-numeric
					// text, and the JSONException catch does not handle that.
					if(Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3565))).equals(1)){
						scoreOne += Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3566)));
						headerOne += classType+StringTableDecoder.decodeString(3567);
						titleOne = columns[2];
						String dependant = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3568));
						String packageDuration = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3569));
						// When the duration field equals a fixed decoded value, a fixed text is
						// used; otherwise the dependant field plus a suffix is used. Either result
						// is appended to this type's detail string.
						if(packageDuration.equals(StringTableDecoder.decodeString(3570)))
							packageDuration = StringTableDecoder.decodeString(3571);
						else
							packageDuration = dependant+StringTableDecoder.decodeString(3572);
						detailOne += packageDuration + StringTableDecoder.decodeString(3573);
					}
					else if(Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3574))).equals(2)){
						headerTwo += classType+StringTableDecoder.decodeString(3575);
						scoreTwo += Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3576)));
						titleTwo = columns[2];
						String dependant = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3577));
						String packageDuration = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3578));
						if(packageDuration.equals(StringTableDecoder.decodeString(3579)))
							packageDuration = StringTableDecoder.decodeString(3580);
						else
							packageDuration = dependant+StringTableDecoder.decodeString(3581);
						detailTwo += packageDuration + StringTableDecoder.decodeString(3582);
					}
					else if(Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3583))).equals(3)){
						headerThree += classType+StringTableDecoder.decodeString(3584);
						scoreThree += Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3585)));
						titleThree = columns[2];
						String dependant = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3586));
						String packageDuration = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3587));
						if(packageDuration.equals(StringTableDecoder.decodeString(3588)))
							packageDuration = StringTableDecoder.decodeString(3589);
						else
							packageDuration = dependant+ StringTableDecoder.decodeString(3590);
						detailThree += packageDuration + StringTableDecoder.decodeString(3591);
					}
				}

				// Each summary amount is the type's total followed by a fixed suffix; a type with
				// no items shows 0.
				userDetailsAmt[0] = String.valueOf(scoreOne)+StringTableDecoder.decodeString(3592);
				userDetailsAmt[1] = String.valueOf(scoreTwo)+StringTableDecoder.decodeString(3593);
				userDetailsAmt[2] = String.valueOf(scoreThree)+StringTableDecoder.decodeString(3594);

				// The headers and details are split into the pieces that the summary rows and the
				// details dialog index into. Fewer than three pieces makes the index 2 reads below
				// throw ArrayIndexOutOfBoundsException.
				sectionOneLines = headerOne.split(StringTableDecoder.decodeString(3595));
				sectionTwoLines = headerTwo.split(StringTableDecoder.decodeString(3596));
				sectionThreeLines = headerThree.split(StringTableDecoder.decodeString(3597));

				sectionOneDetails = detailOne.split(StringTableDecoder.decodeString(3598));
				sectionTwoDetails = detailTwo.split(StringTableDecoder.decodeString(3599));
				sectionThreeDetails = detailThree.split(StringTableDecoder.decodeString(3600));

				// Each summary row's text is header piece 2, a separator, header piece 0, another
				// separator and the type's last title.
				userDetails[0] = sectionOneLines[2]+StringTableDecoder.decodeString(3601)+sectionOneLines[0]+StringTableDecoder.decodeString(3602)+titleOne;
				userDetails[1] = sectionTwoLines[2]+StringTableDecoder.decodeString(3603)+sectionTwoLines[0]+StringTableDecoder.decodeString(3604)+titleTwo;
				userDetails[2] = sectionThreeLines[2]+StringTableDecoder.decodeString(3605)+sectionThreeLines[0]+StringTableDecoder.decodeString(3606)+titleThree;			

			}

			else{				
				// In the per-item branch, there is one entry per item at the same index in all
				// four column arrays. columns[1] indexes Constants.categoryLabels from 1.
				for(int i=0; i< items.length(); i++){
					String itemName = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3607)).trim();
					String [] columns = itemName.split(StringTableDecoder.decodeString(3608));
					String classType = Constants.categoryLabels[Integer.valueOf(columns[1])-1];
					first_column[i] = classType + StringTableDecoder.decodeString(3609)+ columns[2];
					// The second column is the numeric sum of two fields. For example, fields "3"
					// and "4" give "7", and the suffix is added next.
					String pend = String.valueOf(Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3610))) 
							+ Integer.valueOf(items.getJSONObject(i).getString(StringTableDecoder.decodeString(3611))));
					second_column[i] = pend + StringTableDecoder.decodeString(3612);
					third_column[i] =  items.getJSONObject(i).getString(StringTableDecoder.decodeString(3613))+ StringTableDecoder.decodeString(3614);		
					fourth_column[i] = items.getJSONObject(i).getString(StringTableDecoder.decodeString(3615)) + StringTableDecoder.decodeString(3616);
				}
			}

			List <Map<String, String>> itemList = new ArrayList <Map<String, String>>();

			// When this extra is present, exactly three rows are built from the summary arrays, in
			// type order 1, 2, 3; otherwise there is one row per item.
			if(getIntent().hasExtra(StringTableDecoder.decodeString(3617))){
				for(int i=0; i<3; i++) {
					Map<String, String> item = new HashMap<String, String>();				
					item.put(StringTableDecoder.decodeString(3618), userDetails[i]);
					item.put(StringTableDecoder.decodeString(3619), userDetailsAmt[i]);

					itemList.add(item);           
				}

			}
			else{
				for(int i=0; i<first_column.length; i++) {
					Map<String, String> item = new HashMap<String, String>();				
					item.put(StringTableDecoder.decodeString(3620), first_column[i]);
					// The first extra present decides which column fills each row's second value,
					// and the fourth column is the fallback.
					if(getIntent().hasExtra(StringTableDecoder.decodeString(3621)))
						item.put(StringTableDecoder.decodeString(3622), second_column[i]);
					else if(getIntent().hasExtra(StringTableDecoder.decodeString(3623)))
						item.put(StringTableDecoder.decodeString(3624), third_column[i]);
					else
						item.put(StringTableDecoder.decodeString(3625), fourth_column[i]);

					itemList.add(item);           
				}
			}


			// Two map keys are bound to two row views in order, and the same row list is passed
			// twice.
			ItemAdapterWithOwner m_adapter = new ItemAdapterWithOwner(this, this, itemList, 
					new String[] { StringTableDecoder.decodeString(3626), StringTableDecoder.decodeString(3627) }, 
					new int[] { R.id.d8, R.id.vq }, itemList);

			getListView().setAdapter(m_adapter);	

			// The height is fixed after the adapter is set, because setListViewHeight measures
			// rows through that adapter.
			setListViewHeight(getListView());	

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Button btn_back = (Button) findViewById(R.id.b5);
		btn_back.setOnClickListener(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);


		if(getIntent().hasExtra(StringTableDecoder.decodeString(3628))){
			final ExitDialog detailsDialog = new ExitDialog(this);

			detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
			// The dialog is shown before its text fields are written; the fields are reached
			// through the dialog's public members.
			detailsDialog.show();

			switch(position){
			case 0:
				detailsDialog.firstText.setText(sectionOneLines[0]);
				detailsDialog.secondText.setText(sectionOneLines[1]);			
				detailsDialog.thirdText.setText(sectionOneLines[2]);
				detailsDialog.fourthText.setText(sectionOneDetails[0]);
				detailsDialog.fifthText.setText(sectionOneDetails[1]);
				detailsDialog.sixthText.setText(sectionOneDetails[2]);	
				break;

			case 1:
				detailsDialog.firstText.setText(sectionTwoLines[0]);
				detailsDialog.secondText.setText(sectionTwoLines[1]);			
				detailsDialog.thirdText.setText(sectionTwoLines[2]);
				detailsDialog.fourthText.setText(sectionTwoDetails[0]);
				detailsDialog.fifthText.setText(sectionTwoDetails[1]);
				detailsDialog.sixthText.setText(sectionTwoDetails[2]);	
				break;

			case 2:
				detailsDialog.firstText.setText(sectionThreeLines[0]);
				detailsDialog.secondText.setText(sectionThreeLines[1]);			
				detailsDialog.thirdText.setText(sectionThreeLines[2]);
				detailsDialog.fourthText.setText(sectionThreeDetails[0]);
				detailsDialog.fifthText.setText(sectionThreeDetails[1]);
				detailsDialog.sixthText.setText(sectionThreeDetails[2]);		
				break;			
			}

			// The dismiss listener receives the dialog, so its exit button can close the dialog it
			// belongs to.
			detailsDialog.exitButton.setOnClickListener(new DismissClickListener(this,detailsDialog));			

		}

	}
}
