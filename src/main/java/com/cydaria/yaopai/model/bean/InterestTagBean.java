/*
 * Pairs a tag's display name with its numeric id; both fields are public and mutable.
 */
package com.cydaria.yaopai.model.bean;

/**
 * A trend tag picked on the interest screen: its name and id.
 */
public class InterestTagBean {

    public String Name;
    public long id;

    public InterestTagBean(String name, long id) {
        Name = name;
        this.id = id;
    }
}
