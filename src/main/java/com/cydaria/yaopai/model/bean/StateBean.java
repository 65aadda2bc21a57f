/*
 * A plain holder with only public fields: flags, text values, id and tag arrays, and a list of
 * ExtrasBean entries, accessed directly.
 */
package com.cydaria.yaopai.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StateBean {
    public boolean Result;
    public String FailedReason;
    public String Message;
    public String CookieKey;
    public String CookieValue;
    public boolean Success;
    public String Token;
    public boolean Binding;
    public String AccessToken;
    public String State;
    public String Id;
    public String Url;
    public String[] Ids;
    public String[] Tags;
    public ArrayList<ExtrasBean> Extras;
    public boolean AddOnResult;
    /**
     * An inner class, not static, so each instance needs an enclosing StateBean.
     */
    public class ExtrasBean implements Serializable {
        public String CouponId;
        public String Type;
        public int Points;

    }
}
