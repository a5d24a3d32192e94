/*
 * Shows a secondary web page described by an OpenNewWebEntity taken from the intent extra
 * "openNewWebView". onWebViewReady reads its URL and its nav-bar and share-button flags and sets
 * up the top bar. setupViews loads that URL, which stays empty until then. After each load finish,
 * unless the nav bar is hidden, the left header icons are rebuilt as back and close. Header icon
 * clicks step back or finish, and the share icon opens a dialog that sends the page title and a
 * chosen URL as JSON to shareToWx with type weixinSession or weixinTimeline.
 */
package com.talrivan.lingxishuyuan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.talrivan.lingxishuyuan.R;
import com.talrivan.lingxishuyuan.base.BaseWebActivity;
import com.talrivan.lingxishuyuan.databinding.ActivityOtherBinding;
import com.talrivan.lingxishuyuan.entity.HeaderIconInfo;
import com.talrivan.lingxishuyuan.entity.OpenNewWebEntity;
import com.talrivan.lingxishuyuan.entity.ShareDataContent;
import com.talrivan.lingxishuyuan.entity.ShareDataToWxEntity;
import com.talrivan.lingxishuyuan.utils.MLog;
import com.talrivan.lingxishuyuan.utils.RvClick;

public class OtherActivity extends BaseWebActivity<ActivityOtherBinding> implements RvClick, View.OnClickListener {
    /**
     * Empty until onWebViewReady copies it from the intent entity. It is also the URL shared when
     * the share target is "initial".
     */
    private String url = "";
    /**
     * Read from the intent in onWebViewReady and consulted by showShareDialog for the share URL.
     */
    private OpenNewWebEntity shareEntity;
    /**
     * Defaults to chat. The first two dialog items overwrite it, and the third item leaves the
     * last chosen value in place.
     */
    private String shareType = "weixinSession";// weixinSession,weixinTimeline






    private void goBackOrFinish() {
        // Steps back through page history while there is any. With none left, or no WebView, the
        // activity finishes.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    private void initRecyclerViews() {
        // With the nav bar hidden, the top bar stays hidden and the icon lists are not set up.
        if (navBarHidden) {
            binding.topBar.topBarLayout.setVisibility(View.GONE);
        } else {
            binding.topBar.topBarLayout.setVisibility(View.VISIBLE);
            //设置以下链接为topbar，需要让页面避开状态栏
            binding.getRoot().setFitsSystemWindows(true);
            // Each icon row gets its own horizontal layout manager, since a layout manager can
            // serve only one RecyclerView.
            LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
            leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
            rightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.topBar.rvLeftIcons.setLayoutManager(leftLayoutManager);
            binding.topBar.rvRightIcons.setLayoutManager(rightLayoutManager);
            // Both adapters report clicks to this activity's onClick(String, String).
            leftIconAdapter.setRvClick(this);

            rightIconAdapter.setRvClick(this);
            binding.topBar.rvLeftIcons.setAdapter(leftIconAdapter);
            binding.topBar.rvRightIcons.setAdapter(rightIconAdapter);
        }
        // The share icon is decided by its own flag, independent of whether the nav bar is shown.
        if (!shareButtonShown) {
            binding.topBar.imgShareicon.setVisibility(View.GONE);
        } else {
            binding.topBar.imgShareicon.setOnClickListener(this);
        }


    }

