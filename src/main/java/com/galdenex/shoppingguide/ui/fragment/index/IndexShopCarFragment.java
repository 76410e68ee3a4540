/*
 * Shows a shopping-cart web page in an AdvancedWebView, with a progress bar, a title line, and
 * refresh and reload buttons. inflateLayout stores the web view and the title in static fields,
 * marks the view as prepared and calls lazyLoad. Once the fragment is visible, lazyLoad posts a
 * delayed message whose handler loads the cart address. The clients attached in setListeners keep
 * the progress bar and title in step with the page, load web links in the same view, and hand
 * other schemes to an installed shop app. The static onBackKey lets outside code step back through
 * web history, and the cartNavigation flag, set by cart links and by reload, makes the next back
 * press leave the page alone.
 */
package com.galdenex.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galdenex.shoppingguide.util.AppUtil;
import com.galdenex.shoppingguide.util.FragmentLogger;
import com.galdenex.shoppingguide.util.WebViewHelper;

import im.delight.android.webview.AdvancedWebView;

/**
 * 购物车界面
 *
 */
public class IndexShopCarFragment extends BaseFragment
        implements View.OnClickListener, AdvancedWebView.Listener
{
    // ViewBinder
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;
    @Bind(R.id.linear_shop_car_top_refresh)
    LinearLayout linearShopCarTopRefresh;
    @Bind(R.id.linear_shop_car_top_load_base)
    LinearLayout linearShopCarTopReload;
    @Bind(R.id.tv_fix)
    TextView     tvFix;

    /**
     * These are static so that the static onBackKey can reach them. Each inflateLayout replaces
     * them with the newest views and onDestroyView releases them. While they are null, onBackKey
     * must not be called.
     */
    private static AdvancedWebView webView;

    /**
     * Static for the same reason as webView. onReceivedTitle, onPageFinished and onBackKey each
     * write the page title into it.
     */
    private static TextView titleView;// 标题栏的控制

    /**
     * 购物车界面URL地址
     */
    private static String url = "http://h5.m.taobao.com/mlapp/cart.html";

    /**
     * Returns the current cart address, which loadUrl may have rewritten by adding a scheme.
     */
    public static String getCartUrl() {
        return url;
    }

    /**
     * 为true时返回键不在网页内后退
     */
    private static boolean cartNavigation = false;

    /**
     * Handler对象,用于延迟载入网页
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built without a Looper uses the looper of the thread that constructs the
            // fragment, so loadUrl runs on that thread.
            super.handleMessage(msg);
            // Message 0 loads the page. lazyLoad posts it with a 100 ms delay and onDestroyView
            // removes it. Message 1 does nothing.
            if (msg.what == 0) {
                loadUrl();
            } else if (msg.what == 1) {
            }
        }
    };

    private static void goBack() {
        // The log records the current cartNavigation value. The step back happens only when the
        // web view has history.
        FragmentLogger.log("true---->?", cartNavigation + "");
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 加载网页
     */
    private void loadUrl() {
        if (url != null && !"".equals(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url);
            } else if (url.startsWith("www.") || url.startsWith("m.") || url.startsWith("h5.")) {
                url = "http://" + url;
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 处理返回键返回webview事件
     */
    public static boolean onBackKey(int code, KeyEvent event) {
        // Returns true only when the key is back, the page has history and the last navigation was
        // not marked as cart navigation. In that case it steps back, copies the page title into
        // titleView and reports the key as handled. Every other case, including a non-back key,
        // clears cartNavigation, so the flag holds back at most one back press.
        boolean goBackFlag = false;
        if (code == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !cartNavigation) {
            goBack();
            titleView.setText(webView.getTitle());
            goBackFlag = true;// 这是唯一一个true的地方
        } else {
            cartNavigation = false;
        }
        return goBackFlag;
    }

    /**
     * 判断scheme对应的应用是否已安装
     * com.taobao.taobao : 手机淘宝
     * com.tmall.wireless: 天猫商城
     *
     * @param scheme Scheme 协议
     * @return 手机中是否拥有拥有协议应用
     */
    private boolean isShopAppInstalled(String scheme) {
        // Only two scheme strings are recognised, and each is checked against one package name.
        // Any other scheme, or a missing app, returns false.
        if (scheme.equals("tmall")) {
            if (AppUtil.isAppInstalled("com.tmall.wireless"))
                return true;
        } else if (scheme.equals("taobao")) {
            if (AppUtil.isAppInstalled("com.taobao.taobao"))
                return true;
        }
        return false;
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isViewPrepared) {
            // Clearing the flag first means the page is scheduled once per inflated view, even if
            // lazyLoad runs again while visible. The next inflateLayout sets the flag back to
            // true.
            isViewPrepared = false;
            FragmentLogger.log("Title", webView.getTitle() + "");
            // The load runs 100 ms later through the handler, not here, and onDestroyView cancels
            // it if the view goes away first.
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    protected void setListeners() {
        linearShopCarTopRefresh.setOnClickListener(this);
        linearShopCarTopReload.setOnClickListener(this);
        // The listener callbacks further down are empty, so the page work is done in the two
        // clients set next.
        webView.setListener(getActivity(), this);
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 1.隐藏进度条
             * 2.回到购物车页面时清除浏览历史信息
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check uses the view's current address, not the url argument. Reaching any of
                // the three cart addresses clears history, so back presses cannot step past the
                // cart.
                String viewUrl = view.getUrl();
                if (viewUrl.contains("http://h5.m.taobao.com/mlapp/cart.html") ||
                        viewUrl.contains("h5.m.taobao.com/awp/base/cart.html") ||
                        viewUrl.contains("h5.m.taobao.com/mlapp/cart.html")) {
                    view.clearHistory();
                }
                progressShopCar.setVisibility(View.GONE);
                titleView.setText(view.getTitle());// WebView拿到的标题
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                // The bar is shown at every page start. onProgressChanged then fills it and
                // onPageFinished hides it.
                progressShopCar.setVisibility(View.VISIBLE);
                WebViewHelper.updatePageState(getActivity(), url, webView
                        , linearShopCarTopReload, tvFix);
            }

            /**
             * 接管不同界面路由链接
             * @param view Webview视图
             * @param url 所载入的路由URL
             * @return 是否拦截该URL
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to the base cart page sets cartNavigation, so the next back press is not
                // spent inside the web view. Any other link clears the flag.
                if (url.contains("h5.m.taobao.com/awp/base/cart.html")) {
                    cartNavigation = true;
                } else {
                    cartNavigation = false;
                }
                FragmentLogger.log("url---->?", url + "");
                // Web addresses are loaded into this same view and false is returned. Any other
                // scheme becomes a view intent, which starts only when isShopAppInstalled accepts
                // its scheme. True is returned either way, so the web view does not load that link
                // itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // 使用WebView加载显示url
                    view.loadUrl(url);
                    return false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // 判断是不是属于App链接，是就启动对应出应用，否则不进行跳转操作
                    if (isShopAppInstalled(intent.getScheme())) {
                        startActivity(intent);
                    }
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the progress bar's default
                // maximum.
                progressShopCar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles arrive here while a page loads. onPageFinished sets the title again once
                // the page is done.
                titleView.setText(title);
            }
        });
    }

    /**
     * This fragment has no presenter, so there is nothing to create.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);// 提供对公共Fragment进行父类操作构建视图方法
        // Fills only the four annotated fields. The web view and the title were already found in
        // inflateLayout.
        ButterKnife.bind(IndexShopCarFragment.this, view);

        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView =
                inflater.inflate(R.layout.fragment_index_shop_car, container, false);
        // The title and web view are looked up by hand rather than bound, because static code
        // needs them. unbind never clears them; onDestroyView does.
        titleView = rootView.findViewById(R.id.tv_shop_car_top_title);// 获取顶部标题控件
        webView = rootView.findViewById(R.id.webview_shop_car);

        // Readiness is marked as soon as the static views exist, so lazyLoad can schedule the page
        // load at once if the fragment is already visible.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(IndexShopCarFragment.this);
        // A page still loading must not reach the unbound views, nor the static fields keep them.
        handler.removeMessages(0);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(null);
        webView = null;
        titleView = null;
    }

    /**
     * The AdvancedWebView listener callbacks have empty bodies. Loading state is tracked by the
     * clients installed in setListeners.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
            long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload sets the flag, loads the stored cart address again and clears history. The
            // next back press is therefore not taken in the web view, and it only resets the flag.
            case R.id.linear_shop_car_top_load_base:
                cartNavigation = true;// 重新载入默认地址，下次返回键不在网页内后退
                loadUrl();
                webView.clearHistory();
                break;
            case R.id.linear_shop_car_top_refresh:
                // Refresh reloads whatever page is showing, which need not be the cart.
                webView.reload();
                break;
        }
    }
}
