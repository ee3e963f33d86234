/*
 * Parses the line-oriented status reply into one property set per terminal and exposes fixed keys
 * through string getters. buildArray is the only way to create an instance: it reads the stream,
 * groups key=value lines between begin and end marker lines, and stores each key in lower case.
 * Each getter looks up one lowercase key through getProperty, so it returns null whenever the
 * reply omitted that field, and no value is converted from its text form.
 */
package auth.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Vector;

/**
 * Generic container for information about a specific terminal connected to the
 * local base a token has been inserted into.<br>
 * 
 * DTUInfo is not instantiated on its own but rather is built from the
 * inputstream returned by the AuthCallback interfaces. Any non-string
 * properties are stored as strings.
 */
public class DTUInfo extends Properties {
    private static final String SCCS_ID = "@(#)DTUInfo.java\t1.2 02/10/10 SMI";
    /**
     * Marker lines are compared with equalsIgnoreCase, so "BEGIN" or "End" also delimit a section,
     * but a marker with surrounding spaces does not match.
     */
    private static final String BEGIN_TAG = "begin";
    private static final String END_TAG = "end";
    /**
     * Every key constant is lowercase because buildArray lowercases keys before storing them; a
     * new constant must also be lowercase or its getter will always return null.
     */
    private static final String TERMID_KEY = "terminalid";
    private static final String TERMCID_KEY = "terminalcid";
    private static final String TERMMODEL_KEY = "terminalmodel";
    private static final String FIRMWARE_KEY = "firmware";
    private static final String BOOTLOADER_KEY = "boot";
    private static final String CONNECTED_KEY = "connected";
    private static final String CREATETIME_KEY = "createtime";
    private static final String CONNECTTIME_KEY = "connecttime";
    private static final String TERMIP_KEY = "terminalipa";
    private static final String TERMPORT_KEY = "terminalport";
    private static final String LOCALNAME_KEY = "localname";
    private static final String GLOBALNAME_KEY = "globalname";
    private static final String MODULENAME_KEY = "modulename";
    private static final String SESSIONMANAGER_KEY = "sessionmanagerid";
    private static final String SERVICEINIT_KEY = "serviceinitcommand";
    private static final String TOKENNAME_KEY = "tokenname";
    private static final String CLIENTCREATED_KEY = "clientcreated";
    private static final String LIFETIME_KEY = "lifetime";
    private static final String TERMPACKETS_KEY = "terminalpackets";
    private static final String TERMLOSTPACKETS_KEY = "terminallostpackets";
    private static final String TERMCONNECTTIME_KEY = "terminalconnecttime";
    private static final String TERMIDLETIME_KEY = "terminalidletime";
    private static final String TERMBYTES_KEY = "terminalbytes";
    private static final String TERMLATENCY_KEY = "terminallatency";
    private static final String TERMBARRIER_KEY = "terminalbarrierlevel";
    private static final String MHGROUPNAME_KEY = "multiheadgroupname";
    private static final String MHTERMINDEX_KEY = "multiheadterminalindex";
    private static final String MHDATA_KEY = "multiheaddata";
    private static final String MHPRIMARY_KEY = "multiheadprimary";
    private static final String CRYPTUP_KEY = "encryptuptype";
    private static final String CRYPTDOWN_KEY = "encryptdowntype";
    private static final String AUTHUP_KEY = "authenticateuptype";
    private static final String AUTHDOWN_KEY = "authenticatedowntype";
    private static final String SECURITYMODE_KEY = "securitymode";

    /** Instances are only created by buildArray. */
    private DTUInfo() {
    }

