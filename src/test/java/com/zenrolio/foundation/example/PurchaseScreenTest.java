/*
 * Walks the purchase screen through its states as a user meets them. It shows its features with an
 * empty price, can be closed without buying, shows a price once billing reports one, and launches
 * a purchase. A connection failure shows a dialog, and dismissing it finishes the screen with a
 * result parsed as true. Billing events go through the static billing client the test application
 * creates. The same intent starts each fresh screen, and a last input with one extra feature
 * checks the list grows.
 */
package com.zenrolio.foundation.example;

import static com.zenrolio.foundation.example.ScreensTestApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import dialogs.AlertDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;

import java.util.List;

import purchase.PurchaseInput;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class PurchaseScreenTest {
    private static String price(Activity activity) {
        return ((TextView) activity.findViewById(R.id.price)).getText().toString();
    }

    @Test
    public void featuresPriceFailureAndResult() {
        ExampleActivity example = startExample();
        PurchaseInput input = ((ExampleApplication) example.getApplication()).getPurchaseConfig();
        onMain(example::openPurchase);
        Intent intent = nextStarted();
        PurchaseActivity purchase = start(intent);
        RecyclerView features = purchase.findViewById(R.id.feature_list);
        // The example's purchase config yields two feature rows.
        assertEquals(2, features.getAdapter().getItemCount());
        // The price stays empty until billing reports one.
        assertEquals("", price(purchase));
        tap(purchase, R.id.close_button);
        // Closing without a purchase gives a result that the contract parses as false.
        assertFalse(new PurchaseActivity.PurchaseContract().parseResult(shadowOf(purchase).getResultCode(),
                shadowOf(purchase).getResultIntent()));

        purchase = start(intent);
        // The reported price text appears unchanged in the price view.
        onMain(() -> billing.reportPurchase(ExampleApplication.PRODUCT.getSku(), "1.99 EUR"));
        assertEquals("1.99 EUR", price(purchase));

        tap(purchase, R.id.purchase_button);
        // The purchase button launches exactly one purchase, for the product's sku.
        assertEquals(List.of(ExampleApplication.PRODUCT.getSku()), billing.getLaunchedPurchases());

        onMain(billing::failConnection);
        idle(1000);
        // The error dialog is found under AlertDialogFragment's class name, and while it shows,
        // the screen does not finish.
        DialogFragment dialog = (DialogFragment) purchase.getSupportFragmentManager()
                .findFragmentByTag(AlertDialogFragment.class.getName());
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(purchase.isFinishing());
        onMain(dialog::dismiss);
        idle(1000);
        // Dismissing the dialog finishes the screen, and the result carries the placement
        // "example" and parses as true.
        assertTrue(purchase.isFinishing());
        Intent result = shadowOf(purchase).getResultIntent();
        assertEquals("example", result.getStringExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PLACEMENT"));
        assertTrue(new PurchaseActivity.PurchaseContract().parseResult(shadowOf(purchase).getResultCode(), result));

        // This input keeps the example's product, theme, app name and error message and adds the
        // feature title "Themes".
        PurchaseInput withFeature = new PurchaseInput(input.getProduct(), "settings", input.getTheme(), false,
                input.getAppName(), "Themes", "", "", input.getErrorMessage(), false, false);
        purchase = start(PurchaseActivity.PurchaseContract.Companion.buildIntent(example, withFeature));
        features = purchase.findViewById(R.id.feature_list);
        assertEquals(3, features.getAdapter().getItemCount());
        TextView middle = features.getChildAt(1).findViewById(R.id.feature_title);
        // The extra feature becomes a third row, shown in the middle of the list.
        assertEquals("Themes", middle.getText().toString());
    }
}
