/*
 * Serializable, immutable pair of ints, deletepos and deleteType, both set once by the constructor
 * and exposed only through getters.
 */
package com.cydaria.yaopai.model.eventbus;

import java.io.Serializable;

public class DeleteThrend implements Serializable {

    private int deletepos;
    private int deleteType;

    public DeleteThrend(int deletepos,int deleteType){
        this.deletepos = deletepos;
        this.deleteType = deleteType;
    }

    public int getDeletepos() {
        return deletepos;
    }

    public int getDeleteType() {
        return deleteType;
    }
}
