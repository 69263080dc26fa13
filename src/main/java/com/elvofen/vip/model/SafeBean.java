package com.elvofen.vip.model;

/**
 * The account's safety page: nickname and phone; also the reply of binding WeChat.
 */
public class SafeBean {

    public static class MainData {
        public PhoneLoginBean.Status status;
        public Data data;
    }

    public static class Data {
        public String nickname;
        public String mobile_phone;
    }
}
