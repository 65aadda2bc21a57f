/*
 * Wraps a public Result list of tags, each with only a public Name; the no-arg constructor leaves
 * Name null.
 */
package com.cydaria.yaopai.model.bean;

import java.util.ArrayList;

public class MultiTagsBean {
    public  ArrayList<ResultBean> Result;
    public static class ResultBean {
         public ResultBean(String name) {
            Name = name;
        }

        public ResultBean() {
        }
        public String Name ;
    }
}
