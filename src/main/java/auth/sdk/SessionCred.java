package auth.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/** Centralizes information about the current session */
public class SessionCred {
    private static final String SCCS_ID = "@(#)SessionCred.java\t1.2 02/10/14 SMI";
    private static final String PROPNAME = "_SUN_SUNRAY_SESSION";
    private static final String PROPLINE_INTRO = PROPNAME + "(STRING)";
    /**
     * Reads the property from the X root window. The line looked for begins with PROPNAME followed
     * by "(STRING)".
     */
    private static final String PROPCMD = "/usr/openwin/bin/xprop -root "
            + PROPNAME;
    private String rawSessionInfo = null;
    private String hostname = null;
    private int port = 0;
    private String sessionID = null;

    /** Sets up the session info. */
    public SessionCred() throws InvalidSessionException {
        parseCred(discoverCred());
    }

    /** Gets the raw session credential from xprop. */
    private String discoverCred() throws InvalidSessionException {
        Process p = null;
        BufferedReader br;
        String line;
        String retSessionName = null;
        InvalidSessionException ise = null;
        int startPos;
        int endPos;

        try {
            p = Runtime.getRuntime().exec(PROPCMD);
        } catch (IOException e1) {
            ise = new InvalidSessionException(e1.getMessage());
        }
        if (p != null) { // otherwise the IOException was recorded above
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            try {
                while ((line = br.readLine()) != null) {
                    if (line.startsWith(PROPLINE_INTRO)) {
                        // Takes the text between the first and last double quote. For example, a
                        // line ending in = "host:7011:abc" yields host:7011:abc.
                        startPos = line.indexOf('"') + 1;
                        endPos = line.lastIndexOf('"');
                        if (endPos > startPos) {
                            // If several lines match, the last well-quoted one wins, even if an
                            // earlier line recorded an error.
                            retSessionName = line.substring(startPos, endPos);
                        } else {
                            ise = new InvalidSessionException(
                                    "Improperly quoted session property");
                        }
                    }
                }
            } catch (IOException e) {
                // A read error is kept only when nothing else is known; a value or earlier error
                // already found takes precedence.
                if (retSessionName == null && ise == null) {
                    ise = new InvalidSessionException(e.getMessage());
                }
            }
            try {
                br.close();
            } catch (IOException e) {
            }
            // Waits for xprop to exit, retrying through interrupts, so the child process is always
            // reaped.
            while (true) {
                try {
                    p.waitFor();
                    break;
                } catch (InterruptedException e) {
                }
            }
        }
        if (retSessionName == null) {
            if (ise == null) { // EOF from stream
                ise = new InvalidSessionException(
                        "Session ID property not found");
            }
            throw ise; // don't indicate success if there is no session
        }
        return retSessionName;
    }

    /** @return session credential or null. */
    public String getCred() {
        return this.rawSessionInfo;
    }

    /** @return host to call back to or null. */
    public String getHostname() {
        return this.hostname;
    }

    /** @return session ID or null. */
    public String getID() {
        return this.sessionID;
    }

    /** @return port to call back to or 0. */
    public int getPort() {
        return this.port;
    }

    /** Load the object after verifying the credential. */
    private void parseCred(final String cred) throws InvalidSessionException {
        // StringTokenizer skips empty fields, so "a::b:c" gives three tokens a, b and c.
        StringTokenizer st = new StringTokenizer(cred, ":");

        // Needs at least three fields; any beyond the third are ignored.
        if (st.countTokens() >= 3) {
            // contents of the fields are not checked
            rawSessionInfo = cred;
            hostname = st.nextToken();
            // Integer.decode also accepts "0x" hex and leading-zero octal. Non-numeric text throws
            // an unchecked NumberFormatException, not InvalidSessionException.
            port = Integer.decode(st.nextToken()).intValue();
            sessionID = st.nextToken();
        } else {
            throw new InvalidSessionException(
                    "Improper session information format");
        }
    }
}
