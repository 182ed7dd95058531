// Stand-in for com.github.barteksc.pdfviewer.PDFView (not served by any registry): a PDF renderer,
// so a plain view: fromFile(..)...load() counts the file's pages, shows the file name and page
// count, and calls the load-complete and page-change listeners with that count. The other
// configurator settings are taken and not used.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Nothing is rendered here, unlike the library, which draws the pages. load() only counts pages by
 * scanning the file's raw bytes, keeps the text for onDraw, then calls both listeners.
 */
public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
        canvas.drawText(text, 20, 60, paint);
    }

    // 页数：文件里 "/Type /Page" 对象的个数
    private static int countPages(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        // The word boundary matches "/Type /Page" but not "/Type /Pages", the page-tree node.
        // Three page objects under one Pages node count 3.
        Matcher matcher = Pattern.compile("/Type\\s*/Page\\b").matcher(new String(bytes, "ISO-8859-1"));
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            int pages;
            try {
                pages = countPages(file);
            } catch (IOException e) {
                // An unreadable file gives 0 pages and still reaches loadComplete(0). The library
                // reports load failures through its error listener instead.
                pages = 0;
            }
            text = file.getName() + " (" + pages + ")";
            invalidate();
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, pages);
            }
        }
    }
}
