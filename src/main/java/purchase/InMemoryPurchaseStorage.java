package purchase;

/**
 * Keeps nothing beyond the process.
 */
public class InMemoryPurchaseStorage implements PurchaseStorage {
}
