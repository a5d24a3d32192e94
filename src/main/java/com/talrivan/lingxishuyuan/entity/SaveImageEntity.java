/*
 * Mutable holder for the url of an image to be saved.
 */
package com.talrivan.lingxishuyuan.entity;

public class SaveImageEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
