package auth.sdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/** Helpers shared by the SDK. */
public class Utils {
    private static final String SERVICES_FILE = "/etc/services";

    /**
     * Looks a service up in /etc/services.
     * 
     * @param service
     *            name or alias of the service.
     * @param protocol
     *            protocol of the entry, e.g. "tcp".
     * @return the port of the entry, or 0 when there is none or the file
     *         can't be read.
     */
    public static int getPortForService(String service, String protocol) {
        String line;
        int hash;

        try (BufferedReader br = new BufferedReader(new FileReader(SERVICES_FILE))) {
            while ((line = br.readLine()) != null) {
                if ((hash = line.indexOf('#')) != -1) {
                    line = line.substring(0, hash);
                }
                StringTokenizer st = new StringTokenizer(line);
                if (st.countTokens() < 2) {
                    continue;
                }
                String name = st.nextToken();
                String portProto = st.nextToken();
                int slash = portProto.indexOf('/');
                if (slash == -1
                        || !portProto.substring(slash + 1).equals(protocol)) {
                    continue;
                }
                boolean match = name.equals(service);
                while (!match && st.hasMoreTokens()) {
                    match = st.nextToken().equals(service);
                }
                if (match) {
                    return Integer.parseInt(portProto.substring(0, slash));
                }
            }
        } catch (IOException e) {
        }
        return 0;
    }
}
