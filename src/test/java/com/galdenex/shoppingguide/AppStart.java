package com.galdenex.shoppingguide;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app13598.R;
import com.galdenex.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;

/**
 * The README's start command, not a test: starts the goods service stand-in and the app from its
 * launcher, and prints what the shown page (the today page) holds.
 */
public class AppStart extends AppTestSupport {
    @Test
    public void start() throws Exception {
        launch();
        final HackyViewPager categories = find(page(0), R.id.viewpager);
        waitFor("the today page's tabs", () -> categories.getAdapter() != null
                && categories.getAdapter().getCount() > 0);
        waitFor("the new arrivals", () -> page(0).getView().findViewById(R.id.tv_goods_name) != null);
        System.out.println("== " + activity.getTitle() + ": the shown page ==");
        print(page(0).getView());
    }

    /** Prints the texts of the views on screen. */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
