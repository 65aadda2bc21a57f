/*
 * Pairs a tag name with a checked flag that starts false and changes only through setChecked or
 * direct field access.
 */
package com.cydaria.yaopai.model.bean;

public class ArticleTagsBean {
    public boolean isChecked;//------是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String Name;
    public ArticleTagsBean(String name,boolean ischecked){
        this.Name=name;

    }
}
