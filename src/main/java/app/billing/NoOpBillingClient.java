/*
 * Billing client that does nothing: it never reports a connection, finds no purchases, and ignores
 * purchase launches, activity results and product queries, so the query callback is never invoked.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import purchase.Product;
import purchase.Purchase;

public class NoOpBillingClient implements BillingClient {
    @Override
    public Purchase findPurchase(Product product) {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void launchPurchase(Activity activity, Product product) {
    }

    @Override
    public void onActivityResult(int i10, int i11, Intent intent) {
    }

    @Override
    public void queryProducts(List<? extends Product> list, QueryCallback queryCallback) {
    }
}
