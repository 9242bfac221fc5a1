/*
 * Adapter for a Gallery that shows one remotely loaded image per entry of the static imageUrls
 * array, stretched to fill each cell. The array is shared by every instance, and it must be
 * assigned before the adapter is used, because getCount reads its length.
 */
package com.renlara.mb.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.loopj.android.image.SmartImageView;

public final class GalleryAdapter extends BaseAdapter
{
    int themeResId = 0;
    Context context = null;
    public static String[] imageUrls;

    public GalleryAdapter(Context ctx)
    {
        this.context = ctx;
        // Reads the first attribute of ITEM_ATTRS from the current theme into themeResId, or 0
        // when it is unset. recycle hands the TypedArray back for reuse.
        TypedArray array = this.context.obtainStyledAttributes(com.renlara.mb.StyleResources.Styleable.ITEM_ATTRS);
        themeResId = array.getResourceId(0, 0);
        array.recycle();
    }

    @Override
    public int getCount()
    {
        return imageUrls.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Both the item and its id are just the position, so item 3 has id 3.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	// A new view is built on every call and convertView is ignored, so no cell views are
    	// reused.
    	SmartImageView imageView = new SmartImageView(context);
    	imageView.setImageUrl(imageUrls[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        return imageView;
    }
}
