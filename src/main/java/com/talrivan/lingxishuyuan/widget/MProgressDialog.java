/*
 * Dialog whose only content is a ProgressBar. It ignores back presses and outside taps, so the
 * code that shows it must dismiss it.
 */
package com.talrivan.lingxishuyuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 保存图片时显示的加载框
 */
public class MProgressDialog extends Dialog {

    public MProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
