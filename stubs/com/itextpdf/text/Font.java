// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {
    public enum FontFamily {
        HELVETICA(com.lowagie.text.Font.HELVETICA);

        final int family;

        FontFamily(int family) {
            this.family = family;
        }
    }

    public Font(FontFamily family, float size, int style, BaseColor color) {
        super(family.family, size, style, color);
    }
}
