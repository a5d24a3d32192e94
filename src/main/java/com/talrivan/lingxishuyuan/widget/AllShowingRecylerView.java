/*
 * The parent's height limit is swapped for a very large AT_MOST bound, while the width spec passes
 * through unchanged.
 */
package com.talrivan.lingxishuyuan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 显示全部条目的RecyclerView：测量时不限制高度，头部图标不会被裁掉
 */
public class AllShowingRecylerView extends RecyclerView {

    public AllShowingRecylerView(@NonNull Context context) {
        super(context);
    }

    public AllShowingRecylerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The value is shifted right by two so it fits in the size bits of a MeasureSpec, whose
        // top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
