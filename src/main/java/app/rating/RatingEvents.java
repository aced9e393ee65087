package app.rating;

import f2.AnalyticsEvent;
import f2.AnalyticsParam;

public final class RatingEvents {
  public static final RatingEvents INSTANCE = new RatingEvents();

  private RatingEvents() {
  }

  public final AnalyticsEvent createRatingShowEvent() {
    return new AnalyticsEvent("RatingShow");
  }

  /**
   * The chosen rating travels as the "rating" parameter of the event.
   */
  public final AnalyticsEvent createRatingStoreOpenEvent(int rating) {
    return new AnalyticsEvent("RatingStoreOpen", AnalyticsParam.of("rating", rating));
  }
}
