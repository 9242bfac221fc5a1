package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of the registration (csmaDSA opens it with the personal and detail JSON): the ID card
 * data and the ID and home addresses. The address spinners are filled by server lookups 10 to 17
 * started by their listeners; a sent form goes on to the agreement page csmaEAa.
 */
public class csmaDSAa extends Activity implements View.OnClickListener, Callback<Object> {

    Spinner idProvinceSpinner, idCitySpinner, idDistrictSpinner, idVillageSpinner;
    Spinner addressProvinceSpinner, addressCitySpinner, addressDistrictSpinner, addressVillageSpinner;
    Spinner typeSpinner;
    ArrayAdapter<String> typeAdapter;
    EditText cardNumberInput, motherNameInput, occupationInput, phoneInput;
    private EditText idPostalInput, addressPostalInput;
    String genderCode, referenceCode, referenceNumber;
    String[] subcategoryOptions;
    /** maxAttempts keeps the zero-based position, retryCount the one-based one. */
    int maxAttempts, retryCount;
    /** 0: the form was sent; 10 to 17: a lookup that fills the next address field. */
    int requestMode;
    private String personalJson, detailJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_address);
        personalJson = getIntent().getStringExtra(StringTableDecoder.decodeString(2605));
        detailJson = getIntent().getStringExtra(StringTableDecoder.decodeString(2606));
        DigitsInputFilter digits = new DigitsInputFilter(this);
        cardNumberInput = (EditText) findViewById(R.id.card_number);
        cardNumberInput.setFilters(new InputFilter[]{digits, new InputFilter.LengthFilter(16)});
        cardNumberInput.addTextChangedListener(new CardNumberWatcher2(this));
        motherNameInput = (EditText) findViewById(R.id.mother_name);
        occupationInput = (EditText) findViewById(R.id.occupation);
        phoneInput = (EditText) findViewById(R.id.phone);
        phoneInput.setFilters(new InputFilter[]{digits, new InputFilter.LengthFilter(15)});
        idPostalInput = (EditText) findViewById(R.id.id_postal);
        addressPostalInput = (EditText) findViewById(R.id.address_postal);
        String[] choose = getResources().getStringArray(R.array.j);
        typeSpinner = (Spinner) findViewById(R.id.type_spinner);
        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.t));
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new TypeSelectListener(this));
        idProvinceSpinner = spinner(R.id.id_province, choose, new OperatorSelectListener(this));
        idCitySpinner = spinner(R.id.id_city, choose, new ServiceSelectListener(this));
        idDistrictSpinner = spinner(R.id.id_district, choose, new CitySelectListener(this));
        idVillageSpinner = spinner(R.id.id_village, choose, new DistrictSelectListener(this));
        addressProvinceSpinner = spinner(R.id.address_province, choose, new ProviderSelectListener(this));
        addressCitySpinner = spinner(R.id.address_city, choose, new ProductSelectListener(this));
        addressDistrictSpinner = spinner(R.id.address_district, choose, new VariantSelectListener(this));
        addressVillageSpinner = spinner(R.id.address_village, choose, new PlanSelectListener(this));
        String[] codes = new String[Constants.OCCUPATIONS.length];
        for (int n = 0; n < codes.length; ++n) {
            codes[n] = Constants.OCCUPATIONS[n].substring(Constants.OCCUPATIONS[n].indexOf(';') + 1).trim();
        }
        spinner(R.id.occupation_code, codes, new CodeSelectListener(this));
        subcategoryOptions = getResources().getStringArray(R.array.j);
        spinner(R.id.subcategory, subcategoryOptions, new AmountSelectListener(this));
        spinner(R.id.first_count, getResources().getStringArray(R.array.k), new IndexSelectListener(this));
        spinner(R.id.second_count, getResources().getStringArray(R.array.k), new PeriodSelectListener(this));
        ((Button) findViewById(R.id.submit)).setOnClickListener(this);
    }

    private Spinner spinner(int id, String[] items, android.widget.AdapterView.OnItemSelectedListener listener) {
        Spinner s = (Spinner) findViewById(id);
        s.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items));
        s.setOnItemSelectedListener(listener);
        return s;
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;
        if (cardNumberInput.getText().toString().trim().length() != 16) {
            cardNumberInput.setError(getString(R.string.reg_card_number_error));
            isValid = false;
        }
        EditText[] required = {motherNameInput, occupationInput, phoneInput};
        for (EditText field : required) {
            if (!InputValidator.isFilled(field.getText().toString())) {
                field.setError(getString(R.string.reg_required_error));
                isValid = false;
            }
        }
        if (!isValid) {
            return;
        }
        try {
            JSONObject detail = detailJson == null ? new JSONObject() : new JSONObject(detailJson);
            detail.put(StringTableDecoder.decodeString(2654), cardNumberInput.getText().toString().trim());
            detail.put(StringTableDecoder.decodeString(2655), motherNameInput.getText().toString().trim());
            detail.put(StringTableDecoder.decodeString(2656), occupationInput.getText().toString().trim());
            detail.put(StringTableDecoder.decodeString(2657), phoneInput.getText().toString().trim());
            detail.put(StringTableDecoder.decodeString(2658), genderCode);
            detail.put(StringTableDecoder.decodeString(2659), idProvinceSpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2660), idCitySpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2661), idDistrictSpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2662), idVillageSpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2663), idPostalInput.getText().toString().trim());
            detail.put(StringTableDecoder.decodeString(2664), addressProvinceSpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2665), addressCitySpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2666), addressDistrictSpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2667), addressVillageSpinner.getSelectedItem().toString());
            detail.put(StringTableDecoder.decodeString(2668), addressPostalInput.getText().toString().trim());
            detail.put(StringTableDecoder.decodeString(2669), referenceCode);
            detail.put(StringTableDecoder.decodeString(2670), referenceNumber);
            detail.put(StringTableDecoder.decodeString(2671), maxAttempts);
            detail.put(StringTableDecoder.decodeString(2672), retryCount);
            detailJson = detail.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        requestMode = 0;
        new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2653)
                + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(2673) + detailJson, 0);
    }

    @Override
    public final void onResult(Object... array) {
        String reply = (String) array[0];
        if (!AppUtils2.handleResponseAlt(reply, this)) {
            return;
        }
        if (requestMode == 0) {
            // The agreement page reads the same two extras csmaDSA hands it.
            Intent intent = new Intent(this, csmaEAa.class);
            intent.putExtra(StringTableDecoder.decodeString(2607), personalJson);
            intent.putExtra(StringTableDecoder.decodeString(2608), detailJson);
            startActivityForResult(intent, 1);
            return;
        }
        try {
            JSONArray ja = new JSONArray(reply);
            String[] values = new String[ja.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = ja.get(i).toString();
            }
            // 13 and 17 end a chain with the postal code; the others fill the next spinner.
            Spinner[] next = {idCitySpinner, idDistrictSpinner, idVillageSpinner, null,
                    addressCitySpinner, addressDistrictSpinner, addressVillageSpinner, null};
            if (requestMode == 13) {
                idPostalInput.setText(ja.get(0).toString());
            } else if (requestMode == 17) {
                addressPostalInput.setText(ja.get(0).toString());
            } else if (requestMode >= 10 && requestMode <= 16) {
                next[requestMode - 10].setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The agreement page's OK answer ends the registration: it is handed back to csmaDSA.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
