/*
 * Immutable carrier of one key string; the field is declared after the constructor, which Java
 * allows.
 */
package com.cydaria.yaopai.model.eventbus;

public class SearchKey {

    public SearchKey(String key){
        this.key = key;
    }
    private String key;
    public String getKey() {
        return key;
    }
}
