/*
 * The only state is the Ids list, null until set and handed out as the stored reference; each id
 * is a string, like TrendBaen.UserBean.Id.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * Ids of the users recommended in the home tutorial ad slot (Advertisement.HomeTutorialUserGet).
 * Kept apart from YPRecommendUserArticleIdsBean because the presenter tells the two replies
 * apart by type.
 */
public class YPRecommendUserIdsBean {

    private List<String> Ids;

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }
}
