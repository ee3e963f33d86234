/*
 * Prints the current session's credential and the terminals its callback service reports, then the
 * token's name, personal flag, primary terminal ID and its own terminals. A missing or invalid
 * session skips only the first part, and the token part runs either way.
 */
import auth.sdk.AuthCallback;
import auth.sdk.DTUInfo;
import auth.sdk.InvalidSessionException;
import auth.sdk.SessionCred;
import auth.sdk.Token;

/**
 * Prints the session credential, the terminals on its callback port and the
 * session's token with its terminals.
 */
public class SessionStatus {
    public static void main(String[] args) throws Exception {
        try {
            SessionCred cred = new SessionCred();
            System.out.println("session " + cred.getID() + " on "
                    + cred.getHostname() + ":" + cred.getPort());
            // status() with no token asks the service at the credential's host and port for the
            // records of every terminal.
            DTUInfo[] all = new AuthCallback(cred.getHostname(), cred.getPort()).status();
            for (int i = 0; i < all.length; i++) {
                print(all[i]);
            }
        } catch (InvalidSessionException e) {
            System.out.println("no session: " + e.getMessage());
        }
        // This runs even without a session; new Token() throws InvalidSessionException when no
        // token name is set, and main passes that on.
        Token token = new Token();
        System.out.println("token " + token.getName() + " personal="
                + token.isPersonal() + " primary=" + token.getCID());
        DTUInfo[] mine = token.getDTU();
        for (int i = 0; i < mine.length; i++) {
            print(mine[i]);
        }
    }

    private static void print(DTUInfo t) {
        System.out.println("  terminal " + t.getTermCID() + " model="
                + t.getTermModel() + " ip=" + t.getTermIP() + " token="
                + t.getTokenName());
    }
}
