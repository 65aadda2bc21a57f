/*
 * Mutable holder for a list of string Ids and a list of Extras of unspecified element type, both
 * read and written through plain getters and setters.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class YpAttentCourseBean {

    private List<String> Ids;
    private List<?> Extras;

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> Ids) {
        this.Ids = Ids;
    }

    public List<?> getExtras() {
        return Extras;
    }

    public void setExtras(List<?> Extras) {
        this.Extras = Extras;
    }
}
