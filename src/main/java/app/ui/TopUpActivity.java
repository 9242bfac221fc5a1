/*
 * Presents a top-up form: on creation it reads the launching intent's extras, parses a JSON array
 * of denominations into PaymentSummary objects and spinner labels, and shows fee, tax, total and
 * note rows for the first item. Tapping the submit button validates the phone field and the
 * inherited noteField, builds a JSON parameter object, and appends it URL-encoded to the API host
 * with session data before running a RequestTask. onResult uses pendingAction to tell a
 * contact-list reply, which fills a list dialog, from a transaction reply, which opens
 * ConfirmActivity for result. onActivityResult either passes the confirm screen's outcome back to
 * the caller or reads a picked device contact's phone numbers into the phone field.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.mobile.activity.BaseInputActivity;
import io.codec.StringTableDecoder;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

/**
 * Implements Callback so the activity can be handed to RequestTask; onResult then receives the
 * response JSON as its first output element.
 */
public class TopUpActivity extends BaseInputActivity implements View.OnClickListener, Callback<Object>{

    /**
     * Read from extras in onCreate; its origin and destination go into every submit request, and
     * its getFee() text fills a label.
     */
    SelectionParcel provider;
    private Spinner denominationSpinner;
    /**
     * Rebuilt by parseDenominations; element i pairs with denominationLabels[i] and with spinner
     * position i.
     */
    List<PaymentSummary> denominations; 
    EditText phoneInput;
    /**
     * Starts false; when true at submit time, one extra parameter with the value true is added.
     */
    Boolean includeFlag = false;

    /**
     * Title and value views for the fee row; rows 2 and 3 hold tax and total, and bindDenomination
     * hides a pair whose amount is zero.
     */
    private View row1Title;
    private View row1Value;
    private TextView row1Price;

    private View row2Title;
    private View row2Value;
    private TextView row2Price;

    private View row3Title;
    private View row3Value;
    private TextView row3Price;

    private TextView descriptionText;
    private View descriptionTitle;
    private View descriptionValue;
	CheckBox saveCheckBox;

    /**
     * Formatted principal amounts used as spinner items, sized from the JSON array length before
     * any entry is read.
     */
    private String[] denominationLabels;
    private ArrayAdapter<String> denominationAdapter;
    /**
     * Supplies the name and principal amount sent in the submit request.
     */
    PaymentSummary selectedDenomination;
    
    private ImageView pickerIcon;
    /**
     * Gates the chooser dialog opened by the picker icon; starts true.
     */
    private boolean pickerEnabled = true;
    private List<AddressInfo> contacts;
    /**
     * Same value as the literal 99 tested in onActivityResult for the contact-picker branch.
     */
    private final int requestCode = 99;
    /**
     * Compared in onResult to choose between the contact-list and transaction branches.
     */
    String pendingAction;
    
    /**
     * Values from the launching intent, forwarded to ConfirmActivity only when extraPhone is
     * non-null and differs from a fixed string.
     */
    private String extraPhone;
    private String extraName;
    private String extraOperator;

    /**
     * Method untuk menampilkan detail transaksi pada denominasi yang dipilih
     */
	void bindDenomination(PaymentSummary denomination) {

		// doubleValue() == 0 treats any zero BigDecimal, such as 0.00, as zero; BigDecimal.equals
		// would not, because it also compares scale.
		if (denomination.getFee().doubleValue() == 0) {

			row1Title.setVisibility(View.GONE);
			row1Value.setVisibility(View.GONE);

		} else {

			row1Price.setText(CurrencyFormatter.format(denomination.getFee()));

			row1Title.setVisibility(View.VISIBLE);
			row1Value.setVisibility(View.VISIBLE);

		}

		if (denomination.getTax().doubleValue() == 0) {

			row2Title.setVisibility(View.GONE);
			row2Value.setVisibility(View.GONE);

		} else {

			row2Price.setText(CurrencyFormatter.format(denomination.getTax()));

			row2Title.setVisibility(View.VISIBLE);
			row2Value.setVisibility(View.VISIBLE);

		}

		if (denomination.getTotal().doubleValue() == 0) {

			row3Title.setVisibility(View.GONE);
			row3Value.setVisibility(View.GONE);

		} else {

			row3Price.setText(CurrencyFormatter.format(denomination
					.getTotal()));

			row3Title.setVisibility(View.VISIBLE);
			row3Value.setVisibility(View.VISIBLE);

		}

		// The note is optional because parseDenominations sets it only when its key exists, so
		// null hides both description views and resets the text.
		if (denomination.getNote() != null) {

			descriptionText.setText(denomination.getNote());

			descriptionTitle.setVisibility(View.VISIBLE);
			descriptionValue.setVisibility(View.VISIBLE);

		} else {

			descriptionText.setText(StringTableDecoder.decodeString(6563));

			descriptionTitle.setVisibility(View.GONE);
			descriptionValue.setVisibility(View.GONE);

		}

	}
	
