/*
 * Hosts the main web page in a WebView behind a splash image. setupHeaderIcons hands the WebView
 * to the base class and starts the splash fade-in, which also sets the start URL that setupViews
 * loads. When a page first finishes loading, the splash fades out and is hidden, and the firstLoad
 * flag keeps that from happening again. The back key walks the WebView history and, once none is
 * left, asks for a second press within two seconds before exiting.
 */
package com.talrivan.lingxishuyuan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talrivan.lingxishuyuan.base.BaseWebActivity;
import com.talrivan.lingxishuyuan.databinding.ActivityMainBinding;
import com.talrivan.lingxishuyuan.utils.MLog;

public class MainActivity extends BaseWebActivity<ActivityMainBinding> {
    private boolean firstLoad = true;


    /**
     * Static and assigned only in initAnimation, so it stays null until setupHeaderIcons has run.
     */
    private static String url;


    // 按两次退出程序相关定义
    private long lastBackPressTime = 0;

    // 初始化动画
    private void initAnimation() {

        // 创建一个渐变动画，从完全透明到完全不透明，持续时间为1秒
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(1000);
        binding.imgSplash.setAnimation(alpha);

        //初始化启动页面数据
        url = "https://web.example/#/college";
    }

    @Override
    public void setNavBarHidden(boolean hidden) {
        // Posted to the bar view so the visibility change runs on the UI thread, whichever thread
        // calls this.
        binding.topBar.topBarLayout.post(new Runnable() {
            @Override
            public void run() {
                if (hidden) {
                    binding.topBar.topBarLayout.setVisibility(View.GONE);
                } else {
                    binding.topBar.topBarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void setupHeaderIcons() {
        setWebView(binding.webView);
        initAnimation();
    }

    @Override
    public void setTitleText(String title) {
        if (title != null) {
            binding.topBar.tvTitle.setText(title);
        }
    }

    @Override
    public void setupViews() {
        binding.webView.loadUrl(url);
    }

    @Override
    public ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        // The top bar starts hidden; setNavBarHidden can show it later.
        binding.topBar.topBarLayout.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // History comes first: the exit prompt appears only when the page cannot go back any
            // further.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // 判断是否已经按过一次退出程序
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    // 如果不是在2秒内按下，则更新时间并提示
                    Toast.makeText(this, "请再按一次退出程序哦~", Toast.LENGTH_SHORT).show();
                    // Example: after a prompt at time t, a press at t+1500 ms exits, while a press
                    // at t+2500 ms only prompts again and resets the clock.
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // 如果是在2秒内按下，则真正退出程序
                    finish();//退出整个Activity
                    System.exit(0);//退出整个应用
                }
            }
            // Back is consumed in every branch, so the framework's default back handling never
            // runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.d("---main---onPause");

    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.d("---main---onResume");
    }




    //这个方法是当webview加载完成时执行。启动图的渐隐只需执行一次，所以进行一次状态判断
    @Override
    public void webviewLoadFinished() {
        super.webviewLoadFinished();
        if (firstLoad) {
            binding.imgSplash.post(new Runnable() {
                @Override
                public void run() {
                    // 创建一个渐变动画，从完全不透明到0.1透明度，持续时间为1秒
                    AlphaAnimation alpha = new AlphaAnimation(1, 0.1f);
                    alpha.setDuration(1000);
                    binding.imgSplash.startAnimation(alpha);
                    binding.imgSplash.setVisibility(View.GONE);
                }
            });
            // Cleared right after posting, so later load finishes post nothing more.
            firstLoad = false;
        }
    }

}
