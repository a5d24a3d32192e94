/*
 * Mutable flag for hiding the navigation bar; hidden stays false until set.
 */
package com.talrivan.lingxishuyuan.entity;

public class SetNavBarVisibilityEntity {
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
