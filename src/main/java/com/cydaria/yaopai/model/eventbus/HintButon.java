/*
 * Immutable wrapper around a single int field v, set once in the constructor.
 */
package com.cydaria.yaopai.model.eventbus;

public class HintButon {

    private int v;
    public HintButon(int v){
        this.v = v;
    }

    public int getV() {
        return v;
    }
}
