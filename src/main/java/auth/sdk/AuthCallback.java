package auth.sdk;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/** Interface to the utauthd callback service. */
public class AuthCallback {
    private static final String SCCS_ID = "@(#)AuthCallback.java\t1.3 02/10/10 SMI";
    private static final String LOCALHOST = "127.0.0.1";
    private static final String AUTHCALLBACK_SERVICE = "utauthd-cb";
    private static final String AUTHCALLBACK_PROTOCOL = "tcp";
    private static final int AUTHCALLBACK_PORT = 7010;
    private static final String STATUS_REQ = "status";
    private static final byte[] CRLF = "\r\n".getBytes();

    private InetAddress authIP;
    private String authHost;
    private int authCallbackPort;

    /** Constructs the interface assuming localhost. */
    public AuthCallback() throws UnknownHostException {
        this(LOCALHOST);
    }

    /** Constructs the interface assuming the default port. */
    public AuthCallback(String host) throws UnknownHostException {
        this(host, 0);
    }

    /** Constructs an interface to a callback port on a given host. */
    public AuthCallback(String host, int port) throws UnknownHostException {
        int usedPort = port;
        // A port of 0 means none was given: look up the "utauthd-cb"/tcp service entry first, and
        // use 7010 only if that lookup also returns 0.
        if (usedPort == 0) { // try to find non-default
            if ((usedPort = Utils.getPortForService(AUTHCALLBACK_SERVICE,
                    AUTHCALLBACK_PROTOCOL)) == 0) {
                usedPort = AUTHCALLBACK_PORT; // default
            }
        }
        // The host is resolved here, so an unresolvable name fails in the constructor rather than
        // on the first request.
        authIP = InetAddress.getByName(host);
        authCallbackPort = usedPort;
        authHost = host;
    }

    /** Sends STATUS command */
    public DTUInfo[] status() throws IOException {
        InputStream in = submit(STATUS_REQ);
        // Closing the stream returned by submit also closes the socket that submit opened.
        try {
            return DTUInfo.buildArray(in);
        } finally {
            in.close();
        }
    }

    /** Sends STATUS command on behalf of a Token */
    public DTUInfo[] status(Token t) throws IOException {
        // The token name follows after one space, e.g. a token named "abc" sends "status
        // tokenName=abc".
        InputStream in = submit(STATUS_REQ + " tokenName=" + t.getName());
        try {
            return DTUInfo.buildArray(in);
        } finally {
            in.close();
        }
    }

    /** Helper for sending a single command */
    private InputStream submit(String command) throws IOException {
        return submit(new String[] { command });
    }

    /** Helper for sending a list of commands */
    private InputStream submit(String[] commands) throws IOException {
        // Each request opens a new connection. The caller owns the returned stream and must close
        // it to release the socket; if sending fails, the socket is closed here.
        Socket s = new Socket(authIP, authCallbackPort);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(s.getOutputStream());
            for (int i = 0; i < commands.length; i++) {
                // Encoded with the platform default charset.
                byte[] commandLine = commands[i].getBytes();
                bos.write(commandLine, 0, commandLine.length);
                // Every command, including the last, ends with CRLF.
                bos.write(CRLF, 0, CRLF.length);
            }
            // Without this flush the commands can stay in the buffer, and reading the reply would
            // then wait forever.
            bos.flush();
            return s.getInputStream();
        } catch (IOException e) {
            s.close();
            throw e;
        }
    }
}
