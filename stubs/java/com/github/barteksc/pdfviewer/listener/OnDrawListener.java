// Stand-in for com.github.barteksc.pdfviewer.listener.OnDrawListener (not served by any registry):
// the interface DocumentDActivity implements; the PDFView stand-in draws no pages, so never calls it.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
