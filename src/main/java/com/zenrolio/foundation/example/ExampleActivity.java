/*
 * Shows an activity opening the library's rating, feedback, purchase and debug menu screens. The
 * rating and feedback screens use static launch helpers, the purchase screen uses an Activity
 * Result launcher, and the debug menu uses a plain intent.
 */
package com.zenrolio.foundation.example;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.zenrolio.foundation.android.debug.DebugMenuActivity;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;

import purchase.PurchaseInput;

/**
 * How an application opens the library's screens; each takes its config from the application.
 */
public class ExampleActivity extends AppCompatActivity {
    /**
     * This is a field initializer, so the launcher is registered before the activity starts. The
     * Activity Result API requires registration before the STARTED state. The result callback
     * ignores the outcome.
     */
    private final ActivityResultLauncher<PurchaseInput> purchase =
            registerForActivityResult(new PurchaseActivity.PurchaseContract(), purchased -> {
            });

    /**
     * False when the rating rules keep the screen closed.
     */
    public boolean openRating() {
        return RatingScreen.Launcher.launch(this, null);
    }

    public void openFeedback() {
        FeedbackActivity.Companion.launch(this, null);
    }

    public void openPurchase() {
        purchase.launch(null);
    }

    public void openDebugMenu() {
        // The debug menu opens with an explicit intent. It takes no input and returns no result.
        startActivity(new Intent(this, DebugMenuActivity.class));
    }
}
