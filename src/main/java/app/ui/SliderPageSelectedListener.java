package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * InfoActivity's banner: the page shown is remembered and its dot stands out from the grey ones.
 */
final class SliderPageSelectedListener implements AdapterView.OnItemSelectedListener {

    final InfoActivity owner;

    SliderPageSelectedListener(InfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedIndex = position;
        for (int i = 0; i < owner.dots.length; i++) {
            owner.dots[i].setTextColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
