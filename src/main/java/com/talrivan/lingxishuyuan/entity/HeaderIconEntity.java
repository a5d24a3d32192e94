/*
 * Holds two lists of header icon descriptions, one for the left side and one for the right; both
 * stay null until their setters run.
 */
package com.talrivan.lingxishuyuan.entity;

import java.util.List;

public class HeaderIconEntity{

    private List<HeaderIconInfo> left;
    private List<HeaderIconInfo> right;

    public List<HeaderIconInfo> getLeft() {
        return left;
    }

    public List<HeaderIconInfo> getRight() {
        return right;
    }

    public void setLeft(List<HeaderIconInfo> left) {
        this.left = left;
    }

    public void setRight(List<HeaderIconInfo> right) {
        this.right = right;
    }


}
