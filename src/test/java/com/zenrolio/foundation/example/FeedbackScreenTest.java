/*
 * Drives the feedback screen as a user does and checks what it asks Android to start. The user
 * picks a choice, types a message and sends it as an email intent, and the stage, choice and
 * message must survive recreation. The screen is then launched with changed configs: one opens
 * email directly, one hides the rate choice when a rating of 4 is given, and with rating -1 the
 * purchase and rate choices start the purchase and rating screens. Each start request is taken
 * with nextStarted before the next one is made, so the requests are not mixed up.
 */
package com.zenrolio.foundation.example;

import static com.zenrolio.foundation.example.ScreensTestApplication.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;

import java.util.ArrayList;
import java.util.List;

import app.feedback.FeedbackConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class FeedbackScreenTest {
    private static final String BROKEN = "Something does not work";
    private static final String PURCHASE = "I want to remove the ads";
    private static final String RATE = "I like the app and want to rate it";

    /**
     * Only the rows the list currently holds as children are read, so the result lists what is
     * laid out on screen, in screen order.
     */
    private static List<String> choices(FeedbackActivity activity) {
        RecyclerView list = activity.findViewById(R.id.stage_choices);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.radio_button)).getText().toString());
        }
        return texts;
    }

    /**
     * The choice must be among the rows on screen. Its row is clicked, the click throttle is
     * waited out in real time, and then the button is tapped to move on.
     */
    private static void pickAndNext(FeedbackActivity activity, String choice) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.stage_choices);
        int index = choices(activity).indexOf(choice);
        onMain(() -> list.getChildAt(index).performClick());
        Thread.sleep(750); // the button takes one click per 750 ms
        tap(activity, R.id.button);
    }

    /** Recreates the screen, as a rotation does, and returns the new one. */
    private static FeedbackActivity recreate(FeedbackActivity activity) {
        onMain(activity::recreate);
        idle(1000);
        // The replacement is found as the resumed FeedbackActivity that is not the old instance.
        return onMain(() -> (FeedbackActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(a -> a instanceof FeedbackActivity && a != activity).findFirst().get());
    }

    private static FeedbackActivity open(ExampleActivity example, FeedbackConfig config) {
        // The launch goes through the companion, and the activity Android was then asked for is
        // started from the recorded intent.
        onMain(() -> FeedbackActivity.Companion.launch(example, config));
        return start(nextStarted());
    }

    /** The example's config with a rating, a purchase config and email opening as given. */
    private static FeedbackConfig config(int rating, boolean withPurchase, boolean openEmailDirectly) {
        ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();
        FeedbackConfig base = app.getFeedbackConfig();
        // The stages, email address and theme come from base. Every other argument is fixed here
        // or comes from this method's parameters, and a null purchase config is passed when
        // withPurchase is false.
        return base.copy(base.getStages(), base.getAppEmail(), base.getTheme(), false, List.of("example"), rating,
                withPurchase ? app.getPurchaseConfig() : null, false, false, false, openEmailDirectly);
    }

    @Test
    public void stagesThenEmail() throws InterruptedException {
        ExampleActivity example = startExample();
        onMain(example::openFeedback);
        FeedbackActivity feedback = start(nextStarted());
        // The example config's root stage lists these six choices in this order.
        assertEquals(List.of("A feature is missing", BROKEN, "It is hard to use", "There are too many ads", RATE,
                "Something else"), choices(feedback));
        pickAndNext(feedback, BROKEN);
        EditText message = feedback.findViewById(R.id.stage_message);
        TextView send = feedback.findViewById(R.id.button);
        onMain(() -> message.setText("  "));
        // A message of only spaces leaves Send disabled, so blank text does not count as a
        // message.
        assertFalse(send.isEnabled());
        onMain(() -> message.setText("It stops"));
        // Recreated, the screen keeps its stage, the choice and the message.
        feedback = recreate(feedback);
        assertEquals("It stops", ((EditText) feedback.findViewById(R.id.stage_message)).getText().toString());
        // The button reading Send after recreation shows that the message stage is still the
        // current one.
        assertEquals("Send", ((TextView) feedback.findViewById(R.id.button)).getText().toString());
        // The new instance's button throttle is waited out before the send tap.
        Thread.sleep(750);
        tap(feedback, R.id.button);
        Intent email = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("unknown-1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with a header of version and Android details and ends with bracketed tags
        // for the flow and the choice, then a separator line and finally the typed message.
        assertTrue(body, body.startsWith("PLEASE DON\u2019T REMOVE - [1.0, 1][Android ") && body.endsWith("][F][SDNW] \n ------------------------------ \n\n It stops"));
        // Sending the email finishes the screen.
        assertTrue(feedback.isFinishing());

        // With openEmailDirectly set, the launch goes straight to an email intent, and the null
        // check after it confirms that no feedback screen was also started.
        onMain(() -> FeedbackActivity.Companion.launch(example, config(4, false, true)));
        email = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The body carries the config's email param in its tags.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("[RF][example]"));
        assertNull(nextStarted());

        // With rating 4 the rate choice is left out, while with rating -1 both the purchase and
        // rate choices appear.
        assertFalse(choices(open(example, config(4, true, false))).contains(RATE));
        feedback = open(example, config(-1, true, false));
        assertTrue(choices(feedback).containsAll(List.of(PURCHASE, RATE)));
        // Picking the purchase choice asks Android for the purchase screen. The same feedback
        // instance is used again for the rate choice.
        pickAndNext(feedback, PURCHASE);
        assertEquals(PurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        pickAndNext(feedback, RATE);
        RatingScreen rating = start(nextStarted());
        // The rating screen started from feedback shows its five-star text and its submit button.
        assertEquals(View.VISIBLE, rating.findViewById(R.id.five_star_text).getVisibility());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.submit).getVisibility());
    }
}
