/*
 * Holds an image id, a name and a notice count; the constructor sets the first two and leaves
 * noticeNum at 0.
 */
package com.cydaria.yaopai.model.bean;

public class MessageBean {
   public int imageId;
    public int noticeNum;
public String name;

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }


    public MessageBean(int imageId,String name) {
        this.imageId = imageId;
        this.name = name;
    }

}
