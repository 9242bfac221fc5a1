/*
 * Collects a loan request. onCreate parses a JSON extra into a plafond label, a list of plafond
 * options and a LoanInfo form, then fills two spinners through ItemAdapter. Replies reach
 * onResult, which uses mode to read each one as either a list of tenor choices or an installment
 * amount. Submit checks the three inputs in order, copies them into the form and starts
 * csmappDPPPSMA with the form as JSON. A RESULT_OK that comes back with one of two expected extras
 * is relayed to this screen's caller before it finishes.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;

import java.util.ArrayList;

import io.codec.StringTableDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class csmappIRPPPSMA extends IdleTimeoutActivity implements View.OnClickListener, Callback {

	/**
	 * Raw JSON array of plafond options, kept as received while the spinner shows formatted
	 * copies.
	 */
	private String optionsJson;
	
	private Gson gson;
	
	Spinner listSpinner;
	Spinner typeSpinner;
	
	EditText amountInput;
	
	/**
	 * Chooses how onResult reads a reply: 1 for an array of choices, 2 for an object with an
	 * installment value, and any other value ignores the reply. No method of this class assigns
	 * it.
	 */
	int mode;
	
	LoanInfo form;
	
	@Override
	public final void onResult(Object... rs) {
		
		String result = (String) rs[0];
		
		Log.i(StringTableDecoder.decodeString(5552), StringTableDecoder.decodeString(5553) + result);

		// Nothing is parsed unless handleResponseAlt accepts the raw reply.
		if(AppUtils2.handleResponseAlt(result, csmappIRPPPSMA.this)) {
			
			switch(mode) {
			case 1:
				
				try {
					
					// Each array element becomes its string form, so [12, 24] gives "12" and "24".
					// The list replaces typeSpinner's adapter, and the amount field is then reset.
					ArrayList<String> resultList = new ArrayList<String>();
					
					JSONArray jsonArray = new JSONArray(result);
					
					int len = jsonArray.length();
					
					for(int i = 0; i < len; i++) {
						
						resultList.add(jsonArray.get(i).toString());
						
					}
					
					ItemAdapter adapter = new ItemAdapter(csmappIRPPPSMA.this, resultList.toArray(new String[0]));
					
					typeSpinner.setAdapter(adapter);
					
					amountInput.setText(StringTableDecoder.decodeString(5554));
					
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				break;
			
			case 2:
				
				try {
				
					JSONObject jsonOb = new JSONObject(result);

					// The value is read as a string and parsed with Integer.valueOf. A
					// non-integer, or a number past Integer.MAX_VALUE, throws and is only printed,
					// leaving the field unchanged.
					Integer installment = Integer.valueOf(jsonOb.getString(StringTableDecoder.decodeString(5555)));
					
					amountInput.setText(CurrencyFormatter.formatInteger(installment));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
				
			}
			
		}
		
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			case 1:
				// Each branch builds a new result intent and finishes; if neither extra is present
				// the screen stays open.
				if(data.getExtras().getString(StringTableDecoder.decodeString(5556)) != null) {
					Intent newData = new Intent();
					newData.putExtra(StringTableDecoder.decodeString(5557), StringTableDecoder.decodeString(5558));
					setResult(Activity.RESULT_OK, newData);
					finish();
					return;
				}
				else if(data != null && data.getExtras() != null
				&& data.getExtras().getString(StringTableDecoder.decodeString(5559)) != null) {
					Intent newData = new Intent();
					newData.putExtra(StringTableDecoder.decodeString(5560), StringTableDecoder.decodeString(5561));
					setResult(Activity.RESULT_OK, newData);
					finish();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {

		if(view.getId() == R.id.b5 || view.getId() == R.id.dn) {

			onBackPressed();

		}
		else if(view.getId() == R.id.d0) {

			// Checks run in order and stop at the first failure, each showing the same title with
			// its own message. The plafond text goes through a decoded regex replacement before it
			// is validated.
			if(!InputValidator.isValid(listSpinner.getSelectedItem().toString().replaceAll(StringTableDecoder.decodeString(5546), StringTableDecoder.decodeString(5547)))) {

				DialogHelper.showTextDialog(csmappIRPPPSMA.this, getResources().getString(R.string.fc), getResources().getString(R.string.ca));

				return;

			}
			else if(!InputValidator.isValid(typeSpinner.getSelectedItem().toString())) {

				DialogHelper.showTextDialog(csmappIRPPPSMA.this, getResources().getString(R.string.fc), getResources().getString(R.string.df));

				return;

			}
			else if(!InputValidator.isValid(amountInput.getText().toString())) {

				DialogHelper.showTextDialog(csmappIRPPPSMA.this, getResources().getString(R.string.fc), getResources().getString(R.string.c_));

				return;

			}

			// These four setters write back the value from each field's own getter, so those
			// fields keep what onCreate parsed.
			form.setRegNoCfos(form.getRegNoCfos());
			form.setIdentityNumber(form.getIdentityNumber());
			form.setVaNumber(form.getVaNumber());
			form.setAccountNumber(form.getAccountNumber());
			// The plafond is trimmed and passed through another decoded regex replacement before
			// it is stored.
			form.setPlafond(listSpinner.getSelectedItem().toString().trim().replaceAll(StringTableDecoder.decodeString(5548), StringTableDecoder.decodeString(5549)));
			form.setTenor(typeSpinner.getSelectedItem().toString().trim());
			form.setInstallmentAmount(amountInput.getText().toString().trim());

			Log.e(StringTableDecoder.decodeString(5550), gson.toJson(form));

			Intent intent = new Intent(csmappIRPPPSMA.this, csmappDPPPSMA.class);

			// Request code 1 is what onActivityResult matches to forward csmappDPPPSMA's outcome.
			intent.putExtra(StringTableDecoder.decodeString(5551), gson.toJson(form));

			startActivityForResult(intent, 1);

		}

	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.aq);
        
        LayoutInflater inflater = getLayoutInflater();
		
        // Uses the same outer aq layout as the loan summary screen, with the d2 form inflated into
        // its qb container.
        View inflated = inflater.inflate(R.layout.d2, null);
		
        LinearLayout layout = (LinearLayout) findViewById(R.id.qb);
        
		layout.addView(inflated);
		
		gson = new Gson();
		
		((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.dw));
		
		((Button) findViewById(R.id.b5)).setOnClickListener(this); 
		
		((Button) findViewById(R.id.dn)).setOnClickListener(this);
		
		((Button) findViewById(R.id.d0)).setOnClickListener(this);
		
		amountInput = (EditText) findViewById(R.id.ei);
		
		TextView plafondText = (TextView) findViewById(R.id.ni);
		
		try {
			
			// Everything below depends on this extra. Any exception skips the rest of setup and
			// leaves form, optionsJson and both spinner fields unassigned.
			JSONObject jsonOb = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(5540)));
			
			plafondText.setText(getResources().getString(R.string.jc) + StringTableDecoder.decodeString(5541) + jsonOb.getString(StringTableDecoder.decodeString(5542)));
			
			optionsJson = jsonOb.getString(StringTableDecoder.decodeString(5543));
			
			String loanJson = jsonOb.getString(StringTableDecoder.decodeString(5544));
			
			form = gson.fromJson(loanJson, LoanInfo.class);
			
			ArrayList<String> resultList = new ArrayList<String>();
			
			JSONArray jsonArray = new JSONArray(optionsJson);
			
			int len = jsonArray.length();
			
			for(int i = 0; i < len; i++) {
				
				// The entry equal to a decoded constant is kept as it is; any other is parsed as
				// an int and formatted. For example, "5000000" goes through Integer.valueOf to
				// formatInteger, while a non-numeric entry throws and ends setup.
				resultList.add(jsonArray.get(i).toString().equals(StringTableDecoder.decodeString(5545)) ? jsonArray.get(i).toString() :
				CurrencyFormatter.formatInteger(Integer.valueOf(jsonArray.get(i).toString())));
				
			}
			
			listSpinner = (Spinner) findViewById(R.id.f5);
			
			typeSpinner = (Spinner) findViewById(R.id.a16);
			
			ItemAdapter listAdapter = new ItemAdapter(csmappIRPPPSMA.this, resultList.toArray(new String[0]));

			listSpinner.setAdapter(listAdapter);

			listSpinner.setOnItemSelectedListener(new CategorySelectListener(this));
			
			// Tenor choices come from the R.array.j resource until a mode 1 reply replaces this
			// adapter.
			ItemAdapter typeAdapter = new ItemAdapter(csmappIRPPPSMA.this, getResources().getStringArray(R.array.j));

			typeSpinner.setAdapter(typeAdapter);

			typeSpinner.setOnItemSelectedListener(new SubcategorySelectListener(this));
        
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Keeps its own reference to the items array and builds each row from it, using the gt layout
	 * and its vd label.
	 */
	final class ItemAdapter extends ArrayAdapter<String> {
		
		private String[] items;

		public ItemAdapter(Context context, String[] items) {
			super(context, R.layout.gt, items);
			this.items = items;
		}

		/**
		 * The recycled view argument is not used, so every getView and getDropDownView call
		 * inflates a fresh row.
		 */
		public final View createView(int pos, ViewGroup parent) {
			
			View view = getLayoutInflater().inflate(R.layout.gt, parent, false);
			
			TextView label = (TextView) view.findViewById(R.id.vd);
			
			label.setText(items[pos]);
			
			return view;
		}
		
		@Override
		public final View getDropDownView(int pos, View view, ViewGroup parent) {
			return createView(pos, parent);
		}
		
		@Override
		public final View getView(int pos, View view, ViewGroup parent) {
			return createView(pos, parent);
		}

	}

}
