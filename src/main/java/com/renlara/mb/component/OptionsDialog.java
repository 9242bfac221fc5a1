/*
 * A title-less dialog with confirm and cancel buttons, three row containers, two plain views and a
 * three-button radio group. OptionChangeListener writes a decoded string for the checked button
 * into pilihan. pilihan stays null until the user checks a button, because onCreate clears the
 * group. The confirm button finishes the host activity, cancel only closes the dialog, and every
 * click ends with it dismissed.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlara.mb.R;

public final class OptionsDialog extends Dialog implements android.view.View.OnClickListener {

    public Button  			confirmButton;
    public Button  			cancelButton;    
    public TextView 		titleText;
    public TextView 		messageText;
    public LinearLayout 	buttonBar;
    public Activity 		activity;
    /**
     * Row containers left untouched here. They are public for the caller to show, hide or fill
     * after show().
     */
    public LinearLayout 	c50k100km;
    public LinearLayout 	c100k200km;
    public LinearLayout 	c200k500km;
    public RadioGroup		pilihanRadioGroup;
    public View				view1, view2;
    public RadioButton      layananRadioButton1, layananRadioButton2, layananRadioButton3; 
    /**
     * Null until a radio button is checked. Only OptionChangeListener writes it.
     */
    public String 			pilihan;

    public OptionsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.cv:
            dismiss();
            break;

        // Finishing the activity leaves this dialog open. The dismiss() below closes it.
        case R.id.cw:
            activity.finish();
            break;
        }
    	dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bf);
        confirmButton = (Button) findViewById(R.id.cw);
        cancelButton = (Button) findViewById(R.id.cv);
        buttonBar = (LinearLayout) findViewById(R.id.b7);
        c50k100km = (LinearLayout) findViewById(R.id.nt);
        c100k200km = (LinearLayout) findViewById(R.id.nu);
        c200k500km = (LinearLayout) findViewById(R.id.oc);
        view1 = (View) findViewById(R.id.a6a);
        view2 = (View) findViewById(R.id.a6_);
        layananRadioButton1 = (RadioButton) findViewById(R.id.ay);
        layananRadioButton2 = (RadioButton) findViewById(R.id.az);
        layananRadioButton3 = (RadioButton) findViewById(R.id.tm);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.a4s);
        messageText = (TextView) findViewById(R.id.a4t);
		pilihanRadioGroup = (RadioGroup) this.findViewById(R.id.ik);
		// The check is cleared before the listener is attached, so setup neither preselects an
		// option nor writes to pilihan.
		pilihanRadioGroup.clearCheck();
		pilihanRadioGroup.setOnCheckedChangeListener(new OptionChangeListener(this));
    }
}
