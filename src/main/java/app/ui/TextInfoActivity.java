/*
 * Shows one block of text from the launching intent's extras in a card under a fixed title,
 * reusing TableBaseActivity's layout and hiding its yu image.
 */
package app.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class TextInfoActivity extends TableBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.j7)).setText(getString(R.string.fx));
        // Assumes the intent has extras; a missing key leaves the text null.
        String text = getIntent().getExtras().getString(StringTableDecoder.decodeString(7367));
        LinearLayout container = (LinearLayout) findViewById(R.id.pf);
        ((ImageView) findViewById(R.id.yu)).setVisibility(android.view.View.GONE);
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.ho);
        // -1 is MATCH_PARENT for both width and height, so the card fills the container.
        card.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Inflating with a null root drops any root layout params declared in h1.
        TextView content = (TextView) getLayoutInflater().inflate(R.layout.h1, null);
        content.setText(text);
        card.addView(content);
        container.addView(card);
    }
}
