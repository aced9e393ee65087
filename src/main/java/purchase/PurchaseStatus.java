/*
 * The billing failures that a PurchaseStatusUpdater hears through onStatusChanged.
 */
package purchase;

public enum PurchaseStatus {
    FailedToConnect, FailedToQuery
}
