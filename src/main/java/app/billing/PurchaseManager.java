package app.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.zenrolio.androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.zenrolio.foundation.android.services.ApplicationContainer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import purchase.Product;
import purchase.ProductDefinition;
import purchase.Purchase;
import purchase.PurchaseStatus;
import purchase.PurchaseStatusUpdater;
import purchase.PurchaseStorage;

/**
 * Process-wide singleton, set only through initialize; reading it before then throws.
 */
public final class PurchaseManager {
    private static PurchaseManager instance;
    public static final Companion Companion = new Companion();
    /**
     * Set on the first connection failure so it is reported once, and updaters that register later
     * still learn of it.
     */
    private boolean connectFailed;
    private final BillingClient client;
    private final List<ProductDefinition> products;
    private final Set<Product> pendingProducts;
    private final PurchaseStorage storage;
    private final List<PurchaseStatusUpdater> statusUpdaters;

    private PurchaseManager(BillingClient billingClient, PurchaseStorage purchaseStorage, List<? extends ProductDefinition> list) {
        this.client = billingClient;
        this.storage = purchaseStorage;
        this.products = (List<ProductDefinition>) list;
        this.pendingProducts = new LinkedHashSet();
        this.statusUpdaters = new ArrayList();
        // The query starts in the constructor, so callbacks can arrive before any updater
        // registers; with an empty list they reach no one.
        billingClient.queryProducts(list, new QueryCallback() {
            public void onConnectionFailed() {
                // Repeated failure callbacks after the first are ignored.
                if (!PurchaseManager.this.connectFailed) {
                    PurchaseManager.this.connectFailed = true;
                    Iterator it = PurchaseManager.this.statusUpdaters.iterator();
                    while (it.hasNext()) {
                        ((PurchaseStatusUpdater) it.next()).onStatusChanged(PurchaseStatus.FailedToConnect);
                    }
                    ApplicationContainer.getInstance().getLogger().logMessage("In-app Billing Failed to Connect");
                }
            }

            public void onProductDetailsUpdated(List<? extends Product> list) {
                // Every details update re-sends the purchases for all products to all registered
                // updaters.
                PurchaseManager.this.notifyStatusUpdaters(PurchaseManager.this.statusUpdaters);
            }
        });
    }

    // Sends the purchases currently known to the client to the given updaters.
    private final void notifyStatusUpdaters(List<? extends PurchaseStatusUpdater> list) {
        Iterable<ProductDefinition> iterable = this.products;
        // Products with no purchase found are left out.
        Collection arrayList = new ArrayList();
        for (ProductDefinition product : iterable) {
            Purchase purchase = this.client.findPurchase(product);
            if (purchase != null) {
                arrayList.add(purchase);
            }
        }
        List purchases = CollectionsKt.toList(arrayList);
        for (PurchaseStatusUpdater updater : list) {
            updater.onPurchasesUpdated(purchases);
        }
    }

    public final void registerStatusUpdater(LifecycleOwner lifecycleOwner, PurchaseStatusUpdater purchaseStatusUpdater) {
        // Added before the checks below so that later callbacks also reach it. The same updater
        // added twice is notified twice.
        this.statusUpdaters.add(purchaseStatusUpdater);
        androidx.lifecycle.Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Drops the updater again once the owner's lifecycle ends.
        Lifecycle.onDestroy(lifecycle, owner -> {
            this.statusUpdaters.remove(purchaseStatusUpdater);
            return Unit.INSTANCE;
        });
        // When connected, this sends current purchases to the new updater only. After a failure,
        // it replays the failure. Otherwise the query callback notifies it later.
        if (this.client.isConnected()) {
            notifyStatusUpdaters(CollectionsKt.listOf(purchaseStatusUpdater));
        } else if (this.connectFailed) {
            purchaseStatusUpdater.onStatusChanged(PurchaseStatus.FailedToConnect);
        } else {
            ApplicationContainer.getInstance().getLogger().logMessage("Purchase client is not connected yet, waiting...");
        }
    }

    public void handleActivityResult(int i10, int i11, Object obj) {
        // obj must be an Intent or null; any other type throws ClassCastException.
        this.client.onActivityResult(i10, i11, (Intent) obj);
    }

    public void purchase(Object obj, Product product) {
        // obj must be an Activity or null; any other type throws ClassCastException.
        this.client.launchPurchase((Activity) obj, product);
    }

    public static final void initialize(InAppPurchaseConfig inAppPurchaseConfig) {
        Companion.initialize(inAppPurchaseConfig);
    }

    private static final void setInstance(PurchaseManager purchaseManager) {
        instance = purchaseManager;
    }

    public static final class Companion {
        private Companion() {
        }

        public final PurchaseManager getInstance() {
            PurchaseManager purchaseManager = PurchaseManager.instance;
            if (purchaseManager != null) {
                return purchaseManager;
            }
            // Reached when initialize has not run yet.
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        public final void initialize(InAppPurchaseConfig inAppPurchaseConfig) {
            boolean z;
            if (PurchaseManager.instance == null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                PurchaseManager.setInstance(new PurchaseManager(inAppPurchaseConfig.getClient(), inAppPurchaseConfig.getStorage(), inAppPurchaseConfig.getProducts()));
                return;
            }
            // A second initialize throws rather than replacing the client.
            throw new IllegalStateException("Already initialized".toString());
        }
    }
}
