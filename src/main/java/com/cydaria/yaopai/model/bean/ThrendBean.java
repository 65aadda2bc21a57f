/*
 * Carries nine independent int counters, each with a plain get/set pair. No count is computed from
 * or checked against another, and every count starts at 0 until its setter runs.
 */
package com.cydaria.yaopai.model.bean;

public class ThrendBean {

    /**
     * An unset field reads 0, the same as a real zero count.
     */
    private int TrendTagCount;
    private int TrendCount;
    private int ArticleCount;
    private int TutorialCount;
    private int FollowCount;
    private int TrendPhotoCount;
    private int TrendVlogCount;
    private int LocationCount;
    /**
     * LocationCount and TrendLocationCount are separate fields with separate accessors; setting
     * one leaves the other unchanged.
     */
    private int TrendLocationCount;

    public int getTrendTagCount() {
        return TrendTagCount;
    }

    /**
     * Each setter's parameter has the same name as its field, so this. is what reaches the field.
     * Dropping it turns the line into a self-assignment of the parameter, and the counter silently
     * stays at 0.
     */
    public void setTrendTagCount(int TrendTagCount) {
        this.TrendTagCount = TrendTagCount;
    }

    public int getTrendCount() {
        return TrendCount;
    }

    public void setTrendCount(int TrendCount) {
        this.TrendCount = TrendCount;
    }

    public int getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(int ArticleCount) {
        this.ArticleCount = ArticleCount;
    }

    public int getTutorialCount() {
        return TutorialCount;
    }

    public void setTutorialCount(int TutorialCount) {
        this.TutorialCount = TutorialCount;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int FollowCount) {
        this.FollowCount = FollowCount;
    }

    public int getTrendPhotoCount() {
        return TrendPhotoCount;
    }

    public void setTrendPhotoCount(int TrendPhotoCount) {
        this.TrendPhotoCount = TrendPhotoCount;
    }

    public int getTrendVlogCount() {
        return TrendVlogCount;
    }

    public void setTrendVlogCount(int TrendVlogCount) {
        this.TrendVlogCount = TrendVlogCount;
    }

    public int getLocationCount() {
        return LocationCount;
    }

    public void setLocationCount(int LocationCount) {
        this.LocationCount = LocationCount;
    }

    public int getTrendLocationCount() {
        return TrendLocationCount;
    }

    public void setTrendLocationCount(int TrendLocationCount) {
        this.TrendLocationCount = TrendLocationCount;
    }
}
