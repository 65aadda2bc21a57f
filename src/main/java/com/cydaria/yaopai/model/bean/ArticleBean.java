package com.cydaria.yaopai.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

//咨询，文章
public class ArticleBean implements Serializable {


    /**
     * Result : [{"Id":"string","ArticleId":"string","UserId":"string","Type":"string","Title":"string","Cover":"string","ViewsCount":"string","LikesCount":"string","CommentsCount":"string","Liked":true,"Favorited":true,"Contents":[{"Type":"string","Content":"string"}],"User":{"Id":"string","Nickname":"string","Avatar":"string","Role":"string","PersonalStatus":"string"},"Buyer":{"Id":"string","Nickname":"string","Avatar":"string"},"Tags":[{"Id":"string","Name":"string"}],"CreatedAt":"2019-01-31T17:48:04.819Z","UpdatedAt":"2019-01-31T17:48:04.819Z"}]
     * Total : 0
     */

    public String Id; //作者id
    public String Title; //标题
    public String Cover;//首图
    public String LikesCount; //点赞量
    public String CommentsCount; //留言数（赠送积分的条数）
    public String ViewsCount; //浏览量
    public String CreatedAt; //创建时间
    public String UserId; //用户标识
    public boolean Liked; //是否点赞
    public boolean Favorited; //是否收藏
    public boolean CommentDisabled; //是否禁止评论
    /**
     * True blocks tipping for this article.
     */
    public boolean TipDisabled; //禁止赞赏 true 表示禁止点赞 false点赞
    public UserBean User;
    /**
     * Filled when the response is a list, with Total as its count; the top-level fields describe a
     * single article.
     */
    public ArrayList<ResultBean> Result;//文章列表
    public ArrayList<TagsBean> Tags; //标签
    public int Total;

    /**
     * Static, so it can be built without an ArticleBean, unlike the other nested classes here.
     */
    public static class ResultBean implements Serializable {
        /**
         * Id : string
         * ArticleId : string
         * UserId : string
         * Type : string
         * Title : string
         * Cover : string
         * ViewsCount : string
         * LikesCount : string
         * CommentsCount : string
         * Liked : true
         * Favorited : true
         * Contents : [{"Type":"string","Content":"string"}]
         * User : {"Id":"string","Nickname":"string","Avatar":"string","Role":"string","PersonalStatus":"string"}
         * Buyer : {"Id":"string","Nickname":"string","Avatar":"string"}
         * Tags : [{"Id":"string","Name":"string"}]
         * CreatedAt : 2019-01-31T17:48:04.819Z
         * UpdatedAt : 2019-01-31T17:48:04.819Z
         */

        public String Id;//作者id
        public String ArticleId;//文章id
        public String UserId; //用户id
        public String Type;
        public String Title; //文章内容标题
        public String Cover; //封面
        public String ViewsCount;//浏览量
        public String LikesCount;//点赞量
        public String CommentsCount;//留言数（赠送积分的条数）
        public boolean Liked; //是否点赞
        public boolean Favorited;//是否收藏
        /**
         * Text and image blocks of the article, each tagged with its own Type.
         */
        public ArrayList<ContentBean> Contents; //文章编辑内容
        //发起人
        public UserBean User;
        //购买人
        public BuyerBean Buyer;
        public ArrayList<TagsBean> Tags; //标签
        public String CreatedAt;//创建时间
        public String UpdatedAt; //更新时间
        /**
         * Separate from Contents and holds the edited content as one string.
         */
        public String Content; //文章编辑内容
        public boolean CommentDisabled; //是否禁止评论
    }

    //文章编辑内容
    public class ContentBean implements Serializable {
        /**
         * Type : string
         * Content : string
         */

        public String Type;//用于标识类型
        public String Content;//编辑内容
    }

    //请求发起人
    public  class UserBean implements Serializable {
        /**
         * Id : string
         * Nickname : string
         * Avatar : string
         * Role : string
         * PersonalStatus : string
         */

        public String Id;
        public String Nickname;
        //头像
        public String Avatar;
        public String Role;//是不是摄影师
        /**
         * Holds status as a string; the comment ties value 7 to permissions.
         */
        public String PersonalStatus; //个人资料 7 权限

    }

    //购买人
    public class BuyerBean implements Serializable {
        /**
         * Id : string
         * Nickname : string
         * Avatar : string
         */

        public String Id;
        public String Nickname;
        public String Avatar;
    }

    //标签
    public class TagsBean implements Serializable {
        /**
         * Id : string
         * Name : string
         */

        public String Id;
        public String Name;
    }
}
