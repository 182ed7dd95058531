// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (not served by any
// registry): told the page count when the PDFView stand-in has loaded a file.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
