package com.edu.xfx.merchant.entity;

import java.util.List;

/**
 * A province with its cities and each city's districts, for the three-column region picker. Every
 * level has a name, which is shown, and a code. The picker shows an item's toString(), so each
 * level returns its name there.
 */
public class ProvinceEntity {
    private String name;
    private String code;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {
        private String name;
        private String code;
        private List<AreaBean> areaList;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<AreaBean> getAreaList() {
            return areaList;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class AreaBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
