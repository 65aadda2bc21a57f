/*
 * Adds string-message like callbacks, each with the row position and its CheckBox, overloading the
 * inherited boolean likeSuccess.
 */
package com.cydaria.yaopai.mvp.views;

import android.widget.CheckBox;

import com.cydaria.yaopai.mvp.views.threndview.ThrendMannagerView;

public interface YpRecommAdapterView extends ThrendMannagerView{

    void likeDefault(String msg, int position, CheckBox checkBox);

    void likeSuccess(String msg, int position, CheckBox checkBox);
}
