/*
 * Holds a city with an int id, the Cn, En and Name strings and a mutable check flag.
 */
package com.cydaria.yaopai.model.bean;

public class YPCityInfoBean {

    private int Id;
    private String Cn;
    private String En;
    private String Name;
    /**
     * check starts as false, changes only through setCheck, and is not part of the constructor.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The only constructor sets Id and Cn. En and Name stay null until their setters run, and
     * there is no no-argument constructor.
     */
    public YPCityInfoBean(int id, String cn) {
        Id = id;
        Cn = cn;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCn() {
        return Cn;
    }

    public void setCn(String cn) {
        Cn = cn;
    }

    public String getEn() {
        return En;
    }

    public void setEn(String en) {
        En = en;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
