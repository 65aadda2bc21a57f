package com.cydaria.yaopai.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UpPressDaoBean extends BaseDaoBean{
    @Id
    public long id;
    public float currPregress;
    public float totalPregress;

    @Generated(hash = 529844652)
    public UpPressDaoBean(long id, float currPregress, float totalPregress) {
        this.id = id;
        this.currPregress = currPregress;
        this.totalPregress = totalPregress;
    }

    @Generated(hash = 543341175)
    public UpPressDaoBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getCurrPregress() {
        return this.currPregress;
    }

    public void setCurrPregress(float currPregress) {
        this.currPregress = currPregress;
    }

    public float getTotalPregress() {
        return this.totalPregress;
    }

    public void setTotalPregress(float totalPregress) {
        this.totalPregress = totalPregress;
    }


}
