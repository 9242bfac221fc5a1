/*
 * Click handler that dismisses the loadingDialog field of its csmamMAM owner, as that field stands
 * at click time.
 */
package app.ui;

import android.view.View;

final class DismissClickListenerMam implements View.OnClickListener {
    final csmamMAM owner;

    DismissClickListenerMam(csmamMAM owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadingDialog.dismiss();
    }
}
