package com.cydaria.yaopai.model.bean;

import java.util.ArrayList;

/*文章评论
 *文章 Id 上层接口传来
留言id = 评论内容的Id
回复人id
回复人头像

内容 = 编辑内容 content[] 文字和图片的内容
*/

public class ArticleCommentBean {

    /**
     * One page of comments, with Total as the full count.
     */
    public ArrayList<ResultBean> Result;
    public int Total;
    /**
     * Summary of the article the comments belong to: only Id, Cover and Title are read out of the
     * payload.
     */
    public Bean Article;
    public String ArticleId;

    /**
     * A comment. It may quote an article block in ArticleContent, a parent comment in Comment, and
     * the user replied to in FromUser.
     */
    public class ResultBean {
        /**
         * Id string
         * ArticleId string
         * UserId string
         * Content string
         * Like boolean
         * LikeAt string($date-time)
         * CreatedAt string($date-time)
         * UpdatedAt string($date-time)
         * ArticleContent yaopai.ArticleContent {
         Id string
         ArticleId string
         Type string
         Content string
         CreatedAt string($date-time)
         UpdatedAt string($date-time)
         }
         * Comment yaopai.ArticleComment {
         Id string
         ArticleId string
         UserId string
         Content string
         Like boolean
         LikeAt string($date-time)
         CreatedAt string($date-time)
         UpdatedAt string($date-time)
         }
         * User yaopai.User {
         Id string
         Nickname string
         Avatar string
         }
         * FromUser yaopai.User {
         Id string
         Nickname string
         Avatar string
         }
         * Article yaopai.Article {
         Id string
         UserId string
         Title string
         Cover string
         AudioURL string
         ViewsCount integer($int32)
         LikesCount integer($int32)
         CommentsCount integer($int32)
         CommentDisabled boolean
         Owned boolean
         Liked boolean
         Favorited boolean
         UpdatedAt string($date-time)
         }
         */
        public  String ArticleId;//文章id 上层给的
        public String UserId;//回复人的Id
        public String Content;//内容 = 编辑内容 content[] 文字和图片的内容
        public boolean Liked;
        public String Id;//留言id
        public String LikesCount;//点赞数
        public String CreatedAt; //创建时间
        public ArticleContentBean ArticleContent;
        public CommentBean Comment;
        public UserBean User;
        /**
         * Present when this comment replies to another user.
         */
        public FromUserBean FromUser; //回复别人
        public String FromUserId;//回复人id
        public ArticleBean Article;

        /**
         * The article content block this comment refers to.
         */
        public class ArticleContentBean {
            /**
             * Id string
             * ArticleId string
             * Type string
             * Content string  内容
             */
            public String Id; //留言id = 评论内容的Id
            public String ArticleId;// Id 上层接口传来
            public String Type;//类型
            public String Content;//内容 = 编辑内容 content[] 文字和图片的内容
        }

        public class CommentBean {
            /**
             * Id string
             * ArticleId string //文章 Id 上层接口传来
             * UserId string //回复人id
             * Content string //内容 = 编辑内容 content[] 文字和图片的内容
             */
            public String Id;//留言id = 评论内容的Id
            public String ArticleId;//文章 Id 上层接口传来
            public String UserId;//回复人id  留言人id
            public String Content;

        }

        /**
         * Shadows the UserBean in the model.bean package inside this class.
         */
        public class UserBean {
            /**
             * Id string  回复人id
             * ArticleId string //文章 Id 上层接口传来
             * Nickname string
             * Avatar string
             */
            public String Id;
            public String Nickname;
            public String Avatar; //回复人头像

            //上层接口给的
            public String ArticleId;//文章 Id 上层接口传来

        }

        public class FromUserBean {

            public String Id;//回复人id
            public String Nickname;
            public String Avatar; //回复人头像
        }

        /**
         * Shadows ArticleBean in the same package; only Id, Cover and Title are read out of the
         * payload.
         */
        public class ArticleBean {
            /**
             * Id string 文章 ID 上层接口传来
             * UserId string
             * Title string
             * Cover string
             * AudioURL string
             * ViewsCount integer($int32) // 浏览量
             * LikesCount integer($int32) //点赞数
             * CommentsCount integer($int32) //评论数
             * CommentDisabled boolean
             * Owned boolean
             * Liked boolean  //文章是否点赞
             * Favorited boolean //文章是否收藏
             * UpdatedAt string($date-time)
             */
            public String Id;
            public String Cover;
            public String Title;
        }


    }

    public class Bean{


        /**
         * Id string
         * UserId string
         * Title string
         * Cover string
         * AudioURL string
         * ViewsCount integer($int32)
         * LikesCount integer($int32)
         * CommentsCount integer($int32)
         * CommentDisabled boolean
         * Owned boolean
         * Liked boolean
         * Favorited boolean
         * UpdatedAt string($date-time)
         */
        public String Id;
        public String Cover;
        public String Title;
    }
}
