/*
 * Immutable wrapper for a single int messNum given at construction.
 */
package com.cydaria.yaopai.model.eventbus;

public class Notiface {
    private int messNum;
    public Notiface(int messNum){
        this.messNum = messNum;
    }
    public int getMessNum() {
        return messNum;
    }
}
