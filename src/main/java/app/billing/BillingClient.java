/*
 * Abstracts a billing backend: asynchronous product queries that report through a callback,
 * connection checks, purchase lookup, purchase launch and forwarding of activity results.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import purchase.Product;
import purchase.Purchase;

public interface BillingClient {
    Purchase findPurchase(Product product);

    boolean isConnected();

    void launchPurchase(Activity activity, Product product);

    void onActivityResult(int i10, int i11, Intent intent);

    void queryProducts(List<? extends Product> list, QueryCallback queryCallback);
}
