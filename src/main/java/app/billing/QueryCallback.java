/*
 * Receives the outcome of a product query: either the connection failed or products arrived.
 */
package app.billing;

import java.util.List;

import purchase.Product;

/**
 * Answers BillingClient.queryProducts.
 */
public interface QueryCallback {
    void onConnectionFailed();

    void onProductDetailsUpdated(List<? extends Product> products);
}
