package purchase;

/**
 * A product of the store, known by its SKU.
 */
public interface Product {
    String getSku();
}
