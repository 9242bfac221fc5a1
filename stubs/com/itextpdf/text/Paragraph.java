// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph() {
        super();
    }

    public Paragraph(String text) {
        super(text);
    }

    public Paragraph(Chunk chunk) {
        super(chunk);
    }
}
