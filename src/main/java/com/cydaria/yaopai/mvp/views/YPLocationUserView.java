/*
 * Adds to IView one callback that receives location user data as one bean.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.YPLocationUserBean;

public interface YPLocationUserView extends IView {
    void setLocationUser(YPLocationUserBean bean);
}