	/**
	 * AlertDialog.Builder.setItems needs a CharSequence array, so the strings are copied first;
	 * ChoiceSelectListener gets the same array along with the activity.
	 */
	private void showChoiceDialog(List<String> options){
    	
    	CharSequence[] items = new CharSequence[options.size()];
        for(int i = 0; i < options.size(); i++)
            items[i] = options.get(i);
        
        final CharSequence[] optionItems = items;

    	AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
    	builder1.setItems(optionItems, new ChoiceSelectListener(this, optionItems));
    	builder1.show();
	}

	/**
	 * Method yang digunakan untuk memparsing data format JSON
	 * yang dikembalikan dari API Server
	 */
	private void parseDenominations(String responseJson) {

		// Reset before parsing so a failed parse leaves an empty or partial list rather than
		// entries from an earlier call.
		denominations = new ArrayList<PaymentSummary>();

		try {
			// Expects a top-level array whose elements carry name, principal, fee, tax and total;
			// a missing key throws JSONException and stops the loop, keeping entries already
			// added.
			JSONArray denominationsJson = new JSONArray(responseJson);

			denominationLabels = new String[denominationsJson.length()];

			for (int i = 0; i < denominationsJson.length(); i++) {

				PaymentSummary formCategory = new PaymentSummary();
				formCategory.setName(denominationsJson.getJSONObject(i)
						.getString(StringTableDecoder.decodeString(6555)));
				formCategory.setPrincipal(new BigDecimal(denominationsJson
						.getJSONObject(i).getString(StringTableDecoder.decodeString(6556))));
				formCategory.setFee(new BigDecimal(denominationsJson
						.getJSONObject(i).getString(StringTableDecoder.decodeString(6557))));
				formCategory.setTax(new BigDecimal(denominationsJson
						.getJSONObject(i).getString(StringTableDecoder.decodeString(6558))));
				formCategory.setTotal(new BigDecimal(denominationsJson
						.getJSONObject(i).getString(StringTableDecoder.decodeString(6559))));

				// Only elements that have the note key get a note; the rest keep null, which
				// bindDenomination uses to hide the description.
				if (denominationsJson.getJSONObject(i).has(StringTableDecoder.decodeString(6560))) {

					formCategory.setNote(denominationsJson.getJSONObject(i)
							.getString(StringTableDecoder.decodeString(6561)));

				}

				denominations.add(formCategory);

				// Labels show the principal, not the total, so an entry with principal 10000 and
				// fee 1500 is listed by its 10000 alone.
				denominationLabels[i] = CurrencyFormatter.format(formCategory
						.getPrincipal());

				// Binding item 0 here fills the detail rows before any spinner selection; this
				// works because onCreate looks up the row views before calling this method.
				if (i == 0) {

					bindDenomination(formCategory);

				}
			}

		} catch (JSONException e) {

			JSONException err = e;

			// Parse errors are only logged; callers continue with whatever was parsed before the
			// failure.
			Log.e(StringTableDecoder.decodeString(6562), err.getMessage());

		}
	}
	

