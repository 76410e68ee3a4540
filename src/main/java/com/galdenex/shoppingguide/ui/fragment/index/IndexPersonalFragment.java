/*
 * Shows the personal-centre screen and passes every user action on it to a presenter. The layout
 * is inflated in inflateLayout, bound to the annotated fields in onCreateView, and given click
 * listeners in setListeners. setListeners then marks the view as prepared and tries lazyLoad, so
 * presenter.loadData runs only once the fragment is both visible and prepared. onClick maps each
 * row's id to one presenter call: either opening a page by a numeric code, or an action such as
 * clearing the cache, sharing or checking for updates. createPresenter builds the presenter with
 * this fragment as its view.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.presenter.fragment.IndexPersonalPresenterImpl;
import com.galdenex.shoppingguide.presenter.fragment.contract.IndexPersonalPresenter;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.ui.fragment.contract.IndexPersonalView;

/**
 * 个人中心
 */
public class IndexPersonalFragment extends BaseFragment
        implements View.OnClickListener, IndexPersonalView
{
    // ViewBinder
    @Bind(R.id.linear_to_myorder)
    LinearLayout    linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout    linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout    linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout    linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout    linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout    linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout    linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout    linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout    linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout    linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout    linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView       imagePersonalTopLogo;

    // Presenter
    private IndexPersonalPresenter presenter;

    /**
     * 是否不是返回键
     */
    public static boolean isNotBackKey(final int keyCode, KeyEvent event) {
        // Returns true for every key except back. The event argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the "tag" key of the arguments bundle, so the platform keeps it when
     * it recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString("tag", fragmentTag);
        IndexPersonalFragment myFragment = new IndexPersonalFragment();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. isViewPrepared is set only at the end of setListeners, so an
        // earlier call does nothing. The flag is never reset here, so each later call while
        // visible loads data again.
        if (isVisible && isViewPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void setListeners() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // Setting the flag and calling lazyLoad here covers a fragment that was already visible
        // before its views existed. If it is not visible yet, loading waits for another lazyLoad
        // call.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        // Must run before any click or lazyLoad, because both use presenter without a null check.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);// 提供对公共Fragment进行父类操作构建视图方法
        // Binding searches the view returned by the base class, so all twelve annotated fields are
        // filled from it.
        ButterKnife.bind(IndexPersonalFragment.this, view);

        return view;
    }

    /**
     * 返回拥有界面标志的Imageview
     * 
     * @return 拥有标志的Imageview
     */
    @Override
    public ImageView getLogoView() {
        // Returns the bound logo field. It is null before onCreateView binds it and after
        // onDestroyView unbinds it.
        return imagePersonalTopLogo;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager attaches the view.
        rootView =
                inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, all bound fields are null until the view is created again, so no code
        // may touch them in between.
        ButterKnife.unbind(IndexPersonalFragment.this);
    }

    @Override
    public void onClick(View v) {
        // Each case is keyed by a row's resource id. The numeric codes passed to openPersonalPage
        // and openShoppingPage are interpreted by the presenter. The logo has no listener, so it
        // never reaches this switch, and an unknown id does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();// 获取更新
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openShoppingPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openShoppingPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openShoppingPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openShoppingPage(30004);
                break;
        }
    }

}
