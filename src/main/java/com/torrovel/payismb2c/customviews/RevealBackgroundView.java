package com.torrovel.payismb2c.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background view behind the video lists. Screens that show it implement OnStateChangeListener
 * to learn its reveal state (2: the reveal has finished).
 */
public class RevealBackgroundView extends View {

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
