/*
 * Collects a phone number together with one option, shown in a spinner by its fee, and sends that
 * option's origin and destination along with the number. onCreate fills contacts and numbers in
 * one of two ways: from a single SelectionParcel in the intent, which also locks the field and
 * spinner, or from a JSON array extra through parseContacts. Either way the two stay
 * index-aligned, so spinner position i is contacts.get(i). onClick builds a request URL and
 * RequestTask returns the reply to onResult. There, action chooses between an address dropdown and
 * opening PhoneOptionConfirmActivity with request code 1.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOptionInputActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {
	
	EditText phoneInput;
	CheckBox flagBox;
	/**
	 * Boxed Boolean that onClick unboxes when it builds the request, so it must never be set to
	 * null.
	 */
	Boolean extraFlag = false;

    /**
     * Spinner labels, one fee string per option, at the same index as the matching entry in
     * contacts.
     */
    private String[] numbers;
	
	/**
	 * The option sent with the request. onClick calls its getters directly, so it must be non-null
	 * before submit; in the prefilled path, onCreate sets it.
	 */
	SelectionParcel selected;
	List<SelectionParcel> contacts;

	private Spinner spinner;
	private ArrayAdapter<String> spinnerAdapter;

	/**
	 * onResult compares this with a decoded key to choose the dropdown branch.
	 */
	String action;
		
	private List<AddressInfo> items;

	
	/**
	 * Adapter for the address dropdown. The R.layout.gk passed to super is only ArrayAdapter's
	 * default row layout and goes unused, because getView inflates R.layout.bq itself.
	 */
	private final class ContactAdapter extends ArrayAdapter<AddressInfo> {
		
		private List<AddressInfo> items;
       
		public ContactAdapter(Context c, List<AddressInfo> items) {
            super(c, R.layout.gk, items);
            this.items = items;
            
        }
       
		
		@Override
        public final View getView(int position, View convertView, ViewGroup parent) {
        
        	// A row is inflated only when no recycled one is handed back. A null entry leaves the
        	// reused row's old text.
        	if (convertView == null)
        		 convertView = getLayoutInflater().inflate(R.layout.bq, parent, false);
        	
        	AddressInfo p = items.get(position);
			if (p != null) {
				TextView text;
				text = ((TextView)convertView.findViewById(R.id.a1f));
				text.setText(p.getStreet());
			}
            
        	return convertView;
        } 
	
	}
	
	/**
	 * Reads origin, destination and fee from each object. numbers is sized to the whole array
	 * first, so a malformed element stops the loop and leaves the rest of numbers null, while
	 * contacts holds only the rows before it. A string that is not a JSON array leaves numbers as
	 * it was.
	 */
	private void parseContacts(String data) {
		
		contacts = new ArrayList<SelectionParcel>();
		
		try {
			 
			JSONArray fileList = new JSONArray(data);
			
			numbers = new String[fileList.length()];
			
			for (int i=0; i<fileList.length(); i++) {
				
				SelectionParcel sel = new SelectionParcel();
			
					 sel.setOrigin(fileList.getJSONObject(i).getString(StringTableDecoder.decodeString(6329))); 
					 sel.setDestination(fileList.getJSONObject(i).getString(StringTableDecoder.decodeString(6330))); 
					 sel.setFee(fileList.getJSONObject(i).getString(StringTableDecoder.decodeString(6331))); 
		      
				contacts.add(sel);
					
					// Example: an array of two objects with fees A and B gives numbers {A, B}, so
					// spinner row 1 stands for contacts.get(1).
					numbers[i] = sel.getFee();		
						
			}

		} catch (JSONException e) {
			Log.e(StringTableDecoder.decodeString(6332), e.getMessage());
		}
		
	}
	
	/**
	 * Rebuilds items from a JSON array, one street per object. A malformed element stops parsing
	 * and keeps earlier rows, and the error is only logged.
	 */
	private void parseItems(String data) {
		
		items = new ArrayList<AddressInfo>();
		
		try {
			 
			JSONArray fileList = new JSONArray(data);
			 
			for (int i=0; i<fileList.length(); i++) {
				AddressInfo addr = new AddressInfo();
				addr.setStreet(fileList.getJSONObject(i).getString(StringTableDecoder.decodeString(6362))); 
				items.add(addr);
			}

		} catch (JSONException e) {
			Log.e(StringTableDecoder.decodeString(6363), e.getMessage());
		}
		
	}
	
	@Override
	public final void onResult(Object... result) {		
		    	
		// Only the first argument is used, and it is cast to String, so the reply must arrive as a
		// String.
		String response = (String)result[0];
		
		// The equals call is made on the decoded constant, so a null action gives false rather
		// than an exception.
		if ((StringTableDecoder.decodeString(6357)).equals(action)) {
				
			// action is switched before the reply is checked, so the next reply takes the confirm
			// branch even if this one is rejected.
			action = StringTableDecoder.decodeString(6358);

			if (!AppUtils2.handleResponseAlt(response, this)) {
				return;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = (LayoutInflater)getSystemService(StringTableDecoder.decodeString(6359));
	    	View dropView = inflater.inflate(R.layout.gk, null);

	    	// This local ListView shadows the items field, hence this.items below.
	    	ListView items = (ListView)dropView.findViewById(R.id.pm);
	    	// Must run before the adapter is built, because the adapter keeps the list reference
	    	// that parseItems creates.
	    	parseItems(response);
	    		    		    	
	    	items.setAdapter(new ContactAdapter(getApplicationContext(), this.items));
	    	builder.setView(dropView);
			
	    	AlertDialog dialog = builder.create();		
			dialog.show();

			// Set after the dialog is created, because DropdownItemClickListenerC is constructed
			// with it.
			items.setOnItemClickListener(new DropdownItemClickListenerC(this, dialog));
			
			return;			
		}

		if (!AppUtils2.handleResponseAlt(response, this)) {
			return;
		}

		Intent outcome = new Intent(this, PhoneOptionConfirmActivity.class);
		outcome.putExtra(StringTableDecoder.decodeString(6360), response);
		startActivityForResult(outcome, 1);
		
		
	}
	
	@Override
	public void onClick(View v) {
	    if(v.getId()==R.id.mv) {  
     		  	
               // A single choice, handled by SubmitClickListenerC, which gets the same array.
               final CharSequence[] items = new CharSequence[] {StringTableDecoder.decodeString(6361)};
            
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setItems(items, new SubmitClickListenerC(this, items));
               builder.show();
			   
	    } else if(v.getId()==R.id.a0d) {
   			      
	    	
			// validation
			if(!InputValidator.isValid(phoneInput.getText().toString())) {
				
				// The background is made transparent before show(), and the title and message are
				// set after it.
				NoticeDialog nd = new NoticeDialog(this); 
				nd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
				nd.show();
				nd.titleText.setText(R.string.fc);
				nd.messageText.setText(R.string.ch);
	
				
           		return;   
       	   }
       	   	   
           // The base class's validateInput runs only after the phone-format check has passed.
           if (!validateInput()) {
           		return;
           }
           
           // submit transaction
           String udid = AppUtils2.deviceId(this); 
           
   

           JSONObject jsonObject = new JSONObject();
           StringBuilder serviceUrl = new StringBuilder();

           try {
           	
   	    	  // One formatter serves both the start date and the end date.
   	    	  DateFormat df = new SimpleDateFormat(StringTableDecoder.decodeString(6333));

   	       	  // The concatenation stores the type as a String. Type 2 adds a start date, type 3
   	       	  // adds a subtype, an amount or option, and an end date, and other types add neither.
   	       	  jsonObject.put(StringTableDecoder.decodeString(6334), StringTableDecoder.decodeString(6335) + transactionType);
			  if (transactionType == 2) {
				  jsonObject.put(StringTableDecoder.decodeString(6336), df.format(startDate.getTime()));
			  } else if (transactionType == 3) {
      	       	jsonObject.put(StringTableDecoder.decodeString(6337), StringTableDecoder.decodeString(6338) + transactionSubType);
				  // Subtypes 1 and 3 both send the trimmed amount text, and subtype 2 sends the
				  // option.
				  if (transactionSubType == 1) {
					  jsonObject.put(StringTableDecoder.decodeString(6339), amountInput.getText().toString().trim());
				  } else if (transactionSubType == 2) {
					  jsonObject.put(StringTableDecoder.decodeString(6340), StringTableDecoder.decodeString(6341) + transactionOption);
				  } else if (transactionSubType == 3) {
					  jsonObject.put(StringTableDecoder.decodeString(6342), amountInput.getText().toString().trim());
				  }
				  jsonObject.put(StringTableDecoder.decodeString(6343), df.format(endDate.getTime()));
			  }
   	    	  // selected must be non-null here; a NullPointerException would not be caught by the
   	    	  // handlers below.
   	    	  jsonObject.put(StringTableDecoder.decodeString(6344), selected.getOrigin());    
   	    	  jsonObject.put(StringTableDecoder.decodeString(6345), selected.getDestination());    
   	    	  jsonObject.put(StringTableDecoder.decodeString(6346), SessionManager.getInstance().getTimezone()); 
   	    	  jsonObject.put(StringTableDecoder.decodeString(6347), phoneInput.getText().toString().trim());
   	    	  
   	    	  // sourceName is sent only when this extra is present, whatever its value.
   	    	  if (getIntent().hasExtra(StringTableDecoder.decodeString(6348))) {
   	    	       jsonObject.put(StringTableDecoder.decodeString(6349), sourceName);
   	    	  }
   	    	  
   	    	  // put replaces an existing key, so later puts win over addOptions for a repeated
   	    	  // key.
   	    	  addOptions(jsonObject);
   	    	  
   	    	  if (extraFlag) {
   	    		 jsonObject.put(StringTableDecoder.decodeString(6350), true);
   	    	  }
   	    	  
       		  ServerConfig config = new ServerConfig();

       		  // The order is host, timeout, device id, session id, note text, then the JSON, and
       		  // only the JSON is URL-encoded.
       		  serviceUrl.append(config.apiHost);
       		  serviceUrl.append(StringTableDecoder.decodeString(6351));
       		  serviceUrl.append(timeoutMinutes);
       		  serviceUrl.append(StringTableDecoder.decodeString(6352));
       		  serviceUrl.append(udid);
       		  serviceUrl.append(StringTableDecoder.decodeString(6353));
       		  serviceUrl.append(sessionId);
       		  serviceUrl.append(StringTableDecoder.decodeString(6354));
       		  serviceUrl.append(noteEdit.getText().toString().trim());
       		  serviceUrl.append(StringTableDecoder.decodeString(6355));
       		  serviceUrl.append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(6356)));


           } catch (JSONException ex) {
           	 	// Exceptions are only printed. The request still runs with whatever serviceUrl
           	 	// held, which is empty if the failure came before the first append.
           	 	ex.printStackTrace();
           } catch (UnsupportedEncodingException ex) {
   			 	ex.printStackTrace();
           }
           	   		
           new RequestTask(this, this).execute(serviceUrl.toString(), 0);
           
	   } else if(v.getId()==R.id.b5) {
	   		   	
	   		// The b5 button behaves like the system back action.
	   		onBackPressed();
	   		
	   }

 }
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // Set before super.onCreate, so it is in place while the base class's onCreate runs.
      setRecipient(getResources().getString(R.string.ij));
      
      super.onCreate(savedInstanceState);
      
      // findViewById finds the container only because super.onCreate has set the content view.
      LinearLayout layoutContainer = (LinearLayout)findViewById(R.id.pf);
      View dataView = getLayoutInflater().inflate(R.layout.g0, null);
	  layoutContainer.addView(dataView);
	  
	  phoneInput = (EditText)findViewById(R.id.f4);
	  
      spinner = (Spinner) findViewById(R.id.vx);

	  ((Button)findViewById(R.id.a0d)).setOnClickListener(this);

	  ((Button)findViewById(R.id.b5)).setOnClickListener(this);
      
	  ((TextView)findViewById(R.id.j7)).setText(getString(R.string.f3));
	  
	  ((ImageView)findViewById(R.id.mv)).setOnClickListener(this);

      // checkbox

	  flagBox = (CheckBox)findViewById(R.id.ec);
	  flagBox.setChecked(false);

	  // Clicks go to ConfirmToggleListenerC; nothing in this class writes extraFlag.
	  flagBox.setOnClickListener(new ConfirmToggleListenerC(this));

	  // The prefilled branch below locks the spinner, so it is looked up first.
	  spinner = (Spinner) findViewById(R.id.vx);
	  
	  Bundle extras = getIntent().getExtras();

	  // Needs both non-null extras and this key, and the number is then read under a different
	  // key.
	  if (extras != null && extras.get(StringTableDecoder.decodeString(6324)) != null) {

		  String phone = extras.getString(StringTableDecoder.decodeString(6325));

		  phoneInput.setText(phone);
		  phoneInput.setEnabled(false);
		  phoneInput.setFocusable(false);

		  // The parcelable becomes the only option: numbers and contacts each get one entry, and
		  // the spinner is locked so the submitted option cannot change.
		  selected = ((SelectionParcel)extras.getParcelable(StringTableDecoder.decodeString(6326)));

		  spinner.setEnabled(false);
		  spinner.setFocusable(false);

		  numbers = new String[1];
		  numbers[0] = selected.getFee();

		  contacts = new ArrayList<SelectionParcel>();
		  contacts.add(selected);

	  } else {

		  // Otherwise the options come from a JSON string extra; an intent without extras gives none.
		  parseContacts(extras == null ? "[]" : extras.getString(StringTableDecoder.decodeString(6327)));

	  }
	  
      // This extra only pre-checks the box, and extraFlag stays false here.
      if (getIntent().hasExtra(StringTableDecoder.decodeString(6328))) {
          flagBox.setChecked(true);
      }
	  
	  
      
      // configure spinner
      
      spinnerAdapter = new TextItemAdapter(this, numbers);
      // The adapter is built after either branch has filled numbers. A later reassignment of
      // numbers would not reach this adapter.
      spinner.setAdapter(spinnerAdapter);
      
      spinner.setOnItemSelectedListener(new ItemSelectedListenerC(this));	  
	  
	  TextView clear = (TextView)findViewById(R.id.nk);
      // Same id as phoneInput, so the watcher is attached to the phone field and is given the
      // clear label.
      EditText pin = (EditText)findViewById(R.id.f4);
      
      pin.addTextChangedListener(new ClearTextWatcher(this, clear));
      
  }
  
}
