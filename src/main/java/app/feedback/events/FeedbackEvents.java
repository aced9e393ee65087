/*
 * Builds the analytics events that the feedback screen logs, with one factory per event. Each
 * event has a fixed name and at most one named parameter. The class holds no state and cannot be
 * instantiated. The factories only build events; sending them is up to the caller.
 */
package app.feedback.events;

import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.Parameter;

/**
 * Analytics events of the feedback screen.
 */
public final class FeedbackEvents {
    private FeedbackEvents() {
    }

    public static AnalyticsEvent purchaseEvent(boolean purchased) {
        return new AnalyticsEvent("FeedbackPurchase", Parameter.of("purchased", purchased));
    }

    public static AnalyticsEvent ratingStageEvent(int rating) {
        return new AnalyticsEvent("FeedbackRatingStage", Parameter.of("rating", rating));
    }

    public static AnalyticsEvent messageEvent(String reason) {
        return new AnalyticsEvent("FeedbackMessage", Parameter.of("reason", reason));
    }

    public static AnalyticsEvent noRatingEvent() {
        return new AnalyticsEvent("FeedbackNoRating");
    }

    public static AnalyticsEvent ratingEvent(int rating) {
        return new AnalyticsEvent("FeedbackRating", Parameter.of("rating", rating));
    }
}
