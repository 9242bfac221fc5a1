package com.renlara.mb.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Draws text as a barcode picture with zxing: the format is a BarcodeFormat name, the picture is
 * dimension pixels square (0 gives the code's own size).
 */
public class QrCodeEncoder {
    private final String contents;
    private final String type;
    private final BarcodeFormat format;
    private final int dimension;

    public QrCodeEncoder(String contents, String type, String format, int dimension) {
        this.contents = contents;
        this.type = type;
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        return new BarcodeEncoder().createBitmap(new MultiFormatWriter().encode(contents, format, dimension, dimension));
    }
}
