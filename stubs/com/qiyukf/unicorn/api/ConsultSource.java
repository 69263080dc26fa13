// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the chat host is not rebuilt here.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public ProductDetail productDetail;
    public long groupId;
    public boolean isSendProductonRobot;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
