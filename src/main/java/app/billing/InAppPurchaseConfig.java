/*
 * Bundles the billing client, purchase storage and product list that PurchaseManager.initialize
 * reads to build its single manager. Equality, hash code and string form cover all three fields.
 * DEFAULT supplies a client that does nothing, an in-memory storage and an empty product list.
 */
package app.billing;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import purchase.InMemoryPurchaseStorage;
import purchase.ProductDefinition;
import purchase.PurchaseStorage;

public final class InAppPurchaseConfig {
    public static final Companion Companion = new Companion();
    /**
     * Lets an app initialize billing without a real store. The no-op client never connects and
     * never calls back, so registered updaters only trigger the manager's waiting log.
     */
    public static final InAppPurchaseConfig DEFAULT = new InAppPurchaseConfig(new NoOpBillingClient(), new InMemoryPurchaseStorage(), CollectionsKt.emptyList());
    private final BillingClient client;
    private final List<ProductDefinition> products;
    private final PurchaseStorage storage;

    public InAppPurchaseConfig(BillingClient billingClient, PurchaseStorage purchaseStorage, List<? extends ProductDefinition> list) {
        this.client = billingClient;
        this.storage = purchaseStorage;
        // The list is stored as given, with no copy made here; the unchecked cast only narrows the
        // wildcard type.
        this.products = (List<ProductDefinition>) list;
    }

    public final BillingClient getClient() {
        return this.client;
    }

    public final List<ProductDefinition> getProducts() {
        return this.products;
    }

    public final PurchaseStorage getStorage() {
        return this.storage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InAppPurchaseConfig)) {
            return false;
        }
        InAppPurchaseConfig inAppPurchaseConfig = (InAppPurchaseConfig) obj;
        // Intrinsics.areEqual is a null-safe equals, so each field is compared with its own equals
        // rather than by identity.
        return Intrinsics.areEqual(this.client, inAppPurchaseConfig.client) && Intrinsics.areEqual(this.storage, inAppPurchaseConfig.storage) && Intrinsics.areEqual(this.products, inAppPurchaseConfig.products);
    }

    public int hashCode() {
        // This is the usual 31-based combination (client*31 + storage)*31 + products; with hashes
        // 1, 2 and 3 it gives 33*31 + 3 = 1026.
        return this.products.hashCode() + ((this.storage.hashCode() + (this.client.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "InAppPurchaseConfig(client=" + this.client + ", storage=" + this.storage + ", products=" + this.products + ")";
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
