/*
 * Collects a phone number, which is typed, passed in by the starting intent or taken from a
 * contact, and submits it with transaction fields kept by the base class. onClick checks the field
 * and builds a request URL whose last part is URL-encoded JSON. RequestTask then delivers the
 * reply to onResult, with this activity as the callback. The action field is the state shared
 * between these steps: it steers onResult and is switched away from the dropdown key as soon as
 * that branch runs. onActivityResult handles request code 1 from the confirm screen opened in
 * onResult, and request code 99 from a contact pick, which may open showChoices.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import app.ui.payment.activity.PaymentAlternateConfirmActivity;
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

/**
 * Input screen for a phone number. Both server replies come back through onResult: one fills an
 * address dropdown, the other opens PaymentAlternateConfirmActivity.
 */
public class PhoneInputActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {
	
	/**
	 * Phone field. onCreate can fill it from an intent extra and onActivityResult can fill it from
	 * a returned result, and onClick sends its trimmed text.
	 */
	EditText phoneInput;
	CheckBox flagBox;
	/**
	 * Boxed Boolean that onClick unboxes when it builds the request, so it must never be set to
	 * null.
	 */
	Boolean extraFlag = false;
	/**
	 * onResult compares this with a decoded key to pick the dropdown branch; nothing in onCreate
	 * or onClick assigns it.
	 */
	String action;
		
