// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
// OpenPDF's colours are java.awt.Color, which the JVM has but a device does not.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor BLUE = new BaseColor(0, 0, 255);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
