package c.s.m.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ui.SessionManager;
import app.ui.SignIn;
import app.ui.TimeDepositTier;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.OptionsDialog2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Deposit placement: the profit calculator's tiers and arithmetic. Extra keys are "" (empty
 * string table); the rate inquiry is answered "" with no server, so its parsed tables are put in
 * place here as onResult would put them.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {

    private static final String TIERS = "["
            + "{\"nama\":\"Silver\",\"nominal_min\":1,\"nominal_max\":500,\"tenor1\":1,\"tenor3\":1,\"tenor6\":1,\"tenor12\":1,"
            + "\"penempatan_aro\":\"\",\"penempatan_arp\":\"\",\"penempatan_narp\":\"\"},"
            + "{\"nama\":\"Gold\",\"nominal_min\":501,\"nominal_max\":999,\"tenor1\":1,\"tenor3\":1,\"tenor6\":1,\"tenor12\":1,"
            + "\"penempatan_aro\":\"\",\"penempatan_arp\":\"\",\"penempatan_narp\":\"\"}]";

    @Before
    public void signedIn() {
        SignIn.answer("15000");
        // The amount field's country rule needs the country that matches the empty hidden name,
        // which no sign-in answer can give along with its numeric timestamp: the test sets it.
        SessionManager.getInstance().setUserCountry("");
    }

    private ProfitCalculatorActivity calculatorWithTiers() {
        // TabbedListActivity passes the minimum amount (here 0), the category and the status.
        ProfitCalculatorActivity calculator = Robolectric.buildActivity(ProfitCalculatorActivity.class,
                new Intent().putExtra("", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        calculator.rates = new Gson().fromJson(TIERS, new ItemListTypeToken(calculator).getType());
        calculator.rateTable = new JSONArray();
        calculator.tenorSpinner.setAdapter(new ArrayAdapter<>(calculator, android.R.layout.simple_spinner_item,
                calculator.getResources().getStringArray(R.array.h)));
        calculator.optionSpinner.setAdapter(new ArrayAdapter<>(calculator, android.R.layout.simple_spinner_item,
                calculator.getResources().getStringArray(R.array.e)));
        return calculator;
    }

    /** principal + principal x rate% / 365 (cut at the product's scale) x days, cut to whole units. */
    private static BigDecimal expected(long principal, double rate, int months) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(months));
        BigDecimal p = BigDecimal.valueOf(principal);
        BigDecimal perDay = p.multiply(BigDecimal.valueOf(rate / 100)).divide(new BigDecimal(365), RoundingMode.DOWN);
        return p.add(perDay.multiply(BigDecimal.valueOf(days)).setScale(0, RoundingMode.DOWN));
    }

    @Test
    public void depositListOpensTheCalculatorOnConfirm() {
        // The caller passes the category, amount, status and the placements payload.
        Intent intent = new Intent().putExtra("", "{\"\":\"[]\"}");
        TabbedListActivity list = Robolectric.buildActivity(TabbedListActivity.class, intent).setup().get();

        list.findViewById(R.id.d2).performClick();
        OptionsDialog2 dialog = (OptionsDialog2) ShadowDialog.getLatestDialog();
        dialog.firstOptionButton.performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProfitCalculatorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void typedAmountShowsTheTierItFallsIn() {
        ProfitCalculatorActivity calculator = calculatorWithTiers();

        calculator.amountField.setText("300");
        assertEquals(View.VISIBLE, calculator.resultLayout.getVisibility());
        assertEquals(calculator.getString(R.string.hj, "Silver"), calculator.installmentView.getText().toString());

        calculator.amountField.setText("700");
        assertEquals(calculator.getString(R.string.hj, "Gold"), calculator.installmentView.getText().toString());

        calculator.amountField.setText("1");
        calculator.amountField.setText("");
        assertEquals(View.GONE, calculator.resultLayout.getVisibility());
    }

    @Test
    public void profitIsPrincipalPlusDailyInterestOverTheTenor() {
        ProfitCalculatorActivity calculator = calculatorWithTiers();

        calculator.amountField.setText("300");
        calculator.tenorSpinner.setSelection(0);
        assertEquals(expected(300, 5.0, 1), calculator.calculateProfit(5.0));

        calculator.amountField.setText("900");
        calculator.tenorSpinner.setSelection(3);
        assertEquals(expected(900, 6.25, 12), calculator.calculateProfit(6.25));
        assertEquals(new BigDecimal(900), calculator.calculateProfit(0.0));
    }

    @Test
    public void placementChecksItsEntriesAndShowsTheTier() {
        ProfitCalculatorActivity calculator = calculatorWithTiers();
        EditText reference = calculator.findViewById(R.id.vg);

        // No amount: its notice, no request.
        calculator.findViewById(R.id.d0).performClick();
        assertEquals(NoticeDialog.class, ShadowDialog.getLatestDialog().getClass());

        // Amount and reference but the terms not accepted: the terms notice.
        calculator.amountField.setText("700");
        reference.setText("123456");
        calculator.findViewById(R.id.d0).performClick();
        assertEquals(calculator.getString(R.string.db),
                ((NoticeDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString());

        // Terms accepted: the checks pass and the amount's tier is shown with the placement.
        ((CheckBox) calculator.findViewById(R.id.dx)).setChecked(true);
        calculator.findViewById(R.id.d0).performClick();
        assertEquals(View.VISIBLE, calculator.resultLayout.getVisibility());
        assertEquals(calculator.getString(R.string.hj, "Gold"), calculator.installmentView.getText().toString());
    }
}
