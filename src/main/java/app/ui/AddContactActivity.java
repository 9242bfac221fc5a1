package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

/**
 * The settings menu's (MenuActivity) first entry: takes a contact's name and phone number and
 * hands them back to the menu under NAME and PHONE; a missing one gets a notice instead.
 */
public class AddContactActivity extends IdleTimeoutActivity implements View.OnClickListener {
    public static final String NAME = "name";
    public static final String PHONE = "phone";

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
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                dialog.titleText.setText(R.string.add_contact_title);
                dialog.messageText.setText(R.string.add_contact_empty);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(NAME, name).putExtra(PHONE, phone));
            finish();
        } else if (v.getId() == R.id.contact_back) {
            onBackPressed();
        }
    }
}
