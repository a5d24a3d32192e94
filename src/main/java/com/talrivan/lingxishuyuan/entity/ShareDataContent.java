/*
 * Plain mutable bean carrying what a share needs: title, link url, description text and image url.
 * Every field starts null and is filled only through the setters, with no checks on the values.
 */
package com.talrivan.lingxishuyuan.entity;

public class ShareDataContent {
    private String title;
    private String url;
    private String description;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
