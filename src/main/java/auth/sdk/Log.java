package auth.sdk;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logging for the SDK, handed on to java.util.logging. */
public class Log {
    private static final Logger LOGGER = Logger.getLogger("auth.sdk");

    /** Logs a debug message at FINE. */
    public static void debug(String msg) {
        LOGGER.fine(msg);
    }

    /** Logs an unexpected error at SEVERE. */
    public static void unexpectedError(String msg) {
        LOGGER.log(Level.SEVERE, msg);
    }
}
