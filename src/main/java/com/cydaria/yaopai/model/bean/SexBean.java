package com.cydaria.yaopai.model.bean;

/**
 * Pairs a display label with its id; both are set through the constructor and can change later
 * through the setters.
 */
public class SexBean {
    private String Sex;
    private String Id;

    public SexBean(String sex, String id) {
        this.Sex = sex;
        this.Id = id;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
