/*
 * Drives PurchaseManager through a billing client whose callbacks the test fires by hand, and
 * records what each registered PurchaseStatusUpdater hears as strings. Each test rebuilds the
 * manager with restart and registers updaters bound to hand-driven lifecycle owners. It then
 * checks the lists that register returned.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zenrolio.foundation.example.RecordingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import purchase.InMemoryPurchaseStorage;
import purchase.Product;
import purchase.ProductDefinition;
import purchase.Purchase;
import purchase.PurchaseStatus;
import purchase.PurchaseStatusUpdater;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class PurchaseManagerTest {
    private static final ProductDefinition PREMIUM = new ProductDefinition("premium");

    @Test
    public void failureReachesUpdatersAndCallsReachTheClient() {
        TestBillingClient client = new TestBillingClient();
        PurchaseManager manager = restart(client);
        Owner early = new Owner();
        List<String> earlyHeard = register(manager, early);

        // Two failures in a row are heard once, and an updater registered after them still gets
        // the latest status.
        client.callback.onConnectionFailed();
        client.callback.onConnectionFailed();
        List<String> lateHeard = register(manager, new Owner());
        assertEquals(List.of("FailedToConnect"), earlyHeard);
        assertEquals(List.of("FailedToConnect"), lateHeard);

        manager.purchase(null, PREMIUM);
        // RESULT_OK is -1, hence "result 7 -1"; the manager passes both calls straight to the
        // client.
        manager.handleActivityResult(7, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("launch premium", "result 7 -1"), client.calls);

        // Destroying the early owner stops its updater. With owned left null, the loaded products
        // yield an empty purchase list for the late one.
        early.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        client.callback.onProductDetailsUpdated(List.of(PREMIUM));
        assertEquals(List.of("FailedToConnect"), earlyHeard);
        assertEquals(List.of("FailedToConnect", "purchases []"), lateHeard);
    }

    @Test
    public void unpaidClientNeverReportsAndConnectedClientSendsItsPurchases() {
        // Before this test connects any client, registering hears nothing; the manager instead
        // logs a waiting message, which RecordingApplication records.
        List<String> unpaid = register(PurchaseManager.Companion.getInstance(), new Owner());
        assertTrue(unpaid.isEmpty());
        assertTrue(RecordingApplication.await(RecordingApplication.received, 1).contains("message Purchase client is not connected yet, waiting..."));

        TestBillingClient client = new TestBillingClient();
        // A client that is already connected and owns premium sends its purchases as soon as an
        // updater registers.
        client.connected = true;
        client.owned = new Purchase("premium", "1.99");
        assertEquals(List.of("purchases [Purchase(sku=premium, price=1.99)]"), register(restart(client), new Owner()));
    }

    /**
     * Clears RecordingApplication's process state before initializing, so getInstance returns the
     * manager built on the given client with the premium product.
     */
    private static PurchaseManager restart(BillingClient client) {
        RecordingApplication.clearProcessState();
        PurchaseManager.initialize(new InAppPurchaseConfig(client, new InMemoryPurchaseStorage(), List.of(PREMIUM)));
        return PurchaseManager.Companion.getInstance();
    }

    /**
     * The returned list fills as callbacks arrive, so the assertions read it after the events are
     * fired.
     */
    private static List<String> register(PurchaseManager manager, LifecycleOwner owner) {
        List<String> heard = new ArrayList<>();
        manager.registerStatusUpdater(owner, new PurchaseStatusUpdater() {
            @Override
            public void onStatusChanged(PurchaseStatus status) {
                heard.add(status.name());
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                heard.add("purchases " + purchases);
            }
        });
        return heard;
    }

    private static final class Owner implements LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, letting the test move the owner's state
         * directly. The owner starts resumed, so its updaters stay live until ON_DESTROY.
         */
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        Owner() {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * A billing client whose answers the test chooses.
     */
    public static final class TestBillingClient implements BillingClient {
        public final List<String> calls = new ArrayList<>();
        public QueryCallback callback;
        public boolean connected;
        public Purchase owned;

        @Override
        public Purchase findPurchase(Product product) {
            return owned;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void launchPurchase(Activity activity, Product product) {
            calls.add("launch " + product.getSku());
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }

        @Override
        public void queryProducts(List<? extends Product> products, QueryCallback queryCallback) {
            // Keeps the callback so the test can fire connection and product results itself.
            callback = queryCallback;
        }
    }
}
