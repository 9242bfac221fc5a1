// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) {
        super(cause);
    }

    /** OpenPDF's failure under this name, so that a catch of this class sees it. */
    static DocumentException of(com.lowagie.text.DocumentException e) {
        return e instanceof DocumentException ? (DocumentException) e : new DocumentException(e);
    }
}
