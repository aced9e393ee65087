package purchase

/**
 * A product that the billing client found bought, with its price as the store shows it.
 */
data class Purchase(val sku: String, val price: String?)
