package purchase;

/**
 * Supplies the PurchaseInput that the purchase screen uses when none is passed to it.
 */
public interface PurchaseConfigProvider {
    PurchaseInput getPurchaseConfig();
}
