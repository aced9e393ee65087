package app.feedback;

/**
 * Supplies the FeedbackConfig that the feedback screen uses when none is passed to it.
 */
public interface FeedbackConfigProvider {
    FeedbackConfig getFeedbackConfig();
}
