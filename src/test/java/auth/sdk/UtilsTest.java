/*
 * Checks getPortForService against the real /etc/services. A name or alias finds port 80, while a
 * wrong protocol or an unknown name gives 0.
 */
package auth.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void looksUpServicesFile() {
        assertEquals(80, Utils.getPortForService("http", "tcp"));
        assertEquals(80, Utils.getPortForService("www", "tcp"));
        assertEquals(0, Utils.getPortForService("http", "ddp"));
        assertEquals(0, Utils.getPortForService("no-such-service", "tcp"));
    }
}
