/*
 * Checks the rating screen's launch rules, its two ways of ending, and that the rating and
 * feedback configs survive parcelling. The first test raises the stored launch count so the
 * example's rules open the screen. Five stars then open the store page, and two stars open
 * feedback carrying the rating, while preferences record the show count and the user's choice. The
 * second test writes each config to a Parcel, reads it back, and compares their text forms, with
 * the stages and product checked apart.
 */
package com.zenrolio.foundation.example;

import static com.zenrolio.foundation.example.ScreensTestApplication.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;

import app.feedback.FeedbackConfig;
import app.feedback.QuizStage;
import app.rating.RatingConfig;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class RatingScreenTest {
    @Test
    public void launchRulesThenStoreOrFeedback() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ExampleActivity example = startExample();
        // At the first launch the rules refuse, so openRating returns false and nothing is
        // started.
        assertFalse(onMain(example::openRating));
        assertNull(nextStarted());

        // A stored launch count of 5 satisfies the example's rules, and openRating reads it from
        // the default shared preferences.
        settings.edit().putInt("application.launchCount", 5).commit();
        assertTrue(onMain(example::openRating));
        Intent ratingIntent = nextStarted();
        assertEquals(RatingScreen.class.getName(), ratingIntent.getComponent().getClassName());
        // Opening the screen records one show.
        assertEquals(1, settings.getInt("RATING_SHOW_COUNT", 0));

        // A store app is installed.
        IntentFilter storeFilter = new IntentFilter(Intent.ACTION_VIEW);
        storeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        storeFilter.addDataScheme("market");
        ComponentName storeApp = new ComponentName("com.android.vending", "Store");
        // Registering the component with a VIEW filter for the market scheme lets the market link
        // resolve to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(storeApp, storeFilter);
        RatingScreen high = start(ratingIntent);
        assertEquals(View.VISIBLE, high.findViewById(R.id.star5).getVisibility());
        tap(high, R.id.star5);
        tap(high, R.id.submit);
        Intent store = nextStarted();
        // The store link is built from the app's package name.
        assertEquals("market://details?id=rensazo.chesstimer", store.getDataString());
        // The five-star path stores 1 as the user's choice, and the two-star path below stores 2.
        assertEquals(1, settings.getInt("RATING_USER_CHOICE", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(high).getResultCode());
        assertTrue(high.isFinishing());

        // The same intent starts a fresh screen for the low rating.
        RatingScreen low = start(ratingIntent);
        tap(low, R.id.star2);
        tap(low, R.id.submit);
        Intent feedback = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackConfig config = feedback.getParcelableExtra("KEY_CONFIG");
        assertEquals(2, config.getRating());
        // The email params are the placement followed by the rating as text, so rating 2 gives
        // "example" and "2".
        assertEquals(List.of("example", "2"), config.getEmailParams());
        assertEquals(2, settings.getInt("RATING_USER_CHOICE", 0));
    }

    /** Screens get their configs through intents, which Android parcels on a device. */
    @Test
    public void configsSurviveParcelling() {
        ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();
        RatingConfig rating = app.getRatingConfig();
        // The copy is read back with the config's own CREATOR, as Android does for an intent
        // extra.
        RatingConfig ratingCopy = parcelled(rating, RatingConfig.CREATOR);
        assertEquals(withoutParts(rating), withoutParts(ratingCopy));
        assertEquals(ExampleApplication.PRODUCT.getSku(), ratingCopy.getPurchaseInput().getProduct().getSku());

        FeedbackConfig base = app.getFeedbackConfig();
        FeedbackConfig feedback = base.copy(base.getStages(), base.getAppEmail(), base.getTheme(), true,
                List.of("example", "3"), 3, app.getPurchaseConfig(), false, true, false, true);
        FeedbackConfig copy = parcelled(feedback, FeedbackConfig.CREATOR);
        assertEquals(feedback.getStages().keySet(), copy.getStages().keySet());
        // The stage under key -1 is the root quiz stage, and its choices and title must survive
        // parcelling.
        QuizStage root = (QuizStage) copy.getStages().get(-1);
        assertEquals(((QuizStage) feedback.getStages().get(-1)).getChoices(), root.getChoices());
        assertEquals(R.string.feedback_question, root.getTitle());
        // Beyond the stages and product, every field shown in toString must match after
        // parcelling.
        assertEquals(withoutParts(feedback), withoutParts(copy));
        assertEquals(ExampleApplication.PRODUCT.getSku(), copy.getPurchaseConfig().getProduct().getSku());
    }

    /** The config's text without its stages and product, which are compared apart. */
    private static String withoutParts(Object config) {
        // The lazy patterns cut from each "stages={" up to the first closing brace and from each
        // "product=" up to the first comma and space, so "a=1, stages={-1=Q}, b=2" becomes "a=1,
        // b=2".
        return config.toString().replaceAll("stages=\\{.*?\\}, ", "").replaceAll("product=.*?, ", "");
    }

    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // No bytes may be left unread, which shows that reading consumed exactly what writing
        // produced.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return copy;
    }
}
