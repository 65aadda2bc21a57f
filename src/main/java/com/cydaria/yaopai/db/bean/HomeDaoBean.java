package com.cydaria.yaopai.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

//列表是数据库的一张表生成
@Entity
public class HomeDaoBean extends BaseDaoBean{
    @Id
    public Long id;
    public String threndId;

    @Generated(hash = 1132717155)
    public HomeDaoBean(Long id, String threndId) {
        this.id = id;
        this.threndId = threndId;
    }

    @Generated(hash = 1371147883)
    public HomeDaoBean() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getThrendId() {
        return this.threndId;
    }
    public void setThrendId(String threndId) {
        this.threndId = threndId;
    }


}
