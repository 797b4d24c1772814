/*
 * Plain mutable holder for one user feedback submission: the feedback text, a checked-option
 * string, the submission time as a long, and device details (package version, phone language,
 * phone model, system info). Callers fill it through the setters and read it back through the
 * getters. Nothing is validated or defaulted, so unset strings stay null and the time stays 0.
 */
package com.zendanex.flipfont.model;

public class FeedBackRequest {
    /**
     * Kept as a String, not a boolean, so whatever format the caller chooses passes through
     * unchanged.
     */
    private String feed_checked;
    private String feed_content;
    /**
     * 用户进行反馈的时间
     */
    private long feed_time;

    private String packVersion;

    /**
     * LANGUAGE
     */
    private String phone_lang;
    private String phone_type;
    private String system_info;

    public String getFeed_checked() {
        return feed_checked;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public long getFeed_time() {
        return feed_time;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public String getPhone_lang() {
        return phone_lang;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public String getSystem_info() {
        return system_info;
    }

    public void setFeed_checked(String feed_checked) {
        this.feed_checked = feed_checked;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public void setFeed_time(long feed_time) {
        this.feed_time = feed_time;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public void setPhone_lang(String phone_lang) {
        this.phone_lang = phone_lang;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public void setSystem_info(String system_info) {
        this.system_info = system_info;
    }
}
