// Stand-in for android-smart-image-view's SmartImageView (not served here): an ImageView that loads the
// picture at an address, handing the fetch, decoding and caching on to Picasso 2.5.2 (served). An empty
// address loads nothing, as a failed fetch would.
package com.loopj.android.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Picasso.with(getContext()).load(TextUtils.isEmpty(url) ? null : url).into(this);
    }
}
