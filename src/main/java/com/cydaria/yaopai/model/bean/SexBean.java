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

    /** The older user-detail screen passes two more strings; only the label and id are kept. */
    public SexBean(String sex, String id, String unused1, String unused2) {
        this(sex, id);
    }

    /** The label a picker shows for this entry. */
    public String getPickerViewText() {
        return Sex;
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
