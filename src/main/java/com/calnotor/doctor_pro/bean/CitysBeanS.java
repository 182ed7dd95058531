/*
 * Holds a nested region response: a status code and Message, then provinces that each list cities,
 * which each list districts, with every level carrying the same four strings id, name, pId and
 * type.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class CitysBeanS {

    public String Message;
    public int code;
    public List<ProvincesBean> provinces;

    public static class ProvincesBean {

        public String id;
        public String name;
        public String pId;
        public String type;
        public List<CitysBean> citys;

        public static class CitysBean {

            public String id;
            public String name;
            public String pId;
            public String type;
            public List<DistrictsBean> districts;

            public static class DistrictsBean {

                public String id;
                public String name;
                public String pId;
                public String type;
            }
        }
    }
}