    //显示分享选择框
    private void showShareDialog() {
        // 定义分享内容
        ShareDataContent shareDataContent = new ShareDataContent();
        // The title is taken from the top bar at the moment the dialog opens.
        shareDataContent.setTitle(binding.topBar.tvTitle.getText().toString());


        MLog.d("webview-geturlshare" + shareEntity.getUrlToShare());
        if (shareEntity != null) {
            if (shareEntity.getUrlToShare() != null) {
                // The rules are as follows. "initial" shares the URL the page was opened with, and
                // a value starting with "http" is shared as is. Anything else, for example
                // "current", shares the WebView's current URL. A null value leaves the URL unset.
                if (shareEntity.getUrlToShare().equals("initial")) {
                    MLog.d("webview-geturlshare 进入initial" + shareEntity.getUrlToShare());
                    shareDataContent.setUrl(url);
                } else if (shareEntity.getUrlToShare().startsWith("http")) {
                    MLog.d("webview-geturlshare 进入http" + shareEntity.getUrlToShare());
                    shareDataContent.setUrl(shareEntity.getUrlToShare());
                } else {
                    MLog.d("webview-geturl----" + webView.getUrl());
                    shareDataContent.setUrl(webView.getUrl());
                }
            }
        }


        // 创建一个 Builder 类对象
        AlertDialog.Builder builder = new AlertDialog.Builder(OtherActivity.this);

        // 设置 Dialog 的标题
        builder.setTitle("请选择分享");

        // 要显示的 item
        String[] items = {
                "微信聊天",
                "朋友圈",
                "企业微信"
        };

        // 设置 Items 以及处理点击事件
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // 此处处理 item 的点击事件

                if (i == 0) {
                    shareType = "weixinSession";
                } else if (i == 1) {
                    shareType = "weixinTimeline";
                }

                // Built on each click with the content captured when the dialog opened, then
                // serialized by fastjson and handed to shareToWx as a string.
                ShareDataToWxEntity shareToWxEntity = new ShareDataToWxEntity("url", shareDataContent, shareType);
                String shareDataToWx = JSON.toJSONString(shareToWxEntity);
                shareToWx(shareDataToWx);
            }
        });

        // 创建 Dialog
        builder.show();
    }

    @Override
    public void setNavBarHidden(boolean hidden) {
        // Posted so the visibility change runs on the bar view's UI thread.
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
    }

    @Override
    public void setTitleText(String text) {
        if (text != null) {
            binding.topBar.tvTitle.setText(text);
        }
    }

    @Override
    public void setupViews() {
        binding.webView.loadUrl(url);
    }

    @Override
    public ActivityOtherBinding createBinding() {
        return ActivityOtherBinding.inflate(getLayoutInflater());
    }

    @Override
    public void isCanBack(boolean value) {
        super.isCanBack(value);
    }

    //头部图标点击事件，通过typeString执行不同方法
    @Override
    public void onClick(String typeString, String data) {
        // Unknown type strings do nothing. "close" always finishes, while "back" finishes only
        // when there is no history.
        switch (typeString) {
            case "close":
                finish();
                break;
            case "back":
                goBackOrFinish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWebViewReady() {
        super.onWebViewReady();
        // The intent must carry this entity, since its URL and flags decide which page loads and
        // how the bar looks.
        shareEntity = (OpenNewWebEntity) getIntent().getSerializableExtra("openNewWebView");
        MLog.d("uuuuuuuuuu" + shareEntity.getUrl());
        url = shareEntity.getUrl();
        // A null flag keeps the inherited default for navBarHidden.
        if (shareEntity.getNavBarHidden() != null) {
            navBarHidden = shareEntity.getNavBarHidden();
        }
        if (shareEntity.getShareButtonHidden() != null) {
            // The entity carries a hidden flag, so it is inverted into shareButtonShown.
            shareButtonShown = !shareEntity.getShareButtonHidden();
        }
        // Runs after both flags are set because initRecyclerViews reads them.
        initRecyclerViews();
    }

    @Override
    public void webviewLoadFinished() {
        super.webviewLoadFinished();
        MLog.d("navBarHidden----" + navBarHidden);
        if (navBarHidden) {
        } else {
            // Both lists and both adapters are emptied before initHeaderIcons re-adds back and
            // close. After any number of load finishes, the left list therefore holds just those
            // two icons.
            if (headerIconEntity != null) {
                //设置rec的appbar显示和左右按钮样式
                headerIconEntity.getLeft().clear();
                headerIconEntity.getRight().clear();
                rightIconAdapter.clearData();
                leftIconAdapter.clearData();
                initHeaderIcons();
            }
        }

    }

    //初始化头部图标
    private void initHeaderIcons() {
        if (headerIconEntity != null) {
            // Back goes in before close, so it is the first left icon.
            headerIconEntity.getLeft().add(new HeaderIconInfo("back"));
            headerIconEntity.getLeft().add(new HeaderIconInfo("close"));// 返回键添加finish右侧图标
        }

        leftIconAdapter.setData(headerIconEntity.getLeft());
        MLog.d("headerIconEntity----" + headerIconEntity.getLeft().size());
    }


    @Override
    public void onClick(View view) {
        // Only the share icon is handled; clicks from other views are ignored.
        switch (view.getId()) {
            case R.id.img_shareicon:
                showShareDialog();
                break;
            default:
                break;
        }
    }
}
