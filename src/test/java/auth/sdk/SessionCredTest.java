/*
 * Sets and removes a root-window property with xprop and checks how SessionCred reads it. A
 * host:port:id string gives the host, port and ID, while a two-part string or a missing property
 * makes the constructor throw InvalidSessionException.
 */
package auth.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Needs an X server on DISPLAY and xprop, as .ci/run provides. */
public class SessionCredTest {
    private static final String PROP = "_SUN_SUNRAY_SESSION";

    private static void xprop(String... args) throws Exception {
        String[] cmd = new String[args.length + 2];
        cmd[0] = "xprop";
        cmd[1] = "-root";
        System.arraycopy(args, 0, cmd, 2, args.length);
        // Fails the test unless xprop exits with 0, and inheritIO sends its output to the test
        // log.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    private static void assertInvalid() {
        try {
            new SessionCred();
            fail("expected InvalidSessionException");
        } catch (InvalidSessionException e) {
        }
    }

    @Test
    public void readsCredentialFromRootWindow() throws Exception {
        // The 8s format sets the property as an 8-bit string.
        xprop("-f", PROP, "8s", "-set", PROP, "somehost:7011:abc");
        SessionCred c = new SessionCred();
        assertEquals("somehost:7011:abc", c.getCred());
        assertEquals("somehost", c.getHostname());
        assertEquals(7011, c.getPort());
        assertEquals("abc", c.getID());
    }

    @Test
    public void shortOrMissingCredentialIsInvalid() throws Exception {
        xprop("-f", PROP, "8s", "-set", PROP, "somehost:7011");
        assertInvalid();
        xprop("-remove", PROP);
        assertInvalid();
    }
}
