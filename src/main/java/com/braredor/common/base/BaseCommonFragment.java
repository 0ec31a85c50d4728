/*
 * Template base for fragments: onCreateView calls the subclass hooks in a fixed order, and the
 * Activity saved in onAttach is what those hooks and the status-bar change use. The views
 * ButterKnife binds in onCreateView are released in onDestroyView, so they are valid only between
 * those two calls.
 */
package com.braredor.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResource(), binds the views, then runs initView, initListener and initData.
 */
public abstract class BaseCommonFragment extends Fragment {
    protected Activity mActivity;
    /** Set in initView: the status bar then lets the fragment's own background show through. */
    protected boolean isImmersionBarEnabled;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initView(ViewGroup view, Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView((ViewGroup) view, savedInstanceState);
        if (isImmersionBarEnabled) {
            mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so they don't outlive the view hierarchy.
        unbinder.unbind();
    }
}
