package logging;

import java.util.List;

/**
 * Builds the loggers that an AsyncLogger delivers to, on its worker thread.
 */
public interface LoggerFactory {
    List<Logger> createLoggers();
}
