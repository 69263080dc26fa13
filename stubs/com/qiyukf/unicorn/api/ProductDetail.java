// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the chat host is not rebuilt here.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    private String title;
    private String desc;
    private String note;
    private String picture;
    private boolean sendByUser;
    private boolean alwaysSend;
    private String actionText;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setSendByUser(boolean sendByUser) {
            detail.sendByUser = sendByUser;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setActionText(String actionText) {
            detail.actionText = actionText;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
