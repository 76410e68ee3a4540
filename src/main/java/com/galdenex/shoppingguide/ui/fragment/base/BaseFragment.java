package com.galdenex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有页面Fragment的基类
 * <p>
 * The presenter hooks run in onCreate, so the presenter exists before any view hook. The inflate
 * hooks set rootView, which onCreateView returns; a subclass binds its views on that view, and the
 * view hooks run after its onCreateView has returned. The visible-to-user hint sets the visibility
 * flags and calls the lazy hooks, which check the flags themselves.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Context context;
    protected Activity mActivity;
    protected Activity hostActivity;
    protected static Activity activity;

    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isViewPrepared;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = getActivity();
        hostActivity = mActivity;
        activity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        inflateContent(inflater, container, savedInstanceState);
        initFragmentViews(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initView();
        initEvents();
        setListeners();
        initData();
    }

    /**
     * The view is gone, so the lazy hooks wait for the next one to be prepared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
        loadData();
        onLazyLoad();
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initFragmentViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initEvents() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    public void onLazyLoad() {
    }
}
