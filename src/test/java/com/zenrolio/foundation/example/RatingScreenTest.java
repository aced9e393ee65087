package com.zenrolio.foundation.example;

import static com.zenrolio.foundation.example.ScreensTestApplication.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;

import app.feedback.FeedbackConfig;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class RatingScreenTest {
    @Test
    public void launchRulesThenStoreOrFeedback() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ExampleActivity example = startExample();
        assertFalse(onMain(example::openRating));
        assertNull(nextStarted());

        settings.edit().putInt("application.launchCount", 5).commit();
        assertTrue(onMain(example::openRating));
        Intent ratingIntent = nextStarted();
        assertEquals(RatingScreen.class.getName(), ratingIntent.getComponent().getClassName());
        assertEquals(1, settings.getInt("RATING_SHOW_COUNT", 0));

        // A store app is installed.
        IntentFilter storeFilter = new IntentFilter(Intent.ACTION_VIEW);
        storeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        storeFilter.addDataScheme("market");
        ComponentName storeApp = new ComponentName("com.android.vending", "Store");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(storeApp, storeFilter);
        RatingScreen high = start(ratingIntent);
        assertEquals(View.VISIBLE, high.findViewById(R.id.star5).getVisibility());
        tap(high, R.id.star5);
        tap(high, R.id.submit);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(1, settings.getInt("RATING_USER_CHOICE", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(high).getResultCode());
        assertTrue(high.isFinishing());

        RatingScreen low = start(ratingIntent);
        tap(low, R.id.star2);
        tap(low, R.id.submit);
        Intent feedback = nextStarted();
        FeedbackConfig config = feedback.getParcelableExtra("KEY_CONFIG");
        assertEquals(2, config.getRating());
        assertEquals(java.util.List.of("example", "2"), config.getEmailParams());
        assertEquals(2, settings.getInt("RATING_USER_CHOICE", 0));
    }
}
