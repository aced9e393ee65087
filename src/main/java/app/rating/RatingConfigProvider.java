package app.rating;

/**
 * Supplies the RatingConfig; how it is built is left to implementations.
 */
public interface RatingConfigProvider {
  RatingConfig getConfig();
}
