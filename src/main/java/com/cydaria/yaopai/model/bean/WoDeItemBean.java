/*
 * Holds only a label: name is public and has no getter, so readers access the field directly.
 */
package com.cydaria.yaopai.model.bean;

/**
 * One row of the "mine" and settings menus: just its label.
 */
public class WoDeItemBean {

    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
