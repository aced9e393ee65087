/*
 * Creates the two rating analytics events through a shared instance: a show event with no
 * parameters and a store-open event that carries the rating as an integer parameter.
 */
package app.rating;

import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.Parameter;

public final class RatingEvents {
  public static final RatingEvents INSTANCE = new RatingEvents();

  private RatingEvents() {
  }

  public final AnalyticsEvent createRatingShowEvent() {
    return new AnalyticsEvent("RatingShow");
  }

  public final AnalyticsEvent createRatingStoreOpenEvent(int rating) {
    return new AnalyticsEvent("RatingStoreOpen", Parameter.of("rating", rating));
  }
}
