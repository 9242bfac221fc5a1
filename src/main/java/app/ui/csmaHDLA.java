/*
 * Resolves a Firebase Dynamic Link from the launching intent. The success and failure listener
 * objects are tied to this activity's lifecycle.
 */
package app.ui;

import android.os.Bundle;

import com.renlara.mb.R;

public class csmaHDLA extends IdleTimeoutActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.da);
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).
                addOnSuccessListener(csmaHDLA.this, new DynamicLinkSuccessListener(csmaHDLA.this)).
                addOnFailureListener(csmaHDLA.this, new FailureLogger(csmaHDLA.this));
    }
}
