package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Customer data form of a signed-in user, written from its helpers (ids 758 to 795, typed
 * "ProfileFormActivity"; its own block 796 to 992 is not in the tree). Its pickers hold label/value
 * pairs (PairParcel) handed in by the intent. The region chain (requests 10 to 13) fills the next
 * picker from the server, the last one the postal code; the purpose and citizenship pickers ask for
 * the account-type and country lists. The ID type shows the extra part for two of its values.
 * Sending it hands RESULT_OK back.
 */
public class CustomerDataFormActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /** 10 to 13: the region level whose list comes next. */
    int cascadeLevel;
    /** The list asked for by the purpose or citizenship picker; null while a region list or the form is awaited. */
    String requestAction;
    /** 1: the ID type needs the extra part, 2: it does not. */
    int formMode;
    int birthMonthIndex;
    String savedValueOne, savedValueTwo, savedValueThree, savedValueFour;
    PairParcel selectedIdType, selectedTitle, selectedGender, selectedReligion, selectedRelation;
    PairParcel selectedEducation, selectedOccupation, selectedIncome, selectedMarital;
    PairParcel selectedPurpose, selectedAccountType, selectedCitizenship, selectedCountry;
    PairParcel selectedSource, selectedBranch, selectedProvince, selectedDistrict, selectedCity, selectedCategory;
    LinearLayout layoutContainer;
    EditText nameField, noteField, postalField;
    Spinner cityLevel, districtLevel, villageLevel, accountTypeSpinner, countrySpinner;
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_data_form);
        layoutContainer = (LinearLayout) findViewById(R.id.cf_extra_layout);
        nameField = (EditText) findViewById(R.id.cf_name);
        nameField.setFilters(new InputFilter[]{new NameCharFilter(this)});
        noteField = (EditText) findViewById(R.id.cf_note);
        noteField.setFilters(new InputFilter[]{new AllowedCharsFilter(this)});
        postalField = (EditText) findViewById(R.id.cf_postal);
        postalField.setKeyListener(null);

        picker(R.id.cf_id_type, 796).setOnItemSelectedListener(new StatusSelectListener(this));
        picker(R.id.cf_title, 797).setOnItemSelectedListener(new ProviderSelectListener2(this));
        picker(R.id.cf_gender, 798).setOnItemSelectedListener(new CitySelectListener4(this));
        picker(R.id.cf_religion, 799).setOnItemSelectedListener(new OptionSelectListener(this));
        picker(R.id.cf_relation, 800).setOnItemSelectedListener(new FifthOptionListener(this));
        picker(R.id.cf_month, 801).setOnItemSelectedListener(new ItemPositionSelectListener(this));
        picker(R.id.cf_source, 802).setOnItemSelectedListener(new SecondaryOptionListener(this));
        picker(R.id.cf_branch, 803).setOnItemSelectedListener(new TertiaryOptionListener(this));
        picker(R.id.cf_birth_province, 804).setOnItemSelectedListener(new OperatorSelectListener2(this));
        picker(R.id.cf_birth_district, 805).setOnItemSelectedListener(new PlanSelectListener2(this));
        picker(R.id.cf_birth_city, 806).setOnItemSelectedListener(new ZoneSelectListener(this));
        picker(R.id.cf_purpose, 807).setOnItemSelectedListener(new TypeSelectRequestListener(this));
        picker(R.id.cf_citizenship, 808).setOnItemSelectedListener(new ProductSelectListener2(this));
        picker(R.id.cf_region, 809).setOnItemSelectedListener(new ProvinceSelectListener(this));
        cityLevel = picker(R.id.cf_city, 0);
        cityLevel.setOnItemSelectedListener(new CitySelectListener3(this));
        districtLevel = picker(R.id.cf_district, 0);
        districtLevel.setOnItemSelectedListener(new DistrictSelectListener2(this));
        villageLevel = picker(R.id.cf_village, 0);
        villageLevel.setOnItemSelectedListener(new VillageSelectListener(this));
        accountTypeSpinner = picker(R.id.cf_account_type, 0);
        accountTypeSpinner.setOnItemSelectedListener(new FourthOptionListener(this));
        countrySpinner = picker(R.id.cf_country, 0);
        countrySpinner.setOnItemSelectedListener(new AreaSelectListener(this));
        findViewById(R.id.submit).setOnClickListener(this);
    }

    /** The picker's list is the intent's PairParcel list under the given key (0: empty until the server sends it). */
    private Spinner picker(int id, int key) {
        ArrayList<PairParcel> items = key == 0 ? null
                : getIntent().<PairParcel>getParcelableArrayListExtra(StringTableDecoder.decodeString(key));
        Spinner spinner = (Spinner) findViewById(id);
        fill(spinner, items == null ? new ArrayList<PairParcel>() : items);
        return spinner;
    }

    private void fill(Spinner spinner, ArrayList<PairParcel> items) {
        spinner.setAdapter(new PairAdapter(items));
    }

    /** Shows each pair's label; the item is the pair itself, as the pickers' listeners read it. */
    private final class PairAdapter extends ArrayAdapter<PairParcel> {

        PairAdapter(ArrayList<PairParcel> items) {
            super(CustomerDataFormActivity.this, android.R.layout.simple_spinner_item, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return label(super.getView(position, convertView, parent), position);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return label(super.getDropDownView(position, convertView, parent), position);
        }

        private View label(View row, int position) {
            ((TextView) row).setText(getItem(position).getLabel());
            return row;
        }
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;
        if (!InputValidator.isFilled(nameField.getText().toString())) {
            nameField.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        if (formMode == 1 && !InputValidator.isFilled(noteField.getText().toString())) {
            noteField.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        if (selectedMarital == null) {
            // The region chain must reach its last level.
            postalField.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        sending = true;
        requestAction = null;
        String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(810) + nameField.getText().toString().trim()
                + StringTableDecoder.decodeString(811) + value(selectedIdType)
                + StringTableDecoder.decodeString(812) + noteField.getText().toString().trim()
                + StringTableDecoder.decodeString(813) + value(selectedTitle)
                + StringTableDecoder.decodeString(814) + value(selectedGender)
                + StringTableDecoder.decodeString(815) + value(selectedReligion)
                + StringTableDecoder.decodeString(816) + value(selectedRelation)
                + StringTableDecoder.decodeString(817) + (birthMonthIndex + 1)
                + StringTableDecoder.decodeString(818) + value(selectedSource)
                + StringTableDecoder.decodeString(819) + value(selectedBranch)
                + StringTableDecoder.decodeString(820) + value(selectedProvince)
                + StringTableDecoder.decodeString(821) + value(selectedDistrict)
                + StringTableDecoder.decodeString(822) + value(selectedCity)
                + StringTableDecoder.decodeString(823) + value(selectedPurpose)
                + StringTableDecoder.decodeString(824) + value(selectedAccountType)
                + StringTableDecoder.decodeString(825) + value(selectedCitizenship)
                + StringTableDecoder.decodeString(826) + value(selectedCountry)
                + StringTableDecoder.decodeString(827) + savedValueOne
                + StringTableDecoder.decodeString(828) + savedValueTwo
                + StringTableDecoder.decodeString(829) + savedValueThree
                + StringTableDecoder.decodeString(830) + savedValueFour
                + StringTableDecoder.decodeString(831) + postalField.getText().toString().trim()
                + StringTableDecoder.decodeString(832) + timeoutMinutes
                + StringTableDecoder.decodeString(833) + sessionId
                + StringTableDecoder.decodeString(834) + sessionKey;
        new RequestTask(this, this).execute(url, 0);
    }

    private static String value(PairParcel pair) {
        return pair == null ? "" : pair.getValue();
    }

    @Override
    public final void onResult(Object... results) {
        String reply = (String) results[0];
        boolean form = sending;
        String action = requestAction;
        sending = false;
        requestAction = null;
        if (!AppUtils2.handleResponseAlt(reply, this)) {
            return;
        }
        if (form) {
            setResult(RESULT_OK, new Intent().putExtra(StringTableDecoder.decodeString(835), reply));
            finish();
            return;
        }
        try {
            // A list reply holds [label, value] rows, as PairParcel writes itself.
            JSONArray list = new JSONArray(reply);
            ArrayList<PairParcel> items = new ArrayList<PairParcel>();
            for (int i = 0; i < list.length(); i++) {
                JSONArray row = list.getJSONArray(i);
                PairParcel item = new PairParcel();
                item.setLabel(row.getString(0));
                item.setValue(row.getString(1));
                items.add(item);
            }
            if (action != null) {
                fill(action.equals(StringTableDecoder.decodeString(782)) ? accountTypeSpinner : countrySpinner, items);
            } else if (cascadeLevel == 13) {
                postalField.setText(items.isEmpty() ? "" : items.get(0).getValue());
                postalField.setError(null);
            } else if (cascadeLevel >= 10 && cascadeLevel <= 12) {
                fill(new Spinner[]{cityLevel, districtLevel, villageLevel}[cascadeLevel - 10], items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
