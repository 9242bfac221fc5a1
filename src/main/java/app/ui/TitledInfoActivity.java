/*
 * Shows a title and a body, both taken from the launching intent's extras, as one card in
 * TableBaseActivity's container; unlike TextInfoActivity, it keeps the image.
 */
package app.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class TitledInfoActivity extends TableBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = (TextView) findViewById(R.id.j7);
        // Assumes the intent has extras; Bundle.getString returns null for a missing key, which
        // leaves the view empty.
        Bundle extras = getIntent().getExtras();
        String body = extras.getString(StringTableDecoder.decodeString(7912));
        titleView.setText(extras.getString(StringTableDecoder.decodeString(7913)));
        LinearLayout container = (LinearLayout) findViewById(R.id.pf);
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.ho);
        // -1 is MATCH_PARENT in both directions, so the card fills the container.
        card.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        TextView content = (TextView) getLayoutInflater().inflate(R.layout.h1, null);
        content.setText(body);
        card.addView(content);
        container.addView(card);
    }
}
