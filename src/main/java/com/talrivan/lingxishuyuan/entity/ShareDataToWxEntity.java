/*
 * Carries one share request made of a type string, its content and a target string. It can be
 * filled through the three-argument constructor, or through the no-argument constructor followed
 * by the setters.
 */
package com.talrivan.lingxishuyuan.entity;

public class ShareDataToWxEntity {
   private String type;
   private ShareDataContent content;
   private String target;
    public ShareDataContent getContent() {
        return content;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public void setContent(ShareDataContent content) {
        this.content = content;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }
    public ShareDataToWxEntity() {
}
    public ShareDataToWxEntity(String type, ShareDataContent content, String target) {
        this.type = type;
        this.content = content;
        this.target = target;
    }



}
