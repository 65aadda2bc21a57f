/*
 * Adds to IView one callback that receives city location search results as one bean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPSearchLocationBean;

public interface YPSearchLocationView extends IView {

    void setCityLocation(YPSearchLocationBean bean);

}
