package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.ui.WebMenuActivity;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

/**
 * The home screen: LoginActivity opens it after a successful login, and the other screens go back
 * to it (LinkListActivity as MainActivity, TransactionListActivity as HomeActivity, ChoiceDialog
 * as DashboardActivity). Each row opens one of the app's menus, or the first screen of a feature
 * that no menu opens.
 */
public class MainActivity extends IdleTimeoutActivity implements AdapterView.OnItemClickListener {
    /**
     * Row i is labelled R.array.main_menu[i] and opens TARGETS[i].
     */
    static final Class<?>[] TARGETS = {
            BalanceActivity.class,
            AccountNumberActivity.class,
            WebMenuActivity.class,
            app.ui.main.activity.MenuActivity.class,
            csmamMA.class,
            QrScanMenuActivity.class,
            TicketActivity.class,
            csmamMAM.class,
            SettingsActivity.class,
            MenuActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        ListView menuList = (ListView) findViewById(R.id.main_menu_list);
        menuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.main_menu)));
        menuList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivityForResult(new Intent(this, TARGETS[position]), 1);
    }

    /**
     * Home is where the chain of screens ends: Exit in the settings list (DialogConfirmListener)
     * and an answer that closed the session (AppUtils2.finishWithToast) end the session at the
     * start; any other close-down extra closes the chain here, and home stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null && data.getExtras() != null
                && (data.getExtras().getString(StringTableDecoder.decodeString(6750)) != null
                || data.getExtras().getString(StringTableDecoder.decodeString(10133)) != null)) {
            AppUtils2.logout(this);
        }
    }
}