	/**
	 * Rows of the address dropdown. parseItems replaces the whole list on every call, so an
	 * adapter built earlier keeps the old list.
	 */
	private List<AddressInfo> items;
	/**
	 * Request code that onActivityResult matches for a contact pick, kept apart from request code
	 * 1, which is used for the confirm screen.
	 */
	private final int contactRequest = 99;

	
	/**
	 * Offers several distinct numbers to choose from. Each label is shown exactly as normalized,
	 * and the pick is handled by SourceChoiceListener.
	 */
	private void showChoices(List<String> phoneNumbers) {
		
		// Copied into an array because AlertDialog.Builder.setItems takes a CharSequence[]. The
		// same array goes to SourceChoiceListener, so its index i matches the i-th dialog row.
		// With an empty list the dialog opens with no rows.
		CharSequence[] items = new CharSequence[phoneNumbers.size()];		
		for (int i = 0; i < phoneNumbers.size(); i++) {
			items[i] = phoneNumbers.get(i);
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setItems(items, new SourceChoiceListener(this, items));
	    builder.show();
		
	}
	
	/**
	 * Adapter for the address dropdown. The R.layout.gk passed to super is only ArrayAdapter's
	 * default row layout and goes unused, because getView is overridden and inflates R.layout.bq
	 * itself.
	 */
	private final class ItemAdapter extends ArrayAdapter<AddressInfo> {
		
		private List<AddressInfo> items;
       
		public ItemAdapter(Context c, List<AddressInfo> items) {
            super(c, R.layout.gk, items);
            this.items = items;
            
        }
       
		
		@Override
        public final View getView(int position, View convertView, ViewGroup parent) {
        
        	// A row is inflated only when the ListView has no recycled one to hand back. The text
        	// is rewritten on each call, but a null entry leaves whatever text the reused row
        	// already held.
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
	 * Rebuilds items from a JSON array string, taking one string field of each object as the
	 * street. Parsing stops at the first malformed element or missing field, and the error is only
	 * logged. Entries added before that point are kept, so the dropdown can show a partial list,
	 * and a string that is not a JSON array gives an empty list.
	 */
	private void parseItems(String data) {
		
		items = new ArrayList<AddressInfo>();
		
		try {
			 
			JSONArray fileList = new JSONArray(data);
			 
			for (int i=0; i<fileList.length(); i++) {
				AddressInfo addr = new AddressInfo();
				addr.setStreet(fileList.getJSONObject(i).getString(StringTableDecoder.decodeString(6284))); 
				items.add(addr);
			}

		} catch (JSONException e) {
			Log.e(StringTableDecoder.decodeString(6285), e.getMessage());
		}
		
	}
	
	@Override
	public final void onResult(Object... result) {		
		    	
		// Only the first argument is used, and it is cast to String, so RequestTask must deliver
		// the response body as a String.
		String response = (String)result[0];
		
		// The equals call is made on the decoded constant, so this test is false rather than
		// throwing when action is null.
		if ((StringTableDecoder.decodeString(6278)).equals(action)) {
				
			// action is switched before the reply is checked, so the next reply takes the confirm
			// branch even if this one is rejected.
			action = StringTableDecoder.decodeString(6279);

			// handleResponseAlt decides whether the reply can be used; when it returns false,
			// nothing more happens here.
			if (!AppUtils2.handleResponseAlt(response, this)) {
				return;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = (LayoutInflater)getSystemService(StringTableDecoder.decodeString(6280));
	    	View dropView = inflater.inflate(R.layout.gk, null);

	    	// This local ListView named items shadows the field, which is why the adapter below
	    	// reads this.items.
	    	ListView items = (ListView)dropView.findViewById(R.id.pm);
	    	// Must run before the adapter is built, since the adapter keeps a reference to the
	    	// list that parseItems creates.
	    	parseItems(response);
	    		    		    	
	    	items.setAdapter(new ItemAdapter(getApplicationContext(), this.items));
	    	builder.setView(dropView);
			
	    	AlertDialog dialog = builder.create();		
			dialog.show();

			// Set after the dialog exists, because DialogItemClickListenerB is constructed with
			// it.
			items.setOnItemClickListener(new DialogItemClickListenerB(this, dialog));
			
			return;			
		}

		// Every reply outside the dropdown branch passes the same check before the confirm screen
		// opens.
		if (!AppUtils2.handleResponseAlt(response, this)) {
			return;
		}

		Intent outcome = new Intent(this, PaymentAlternateConfirmActivity.class);
		outcome.putExtra(StringTableDecoder.decodeString(6281), response);
		// Request code 1 sends the confirm screen's result to the first branch of
		// onActivityResult.
		startActivityForResult(outcome, 1);
		
		
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      
      // Cancelled or failed returns from both the confirm screen and the contact picker are
      // ignored.
      if (resultCode != RESULT_OK) {
    	  return;
      }
      
      if (requestCode == 1) {
      
    	  	String name = StringTableDecoder.decodeString(6286);
    	  	String number = StringTableDecoder.decodeString(6287);

    	  	if ((data == null) || (data.getExtras() == null)) {
    	  		return;
    	  	}      	  
    	  	
    	  	// The three extras are tested in order, and the first one present wins. The first two
    	  	// close this activity with RESULT_OK and a fixed extra for the caller; the third only
    	  	// refills the phone field and keeps the screen open.
    	  	if (data.getExtras().getString(StringTableDecoder.decodeString(6288)) != null) {
    	  		
			 Intent outcome = new Intent();
			 outcome.putExtra(StringTableDecoder.decodeString(6289), StringTableDecoder.decodeString(6290));
			 setResult(RESULT_OK, outcome);
    	     finish();
    	  		return;
    	  	}
    	  
    	  	if (data.getExtras().getString(StringTableDecoder.decodeString(6291)) != null) {
    	  		
			 Intent outcome = new Intent();
			 outcome.putExtra(StringTableDecoder.decodeString(6292), StringTableDecoder.decodeString(6293));
			 setResult(RESULT_OK, outcome);
    	     finish();
    	  		return;
    	  	}
    	  	
    	  	if (data.getExtras().getString(StringTableDecoder.decodeString(6294)) != null) {
    	  		
        	 phoneInput.setText(data.getExtras().getString(StringTableDecoder.decodeString(6295)));
    	  		return;
    	  	}    	  	
    	  	
      } else if (requestCode == contactRequest) {
          
    	  	String name = StringTableDecoder.decodeString(6296);
    	  	String number = StringTableDecoder.decodeString(6297);
    	  
    	  	Uri contactData = data.getData();
    	  	// managedQuery ties the contact cursor to this activity's lifecycle, so it is not
    	  	// closed here, unlike the phones cursor below.
    	  	Cursor c =  managedQuery(contactData, null, null, null, null);
    	  	if (c.moveToFirst()) {
    	  	
    	  		// getColumnIndexOrThrow throws if the id column is missing. The next lookup uses
    	  		// getColumnIndex, which returns -1 in that case instead.
    	  		String id = c.getString(c.getColumnIndexOrThrow(StringTableDecoder.decodeString(6298))); 

				String hasNumber = c.getString(c.getColumnIndex(StringTableDecoder.decodeString(6299)));
				
				// Phone rows are read only when the has-number column matches the decoded value;
				// otherwise the field is left as it was.
				if (hasNumber.equalsIgnoreCase(StringTableDecoder.decodeString(6300))) {
				
				  // The selection is a decoded column condition with the contact id appended
				  // directly, so it matches only that contact's phone rows.
				  Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, StringTableDecoder.decodeString(6301) + id, null, null);    
				  phones.moveToFirst();
				    	
				  String phone;
	        	  List<String> stringList = new ArrayList<String>();
				    	
		          int count = 0;
		          // The do-while reads the current row before testing, so it relies on the
		          // moveToFirst above having landed on a row.
		          do {
		        		
		        	  String rawNumber = phones.getString(phones.getColumnIndex(StringTableDecoder.decodeString(6302)));

		        	  // Three literal replace calls normalize each raw number in turn, so two rows
		        	  // that differ only in the replaced characters become one entry.
		        	  number = rawNumber.toString().replace(StringTableDecoder.decodeString(6303), StringTableDecoder.decodeString(6304));
		        	  number = number.replace(StringTableDecoder.decodeString(6305), StringTableDecoder.decodeString(6306));
		        	  number = number.replace(StringTableDecoder.decodeString(6307), StringTableDecoder.decodeString(6308));
		        		
		        	  // only distinct normalized numbers are offered
		        	  if (!stringList.contains(number)) {
	        	  
	        	      stringList.add(number);
	        	  
	               	  // count always equals the list size before the increment, so get(count) here
	               	  // is the number just added.
	               	  System.out.println(StringTableDecoder.decodeString(6309) + stringList.get(count) + StringTableDecoder.decodeString(6310) + count + StringTableDecoder.decodeString(6311) + rawNumber + StringTableDecoder.decodeString(6312) + number);
	               	  count++;
		        	  
	              } 

		          } while (phones.moveToNext());
		          phones.close();

		          // Example: three phone rows, two of which normalize alike, give count 2 and a
		          // choice dialog. A single distinct number is written straight into the field.
		          if (count == 1) {
		    	        
		    		  phone = (stringList.get(0)).toString();   
		    	  
		    	      phoneInput.setText(phone);
		    	  
		          }

			      else {

			    		// Also reached when count is 0, which opens a dialog with no rows.
			    		showChoices(stringList);
			    		
			      }
				    	
				} 
				
    		}
    		
      }
      
	
	}


	@Override
	public void onClick(View v) {
	    // The contact icon offers two choices through ContactPickerChoiceListener, which gets the
	    // same array so that a clicked index maps to these labels.
	    if(v.getId()==R.id.mv) {  
     		  	
               final CharSequence[] items = new CharSequence[] {StringTableDecoder.decodeString(6282), StringTableDecoder.decodeString(6283)};
            
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setItems(items, new ContactPickerChoiceListener(this, items));
               builder.show();
			   
	    } else if(v.getId()==R.id.a0d) {
   			      
	    	
			// validation
			if(!InputValidator.isValid(phoneInput.getText().toString())) {
				
				// The window background is made transparent before show(), and the title and
				// message are set on the dialog's public text views after it.
				NoticeDialog nd = new NoticeDialog(this); 
				nd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
				nd.show();
				nd.titleText.setText(R.string.fc);
				nd.messageText.setText(R.string.ch);
	
				
           		return;   
       	   }
       	   	   
           // When validateInput returns false, submission stops before any request is built.
           if (!validateInput()) {
           		return;
           }
           
           // submit transaction
           String udid = AppUtils2.deviceId(this); 
           
   

           JSONObject jsonObject = new JSONObject();
           StringBuilder serviceUrl = new StringBuilder();

           try {
           	
   	    	  // One formatter serves both the start date and the end date, so they share one
   	    	  // pattern.
   	    	  DateFormat df = new SimpleDateFormat(StringTableDecoder.decodeString(6256));

   	       	  // The concatenation stores the type as a String in the JSON, not a number. Type 2
   	       	  // adds a start date; type 3 adds a subtype, an amount or an option, and an end date;
   	       	  // any other type adds none of these.
   	       	  jsonObject.put(StringTableDecoder.decodeString(6257), StringTableDecoder.decodeString(6258) + transactionType);
			  if (transactionType == 2) {
				  jsonObject.put(StringTableDecoder.decodeString(6259), df.format(startDate.getTime()));
			  } else if (transactionType == 3) {
      	       	jsonObject.put(StringTableDecoder.decodeString(6260), StringTableDecoder.decodeString(6261) + transactionSubType);
				  // Subtypes 1 and 3 both send the trimmed amount text under their own keys, while
				  // subtype 2 sends the option instead.
				  if (transactionSubType == 1) {
					  jsonObject.put(StringTableDecoder.decodeString(6262), amountInput.getText().toString().trim());
				  } else if (transactionSubType == 2) {
					  jsonObject.put(StringTableDecoder.decodeString(6263), StringTableDecoder.decodeString(6264) + transactionOption);
				  } else if (transactionSubType == 3) {
					  jsonObject.put(StringTableDecoder.decodeString(6265), amountInput.getText().toString().trim());
				  }
				  jsonObject.put(StringTableDecoder.decodeString(6266), df.format(endDate.getTime()));
			  }
   	    	  jsonObject.put(StringTableDecoder.decodeString(6267), SessionManager.getInstance().getTimezone()); 
   	    	  jsonObject.put(StringTableDecoder.decodeString(6268), phoneInput.getText().toString().trim());
   	    	  
   	    	  // sourceName is sent only when the starting intent carries this extra, whatever
   	    	  // value it holds.
   	    	  if (getIntent().hasExtra(StringTableDecoder.decodeString(6269))) {
   	    	       jsonObject.put(StringTableDecoder.decodeString(6270), sourceName);
   	    	  }
   	    	  
   	    	  // JSONObject.put replaces an existing key, so the order of these puts decides which
   	    	  // value wins if addOptions or the flag reuses a key.
   	    	  addOptions(jsonObject);
   	    	  
   	    	  if (extraFlag) {
   	    		 jsonObject.put(StringTableDecoder.decodeString(6271), true);
   	    	  }
   	    	  
       		  ServerConfig config = new ServerConfig();

       		  // The URL is built as host, timeout, device id, session id, trimmed note text, then
       		  // the JSON. Only the JSON is URL-encoded, so the note text is appended as typed.
       		  serviceUrl.append(config.apiHost);
       		  serviceUrl.append(StringTableDecoder.decodeString(6272));
       		  serviceUrl.append(timeoutMinutes);
       		  serviceUrl.append(StringTableDecoder.decodeString(6273));
       		  serviceUrl.append(udid);
       		  serviceUrl.append(StringTableDecoder.decodeString(6274));
       		  serviceUrl.append(sessionId);
       		  serviceUrl.append(StringTableDecoder.decodeString(6275));
       		  serviceUrl.append(noteEdit.getText().toString().trim());
       		  serviceUrl.append(StringTableDecoder.decodeString(6276));
       		  serviceUrl.append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(6277)));


           } catch (JSONException ex) {
           	 	// Either exception is only printed. The request below still runs with whatever
           	 	// serviceUrl held when the exception was thrown, which is empty if it came before
           	 	// the first append.
           	 	ex.printStackTrace();
           } catch (UnsupportedEncodingException ex) {
   			 	ex.printStackTrace();
           }
           	   		
           // This activity is passed as the Callback, so the reply arrives in onResult.
           new RequestTask(this, this).execute(serviceUrl.toString(), 0);
           
	   } else if(v.getId()==R.id.b5) {
	   		   	
	   		// The b5 button behaves like the system back action.
	   		onBackPressed();
	   		
	   }

 }
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // Set before super.onCreate, so the value is in place while the base class's onCreate runs.
      setRecipient(getResources().getString(R.string.ij));
      
      super.onCreate(savedInstanceState);
      
      // Looked up after super.onCreate, which must have set the content view for findViewById to
      // find the container.
      LinearLayout layoutContainer = (LinearLayout)findViewById(R.id.pf);
      View dataView = getLayoutInflater().inflate(R.layout.fz, null);
	  layoutContainer.addView(dataView);
	  
	  phoneInput = (EditText)findViewById(R.id.f4);

	  ((Button)findViewById(R.id.a0d)).setOnClickListener(this);

	  ((Button)findViewById(R.id.b5)).setOnClickListener(this);
      
	  ((TextView)findViewById(R.id.j7)).setText(getString(R.string.f4));
	  
	  ((ImageView)findViewById(R.id.mv)).setOnClickListener(this);

      // checkbox

	  flagBox = (CheckBox)findViewById(R.id.ec);
	  flagBox.setChecked(false);

	  // Clicks go to ConfirmCheckClickListener; nothing in this class writes extraFlag.
	  flagBox.setOnClickListener(new ConfirmCheckClickListener(this));
	  
	  Bundle extras = getIntent().getExtras();

	  if (extras != null) {
		  
		  // Presence is tested under one key and the number is read under another. When the extra
		  // is present, the field is locked so the passed number cannot be edited.
		  if (extras.get(StringTableDecoder.decodeString(6253)) != null) {

			  String phone = extras.getString(StringTableDecoder.decodeString(6254));

			  phoneInput.setText(phone);
			  phoneInput.setEnabled(false);
			  phoneInput.setFocusable(false);
			  
		  }
		  
	  }
	  
      // This extra only pre-checks the box, and extraFlag keeps its initial false here.
      if (getIntent().hasExtra(StringTableDecoder.decodeString(6255))) {
          flagBox.setChecked(true);
      }
	  
	  TextView clear = (TextView)findViewById(R.id.nk);
      // Same id as phoneInput, so the watcher is attached to the phone field and is given the
      // clear label.
      EditText pin = (EditText)findViewById(R.id.f4);
      
      pin.addTextChangedListener(new ClearTextWatcherB(this, clear));
      
  }
  
}