	/**
	 * Builds the dialog's contact list from a JSON array, storing one string field of each element
	 * through setStreet; errors are logged and keep the entries read so far.
	 */
	private void parseContacts(String json) {

		contacts = new ArrayList<AddressInfo>();

		try {
			JSONArray contactsJson = new JSONArray(json);

			for (int i = 0; i < contactsJson.length(); i++) {

				AddressInfo contact = new AddressInfo();
				contact.setStreet(contactsJson.getJSONObject(i).getString(StringTableDecoder.decodeString(6627)));

				contacts.add(contact);

			}

		} catch (JSONException e) {

			JSONException err = e;

			Log.e(StringTableDecoder.decodeString(6628), err.getMessage());

		}
	}

	@Override
	public final void onResult(Object... output) {
		// The cast fails unless the first output element is the response body as a String.
		String json = (String) output[0];

		// A match means this reply answers a contact-list request.
		if(StringTableDecoder.decodeString(6617).equals(pendingAction)) {
			
			// Reset before handling, so the next reply takes the transaction branch unless
			// pendingAction is set again.
			pendingAction = StringTableDecoder.decodeString(6618);
			
			// handleResponseAlt decides whether the reply is usable; on false nothing further
			// happens in either branch.
			if (AppUtils2.handleResponseAlt(json, this) == true) {

				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

				LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(StringTableDecoder.decodeString(6619));
				// The dialog layout holds the ListView, while ContactAdapter inflates a separate
				// layout for each row.
				View layout1 = inflater1.inflate(R.layout.gk, null);

				ListView listView = (ListView) layout1.findViewById(R.id.pm);
				
				parseContacts(json);

				// The adapter is built on the list parseContacts just filled from this same reply.
				ContactAdapter listAdapter = new ContactAdapter(this.getApplicationContext(), contacts);
				listView.setAdapter(listAdapter);
				
				builder1.setView(layout1);
				final AlertDialog dialog = builder1.create();
				dialog.show();
				
				// The item listener is attached after show and receives the dialog instance along
				// with the activity.
				listView.setOnItemClickListener(new DialogItemClickListener2(this, dialog));

			}

		} else {
			
			if (AppUtils2.handleResponseAlt(json, this) == true) {
	
				// A usable transaction reply opens ConfirmActivity with the raw JSON; request code
				// 1 routes its result to the first branch of onActivityResult.
				Intent intent = new Intent(this, ConfirmActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(6620), json);

				// The phone, name and operator extras are forwarded together or not at all.
				if (extraPhone != null && !extraPhone.equals(StringTableDecoder.decodeString(6621))) {
					
					intent.putExtra(StringTableDecoder.decodeString(6622), extraPhone);
		            intent.putExtra(StringTableDecoder.decodeString(6623), extraName);
		            intent.putExtra(StringTableDecoder.decodeString(6624), extraOperator);
		        }
				this.startActivityForResult(intent, 1);
	
			}
		}
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
	    // Only RESULT_OK is handled below, so a cancelled confirm screen or picker leaves the form
	    // unchanged.
	    super.onActivityResult(requestCode, resultCode, intent);
	    
	        if (resultCode == RESULT_OK) {
	           if(requestCode == 1) {
	           
		           final String PARAM_OK = StringTableDecoder.decodeString(6590);
		   		   final String PARAM_PRINT = StringTableDecoder.decodeString(6591);
		   		   
		           // Three extras are checked in order and the first present one wins: the first
		           // two each set a fixed result value and finish this activity, while the third
		           // only copies a value into the phone field and keeps the form open.
		           if(intent != null && intent.getExtras() != null) {
		        	   if(intent.getExtras().getString(StringTableDecoder.decodeString(6592))!=null) {
		        		   Intent data = new Intent();
		     	    	   data.putExtra(StringTableDecoder.decodeString(6593), StringTableDecoder.decodeString(6594));
		        		   setResult(RESULT_OK, data);
		     	    	   this.finish();
		        	   }
		        	   else if(intent.getExtras().getString(StringTableDecoder.decodeString(6595))!=null) {
		        		   Intent data = new Intent();
		     	    	   data.putExtra(StringTableDecoder.decodeString(6596), StringTableDecoder.decodeString(6597));
		        		   setResult(RESULT_OK, data);
		     	    	   this.finish();
		        	   }
		        	   else if(intent.getExtras().getString(StringTableDecoder.decodeString(6598))!=null) {
		        		   	   phoneInput.setText(intent.getExtras().getString(StringTableDecoder.decodeString(6599)));
		        	   }
	        	   }
	           
	           } 
	           
	           else if(requestCode == 99) {
	        	   // contact picker
                   StringTableDecoder.decodeString(6600);
                   StringTableDecoder.decodeString(6601);

                   // The picker returns a contact URI; managedQuery leaves this cursor's lifecycle
                   // to the activity, unlike the phones cursor below, which is closed explicitly.
                   Cursor phoneCursor = managedQuery(intent.getData(), null, null, null, null);

                   if(phoneCursor.moveToFirst())
                   {

                       String contactId = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(StringTableDecoder.decodeString(6602)));

                       String hasPhone = phoneCursor.getString(phoneCursor.getColumnIndex(StringTableDecoder.decodeString(6603)));

                       // Phone rows are queried only when the has-phone column equals a fixed
                       // string; the selection is a fixed prefix followed by the contact id.
                       if(hasPhone.equalsIgnoreCase(StringTableDecoder.decodeString(6604)))
                       {
                           Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, StringTableDecoder.decodeString(6605) + contactId, null, null);

                           phones.moveToFirst();
                           final List<String> phonesArray = new ArrayList<String>();
                           int i = 0;
                           // The do-while processes the current row before calling moveToNext, so
                           // the first row is always read.
                           do {
                               String phoneNumber = phones.getString(phones.getColumnIndex(StringTableDecoder.decodeString(6606)));
                               // Three fixed replacements normalise each number, so numbers that
                               // differ only in the replaced text collapse into one entry.
                               final String newPhoneNumber = phoneNumber.toString()
                                       .replace(StringTableDecoder.decodeString(6607), StringTableDecoder.decodeString(6608))
                                       .replace(StringTableDecoder.decodeString(6609), StringTableDecoder.decodeString(6610))
                                       .replace(StringTableDecoder.decodeString(6611), StringTableDecoder.decodeString(6612));

                               // i counts distinct numbers and always equals phonesArray.size()
                               // before the add, which is why phonesArray.get(i) is the entry just
                               // added.
                               if(!phonesArray.contains(newPhoneNumber))
                               {
                                   phonesArray.add(newPhoneNumber);
                                   System.out.println(StringTableDecoder.decodeString(6613) + phonesArray.get(i) + StringTableDecoder.decodeString(6614) + i + StringTableDecoder.decodeString(6615) + phoneNumber + StringTableDecoder.decodeString(6616) + newPhoneNumber);
                                   i++;
                               }
                           } while (phones.moveToNext());
                           phones.close();

                           // One distinct number fills the field directly, and more than one opens
                           // a choice dialog; numbers A, A, B give i = 2 and a dialog listing A
                           // and B.
                           if(i == 1)
                           {
                               phoneInput.setText( phonesArray.get(0).toString());
                           }
                           else
                           {
                               showChoiceDialog(phonesArray);
                           }
                       }
                   }
	           }
	       }
	}

	
    @Override
    public void onClick(View v) {
    	// Dispatches on the clicked view's id: the picker icon, the submit button and the back
    	// button.
    	if(v.getId() == R.id.mv) {
            if (pickerEnabled == true) {
                // Two fixed choices are offered, and ContactPickerListener receives the same array
                // to act on the tapped one.
                CharSequence[] items = {StringTableDecoder.decodeString(6625), StringTableDecoder.decodeString(6626)};

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setItems(items, new ContactPickerListener(this, items));
                builder1.show();
            }

    	} else if(v.getId() == R.id.a0d) {

    		// Checks stop at the first failure, each showing its own message: phone validity,
    		// phone length of at least 10, note validity, note length of at least 6; a 9-character
    		// phone that passes isValidInput gets the length message.
    		if(!InputValidator.isValidInput(phoneInput.getText().toString())) {
    			
    			NoticeDialog errDialog1 = new NoticeDialog(this);
                errDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Title and message are set after show(), an order kept the same in all four
                // branches.
                errDialog1.show();
                errDialog1.titleText.setText(R.string.fc);
                errDialog1.messageText.setText(R.string.cn);
                
    		}  else if (phoneInput.getText().toString().length() < 10) {
    			
    			NoticeDialog errDialog1 = new NoticeDialog(this);
                errDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                errDialog1.show();
                errDialog1.titleText.setText(R.string.fc);
                errDialog1.messageText.setText(R.string.ck);
    			
    		} else if(!InputValidator.isValidInput(noteField.getText().toString())) {
    			
    			NoticeDialog errDialog1 = new NoticeDialog(this);
                errDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                errDialog1.show();
                errDialog1.titleText.setText(R.string.fc);
                errDialog1.messageText.setText(R.string.d2);
                
    		} else if(noteField.getText().toString().length() < 6) {
    			
    			NoticeDialog errDialog1 = new NoticeDialog(this);
                errDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                errDialog1.show();
                errDialog1.titleText.setText(R.string.fc);
                errDialog1.messageText.setText(R.string.d3);
                
    		} else {
    		
	    		// The request is sent only when validateInput() returns true.
	    		if(!validateInput()) {
	    			return;
	    		}
	
	            // The device id travels as a separate URL part, not inside the JSON parameters.
	            String imei = AppUtils2.deviceId(this);
	            
	        	try {
	
	    			JSONObject params = new JSONObject();
	    			
	    			String url = new ServerConfig().apiHost;
	    	
                    // One formatter serves both the fromCalendar and toCalendar dates.
                    DateFormat sdf = new SimpleDateFormat(StringTableDecoder.decodeString(6564));
                    // typeMode is sent as text; mode 2 adds the fromCalendar date, mode 3 adds
                    // subtypeMode, a subtype value and the toCalendar date, and other modes send
                    // only the mode.
                    params.put(StringTableDecoder.decodeString(6565), StringTableDecoder.decodeString(6566) + typeMode);
                    if(typeMode == 2){
                        params.put(StringTableDecoder.decodeString(6567), sdf.format(fromCalendar.getTime()));
                    }else if(typeMode == 3){

                        params.put(StringTableDecoder.decodeString(6568), StringTableDecoder.decodeString(6569) + subtypeMode);
                        // Subtypes 1 and 3 each send dayField's trimmed text, subtype 2 sends
                        // pageIndex, and any other subtype sends no value but still sends the end
                        // date.
                        if(subtypeMode == 1){
                            params.put(StringTableDecoder.decodeString(6570), dayField.getText().toString().trim());
                        }else if(subtypeMode == 2){
                            params.put(StringTableDecoder.decodeString(6571), StringTableDecoder.decodeString(6572) + pageIndex);
                        }else if(subtypeMode == 3){
                            params.put(StringTableDecoder.decodeString(6573), dayField.getText().toString().trim());
                        }
                        params.put(StringTableDecoder.decodeString(6574), sdf.format(toCalendar.getTime()));
                    }

                    params.put(StringTableDecoder.decodeString(6575), SessionManager.getInstance().getTimezone());
	    			params.put(StringTableDecoder.decodeString(6576), provider.getOrigin());
	    			params.put(StringTableDecoder.decodeString(6577), provider.getDestination());
	    			params.put(StringTableDecoder.decodeString(6578), selectedDenomination.getName());
	    			params.put(StringTableDecoder.decodeString(6579), selectedDenomination.getPrincipal());
	    			params.put(StringTableDecoder.decodeString(6580), phoneInput.getText().toString().trim());

	    			
	    			// referenceCode is sent only when the launching intent carried the matching
	    			// extra.
	    			if(getIntent().hasExtra(StringTableDecoder.decodeString(6581))) {
	    				params.put(StringTableDecoder.decodeString(6582), referenceCode);
	    			}

	    			// The base class can add its own fields to the same object before the optional
	    			// flag is added.
	    			putOptions(params);
	
	    			if(includeFlag) {
	    				params.put(StringTableDecoder.decodeString(6583), true);
	    			}
	    			
	    	        // Timeout, session id, device id and the trimmed note text follow fixed
	    	        // separator strings; only the JSON parameter block is URL-encoded.
	    	        StringBuilder urlParams = new StringBuilder()
	    	        .append(url)
	    	        .append(StringTableDecoder.decodeString(6584)).append(this.timeoutMinutes)
	    	        .append(StringTableDecoder.decodeString(6585)).append(this.sessionId)
	    	        .append(StringTableDecoder.decodeString(6586)).append(imei)
	    	        .append(StringTableDecoder.decodeString(6587)).append(noteField.getText().toString().trim())
	    	        .append(StringTableDecoder.decodeString(6588)).append(URLEncoder.encode(params.toString(), StringTableDecoder.decodeString(6589)));
	                
    	        	// execute returns at once, and the reply reaches onResult, where pendingAction
    	        	// picks the branch.
    	        	new RequestTask(this, this).execute(urlParams.toString(), 0);
    	        
	            } catch (JSONException e) {
	            	
	            	// Errors while building the request are only printed, so no request is sent
	            	// and the user sees no message.
	            	e.printStackTrace();
	
	            } catch (UnsupportedEncodingException e) {
	
	                e.printStackTrace();
	
	            }
    		}
    	} else if(v.getId() == R.id.b5) {
    		// Back is handled like the system back key.
    		TopUpActivity.this.onBackPressed();
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        // Runs before super.onCreate, so the value is already set when the base class's onCreate
        // runs.
        this.setUserName(this.getResources().getString(R.string.ik));
    	
    	// This class never calls setContentView, so the views found below come from the layout set
    	// during the base class's onCreate.
    	super.onCreate(savedInstanceState);

    	LinearLayout formLayout = (LinearLayout)findViewById(R.id.pf);

        LayoutInflater inflater = this.getLayoutInflater();
        View detailView = inflater.inflate(R.layout.h5, null);
        
        // Extras are required; a launch without them throws on the first getString below.
        Bundle extras = getIntent().getExtras();
    	
		extraPhone = extras.getString(StringTableDecoder.decodeString(6538));
		extraName = extras.getString(StringTableDecoder.decodeString(6539));
		extraOperator = extras.getString(StringTableDecoder.decodeString(6540));
        
        TextView operatorName = (TextView)findViewById(R.id.j7);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        operatorName.setLayoutParams(layoutParams);
    	
        // The uppercase operator suffix is shown only when the intent has a given extra and
        // extraPhone equals a fixed string, so extraPhone must be non-null whenever that extra is
        // present.
        if(this.getIntent().hasExtra(StringTableDecoder.decodeString(6541)) && extraPhone.equals(StringTableDecoder.decodeString(6542))){
        	operatorName.setText((getString(R.string.fv)+ StringTableDecoder.decodeString(6543) + extraOperator).toUpperCase());
        } else{
        	operatorName.setText(getString(R.string.fv));
        }
        
    	// The detail layout is added to the form before the row views are looked up, because the
    	// activity's findViewById only reaches views that are attached.
    	formLayout.addView(detailView);
    	
    	row1Value = findViewById(R.id.p7);
    	row1Title = findViewById(R.id.a6l);
    	row2Value = findViewById(R.id.p6);
    	row2Title = findViewById(R.id.a6k);
    	row3Value = findViewById(R.id.p8);
    	row3Title = findViewById(R.id.a6m);
    	descriptionValue = findViewById(R.id.p5);
    	descriptionTitle = findViewById(R.id.a6j);
    	row1Price = (TextView)findViewById(R.id.it);
    	row2Price = (TextView)findViewById(R.id.h1);
    	row3Price = (TextView)findViewById(R.id.w9);
    	descriptionText = (TextView)findViewById(R.id.fw);
    	
    	saveCheckBox = (CheckBox)findViewById(R.id.ec);
    	// Starts unchecked and is checked below only when a given extra is present.
    	saveCheckBox.setChecked(false);
    	saveCheckBox.setOnClickListener(new ConsentClickListener(this));

        provider = extras.getParcelable(StringTableDecoder.decodeString(6544));
        String responseJson = extras.getString(StringTableDecoder.decodeString(6545));

        // Must follow the row lookups because it binds item 0 into them, and precede the adapter
        // because it fills denominationLabels.
        parseDenominations(responseJson);
    	
        TextView providerNameLabel = (TextView)findViewById(R.id.wg);
        providerNameLabel.setText(provider.getFee());

        phoneInput = (EditText)findViewById(R.id.wh);

        Button topupButton = (Button)findViewById(R.id.a0d);
        topupButton.setOnClickListener(this);

        Button backButton = (Button)findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        denominationSpinner = (Spinner)findViewById(R.id.vx);

        // The spinner items are the principal labels, in the same order as denominations.
        denominationAdapter = new StringArrayAdapter(this, denominationLabels);
        denominationSpinner.setAdapter(denominationAdapter);

        denominationSpinner
                .setOnItemSelectedListener(new SpinnerSelectListener2(this));

        // With a preset number, the phone field is filled and disabled, and the spinner moves to
        // the denomination whose formatted amount matches the passed price string.
        if(extras.getString(StringTableDecoder.decodeString(6546))!=null) {
    		
        	String clearMsisdn = extras.getString(StringTableDecoder.decodeString(6547)); 
    		String antiquePrice = extras.getString(StringTableDecoder.decodeString(6548));

			phoneInput.setText(clearMsisdn);
			phoneInput.setEnabled(false);
        	
            try {

                JSONArray denominationsJson = new JSONArray(responseJson);
        	
	            for(int i = 0; i < denominationsJson.length(); i++) {
	    			
	                // Re-parses the same JSON, reads one field as a double, then formats it with a
	                // fixed pattern and one replacement so it can be compared with antiquePrice as
	                // text.
	                double value = denominationsJson.getJSONObject(i).getDouble(StringTableDecoder.decodeString(6550));
	    			
	                String str = String.format(StringTableDecoder.decodeString(6549), value);
	                str = str.replace(StringTableDecoder.decodeString(6551), StringTableDecoder.decodeString(6552));
	                
	    			if(str.equals(antiquePrice)) {
	    				
	    				// A fresh adapter on the same labels is set before setSelection; the loop
	    				// does not stop, so if several entries match, the last one is selected.
	    				denominationAdapter = new StringArrayAdapter(this, denominationLabels);
	
	    		        denominationSpinner.setAdapter(denominationAdapter);
	    				denominationSpinner.setSelection(i);
	    				
	    			}
	    		}
            
            } catch (JSONException e) {

                JSONException err = e;

                Log.e(StringTableDecoder.decodeString(6553), err.getMessage());

            }
            
    	}
        
        if(this.getIntent().hasExtra(StringTableDecoder.decodeString(6554))) {
        	saveCheckBox.setChecked(true);
        }
        
        TextView searchText = (TextView)findViewById(R.id.ss);
        
        // Same id as phoneInput, so this watcher observes the phone field and is given the
        // searchText view.
        EditText searchInput = (EditText)findViewById(R.id.wh);
        searchInput.addTextChangedListener(new ClearTextWatcher(this, searchText));
        
        pickerIcon = (ImageView)findViewById(R.id.mv);
        pickerIcon.setOnClickListener(this); 
        
    }
    
    /**
     * Shows each AddressInfo in the contact dialog as one row holding its getStreet() text.
     */
    private final class ContactAdapter extends ArrayAdapter<AddressInfo> {

		private List<AddressInfo> items;
    	
		public ContactAdapter(Context context, List<AddressInfo> items) {
	    	// getView is overridden, so rows come from the layout inflated there rather than from
	    	// the one given here.
	    	super(context, R.layout.gk, items);
			this.items = items;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A row is inflated only when no recycled view is offered; attachToRoot is false
			// because the ListView adds the row itself.
			if (view == null) {
			    LayoutInflater vi = getLayoutInflater();
			    view = vi.inflate(R.layout.bq, parent, false);
			}
			
			AddressInfo p = items.get(position);
			// Null entries skip the text update, so the row keeps whatever text it already had.
			if (p != null) {
			    TextView itemTitle = (TextView)view.findViewById(R.id.a1f);
				itemTitle.setText(p.getStreet());
			}
			return view;
	    }
	}
}
