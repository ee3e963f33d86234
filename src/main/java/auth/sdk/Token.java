package auth.sdk;

import java.io.IOException;
import java.net.UnknownHostException;

/** Token information holder */
public class Token {
    private static final String SCCS_ID = "@(#)Token.java\t1.3 02/10/13 SMI";
    private String tokenName = null;
    private String lcTokenName = null;

    /** Uses the system property for the value of the token */
    public Token() throws InvalidSessionException {
        this(null);
    }

    /** Locks in an explicit token */
    public Token(String t) throws InvalidSessionException {
        String tN = t;

        // A non-null argument takes precedence over the system property.
        if (tN == null) { // send in param to override
            try {
                tN = System.getProperty("SUN_SUNRAY_TOKEN");
            } catch (SecurityException e) {
                System.err.println(e.getMessage());
                Log.unexpectedError("Token(), " + e.getMessage());
            }
        }
        if (tN == null) {
            throw new InvalidSessionException("Token is not defined");
        }
        tokenName = tN;
        // The lowercased copy makes the prefix checks in isPersonal case-insensitive.
        lcTokenName = tokenName.toLowerCase();
    }

    /** Inspects CIDs to find the primary */
    public String getCID() {
        int index;
        DTUInfo[] terminals = getDTU();
        String currCID = null;
        String mhpStr;

        // Picks the first terminal that either has no multihead-primary value or has the value
        // "true"; terminals with any other value are skipped. Returns null when none qualifies.
        for (index = 0; index < terminals.length; index++) {
            mhpStr = terminals[index].getMHPrimary();
            if (mhpStr == null) {
                currCID = terminals[index].getTermCID();
                break;
            } else if (mhpStr.equalsIgnoreCase("true")) {
                currCID = terminals[index].getTermCID();
                break;
            }
        }
        return currCID;
    }

    /** Gets the full list of terminals. */
    public DTUInfo[] getDTU() {
        DTUInfo[] retArr = new DTUInfo[0];

        try {
            retArr = new AuthCallback().status(this);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.unexpectedError("Token.getDTU(), " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.unexpectedError("Token.getDTU(), " + e.getMessage());
        }
        return retArr;
    }

    /** @return this token's name */
    public String getName() {
        return this.tokenName;
    }

    /**
     * This method checks the scheme of the token ID to determine if it is a
     * user token.
     */
    public boolean isPersonal() {
        // A name starting with "pseudo.", "escape." or "terminalid." (in any case) is not
        // personal; every other name is.
        boolean ret = true;

        if (lcTokenName == null) {
            ret = false;
        } else if (lcTokenName.startsWith("pseudo.")) {
            ret = false;
        } else if (lcTokenName.startsWith("escape.")) {
            ret = false;
        } else if (lcTokenName.startsWith("terminalid.")) {
            ret = false;
        }
        return ret;
    }
}
