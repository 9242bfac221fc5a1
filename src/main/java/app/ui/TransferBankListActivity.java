package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the transfer to another bank, opened from the transfer menu without extras. The bank
 * and the recipient are chosen on TransferBankActivity itself (saved list or picker), so this
 * screen opens it at once and hands its result back to the menu.
 */
public class TransferBankListActivity extends IdleTimeoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, TransferBankActivity.class);
        intent.putExtras(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
