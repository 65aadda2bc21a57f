/*
 * Stand-in for the VelteLio SDK's ShareContent (not served): what a share carries.
 */
package cn.veltelio.marketing.share.domain;

public class ShareContent {
    public String title;
    public String text;
    public String url;
}
