/*
 * Material button that drops clicks arriving within 750 ms of the last accepted click. The
 * constructor puts an internal listener on the superclass, and the overridden setOnClickListener
 * only stores the caller's listener. Each click therefore goes through onClickThrottled, which
 * checks and updates lastClickTime on this instance before passing the click to the stored
 * listener.
 */
package com.zenrolio.foundation.android.userinteraction.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import com.zenrolio.foundation.android.userinteraction.R;

public final class RoundedButtonRedist extends MaterialButton {
    public static final ConstructorMarker Companion = new ConstructorMarker();
    private View.OnClickListener clickListener;
    private long lastClickTime;

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

    }

    /**
     * With the last accepted click at 1000 ms, a click at 1500 gives 500 < 750 and is dropped; one
     * at 1750 gives 750, is accepted and sets lastClickTime to 1750. lastClickTime starts at 0, so
     * the first click is accepted. The listener receives the button, not the view argument.
     */
    private static final void onClickThrottled(RoundedButtonRedist button, View view) {
        if (System.currentTimeMillis() - button.lastClickTime < 750) {
            return;
        }
        button.lastClickTime = System.currentTimeMillis();
        View.OnClickListener onClickListener = button.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(button);
        }
    }

    public RoundedButtonRedist(Context context, AttributeSet attributeSet, int defStyleAttribute) {
        super(context, attributeSet, defStyleAttribute);
        // Calls the superclass method because this class's override only stores a listener and
        // would never install the throttle.
        super.setOnClickListener(view -> onClickThrottled(this, view));
    }

    public RoundedButtonRedist(Context context) {
        this(context, null, R.attr.roundedButtonStyle);
    }

    public RoundedButtonRedist(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.roundedButtonStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
