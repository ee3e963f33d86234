/*
 * Checks how DTUInfo.buildArray splits a text stream into records, one per begin to end block, and
 * what each record keeps.
 */
package auth.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class DTUInfoTest {
    private static DTUInfo[] build(String text) throws IOException {
        return DTUInfo.buildArray(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void buildsOneEntryPerBlock() throws IOException {
        // Lines outside blocks are skipped, begin and end match in any case, only the first '='
        // splits key from value, and a line with no '=' adds nothing, so the first record has two
        // keys.
        DTUInfo[] a = build("noise\nBEGIN\nTerminalCID=c1\nTerminalID=a=b\n"
                + "no equals sign\nEnd\nbetween\nbegin\nTokenName=t2\nend\n");
        assertEquals(2, a.length);
        assertEquals("c1", a[0].getTermCID());
        assertEquals("a=b", a[0].getTermID());
        assertEquals(2, a[0].size());
        assertNull(a[0].getTokenName());
        assertEquals("t2", a[1].getTokenName());
    }

    @Test
    public void emptyStreamAndUnendedBlock() throws IOException {
        assertEquals(0, build("").length);
        // A block with no end line still yields its record when the stream runs out.
        DTUInfo[] a = build("begin\nTerminalModel=m\n");
        assertEquals(1, a.length);
        assertEquals("m", a[0].getTermModel());
    }
}
