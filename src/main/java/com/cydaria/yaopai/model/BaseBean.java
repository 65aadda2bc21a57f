/*
 * Holds the common fields of a response: a numeric code, message, success flag, an id and token,
 * and a list of typed point extras. Field names match the keys of the sample JSON above them. The
 * fields are private, and access goes through getters and setters.
 */
package com.cydaria.yaopai.model;

import java.util.List;

public class BaseBean {
    /**
     * Code : 400
     * Message : 用户不存在
     * Success : false
     * Id : xxxxxx
     * Token : xxxxxx
     * Extras : [{"Type":"type1","Points":1},{"Type":"type2","Points":2}]
     */
    private int Code;
    private String Message;
    private boolean Success;
    private String Id;
    private String Token;
    private List<ExtrasBean> Extras;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public List<ExtrasBean> getExtras() {
        return Extras;
    }

    public void setExtras(List<ExtrasBean> extras) {
        Extras = extras;
    }

    /**
     * ExtrasBean is a non-static inner class, so creating one with new needs an enclosing BaseBean
     * instance; it pairs a type string with an integer point count.
     */
    public class ExtrasBean {
        /**
         * Type : type1
         * Points : 1
         */
        private String Type;
        private int Points;

        public ExtrasBean(String type, int points) {
            Type = type;
            Points = points;
        }

        public ExtrasBean() {
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int points) {
            Points = points;
        }
    }
}
