/*
 * Immutable carrier of one string id supplied at construction.
 */
package com.cydaria.yaopai.model.eventbus;

public class UpCommData {

    private String id;

    public UpCommData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
