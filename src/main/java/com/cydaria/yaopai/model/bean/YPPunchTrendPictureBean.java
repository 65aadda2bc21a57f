/*
 * Picture page with an overall count; each row implements Parcelable by writing and reading its
 * single uRL string.
 */
package com.cydaria.yaopai.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of pictures posted at a location (Trend.PictureSearch), with the overall count.
 */
public class YPPunchTrendPictureBean {

    /**
     * The overall count, independent of how many rows this page's Result holds.
     */
    private int Total;
    private List<ResultBean> Result;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    /**
     * One picture. Parcelable because the list is handed to the large-picture screen as a
     * parcelable array list extra. The key is spelled uRL, as in the trend content beans.
     */
    public static class ResultBean implements Parcelable {

        private String uRL;

        public ResultBean() {
        }

        /**
         * Must read fields in the same order writeToParcel writes them; a field added to one
         * method but not the other shifts every later read.
         */
        protected ResultBean(Parcel in) {
            uRL = in.readString();
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String URL) {
            this.uRL = URL;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uRL);
        }

        /**
         * Android looks up this static field by name to rebuild rows, e.g. when the parcelable
         * list extra is read back; without it unparceling fails.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
