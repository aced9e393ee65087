/*
 * Binds the root ConstraintLayout of activity_purchase and its five child views (close button,
 * feature list, image, price and purchase button) to typed fields. Each lookup happens once, in
 * bind, so the fields keep the views found at binding time.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

/**
 * View binding of activity_purchase.xml, written by hand in the form the view binding tool
 * generates.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView closeButton;
    public final RecyclerView featureList;
    public final ImageView image;
    public final TextView price;
    public final RoundedButtonRedist purchaseButton;

    private ActivityPurchaseBinding(ConstraintLayout rootView, TextView closeButton, RecyclerView featureList,
            ImageView image, TextView price, RoundedButtonRedist purchaseButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.featureList = featureList;
        this.image = image;
        this.price = price;
        this.purchaseButton = purchaseButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPurchaseBinding bind(View rootView) {
        // The root must be a ConstraintLayout, or the cast throws. Each child is looked up by id
        // under the root. A missing id leaves its field null, and a view of the wrong type fails
        // its cast here. The arguments must stay in the constructor's parameter order.
        return new ActivityPurchaseBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.feature_list),
                rootView.findViewById(R.id.image),
                rootView.findViewById(R.id.price),
                rootView.findViewById(R.id.purchase_button));
    }
}
