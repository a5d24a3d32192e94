/*
 * Lets a debug user set AppConfig.baseUrl from a text field before moving on to MainActivity. An
 * empty field selects a fixed test address. onCreate also opens MainActivity and finishes this
 * activity right after the base setup.
 */
package com.talrivan.lingxishuyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.talrivan.lingxishuyuan.MainActivity;
import com.talrivan.lingxishuyuan.base.BaseActivity;
import com.talrivan.lingxishuyuan.databinding.ActivityDebugEnvBinding;

import config.AppConfig;

public class DebugEnvActivity extends BaseActivity<ActivityDebugEnvBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @Override
    public void initViews() {
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public ActivityDebugEnvBinding createBinding() {
        return ActivityDebugEnvBinding.inflate(getLayoutInflater());
    }


    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The flag suppresses the transition animation into the main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing drops this screen, so pressing back from MainActivity does not return here.
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openMainActivity();
    }

    @Override
    public void onClick(View view) {
        // An empty field picks the fixed test address; any other text is stored exactly as typed.
        if (binding.etUrl.getText().toString().length() == 0) {
            AppConfig.baseUrl = "https://test.web.example/app/#/college";
        } else {
            AppConfig.baseUrl = binding.etUrl.getText().toString();
        }
        openMainActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
