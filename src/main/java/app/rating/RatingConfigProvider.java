package app.rating;

/**
 * Supplies the RatingConfig; how it is built is left to implementations. The application
 * implements it.
 */
public interface RatingConfigProvider {
  RatingConfig getRatingConfig();
}
