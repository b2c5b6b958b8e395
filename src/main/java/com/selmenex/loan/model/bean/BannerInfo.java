/*
 * Read-only banner record with getters and no setters; web_view_url and web_view_title have the
 * same names as the extras LoadHtmlAc reads to open a page.
 */
package com.selmenex.loan.model.bean;

/**
 * 首页轮播图
 */
public class BannerInfo {
    // 图片地址
    private String url;
    private String web_view_url;
    private String recommend_url;
    private String content;
    private String share_image_url;
    private String web_view_title;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getWeb_view_url() {
        return web_view_url;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public String getContent() {
        return content;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public String getWeb_view_title() {
        return web_view_title;
    }

    public String getTitle() {
        return title;
    }
}
