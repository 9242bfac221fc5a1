package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The settings menu's (MenuActivity) first entry: takes a contact's name and phone number and
 * sends them through RequestTask with the session values and device id, as the menu's own request
 * appends them; a missing one gets a notice instead. An accepted answer shows a notice whose OK
 * closes this screen with the extra the menu's onActivityResult reads (id 6779), so the menu
 * closes too.
 */
public class AddContactActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    private EditText nameInput;
    private EditText phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_contact);
        nameInput = (EditText) findViewById(R.id.contact_name);
        phoneInput = (EditText) findViewById(R.id.contact_phone);
        findViewById(R.id.contact_save).setOnClickListener(this);
        findViewById(R.id.contact_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.contact_save) {
            String name = nameInput.getText().toString().trim();
            String phone = phoneInput.getText().toString().trim();
            if (name.isEmpty() || phone.isEmpty()) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.add_contact_title);
                dialog.messageText.setText(R.string.add_contact_empty);
                return;
            }
            new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(6629) + userId
                    + StringTableDecoder.decodeString(6630) + sessionId + StringTableDecoder.decodeString(6631) + AppUtils2.deviceId(this)
                    + StringTableDecoder.decodeString(6632) + name + StringTableDecoder.decodeString(6633) + phone, 0);
        } else if (v.getId() == R.id.contact_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onResult(Object... result) {
        if (AppUtils2.handleResponse((String) result[0], this)) {
            showOutcome(StringTableDecoder.decodeString(6634), StringTableDecoder.decodeString(6635),
                    StringTableDecoder.decodeString(6779), StringTableDecoder.decodeString(6636));
        }
    }
}
