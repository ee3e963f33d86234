package auth.sdk;

/** The logical token of a session. */
public class LogicalToken extends Token {
    public LogicalToken(String name) throws InvalidSessionException {
        super(name);
    }
}
