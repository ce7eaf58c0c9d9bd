package com.edu.xfx.merchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city with its schools. The name must not be empty: the index takes its first character.
 */
public class SchoolCityEntity {
    private String name;
    private List<EduAgencyAppEOListBean> eduAgencyAppEOList;

    public String getName() {
        return name;
    }

    public List<EduAgencyAppEOListBean> getEduAgencyAppEOList() {
        return eduAgencyAppEOList;
    }

    /**
     * One school. Serializable because the chosen schools are returned in an Intent.
     */
    public static class EduAgencyAppEOListBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
