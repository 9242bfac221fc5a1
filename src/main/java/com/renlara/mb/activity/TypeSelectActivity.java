package com.renlara.mb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.BaseActivity;

import io.codec.StringTableDecoder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Type choice after PhotoFormActivity's upload: lists the types handed in (a JSON array) and answers
 * RESULT_OK with the chosen one, which PhotoFormActivity passes on to its caller as done.
 */
public class TypeSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] types = readTypes(getIntent().getStringExtra(StringTableDecoder.decodeString(4480)));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, types));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            result.putExtra(StringTableDecoder.decodeString(4435), types[position]);
            setResult(RESULT_OK, result);
            finish();
        });
        setContentView(list);
    }

    /** An extra that is missing or no JSON array gives an empty list. */
    private static String[] readTypes(String json) {
        if (json == null) {
            return new String[0];
        }
        try {
            JSONArray array = new JSONArray(json);
            String[] types = new String[array.length()];
            for (int i = 0; i < types.length; i++) {
                types[i] = array.get(i).toString();
            }
            return types;
        } catch (JSONException e) {
            return new String[0];
        }
    }
}
