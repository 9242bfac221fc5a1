/*
 * Draws its bitmap clipped to a circle inside a ring of border colour, replacing ImageView's own
 * drawing entirely. onMeasure stores the inner size left after taking the border off both sides,
 * and onDraw uses that inner width to place and size both circles, so a correct draw depends on an
 * earlier measure pass.
 */
package com.renlara.mb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    //drawable bitmap
    private Bitmap bitmap;
    //shader to render the bitmap
    private BitmapShader bitmapShader;
    //paint to draw circular bitmap
    private Paint bitmapPaint;
    //paint to draw border
    private Paint borderPaint;

    private int borderWidth = 1; // border width
    private int innerWidth; // = requestedWidth - 2 * borderWidth
    private int innerHeight; // = requestedHeight - 2 * borderWidth

    public CircularImageView(Context context) {
        super(context);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Called by every constructor after super, so both paints exist before any setter or draw; the
     * border starts black.
     */
    private void initPaints(){
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint();
        this.setBorderColor(Color.BLACK);
        borderPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a BitmapDrawable is drawn. With any other drawable or none, the bitmap from an
        // earlier draw keeps being shown.
        BitmapDrawable drawable = getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
        if (drawable != null) bitmap = drawable.getBitmap();

        if (bitmap != null) {
            // The bitmap is stretched to the full canvas, ignoring its aspect ratio, and a new
            // scaled copy and shader are made on every draw.
            bitmapShader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(bitmapShader);
            // Only innerWidth is used, so the circle fits the width; width 100 and border 1 give
            // innerWidth 98 and circleCenter 49, so both circles sit at (50, 50), the border with
            // radius 50 and the image with radius 49, leaving a 1 px ring.
            final int circleCenter = this.innerWidth / 2;
            // The border circle is drawn first and the image circle over it, so only the outer
            // ring of the border stays visible.
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter + borderWidth, borderPaint);
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int requestedWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        // In UNSPECIFIED mode, the size from the previous measure pass is reused; AT_MOST takes
        // the offered size.
        if (requestedWidthMode == MeasureSpec.UNSPECIFIED) {
            // On the very first pass innerWidth is still 0, so with border 1 this yields 2 px.
            requestedWidth = this.innerWidth + 2 * this.borderWidth;
        }
        int requestedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int requestedHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (requestedHeightMode == MeasureSpec.UNSPECIFIED) {
            requestedHeight = this.innerHeight + 2 * this.borderWidth;
        }

        this.innerWidth = requestedWidth - 2 * this.borderWidth;
        this.innerHeight = requestedHeight - 2 * this.borderWidth;

        this.setMeasuredDimension(requestedWidth, requestedHeight);
    }

    public void setBorderColor(int borderColor){
        if(borderPaint != null) borderPaint.setColor(borderColor);
        this.invalidate();
    }

    public void setBorderWidth(int borderWidth){
        // Only invalidates; innerWidth and innerHeight keep the values from the last measure pass
        // until the next layout.
        this.borderWidth = borderWidth;
        this.invalidate();
    }
}
