package app.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import purchase.Product;
import purchase.Purchase;

/**
 * Stand-in for the store's billing service, which this build does not have. It connects as soon as
 * products are queried and answers unpaid: it finds no purchase, and a purchase it is asked to
 * launch is only recorded, never made. Only a test's own call changes that: reportPurchase makes
 * it find the product with a price, failConnection makes it lose the connection.
 */
public class StandInBillingClient implements BillingClient {
    private final Map<String, String> prices = new HashMap<>();
    private final List<String> launchedPurchases = new ArrayList<>();
    private List<? extends Product> products = Collections.emptyList();
    private QueryCallback callback;
    private boolean connected;

    @Override
    public Purchase findPurchase(Product product) {
        String price = prices.get(product.getSku());
        return price == null ? null : new Purchase(product.getSku(), price);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void launchPurchase(Activity activity, Product product) {
        launchedPurchases.add(product.getSku());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void queryProducts(List<? extends Product> list, QueryCallback queryCallback) {
        products = list;
        callback = queryCallback;
        connected = true;
    }

    public List<String> getLaunchedPurchases() {
        return launchedPurchases;
    }

    public void reportPurchase(String sku, String price) {
        prices.put(sku, price);
        callback.onProductDetailsUpdated(products);
    }

    public void failConnection() {
        connected = false;
        callback.onConnectionFailed();
    }
}
