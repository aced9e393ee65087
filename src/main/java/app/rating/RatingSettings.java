/*
 * Read-only view of persisted rating state that RatingRules evaluates.
 */
package app.rating;

public interface RatingSettings {
  int getShownLaunchNumber();

  int getUserChoice();

  int getShowCount();

  boolean isScreenDisplayed();
}
