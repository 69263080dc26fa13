/*
 * Holds one ad entry in public, mutable fields. The nine-argument constructor is for plain ads and
 * delegates to the fifteen-argument one, which also fills the six trailing fields.
 */
package com.elvofen.vip.model;

/**
 * One ad entry (banner, menu, mid ad, start-up ad). is_belong picks where a tap goes
 * (BaseActivity.setChooseClass) and ad_link is its target; ad_code is the image.
 */
public class BannerAd {
    public String ad_code;
    public String ad_link;
    public String ad_name;
    public int is_belong;
    public String is_show_level;
    public String ad_id;
    public String is_share;
    public ImageSize image_size;
    public String banner_color;
    public int lv_status;
    public String cover;
    public String title;
    public String headimg;
    public int max_num;
    public String nick_name;

    /**
     * Passes 0 for lv_status and max_num and null for cover, title, headimg and nick_name, so
     * those read as unset on an ad built here.
     */
    public BannerAd(String ad_code, String ad_link, String ad_name, int is_belong, String is_show_level,
                    String ad_id, String is_share, ImageSize image_size, String banner_color) {
        this(ad_code, ad_link, ad_name, is_belong, is_show_level, ad_id, is_share, image_size, banner_color,
                0, null, null, null, 0, null);
    }

    public BannerAd(String ad_code, String ad_link, String ad_name, int is_belong, String is_show_level,
                    String ad_id, String is_share, ImageSize image_size, String banner_color, int lv_status,
                    String cover, String title, String headimg, int max_num, String nick_name) {
        this.ad_code = ad_code;
        this.ad_link = ad_link;
        this.ad_name = ad_name;
        this.is_belong = is_belong;
        this.is_show_level = is_show_level;
        this.ad_id = ad_id;
        this.is_share = is_share;
        this.image_size = image_size;
        this.banner_color = banner_color;
        this.lv_status = lv_status;
        this.cover = cover;
        this.title = title;
        this.headimg = headimg;
        this.max_num = max_num;
        this.nick_name = nick_name;
    }

    /**
     * Returns the is_belong field unchanged; because the method shares the field's name, Java
     * callers may use either one.
     */
    public int is_belong() {
        return is_belong;
    }
}
