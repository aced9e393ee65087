/*
 * Wires the example's single product into billing and into each user-interaction screen.
 * createInAppPurchaseConfig combines the client from createBillingClient, an
 * InMemoryPurchaseStorage and a list that holds only PRODUCT. getRatingConfig builds its purchase
 * input from getPurchaseConfig, so the rating and purchase screens share one product. The
 * application registers no loggers.
 */
package com.zenrolio.foundation.example;

import android.content.Intent;
import android.net.Uri;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.userinteraction.R;

import java.util.Collections;
import java.util.List;

import app.billing.BillingClient;
import app.billing.InAppPurchaseConfig;
import app.billing.NoOpBillingClient;
import app.feedback.FeedbackConfig;
import app.feedback.FeedbackConfigProvider;
import app.rating.RatingConfig;
import app.rating.RatingConfigProvider;
import logging.Logger;
import purchase.InMemoryPurchaseStorage;
import purchase.ProductDefinition;
import purchase.PurchaseConfigProvider;
import purchase.PurchaseInput;

/**
 * The library's example application: the least an application on ApplicationDelegateBase
 * provides. It offers one product, and gives the rating, feedback and purchase screens their
 * configs.
 */
public class ExampleApplication extends ApplicationDelegateBase
        implements RatingConfigProvider, FeedbackConfigProvider, PurchaseConfigProvider {
    public static final ProductDefinition PRODUCT = new ProductDefinition("example.remove_ads");

    @Override
    protected InAppPurchaseConfig createInAppPurchaseConfig() {
        return new InAppPurchaseConfig(createBillingClient(), new InMemoryPurchaseStorage(),
                Collections.singletonList(PRODUCT));
    }

    /**
     * Because this hook is protected, a subclass can return another billing client and keep the
     * storage and product list from createInAppPurchaseConfig.
     */
    protected BillingClient createBillingClient() {
        return new NoOpBillingClient();
    }

    @Override
    protected List<Logger> createLoggers() {
        // Returns an empty list, so this application supplies no loggers of its own.
        return Collections.emptyList();
    }

    @Override
    public RatingConfig getRatingConfig() {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        return new RatingConfig.RatingConfigBuilder(storeIntent)
                .setMinRatingToRedirectToStore(4)
                .setEmailParams(Collections.singletonList("example"))
                .setPurchaseInput(getPurchaseConfig())
                .build();
    }

    @Override
    public FeedbackConfig getFeedbackConfig() {
        return new FeedbackConfig.Builder().setEmail("support@example.com").build();
    }

    @Override
    public PurchaseInput getPurchaseConfig() {
        // These arguments are positional. Their order must match the PurchaseInput constructor.
        return new PurchaseInput(PRODUCT, "example", R.style.Theme_UserInteraction, false, R.string.app_name,
                "", "", "", "The store cannot be reached.", false, false);
    }
}
