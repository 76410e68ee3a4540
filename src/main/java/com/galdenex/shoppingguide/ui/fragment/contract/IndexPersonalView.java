/*
 * Lets other code reach the personal page's host activity and logo image.
 */
package com.galdenex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 个人中心的View
 */
public interface IndexPersonalView {
    Activity getHostActivity();

    ImageView getLogoView();
}
