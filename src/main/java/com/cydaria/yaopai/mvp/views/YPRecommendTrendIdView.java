/*
 * Adds to IView one callback that receives recommended trend ids as strings.
 */
package com.cydaria.yaopai.mvp.views;

import java.util.List;

/**
 * Describe:兴趣作品推荐
 */
public interface YPRecommendTrendIdView extends IView {

    void setYPRecommendTrendId(List<String> ids);
}
