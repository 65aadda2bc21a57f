/*
 * Immutable wrapper for a single int count passed in at construction.
 */
package com.cydaria.yaopai.model.eventbus;

public class CommentNum {
    private int num;
    public CommentNum(int num){
        this.num = num;
    }
    public int getNum() {
        return num;
    }
}
