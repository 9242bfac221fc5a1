/*
 * On each selection, stores the chosen PairParcel as the owner's selectedCitizenship and starts a
 * RequestTask for it. The URL is the ServerConfig host followed by decoded separators, one before
 * each of the item's label, the owner's timeoutMinutes, sessionId and sessionKey, in that order.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class ProductSelectListener2 implements AdapterView.OnItemSelectedListener {
   final CustomerDataFormActivity owner;

   ProductSelectListener2(CustomerDataFormActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      this.owner.requestAction = StringTableDecoder.decodeString(791);
      this.owner.selectedCitizenship = (PairParcel)parent.getItemAtPosition(position);
      String apiHost = (new ServerConfig()).apiHost;
      String beforeLabel = StringTableDecoder.decodeString(792);
      String label = this.owner.selectedCitizenship.getLabel();
      String beforeTimeout = StringTableDecoder.decodeString(793);
      String timeout = String.valueOf(this.owner.timeoutMinutes);
      String beforeSession = StringTableDecoder.decodeString(794);
      String sessionId = this.owner.sessionId;
      String beforeToken = StringTableDecoder.decodeString(795);
      String userToken = this.owner.sessionKey;
      RequestTask requestTask = new RequestTask(this.owner, this.owner);
      // A new RequestTask starts on every selection, with the URL and Integer 0 passed to execute.
      // The owner is passed in both constructor slots.
      requestTask.execute((apiHost + beforeLabel + label + beforeTimeout + timeout + beforeSession + sessionId + beforeToken) + userToken, Integer.valueOf(0));
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
