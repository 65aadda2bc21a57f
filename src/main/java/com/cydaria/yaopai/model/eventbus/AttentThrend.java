/*
 * Immutable carrier of one string id, fixed at construction with no setter.
 */
package com.cydaria.yaopai.model.eventbus;

public class AttentThrend {

    private String id;

    public AttentThrend(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
