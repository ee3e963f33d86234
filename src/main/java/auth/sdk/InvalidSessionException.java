package auth.sdk;

/**
 * Signifies that no valid session or token could be determined.
 */
public class InvalidSessionException extends Exception {
    private static final String SCCS_ID = "@(#)InvalidSessionException.java\t1.1 02/10/11 SMI";

    /**
     * Built without a message, so getMessage returns null.
     */
    public InvalidSessionException() {
    }

    public InvalidSessionException(String msg) {
        super(msg);
    }
}
