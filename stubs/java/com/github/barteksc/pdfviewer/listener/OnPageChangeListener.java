// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (not served by any
// registry): told the shown page and the page count by the PDFView stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
