/*
 * Page wrapper for trend rows: Result holds ThrendBeans.ResultBean items, which add only a float
 * overload of setAverageRating to everything inherited from TrendBaen.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * One page of trends (a user's own, liked or favorited trends); Result stays null until the
 * response sets it.
 */
public class ThrendBeans {
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * One trend row of the page. It has every member of TrendBaen (so a row can be handed to code
     * that takes a TrendBaen), and TagsBean, LocationBean, TrendReviewBean etc. are TrendBaen's.
     */
    public static class ResultBean extends TrendBaen {

        /**
         * Stores a numeric average; it is kept as text, like TrendBaen's AverageRating.
         */
        public void setAverageRating(float averageRating) {
            // Converts with String.valueOf, so 4.5f is stored as "4.5" and a whole 4f as "4.0",
            // not "4".
            setAverageRating(String.valueOf(averageRating));
        }
    }
}
