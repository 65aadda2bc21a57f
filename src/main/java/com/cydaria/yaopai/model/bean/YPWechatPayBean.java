/*
 * Wraps a single ResultBean of payment request values: app id, nonce, package, partner id, prepay
 * id, signature and timestamp. Each one is kept as a String and returned unchanged.
 */
package com.cydaria.yaopai.model.bean;

public class YPWechatPayBean {

    /**
     * Null until setResult runs, so getResult().getSign() needs a null check.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String AppId;
        private String NonceString;
        /**
         * Package is a legal field name because only lower-case package is a Java keyword.
         */
        private String Package;
        private String PartnerId;
        private String PrepayId;
        /**
         * Sign is stored as given, and nothing here computes or verifies it. Changing another
         * field afterwards leaves Sign as it was.
         */
        private String Sign;
        private String TimeStamp;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getNonceString() {
            return NonceString;
        }

        public void setNonceString(String NonceString) {
            this.NonceString = NonceString;
        }

        public String getPackage() {
            return Package;
        }

        public void setPackage(String Package) {
            this.Package = Package;
        }

        public String getPartnerId() {
            return PartnerId;
        }

        public void setPartnerId(String PartnerId) {
            this.PartnerId = PartnerId;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public void setPrepayId(String PrepayId) {
            this.PrepayId = PrepayId;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }
    }
}
