package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * InfoActivity's banner: a tapped image shows its caption (the captions are read with the images).
 */
final class SliderItemClickListener implements AdapterView.OnItemClickListener {

    final InfoActivity owner;

    SliderItemClickListener(InfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.captions != null && position < owner.captions.length) {
            Toast.makeText(owner, owner.captions[position], Toast.LENGTH_SHORT).show();
        }
    }
}
