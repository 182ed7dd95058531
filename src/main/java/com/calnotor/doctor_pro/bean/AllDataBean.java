/*
 * Holds one nested result: a string code and Message, a list of patient records, and an other
 * object that groups five lists of per-record data (gcs, nihss, others, time, variables). Every
 * type here is a public-field holder with no logic, nested as a static class so it can be built
 * without an enclosing instance. Most record types carry id, pid and isNewRecord. Dates and times
 * are kept as strings, so callers must parse them and allow for null.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class AllDataBean {

    /**
     * This code is a string, unlike the int code in AddBingliBean, so it must be compared as text.
     */
    public String code;
    public OtherBean other;
    public String Message;
    /**
     * This is null when not set, so check it before iterating.
     */
    public List<PatientBean> patient;

    /**
     * The five lists are independent, and nothing here links an entry in one list to an entry in
     * another beyond the pid field each record type carries.
     */
    public static class OtherBean {
        public List<GcsBean> gcs;
        public List<NihssBean> nihss;
        public List<OthersBean> others;
        public List<TimeBean> time;
        public List<VariablesBean> variables;

        public static class TimeBean {
            public String id;
            public String pid;
            public String emergencyCall;
            public String strokeUnit;
            public String image;
            public String inspectResult;
            public String imageNECT;
            public String imageMCT;
            public String imageMMR;
            public String treatment;
            public String thrombolyticTherapy;
            public String morbidity;
            /**
             * It is a primitive, so it reads false when never set.
             */
            public boolean isNewRecord;
        }

        public static class VariablesBean {
            public String id;
            public String pid;
            public String did;
            public String riskfactor;
            public String ocsptype;
            public String admissiondelay;
            public String transportationmode;
            public String coronaryArterydisease;
            public String peripheralarterialdisease;
            public String historyofdyslipidemia;
            public String concomitantdisease;
            public String combineddisease;
            public String smokingStory;
            public String subtypeofapoplexy;
            public String strokecriteria;
            public String medicalhistory;
            public String othercardiovasculardiseases;
            public String accompanyingLanguageDisorders;
            public String createDate;
            public String updateDate;
            public boolean isNewRecord;
        }

        public static class OthersBean {
            public String arriveTime;
            public String cerebralInfarction;
            public String chd;
            public String ciDrugs;
            public String coronaryDrugs;
            public String createDate;
            public String ctTime;
            public String did;
            public String diseaseType;
            public String dm;
            public String eh;
            public String fa;
            public String id;
            public String isFhl;
            public boolean isNewRecord;
            public String leaveTime;
            public String mi;
            public String miDrugsing;
            public String mrs;
            public String pid;
            /**
             * rid is the only int in this type; it reads 0 when not set, which looks the same as a
             * real 0.
             */
            public int rid;
            public String tia;
            public String updateDate;
        }

        /**
         * The score items are ints that default to 0, while mark, leadTime and type stay strings,
         * so an item never set looks like a score of 0.
         */
        public static class NihssBean {
            public int clOrder;
            public int clQuiz;
            public int communicationBarriers;
            public int consciousnessLevel;
            public String createDate;
            public int facioplegia;
            public int feel;
            public int gaze;
            public String id;
            public boolean isNewRecord;
            public int language;
            public String leadTime;
            public int leftLegMovement;
            public int leftUpperLimbMovement;
            public int limbAtaxia;
            public String mark;
            public int neglect;
            public String pid;
            public int rightLegMovement;
            public int rightUpperLimbMovement;
            public String type;
            public String updateDate;
            public int vision;
        }

        /**
         * All three responses are strings, so adding them up needs parsing first.
         */
        public static class GcsBean {
            public String eyesOpen;
            public String id;
            public boolean isNewRecord;
            public String motorResponse;
            public String pid;
            public String verbalResponse;
        }
    }

    public static class PatientBean {
        public String id;
        public String name;
        public String sex;
        /**
         * age is an int that reads 0 when unset, while weight, sbp, dbp and mmol are strings.
         */
        public int age;
        public String phone;
        public String weight;
        public String sbp;
        public String dbp;
        public String onsetTime;
        public String probablyTime;
        public String proAbnormalTime;
        public String mmol;
        public String did;
        public String groups;
        public String createDate;
        public String updateDate;
        public boolean isNewRecord;
    }
}
