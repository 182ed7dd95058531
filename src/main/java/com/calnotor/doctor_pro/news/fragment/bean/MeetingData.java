/*
 * Describes one entry with title, titleImg, area, organizer, articleBody, id and three date
 * strings: createDate, dateStart and dateEnd. The dates are plain Strings, so any ordering or
 * range check between dateStart and dateEnd has to parse them first.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

public class MeetingData {

    private String area;
    private String articleBody;
    private String createDate;
    private String dateEnd;
    private String dateStart;
    private String id;
    private String organizer;
    private String title;
    private String titleImg;

    public String getArea() {
        return area;
    }

    public String getArticleBody() {
        return articleBody;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getId() {
        return id;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }
}
