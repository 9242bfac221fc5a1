// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

public class Document extends com.lowagie.text.Document {
    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    @Override
    public boolean add(com.lowagie.text.Element element) throws DocumentException {
        try {
            return super.add(element);
        } catch (com.lowagie.text.DocumentException e) {
            throw DocumentException.of(e);
        }
    }

    public boolean add(Image image) throws DocumentException {
        return add(image.image);
    }
}
