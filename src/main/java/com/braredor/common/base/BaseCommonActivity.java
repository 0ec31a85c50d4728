package com.braredor.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredor.common.R;
import com.braredor.common.view.MyToolbar;

/**
 * Sets getLayoutId() as the content, binds the views, then runs initView, initData and initListener.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {
    protected Context mContext;
    /** Read after initView: the status bar then lets the screen's own background show through. */
    protected boolean isImmersionBarEnabled = true;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        if (isImmersionBarEnabled) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /** Shows the title, and a back arrow that closes the screen. */
    protected void setToolbarUp(MyToolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
