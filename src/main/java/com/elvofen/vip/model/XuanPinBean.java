package com.elvofen.vip.model;

import java.util.List;

/**
 * The pick page: its categories (tabs) and the ad shown once as a dialog (iframe).
 */
public class XuanPinBean {

    public static class MainData {
        public CarNoBean.Status status;
        public Data data;
    }

    public static class Data {
        public List<Category> category;
        public List<BannerAd> iframe;
    }

    public static class Category {
        public String id;
        public String name;
    }
}
