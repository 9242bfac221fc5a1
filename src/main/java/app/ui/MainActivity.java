package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.ui.WebMenuActivity;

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
            TransactionHistoryActivity.class,
            QrScanMenuActivity.class,
            csmaGBA.class,
            csmappIRPPPSMA.class,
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
        startActivity(new Intent(this, TARGETS[position]));
    }
}
