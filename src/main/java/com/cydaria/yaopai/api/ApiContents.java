/*
 * String and int constants used to build API requests: type codes, query parameter keys, sort
 * values and remote method names in "Entity.Action" form. The keys and method names are sent as
 * written, so a change in case or spelling changes the request.
 */
package com.cydaria.yaopai.api;

/**
 * @description api 请求地址中相关参数
 */
public class ApiContents {
	/**
	 * Each type code is the previous one plus one, giving 1, 2, 3 and 4; inserting a new one
	 * shifts every later value.
	 */
	public static final int TYPE_COMMENT = 1;
	public static final int TYPE_TREND = TYPE_COMMENT+1;
	public static final int TYPE_Trend_FAVORITE = TYPE_TREND+1;
	public static final int TYPE_SERIES = TYPE_Trend_FAVORITE+1;

	/**
	 * Query parameter keys are sent exactly as spelled, so "pageIndex" differs from "PageIndex".
	 */
	public static final String API="api";
	public static final String COUNT="count";
	public static final String PAGE_INDEX="pageIndex";
	public static final String PAGE_SIZE="pageSize";
	/**
	 * Sort order values begin with a capital letter, unlike the keys above.
	 */
	public static final String ASCENDING="Ascending";
	public static final String DESCENDING="Descending";
	public static final String IDS="ids";
	public static final String TOP="top";
	public static final String ID="id";
	public static final String SERIES_ID="seriesId";

	/** USER_API  */
    public static final String USER_CURRENT_USER="User.CurrentUser";
    /**
     * Each method name joins the entity and the action with a dot.
     */
    public static final String USER_UPDATE_INFO="User.UpdateInfo";
	public static final String USER_FOLLOW = "User.Follow";
	public static final String USER_UNFOLLOW = "User.Unfollow";
	public static final String USER_GET = "User.Get";

    /**
     * Keys stay in camel case even where the constant name drops the break, so LOCATIONID is
     * "locationId".
     */
    public static final String BUYER_ID="buyerId";
    public static final String FIELDS="fields";
    public static final String NICKNAME="nickname";
    public static final String AVATAR="avatar";
    public static final String GENDER="gender";
    public static final String BIRTHDATE="birthDate";
    public static final String LOCATIONID="locationId";
	public static final String USER_ID = "userId";
	public static final String FROM_USER_ID = "fromUserId";
	public static final String COMMENT_ID = "commentId";

    public static final String PHOTOGRAPHERAUTHENTICATION_GET="PhotographerAuthentication.Get";
    public static final String TUTORIAL_GET="Tutorial.Get";
    /**
     * TUTORIAL_SEATCH holds "Tutorial.Search".
     */
    public static final String TUTORIAL_SEATCH="Tutorial.Search";
    public static final String TUTORIAL_PAID_HISTORY_SEARCH="TutorialPaidHistory.Search";
    public static final String TREND_GET="Trend.Get";
    public static final String TREND_SEARCH="Trend.Search";
	public static final String TREND_SEARCH_USER = "Trend.SearchUser";
	public static final String TREND_SEARCH_RECOMMEND_ID = "Trend.SearchRecommendId";

    /**
     * Key for the trend id used by trend requests.
     */
    public static final String TREND_ID="trendId";

    public static final String TREND_COMMENT_SEARCH="TrendComment.Search";
    public static final String TREND_COMMENT_INSERT="TrendComment.Insert";
	public static final String TREND_COMMENT_DELETE = "TrendComment.Delete";

    /**
     * Method name for the storage token request.
     */
    public static final String STORAGE_TOKEN ="Storage.Token";

    /**
     * Key for text content, such as a comment body.
     */
    public static final String CONTENT = "content";

}
