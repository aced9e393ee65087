package app.billing;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;

import purchase.Purchase;
import purchase.PurchaseStatus;
import purchase.PurchaseStatusUpdater;

/**
 * Whether the user owns a product of the app, as the billing client last reported. It listens to
 * PurchaseManager from its first use on, for the life of the process.
 */
public final class ProStatus implements PurchaseStatusUpdater {
    private static ProStatus instance;
    private boolean pro;

    private ProStatus() {
    }

    public static ProStatus getInstance() {
        if (instance == null) {
            instance = new ProStatus();
            PurchaseManager.Companion.getInstance().registerStatusUpdater(ProcessLifecycleOwner.get(), instance);
        }
        return instance;
    }

    public boolean isPro() {
        return pro;
    }

    @Override
    public void onStatusChanged(PurchaseStatus status) {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        pro = !purchases.isEmpty();
    }
}
