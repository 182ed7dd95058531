/*
 * Holds one picture record made of three public strings that the constructor sets.
 */
package com.calnotor.doctor_pro.bean;

public class DetielPic {

    public String pid;
    public String ytpe;
    public String picPath;

    public DetielPic(String pid, String ytpe, String picPath) {
        this.pid = pid;
        this.ytpe = ytpe;
        this.picPath = picPath;
    }

    /**
     * Prints every field in single quotes, and a null field appears as null.
     */
    @Override
    public String toString() {
        return "DetielPic{" +
                "pid='" + pid + '\'' +
                ", ytpe='" + ytpe + '\'' +
                ", picPath='" + picPath + '\'' +
                '}';
    }
}
