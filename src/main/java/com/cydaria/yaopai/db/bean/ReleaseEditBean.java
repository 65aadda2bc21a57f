package com.cydaria.yaopai.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

@Entity
public class ReleaseEditBean {
    @Id
    public long id;
    public String contentType;
    public String contentstr;
    public String dataId;//上传data的id
    public List<String> atUserName;
    public List<String> atUserId;
    public List<String> pathstr;

    @Generated(hash = 82740780)
    public ReleaseEditBean(long id, String contentType, String contentstr,
                           String dataId, List<String> atUserName, List<String> atUserId,
                           List<String> pathstr) {
        this.id = id;
        this.contentType = contentType;
        this.contentstr = contentstr;
        this.dataId = dataId;
        this.atUserName = atUserName;
        this.atUserId = atUserId;
        this.pathstr = pathstr;
    }

    @Generated(hash = 667550950)
    public ReleaseEditBean() {
    }

    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getContentType() {
        return this.contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    public String getContentstr() {
        return this.contentstr;
    }
    public void setContentstr(String contentstr) {
        this.contentstr = contentstr;
    }
    public String getDataId() {
        return this.dataId;
    }
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
    public List<String> getAtUserName() {
        return this.atUserName;
    }
    public void setAtUserName(List<String> atUserName) {
        this.atUserName = atUserName;
    }
    public List<String> getAtUserId() {
        return this.atUserId;
    }
    public void setAtUserId(List<String> atUserId) {
        this.atUserId = atUserId;
    }
    public List<String> getPathstr() {
        return this.pathstr;
    }
    public void setPathstr(List<String> pathstr) {
        this.pathstr = pathstr;
    }


}
