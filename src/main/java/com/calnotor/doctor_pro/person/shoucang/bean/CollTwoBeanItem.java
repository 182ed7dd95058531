/*
 * Holds a flag and a dotVideo list of CollTwoData entries, read and written through plain getters
 * and setters.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

import java.util.List;

public class CollTwoBeanItem {
    private boolean isNewRecord;
    /**
     * Null until setDotVideo runs; the getter returns the stored list itself.
     */
    private List<CollTwoData> dotVideo;

    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public List<CollTwoData> getDotVideo() {
        return dotVideo;
    }

    public void setDotVideo(List<CollTwoData> dotVideo) {
        this.dotVideo = dotVideo;
    }
}
