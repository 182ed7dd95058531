/*
 * Moves two entries between a JSON object and fields, reading them in the constructor and writing
 * them back under the same keys.
 */
package com.calnotor.doctor_pro.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class JinJiZheng {
    /**
     * 离院后抗凝药物 :
     * 血糖＜2．7mmol／L :
     */

    @SerializedName("离院后抗凝药物")
    private Object 离院后抗凝药物;
    /**
     * The key's full-width characters cannot appear in a field name, so the annotation and the
     * literals carry it.
     */
    @SerializedName("血糖＜2．7mmol／L")
    private Object 血糖27mmolL;

    public void set离院后抗凝药物(String 离院后抗凝药物) {
        this.离院后抗凝药物 = 离院后抗凝药物;
    }

    public Object get离院后抗凝药物() {
        return 离院后抗凝药物;
    }

    public void set血糖27mmolL(String 血糖27mmolL) {
        this.血糖27mmolL = 血糖27mmolL;
    }

    public Object get血糖27mmolL() {
        return 血糖27mmolL;
    }

    /**
     * Missing keys or a null object leave fields null, and opt keeps any JSON value type.
     */
    public JinJiZheng(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.离院后抗凝药物 = jsonObject.opt("离院后抗凝药物");
            this.血糖27mmolL = jsonObject.opt("血糖＜2．7mmol／L");
        }
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("离院后抗凝药物", this.离院后抗凝药物);
            jsonObject.put("血糖＜2．7mmol／L", this.血糖27mmolL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
