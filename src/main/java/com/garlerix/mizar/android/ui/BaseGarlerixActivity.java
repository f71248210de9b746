package com.garlerix.mizar.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garlerix.mizar.utils.Logger;

import java.io.IOException;

/**
 * Base of the older version's screens: a FragmentActivity that builds its views in initView,
 * then loads its data in initData.
 */
public abstract class BaseGarlerixActivity extends FragmentActivity {

    protected Context context;

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        initView();
        try {
            initData();
        } catch (IOException e) {
            Logger.e("initData failed: " + e);
        }
    }

    protected abstract void initView();

    protected abstract void initData() throws IOException;
}
