// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text;

import com.lowagie.text.pdf.draw.DrawInterface;

public class Chunk extends com.lowagie.text.Chunk {
    public Chunk(String content, Font font) {
        super(content, font);
    }

    public Chunk(DrawInterface separator) {
        super(separator);
    }

    public Chunk(Chunk chunk) {
        super(chunk);
    }
}