    /**
     * Builds an array of DTUInfos from a Stream of DTUInfos serialized and
     * tagged with begin/end.
     */
    public static DTUInfo[] buildArray(InputStream in) throws IOException {
        // The reader decodes with the platform default charset and is not closed here; the caller
        // owns the stream and closes it, as AuthCallback.status does.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line;
        String key;
        String value;
        Vector vec = new Vector(20);
        // The zero-length array only carries the element type for toArray, which then allocates an
        // array of the right size; with no sections the result is empty, not null.
        DTUInfo[] ret = new DTUInfo[0];
        DTUInfo info;
        int index;

        // Everything before the first begin line is discarded; if no begin line appears, line ends
        // up null, the outer loop never runs and an empty array is returned.
        while (((line = br.readLine()) != null && !line
                .equalsIgnoreCase(BEGIN_TAG))) {
            continue;
        }

        // On entry line is always a begin line; it becomes null only once the stream has ended.
        while (line != null) { // one per tag section
            info = new DTUInfo();

            // A section also closes at end of stream, so a reply cut off before its end line still
            // yields a DTUInfo with the pairs read so far.
            while (((line = br.readLine()) != null && !line
                    .equalsIgnoreCase(END_TAG))) {
                // Splitting at the first equals sign keeps later ones in the value:
                // "MultiheadData=a=b" stores key "multiheaddata" with value "a=b". Lines with no
                // equals sign are skipped, and neither side is trimmed, so "terminalid = x" stores
                // key "terminalid " which no getter reads.
                index = line.indexOf('=');
                if (index != -1) {
                    key = line.substring(0, index);
                    value = line.substring(index + 1); // skip = sign
                    // A key repeated within one section overwrites its earlier value, since put
                    // replaces the mapping.
                    info.put(key.toLowerCase(), value);
                }
            }
            vec.addElement(info);

            // Lines between an end line and the next begin line are ignored, so separators or
            // stray text between sections do not disturb parsing.
            while (((line = br.readLine()) != null && !line
                    .equalsIgnoreCase(BEGIN_TAG))) {
                continue;
            }
        }

        return (DTUInfo[]) vec.toArray(ret);
    }

    public String getAuthDown() {
        return getProperty(AUTHDOWN_KEY);
    }

    public String getAuthUp() {
        return getProperty(AUTHUP_KEY);
    }

    public String getBootloader() {
        return getProperty(BOOTLOADER_KEY);
    }

    public String getClientCreated() {
        return getProperty(CLIENTCREATED_KEY);
    }

    public String getConnectTime() {
        return getProperty(CONNECTTIME_KEY);
    }

    public String getConnected() {
        return getProperty(CONNECTED_KEY);
    }

    public String getCreateTime() {
        return getProperty(CREATETIME_KEY);
    }

    public String getCryptDown() {
        return getProperty(CRYPTDOWN_KEY);
    }

    public String getCryptUp() {
        return getProperty(CRYPTUP_KEY);
    }

    public String getFirmware() {
        return getProperty(FIRMWARE_KEY);
    }

    public String getGlobalName() {
        return getProperty(GLOBALNAME_KEY);
    }

    public String getLifetime() {
        return getProperty(LIFETIME_KEY);
    }

    public String getLocalName() {
        return getProperty(LOCALNAME_KEY);
    }

    public String getMHData() {
        return getProperty(MHDATA_KEY);
    }

    public String getMHGroupName() {
        return getProperty(MHGROUPNAME_KEY);
    }

    /**
     * Token.getCID treats a missing value as marking the primary terminal and otherwise accepts
     * only "true", in any letter case.
     */
    public String getMHPrimary() {
        return getProperty(MHPRIMARY_KEY);
    }

    public String getMHTermIndex() {
        return getProperty(MHTERMINDEX_KEY);
    }

    public String getModuleName() {
        return getProperty(MODULENAME_KEY);
    }

    public String getSecurityMode() {
        return getProperty(SECURITYMODE_KEY);
    }

    public String getServiceInit() {
        return getProperty(SERVICEINIT_KEY);
    }

    public String getSessionManager() {
        return getProperty(SESSIONMANAGER_KEY);
    }

    public String getTermBarrier() {
        return getProperty(TERMBARRIER_KEY);
    }

    public String getTermByteCount() {
        return getProperty(TERMBYTES_KEY);
    }

    public String getTermCID() {
        return getProperty(TERMCID_KEY);
    }

    public String getTermConnectTime() {
        return getProperty(TERMCONNECTTIME_KEY);
    }

    public String getTermID() {
        return getProperty(TERMID_KEY);
    }

    public String getTermIP() {
        return getProperty(TERMIP_KEY);
    }

    public String getTermIdleTime() {
        return getProperty(TERMIDLETIME_KEY);
    }

    public String getTermLatency() {
        return getProperty(TERMLATENCY_KEY);
    }

    public String getTermLostPackets() {
        return getProperty(TERMLOSTPACKETS_KEY);
    }

    public String getTermModel() {
        return getProperty(TERMMODEL_KEY);
    }

    public String getTermPackets() {
        return getProperty(TERMPACKETS_KEY);
    }

    public String getTermPort() {
        return getProperty(TERMPORT_KEY);
    }

    public String getTokenName() {
        return getProperty(TOKENNAME_KEY);
    }
}
