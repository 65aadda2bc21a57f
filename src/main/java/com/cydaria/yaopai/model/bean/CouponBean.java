/*
 * Gson model of a coupon page whose public fields are read directly; absent keys leave nulls, 0 or
 * false.
 */
package com.cydaria.yaopai.model.bean;

import java.util.ArrayList;

/**
 * A page of tutorial coupons under Result, with the Total count.
 */
public class CouponBean {

    public int Total;
    public ArrayList<CouponResultBean> Result;

    /**
     * One coupon: its id, value and whether it has been collected.
     */
    public static class CouponResultBean {
        public String Id;
        public double Value;
        public boolean Enabled;
        /**
         * The ids are kept as text and are null when the reply leaves them out.
         */
        public String SpecificTutorialId;
        public String SpecificPhotographerId;
    }
}
