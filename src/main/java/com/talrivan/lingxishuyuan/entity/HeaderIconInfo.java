/*
 * Icon descriptor fixed by type at construction. Nothing in the class assigns title, so it stays
 * null.
 */
package com.talrivan.lingxishuyuan.entity;

public class HeaderIconInfo {
    private String type;
    private String title;

    public HeaderIconInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
