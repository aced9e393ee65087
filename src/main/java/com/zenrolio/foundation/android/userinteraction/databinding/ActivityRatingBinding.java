/*
 * Binds the root ConstraintLayout of activity_rating to twelve typed view fields. These cover the
 * background, the close control, the face image and text, the fireworks animation, the five-star
 * text, the five stars one by one and the submit button. All lookups happen once, when the binding
 * is built.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

/**
 * View binding of activity_rating.xml, written by hand in the form the view binding tool
 * generates.
 */
public final class ActivityRatingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View background;
    public final TextView close;
    public final ImageView faceImage;
    public final TextView faceText;
    public final LottieAnimationView fireworks;
    public final TextView fiveStarText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final RoundedButtonRedist submit;

    /**
     * Unlike the other bindings, this one looks up its children inside the constructor, directly
     * from the root. A missing id leaves its field null. A view of the wrong type throws
     * ClassCastException while the binding is built.
     */
    private ActivityRatingBinding(ConstraintLayout root) {
        this.rootView = root;
        background = root.findViewById(R.id.background);
        close = root.findViewById(R.id.close);
        faceImage = root.findViewById(R.id.face_image);
        faceText = root.findViewById(R.id.face_text);
        fireworks = root.findViewById(R.id.fireworks);
        fiveStarText = root.findViewById(R.id.five_star_text);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        star4 = root.findViewById(R.id.star4);
        star5 = root.findViewById(R.id.star5);
        submit = root.findViewById(R.id.submit);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityRatingBinding bind(View rootView) {
        // The cast runs before the constructor, so a root that is not a ConstraintLayout fails
        // before any child lookup.
        return new ActivityRatingBinding((ConstraintLayout) rootView);
    }
}
