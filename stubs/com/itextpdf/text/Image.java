// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
// Holds OpenPDF's image; Document.add(Image) adds it.
package com.itextpdf.text;

import java.io.IOException;

public class Image {
    public static final int MIDDLE = com.lowagie.text.Image.MIDDLE;

    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] data) throws IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(data));
        } catch (com.lowagie.text.DocumentException e) {
            throw DocumentException.of(e);
        }
    }

    public void scaleAbsolute(float width, float height) {
        image.scaleAbsolute(width, height);
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }
}
