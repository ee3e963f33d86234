/*
 * Checks Token. Its name comes from the constructor argument, else from the SUN_SUNRAY_TOKEN
 * system property, and with neither the constructor throws InvalidSessionException. isPersonal is
 * false for the reserved-prefix names tested here, getCID picks the terminal marked
 * MultiheadPrimary, and getDTU returns an empty array when no service answers.
 */
package auth.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import auth.utauthd.CallbackService;

import org.junit.Test;

public class TokenTest {
    private static final String PROP = "SUN_SUNRAY_TOKEN";

    @Test
    public void nameFromArgumentElseProperty() throws InvalidSessionException {
        System.setProperty(PROP, "fromProperty");
        try {
            assertEquals("fromArgument", new Token("fromArgument").getName());
            assertEquals("fromProperty", new Token().getName());
        } finally {
            // Clearing the property in finally keeps it from leaking into noNameIsInvalid, which
            // needs it unset.
            System.clearProperty(PROP);
        }
    }

    @Test(expected = InvalidSessionException.class)
    public void noNameIsInvalid() throws InvalidSessionException {
        new Token();
    }

    @Test
    public void personalUnlessReservedPrefix() throws InvalidSessionException {
        assertFalse(new Token("Pseudo.1").isPersonal());
        assertFalse(new Token("ESCAPE.1").isPersonal());
        assertFalse(new Token("terminalId.1").isPersonal());
        // A reserved word later in the name does not count, so this token is personal.
        assertTrue(new Token("card.pseudo.1").isPersonal());
    }

    @Test
    public void cidIsMultiheadPrimary() throws Exception {
        CallbackService service = AuthCallbackTest.serve(
                "begin\nTerminalCID=c1\nTokenName=t\nMultiheadPrimary=false\nend\n"
                        + "begin\nTerminalCID=c2\nTokenName=t\nMultiheadPrimary=true\nend\n", 7010);
        try {
            // c1 comes first but is not primary, so getCID goes by MultiheadPrimary and not by
            // record order.
            assertEquals("c2", new Token("t").getCID());
        } finally {
            service.close();
        }
    }

    @Test
    public void noServiceGivesNoTerminals() throws InvalidSessionException {
        // No CallbackService is running here, so the terminal lookup gives an empty array instead
        // of an exception.
        assertEquals(0, new Token("t").getDTU().length);
    }
}
