/*
 * IView callback that receives followed ids as a list of strings.
 */
package com.cydaria.yaopai.mvp.views;

import java.util.List;

/**
 * Description: 关注ID
 * <p/>
 */

public interface YPTrendSearchFollowIdView extends IView {

    void setTrendFollowIds(List<String> ids);
}
