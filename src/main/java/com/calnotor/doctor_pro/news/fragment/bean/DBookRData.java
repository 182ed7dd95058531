/*
 * One entry with author, name, press, pdf and fileSize; fileSize is kept as a String, so any unit
 * or formatting stays exactly as received.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

public class DBookRData {

    private String author;
    private String fileSize;
    private String name;
    private String pdf;
    private String press;

    public String getAuthor() {
        return author;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public String getPdf() {
        return pdf;
    }

    public String getPress() {
        return press;
    }
}
