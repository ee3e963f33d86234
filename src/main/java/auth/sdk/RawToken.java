package auth.sdk;

/** The raw token read from the terminal. */
public class RawToken extends Token {
    public RawToken(String name) throws InvalidSessionException {
        super(name);
    }
}
