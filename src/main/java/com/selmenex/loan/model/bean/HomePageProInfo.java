/*
 * Home-page data: a version, ad and guide links, a notice image with its display status, and the
 * product list that HomePageProductsAdapter shows. Every field is read through a getter only, and
 * noticeImgStatus is a String, so it must be compared with equals.
 */
package com.selmenex.loan.model.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomePageProInfo {
    // 卡城数据版本号
    private String version;
    // 广告图片
    private String ad_image_url;
    // 借款攻略
    private String loanGamesUrl;
    private List<ProInfo> product_list;
    // 公告图片及是否显示(1 显示)
    private String noticeImgUrl;
    private String noticeImgStatus;

    public String getVersion() {
        return version;
    }

    public String getAd_image_url() {
        return ad_image_url;
    }

    public String getLoanGamesUrl() {
        return loanGamesUrl;
    }

    public List<ProInfo> getProduct_list() {
        return product_list;
    }

    public String getNoticeImgUrl() {
        return noticeImgUrl;
    }

    public String getNoticeImgStatus() {
        return noticeImgStatus;
    }

    /**
     * 产品
     */
    public static class ProInfo {
        /**
         * The adapter shows only the name and the description; the id is not read there.
         */
        private String project_type_id;
        private String project_type_name;
        // 产品说明
        private String project_type_desc;

        public String getProject_type_id() {
            return project_type_id;
        }

        public String getProject_type_name() {
            return project_type_name;
        }

        public String getProject_type_desc() {
            return project_type_desc;
        }
    }
}
