/*
 * Adds to IView two BaseBean callbacks, keeping location insert results apart from location update
 * results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.BaseBean;

public interface YPLocationInsertView extends IView {

    void setLocationInsert(BaseBean state);

    void setLocationUpdate(BaseBean state);
}
