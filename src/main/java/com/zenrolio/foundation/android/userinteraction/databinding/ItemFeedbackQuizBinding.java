/*
 * Binds one row of the feedback quiz list: a FrameLayout root that holds a single radio button.
 * bind builds the binding from an inflated row view.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.component.RadioButtonRedist;

/**
 * View binding of item_feedback_quiz.xml, written by hand in the form the view binding tool
 * generates.
 */
public final class ItemFeedbackQuizBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RadioButtonRedist radioButton;

    private ItemFeedbackQuizBinding(FrameLayout rootView, RadioButtonRedist radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemFeedbackQuizBinding bind(View rootView) {
        // A root that is not a FrameLayout throws here. A missing radio_button id leaves the field
        // null.
        return new ItemFeedbackQuizBinding((FrameLayout) rootView, rootView.findViewById(R.id.radio_button));
    }
}
