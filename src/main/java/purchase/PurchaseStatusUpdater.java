package purchase;

import java.util.List;

/**
 * Registered with PurchaseManager to hear of billing failures and of the purchases found.
 */
public interface PurchaseStatusUpdater {
    void onStatusChanged(PurchaseStatus status);

    void onPurchasesUpdated(List<Purchase> purchases);
}
