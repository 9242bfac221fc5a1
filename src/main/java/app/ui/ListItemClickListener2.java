/*
 * Item click handler for ChoiceActivity's list, built on three parallel lists of names, codes and
 * types read by the clicked position. Each click first starts a RequestTask. Its URL carries
 * appId, sessionId, deviceId and a URL-encoded JSON payload holding the clicked name and a
 * signature taken from shared preferences. The click then opens the next screen with request code
 * 1. A code equal to a fixed value opens MenuActivity; any other code opens csmaBWVA with that
 * code and its type as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.codec.text.ValueEncoder;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ListItemClickListener2 implements AdapterView.OnItemClickListener {
    final ChoiceActivity activity;
    /**
     * Each list is read at the clicked position, so all three need an entry for every position the
     * list view can report.
     */
    final List names, codes, types;

    ListItemClickListener2(ChoiceActivity activity, List names, List codes, List types) {
        this.activity = activity;

        this.names = names;
        this.codes = codes;
        this.types = types;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The preference key is a fixed prefix plus SessionManager's timezone, with a fixed
            // default when no value is stored. ValueEncoder.decode turns the stored value into the
            // signature placed in the payload.
            String signature = ValueEncoder.decode(StringTableDecoder.decodeString(5719), activity.prefs.getString(StringTableDecoder.decodeString(5720) + SessionManager.getInstance().getTimezone(), StringTableDecoder.decodeString(5721)));

            JSONObject payload = new JSONObject();
            payload.put(StringTableDecoder.decodeString(5722), names.get(position));
            payload.put(StringTableDecoder.decodeString(5723), signature);

            // URLEncoder.encode with a named charset throws UnsupportedEncodingException if that
            // charset is unsupported. Either exception only prints a stack trace, and the request
            // is then not started.
            new RequestTask(activity, activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(5724) + activity.appId + StringTableDecoder.decodeString(5725) + activity.sessionId + StringTableDecoder.decodeString(5726) + activity.deviceId + StringTableDecoder.decodeString(5727) + URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(5728)), 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent;

        // Navigation sits outside the try block, so the next screen opens even when building or
        // sending the request failed.
        if (codes.get(position).equals(StringTableDecoder.decodeString(5729))) {
            intent = new Intent(activity, MenuActivity.class);
        } else {
            intent = new Intent(activity, csmaBWVA.class);
            StringTableDecoder.decodeString(5730);
            codes.get(position);
            intent.putExtra(StringTableDecoder.decodeString(5731), (String) codes.get(position));
            intent.putExtra(StringTableDecoder.decodeString(5732), (String) types.get(position));
        }

        activity.startActivityForResult(intent, 1);
    }
}
