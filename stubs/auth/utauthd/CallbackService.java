/*
 * Stand-in for the authentication daemon's callback service, the server that
 * AuthCallback talks to. It answers "status" requests from a file of terminal
 * records instead of from live terminals.
 */
package auth.utauthd;

import auth.sdk.DTUInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * Answers "status" with every record of FILE, and "status tokenName=X" with
 * the records whose TokenName is X, each as begin, Key=Value lines, end; then
 * closes the connection.<br>
 * 
 * Usage: java auth.utauthd.CallbackService FILE [PORT]
 */
public class CallbackService implements Runnable {
    private static final int DEFAULT_PORT = 7010;
    private static final String TOKEN_ARG = "tokenName=";
    private final ServerSocket server;
    private final String file;

    /** Binds the port at once, so clients may connect before run() starts. */
    public CallbackService(String file, int port) throws IOException {
        this.file = file;
        this.server = new ServerSocket(port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new CallbackService(args[0], port).run();
    }

    /** Serves one request per connection until the socket is closed. */
    public void run() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(s.getInputStream()));
                String request = in.readLine();
                if (request != null) {
                    OutputStream out = s.getOutputStream();
                    out.write(answer(request.trim()).getBytes());
                    out.flush();
                }
            } catch (IOException e) {
                // a closed server socket ends the loop; a failed client is dropped
            }
        }
    }

    /** Stops serving. */
    public void close() throws IOException {
        server.close();
    }

    /** Builds the reply to one request from the records in the file. */
    private String answer(String request) throws IOException {
        String token = null;
        if (request.startsWith("status ")) {
            String arg = request.substring(7).trim();
            if (arg.startsWith(TOKEN_ARG)) {
                token = arg.substring(TOKEN_ARG.length());
            }
        } else if (!request.equals("status")) {
            return "";
        }
        StringBuilder reply = new StringBuilder();
        DTUInfo[] records;
        try (FileInputStream in = new FileInputStream(file)) {
            records = DTUInfo.buildArray(in);
        }
        for (int i = 0; i < records.length; i++) {
            if (token != null && !token.equals(records[i].getTokenName())) {
                continue;
            }
            reply.append("begin\n");
            for (Map.Entry e : records[i].entrySet()) {
                reply.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
            reply.append("end\n");
        }
        return reply.toString();
    }
}
