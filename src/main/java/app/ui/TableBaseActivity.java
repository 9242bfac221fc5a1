package app.ui;

import android.os.Bundle;

import com.renlara.mb.R;

/**
 * Base of the text and table pages: shows a title (j7), an image button (yu) and the container
 * (pf) that the subclasses fill after super.onCreate.
 */
public class TableBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_base);
    }
}
