/*
 * Shows a read-only loan summary inside a shared container layout: a detail layout is inflated
 * into it, and its labels are filled from a LoanInfo that Gson parses from a JSON string extra.
 * The back control leaves without setting a result. The submit control sets RESULT_OK with a fixed
 * extra and finishes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.codec.StringTableDecoder;

public class csmappIPPPSMA extends IdleTimeoutActivity implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		
		if(view.getId() == R.id.b5) {
			onBackPressed();
		}
		else if(view.getId() == R.id.d0) {
			
			// The result carries only a constant extra and no loan data, so the caller learns just
			// that submit was tapped.
			Intent newData = new Intent();
			
			newData.putExtra(StringTableDecoder.decodeString(5518), StringTableDecoder.decodeString(5519));
			
			setResult(Activity.RESULT_OK, newData);
			finish();
			
		}
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.aq);
        
        LayoutInflater inflater = getLayoutInflater();
		
        // Inflated without a parent and then added to the qb container; the outer aq layout is the
        // same one the loan request form uses for its own detail layout.
        View inflated = inflater.inflate(R.layout.cy, null);
		
        LinearLayout layout = (LinearLayout) findViewById(R.id.qb);
        
		layout.addView(inflated);
        
        Gson gson = new Gson();
        
        ((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.ed));  
        
        Button finishButton = (Button) findViewById(R.id.b5);
        finishButton.setOnClickListener(this);
        
        Button submitButton = (Button) findViewById(R.id.d0);
        submitButton.setOnClickListener(this);
        
        TextView lrLoanText = (TextView) findViewById(R.id.vu);
        TextView lrTenorText = (TextView) findViewById(R.id.a16);
        TextView lrInstallmentText = (TextView) findViewById(R.id.ei);
        TextView lrDueDateText = (TextView) findViewById(R.id.kz);
        TextView lrStatusText = (TextView) findViewById(R.id.a02);
        
        // Without this extra, every label keeps its layout default.
        if(getIntent().hasExtra(StringTableDecoder.decodeString(5520))) {
        	
			Log.e(StringTableDecoder.decodeString(5521), getIntent().getExtras().getString(StringTableDecoder.decodeString(5522)));
			
			try {
				
				// Any parsing or formatting failure lands in the catch below. Labels set before
				// the failure keep their values, so a bad due date still leaves principal, tenor
				// and installment shown, but no date or status.
				LoanInfo loan = gson.fromJson(getIntent().getExtras().getString(StringTableDecoder.decodeString(5523)), LoanInfo.class);
				
				lrLoanText.setText(CurrencyFormatter.formatDecimal(new BigDecimal(loan.getRemainingPrincipal())));
				lrTenorText.setText(String.valueOf(loan.getRemainingTenor()));
				lrInstallmentText.setText(CurrencyFormatter.formatDecimal(new BigDecimal(loan.getInstallment())));

				String loanDueDateStr = loan.getDueDate();

				// The due date is parsed with one pattern and then reformatted with a second
				// pattern for display.
				SimpleDateFormat loanSdf = new SimpleDateFormat(StringTableDecoder.decodeString(5527));

				SimpleDateFormat outputSdf = new SimpleDateFormat(StringTableDecoder.decodeString(5528));

				Date loanDueDate = loanSdf.parse(loanDueDateStr);

				lrDueDateText.setText(outputSdf.format(loanDueDate));
				
				// The status is compared case-insensitively with a decoded constant to choose one
				// of two labels.
				lrStatusText.setText(loan.getLoanStatus().equalsIgnoreCase(StringTableDecoder.decodeString(5524)) ?
				StringTableDecoder.decodeString(5525) : StringTableDecoder.decodeString(5526));
				
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
    	
    }

}
