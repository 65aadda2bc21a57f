/*
 * Adds a comment delete hook and a per-position comment result to ThrendMannagerView.
 */
package com.cydaria.yaopai.mvp.views.threndview;

public interface CommentView extends ThrendMannagerView {
    void deleteComment();
    void commResult(boolean msg, int position);
}
