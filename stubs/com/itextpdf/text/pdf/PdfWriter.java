// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public final class PdfWriter {
    private PdfWriter() {
    }

    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        try {
            return com.lowagie.text.pdf.PdfWriter.getInstance(document, out);
        } catch (DocumentException e) {
            throw e;
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
