/*
 * Wraps a flag and a documentList of CollectDataItem entries behind plain getters and setters,
 * with no checks.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

import java.util.List;

public class CollectData {
    private boolean isNewRecord;
    private List<CollectDataItem> documentList;

    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public List<CollectDataItem> getDocumentList() {
        return documentList;
    }

    /**
     * Stores the reference as given, so a null list reaches getDocumentList unchanged.
     */
    public void setDocumentList(List<CollectDataItem> documentList) {
        this.documentList = documentList;
    }
}
