/*
 * Lets the user choose a report range and passes it to TransactionHistoryActivity. onCreate builds
 * the form. It moves startDate back one month, leaves endDate at now, and precomputes rangeStart
 * and rangeEnd as the first and last day of the previous month. onClick opens a date picker and
 * sets the pickingStart flag; onDateSet later reads that flag to decide which Calendar and label
 * the pick updates. The submit branch sends either the precomputed pair or the picked pair, chosen
 * by the current period text, under request code 1.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.DateFormatter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.whiteelephant.monthpicker.a_2;

import io.codec.StringTableDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

/**
 * Screen for choosing a report range: either a free start/end date pair or the fixed previous
 * month. It then opens TransactionHistoryActivity with the range under request code 1. Date picks come back through
 * onDateSet(); the spinner has its own listener.
 */
public class csmamMA extends IdleTimeoutActivity implements OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView startDateView;
    private TextView endDateView;
    
    private Button startPickButton;
    private Button endPickButton;
    private Button submitButton;
    
    /**
     * Both start at the moment the activity is created, and onCreate then moves startDate back one
     * month. onDateSet changes only year, month and day, so the time of day from creation stays in
     * both.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    
	/**
	 * The fixed previous-month range, filled in onCreate. onClick sends it instead of
	 * startDate/endDate when period matches the string-table value it checks.
	 */
	Calendar rangeStart = Calendar.getInstance();
	Calendar rangeEnd = Calendar.getInstance();
    
    /**
     * Tells onDateSet which Calendar a pick belongs to. onClick sets it each time it opens the
     * start or end picker, and it keeps its last value between picks.
     */
    private boolean pickingStart = false;
	
	private MonthAdapter monthAdapter;
    
    /**
     * Used by onCreate and onDateSet, so a label is rewritten from its Calendar each time that
     * Calendar changes. The pattern comes from the string table.
     */
    private static void updateDateLabel(TextView tv, Calendar cal) {
    	tv.setText( DateFormatter.forPattern( StringTableDecoder.decodeString( (4666) ) ).format( cal.getTime() ) );
	}

	/**
	 * The picker's month is zero-based like Calendar.MONTH, the same form the dialogs were opened
	 * with in onClick, so it is stored unchanged. The parameters carry Start in their names but
	 * fill endDate when pickingStart is false.
	 */
	@Override
	public final void onDateSet(DatePickerDialog view, int yearStart, int monthStart, int dayStart) {
		
		TextView targetLabel;
		Calendar targetDate;
		
		if ( pickingStart ) {
			startDate.set(Calendar.YEAR, yearStart);
			startDate.set(Calendar.MONTH, monthStart);
			startDate.set(Calendar.DAY_OF_MONTH, dayStart);
			
			targetLabel = startDateView;
			targetDate = startDate;
		} else {
			endDate.set(Calendar.YEAR, yearStart);
			endDate.set(Calendar.MONTH, monthStart);
			endDate.set(Calendar.DAY_OF_MONTH, dayStart);
			
			targetLabel = endDateView;
			targetDate = endDate;
		}
		updateDateLabel(targetLabel, targetDate);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 is the TransactionHistoryActivity launch from the submit button. If that screen returned
		// either recognised extra, a matching result goes to this screen's caller and this screen
		// closes. The first match returns, so only one result is ever set.
		if ( requestCode == 1 && resultCode == Activity.RESULT_OK ) {
			
			if ( data != null && data.getExtras() != null ) {
				if ( data.getExtras().getString( StringTableDecoder.decodeString( (4679) ) ) != null ) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra( StringTableDecoder.decodeString( (4680) ), StringTableDecoder.decodeString( (4681) ) );
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
					return;
				}
				
				if ( data.getExtras().getString( StringTableDecoder.decodeString( (4682) ) ) != null ) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra( StringTableDecoder.decodeString( (4683) ), StringTableDecoder.decodeString( (4684) ) );
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
				}
			}
		}
		
	}

	@Override
	public void onClick(View target) {
		
		if (target.getId() == R.id.b5) {
			onBackPressed();
		
		} else if ( target.getId() == R.id.i4
				|| target.getId() == R.id.va ) {

			// Earliest start date is one month back, then getSenaryCount() more months back via
			// Joda-Time. With a count of 2 the start picker reaches back three months while the
			// end picker below reaches back two; both stop at today.
			Calendar minDate = Calendar.getInstance();
			minDate.add(Calendar.MONTH, -1);
			minDate.setTime( new DateTime( minDate.getTimeInMillis() )
					.minusMonths( SessionManager.getInstance().getSenaryCount() ).toDate() );

			// Opens on the current startDate, so reopening the picker shows the last pick.
			DatePickerDialog dialog = DatePickerDialog.newInstance(this,
					startDate.get(Calendar.YEAR),
					startDate.get(Calendar.MONTH),
					startDate.get(Calendar.DAY_OF_MONTH));
			dialog.setMaxDate( Calendar.getInstance() );
			dialog.setMinDate( minDate );
			dialog.show( getSupportFragmentManager(), StringTableDecoder.decodeString( (4667) ) );
			// Set after show(). The pick only arrives later through onDateSet(), so the flag is already in
			// place when it is read.
			pickingStart = true;

		} else if ( target.getId() == R.id.v2 ) {
	        
			// Reference point for the month picker is now minus getSenaryCount() months. year is
			// one above its year and month one below its zero-based month: month index 5 gives 4,
			// and year Y gives Y+1, so year - 1 passed below is Y itself.
			Calendar maxDate = Calendar.getInstance();
			maxDate.setTime( new DateTime( maxDate.getTimeInMillis() )
					.minusMonths( SessionManager.getInstance().getSenaryCount() ).toDate() );

			int year = maxDate.get(Calendar.YEAR) + 1;
			int month = maxDate.get(Calendar.MONTH) - 1;
			
	        new a_2.a_3(this, new MonthPickerListener(this), year, month)
			.c(month)
			.a(year - 1)
			.d(year)
			.b(year)
			.a()
			.a( StringTableDecoder.decodeString( (4668) ) )
	        .b()
	        .c()
	        .show();

	        
		} else if ( target.getId() == R.id.a2t
				|| target.getId() == R.id.vb ) {

			// Earliest end date is now minus getSenaryCount() months, one month later than the
			// start picker's limit.
			Calendar minDate = Calendar.getInstance();
			minDate.setTime( new DateTime( minDate.getTimeInMillis() )
					.minusMonths( SessionManager.getInstance().getSenaryCount() ).toDate() );

			DatePickerDialog dialog = DatePickerDialog.newInstance(this,
					endDate.get(Calendar.YEAR),
					endDate.get(Calendar.MONTH),
					endDate.get(Calendar.DAY_OF_MONTH));
	        dialog.setMinDate( minDate );
			dialog.setMaxDate( Calendar.getInstance() );
			dialog.show( getSupportFragmentManager(), StringTableDecoder.decodeString( (4669) ) );
			// Same ordering as the start branch: the flag only has to be right by the time
			// onDateSet runs.
			pickingStart = false;
			
		} else if ( target.getId() == R.id.d0 ) {
			
			// period decides which pair is sent. When it equals this value the precomputed
			// previous-month range goes out; otherwise the user's picked dates go.
			// Calendar.getTime() gives a Date, which goes into the Intent as a Serializable extra.
			if ( period.equalsIgnoreCase( StringTableDecoder.decodeString( (4670) ) ) ) {
				Intent intent = new Intent(this, TransactionHistoryActivity.class);
				System.out.println( StringTableDecoder.decodeString( (4671) ) + rangeStart.getTime() + StringTableDecoder.decodeString( (4672) ) + rangeEnd.getTime() );
				intent.putExtra( StringTableDecoder.decodeString( (4673) ), rangeStart.getTime() );
				intent.putExtra( StringTableDecoder.decodeString( (4674) ), rangeEnd.getTime() );
				intent.putExtra( StringTableDecoder.decodeString( (4675) ), period );
				// Request code 1 is what onActivityResult matches on. The return keeps the
				// picked-dates launch below from also running.
				startActivityForResult(intent, 1);
				return;
			}
			
			Intent intent = new Intent(this, TransactionHistoryActivity.class);
			intent.putExtra( StringTableDecoder.decodeString( (4676) ), startDate.getTime() );
			intent.putExtra( StringTableDecoder.decodeString( (4677) ), endDate.getTime() );
			intent.putExtra( StringTableDecoder.decodeString( (4678) ), period );
			startActivityForResult(intent, 1);
		}
	}

	int currentMonth;
	int currentYear;
	int lastDay;

	String period;

	TextView periodTitle;

	private Spinner monthSpinner;

	String[] monthNames;

	RelativeLayout startRow;
    RelativeLayout endRow;

    private Button monthButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.as);
		
		// The form lives in its own layout, which is inflated into the placeholder, so its views
		// are looked up on subView rather than on the activity.
		LinearLayout viewPlaceholder = (LinearLayout) findViewById(R.id.qb);
		View subView = (View) getLayoutInflater().inflate(R.layout.f3, null);
		viewPlaceholder.addView(subView);
		
		((TextView)findViewById(R.id.j7)).setText( StringTableDecoder.decodeString( (4649) ) );
		((Button)findViewById(R.id.b5)).setOnClickListener(this);
		
		startDateView = (TextView)subView.findViewById(R.id.i4);
        endDateView = (TextView)subView.findViewById(R.id.a2t);
        periodTitle = (TextView)subView.findViewById(R.id.v3);
        
        startRow = (RelativeLayout)subView.findViewById(R.id.ny);
        endRow = (RelativeLayout)subView.findViewById(R.id.ol);
        
        startPickButton = (Button)subView.findViewById(R.id.va);
        endPickButton = (Button)subView.findViewById(R.id.vb);
        monthButton = (Button)subView.findViewById(R.id.v2);
        submitButton = (Button)subView.findViewById(R.id.d0);
        
        monthSpinner = (Spinner)subView.findViewById(R.id.a4z);
        
        period = StringTableDecoder.decodeString( (4650) );
        monthNames = new String[]{ StringTableDecoder.decodeString( (4651) ), StringTableDecoder.decodeString( (4652) ), StringTableDecoder.decodeString( (4653) ),
        		StringTableDecoder.decodeString( (4654) ), StringTableDecoder.decodeString( (4655) ), StringTableDecoder.decodeString( (4656) ), StringTableDecoder.decodeString( (4657) ),
        		StringTableDecoder.decodeString( (4658) ), StringTableDecoder.decodeString( (4659) ), StringTableDecoder.decodeString( (4660) ) };
        // Ten labels from the string table feed the spinner. Selections go to a
        // SpinnerOptionSelectionListener built with this activity.
        monthAdapter = new MonthAdapter(this, monthNames);
        monthSpinner.setAdapter(monthAdapter);
        
        OnItemSelectedListener itemSelectionListener = new SpinnerOptionSelectionListener(this);
        monthSpinner.setOnItemSelectedListener(itemSelectionListener);
        
        submitButton.setOnClickListener(this);
		
		// A date label and its pick button share one onClick branch, so tapping either opens the
		// same picker.
		startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        startPickButton.setOnClickListener(this);
        endPickButton.setOnClickListener(this);
        
        // Runs before the labels are drawn, so the start label shows one month back. add() clamps
        // the day: day 31 becomes day 30 when the previous month has 30 days.
        startDate.add(Calendar.MONTH, -1);
        updateDateLabel(startDateView, startDate);
        updateDateLabel(endDateView, endDate);
        
        SimpleDateFormat df = new SimpleDateFormat( StringTableDecoder.decodeString( (4661) ) );
        
        Calendar previousMonth = Calendar.getInstance();
        Calendar thisMonth = Calendar.getInstance();
        previousMonth.add(Calendar.MONTH, -1);
        df.format( previousMonth.getTime() );
        df.format( thisMonth.getTime() );
        
        // reportDate joins the previous and current month in df's pattern and is only written to
        // the log.
        String reportDate = df.format( previousMonth.getTime() ).toString() + StringTableDecoder.decodeString( (4662) ) + df.format( thisMonth.getTime() ).toString();
        Log.i( StringTableDecoder.decodeString( (4663) ), reportDate );
        
        Calendar calendar = Calendar.getInstance();
        int monthNumber = calendar.get(Calendar.MONTH);
        currentMonth = monthNumber;
        currentYear = calendar.get(Calendar.YEAR);

		// Month currentMonth-1 is -1 in January; Calendar is lenient by default and resolves it to
		// December of the year before. Day is set after month, and fields are combined only when
		// read, so a carried-over day such as 31 never spills into the next month.
		rangeStart.set(Calendar.YEAR, currentYear);
		rangeStart.set(Calendar.MONTH, currentMonth-1);
		rangeStart.set(Calendar.DAY_OF_MONTH, 1);
		
		rangeEnd.set(Calendar.YEAR, currentYear);
		rangeEnd.set(Calendar.MONTH, currentMonth-1);
        
		// myCal is the first of the previous month, built the same lenient way. getActualMaximum
		// gives that month's length, e.g. 29 when it is a leap-year February.
		Calendar myCal = new GregorianCalendar(currentYear, currentMonth-1, 1);
		int numDaysInCurrentMonth = myCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        lastDay = numDaysInCurrentMonth;
		rangeEnd.set(Calendar.DAY_OF_MONTH, lastDay);
        
        SimpleDateFormat titleFormat = new SimpleDateFormat( StringTableDecoder.decodeString( (4664) ) );
        // The title joins myCal's month, formatted by titleFormat, with currentYear as read at
        // creation.
        periodTitle.setText(titleFormat.format(myCal.getTime())+StringTableDecoder.decodeString( (4665) )+currentYear);
		
	}//onCreate
	
	/**
	 * Serves the month labels to the spinner. getView and getDropDownView both delegate to
	 * getRowView, which inflates a fresh row on every call and ignores convertView.
	 */
	public final class MonthAdapter extends ArrayAdapter {

		private String[] items;

		public MonthAdapter(Context context, String[] items) {
			super(context, R.layout.gt, items);
			this.items = items;
		}

		public final View getRowView(int position, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View ret = inflater.inflate(R.layout.gt, parent, false);
			
			TextView title = (TextView)ret.findViewById(R.id.vd);
			title.setText(items[position]);
			
			return ret;
		}

		@Override
		public final View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getRowView(position, parent);
		}

		@Override
		public final Object getItem(int position) {
			// Returns the label itself, while the item id is simply the position.
			return items[position];
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			return getRowView(position, parent);
		}

	}
}//class
