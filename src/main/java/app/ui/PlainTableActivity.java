/*
 * Uses TableBaseActivity unchanged; onCreate only calls the superclass.
 */
package app.ui;

import android.os.Bundle;

public class PlainTableActivity extends TableBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
