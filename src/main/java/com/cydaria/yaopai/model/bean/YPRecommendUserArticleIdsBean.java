/*
 * Holds only the Ids list, which is null until set and returned without a copy; ids are text, the
 * same type as TrendBaen.UserBean.Id.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * Ids of the users recommended in the home article ad slot (Advertisement.HomeArticleUserGet).
 * Kept apart from YPRecommendUserIdsBean because the presenter tells the two replies apart by
 * type.
 */
public class YPRecommendUserArticleIdsBean {

    private List<String> Ids;

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }
}
