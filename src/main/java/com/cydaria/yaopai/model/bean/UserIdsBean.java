/*
 * Carries a list of user id strings, which getIds and setIds read and replace.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class UserIdsBean {

    /**
     * Ids : []
     * Extras : null
     */
    private List<String> Ids;
    private List<?> Extras;

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }

}
