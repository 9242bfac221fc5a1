// Stand-in for iText 5 (AGPL, not used here): handed on to OpenPDF (com.github.librepdf:openpdf, served),
// which draws the PDF; only what the code calls.
package com.itextpdf.text.pdf.draw;

public class VerticalPositionMark extends com.lowagie.text.pdf.draw.VerticalPositionMark {
}
