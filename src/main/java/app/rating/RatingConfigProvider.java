package app.rating;

/**
 * Supplies the RatingConfig; how it is built is left to implementations. The application
 * implements it, so the name differs from ApplicationDelegateBase's static getConfig().
 */
public interface RatingConfigProvider {
  RatingConfig getRatingConfig();
}
