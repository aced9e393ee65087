package purchase;

/**
 * Where an application keeps what it knows of its purchases.
 */
public interface PurchaseStorage {
}
