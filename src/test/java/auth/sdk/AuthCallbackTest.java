/*
 * Checks AuthCallback.status against a local CallbackService that serves records from a temporary
 * file. With no argument, status returns every record in file order, and with a Token it returns
 * only the records whose TokenName matches.
 */
package auth.sdk;

import static org.junit.Assert.assertEquals;

import auth.utauthd.CallbackService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

public class AuthCallbackTest {
    /** Starts the callback-service stand-in on port, serving the records given. */
    static CallbackService serve(String records, int port) throws IOException {
        // CallbackService reopens this file on every request, so it must outlive the service; it
        // is deleted at JVM exit.
        File f = File.createTempFile("terminals", null);
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write(records);
        }
        // The constructor already binds the port, so a client can connect before the thread
        // reaches accept().
        CallbackService service = new CallbackService(f.getPath(), port);
        new Thread(service).start();
        return service;
    }

    @Test
    public void statusForAllAndForOneToken() throws Exception {
        // Port 7012 keeps this service apart from the one TokenTest binds on 7010.
        CallbackService service = serve("begin\nTerminalCID=c1\nTerminalModel=m1\nTokenName=a\nend\n"
                + "begin\nTerminalCID=c2\nTokenName=b\nend\n", 7012);
        try {
            AuthCallback cb = new AuthCallback("127.0.0.1", 7012);
            DTUInfo[] all = cb.status();
            assertEquals(2, all.length);
            assertEquals("c1", all[0].getTermCID());
            assertEquals("m1", all[0].getTermModel());
            assertEquals("b", all[1].getTokenName());
            DTUInfo[] b = cb.status(new Token("b"));
            assertEquals(1, b.length);
            assertEquals("c2", b[0].getTermCID());
        } finally {
            // Closing the server socket ends the run loop and frees the port for later tests.
            service.close();
        }
    }
}
