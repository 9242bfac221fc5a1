/*
 * A title-less dialog with a close button, three styled labels and a two-button radio group.
 * ChoiceChangeListener writes the picked option into selectedChoice. That field is null until the
 * user checks a button, because onCreate clears the group. Every click on the close button
 * dismisses the dialog. The back key dismisses it and brings MainActivity forward with a boolean
 * extra.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.MainActivity;

import com.renlara.mb.R;
import com.renlara.mb.util.TextStyler;

import io.codec.StringTableDecoder;

public final class ChoiceDialog extends Dialog implements android.view.View.OnClickListener {

    public Button 		closeButton;
    public TextView 	titleText;
    public TextView 	firstLabel, secondLabel, thirdLabel;
    public Activity 	activity;
    public RadioButton  firstChoice, secondChoice;
    public RadioGroup 	choiceGroup;
    /**
     * Null until a radio button is checked. Only ChoiceChangeListener writes it.
     */
    public String 		selectedChoice;

    public ChoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
	@Override
	public final void onBackPressed()
	{
		// Go back to the dashboard, clearing the activities above it
		this.dismiss();
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes every
		// activity stacked above it.
		Intent intent = new Intent(this.getContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(StringTableDecoder.decodeString(9786),true);
		this.getContext().startActivity(intent);
		// The dialog is already dismissed here, so the cancel done by the base class closes
		// nothing further.
		super.onBackPressed();
	}
    
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.cw:
            dismiss();
            break;
        }
    	dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bh);
        closeButton = (Button) findViewById(R.id.cw);
        closeButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.a4s);
        firstLabel = (TextView) findViewById(R.id.a4u);
        secondLabel = (TextView) findViewById(R.id.a4v);
        thirdLabel = (TextView) findViewById(R.id.a4w);
        firstChoice = (RadioButton) findViewById(R.id.yt);
        secondChoice = (RadioButton) findViewById(R.id.a2_);
        // Applies the shared text styling to the three labels once their views exist.
        TextStyler.apply(firstLabel);
        TextStyler.apply(secondLabel);
        TextStyler.apply(thirdLabel);
		choiceGroup = (RadioGroup) findViewById(R.id.wt);
		// The check is cleared before the listener is attached, so setup neither preselects an
		// option nor triggers a write to selectedChoice.
		choiceGroup.clearCheck();
		choiceGroup.setOnCheckedChangeListener(new ChoiceChangeListener(this));
    }
    
}
