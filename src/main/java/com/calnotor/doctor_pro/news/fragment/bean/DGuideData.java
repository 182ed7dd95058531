/*
 * One entry made of title, subtitle and pdf strings, exposed only through getters.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

public class DGuideData {

    private String pdf;
    private String subtitle;
    private String title;

    public String getPdf() {
        return pdf;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
