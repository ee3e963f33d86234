package auth.sdk;

import auth.utauthd.Crypto;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Defines the interface between user developed request handlers and the Request
 * Processor.
 */
public interface AccessControl {
    /**
     * Interface fields are implicitly public, static and final, so every implementer and caller
     * shares this one value as AccessControl.DEFAULT.
     */
    public static final String DEFAULT = "default";

    /**
     * Adds a secondary session to an existing token.
     * 
     * @param cmd
     *            Command to add session with.
     * @param options
     *            Command options.
     * @throws Exception
     */
    public boolean addSecondary(String cmd, String options) throws Exception;

    /**
     * Values stored here are read back through getAnnotation and listed by getAnnotationKeys; the
     * value may be any Object.
     */
    public void annotate(String key, Object val);

    public void cleanUpOnRedirect();

    /**
     * Establish connection to service.
     * 
     * @param name
     *            Name of service.
     */
    public boolean connect(String name);

    /**
     * Establish connection to service.
     * 
     * @param host
     *            Host to contact.
     * @param address
     *            Address to contact.
     * @param option
     *            Connection options.
     */
    public boolean connect(String host, InetAddress address, String option);

    public boolean createClient();

    /**
     * Disconnects from requested service.
     * 
     * @param key
     *            Service to disconnect from.
     */
    public void disconnect(String key);

    /**
     * Retrieves annotated data.
     * 
     * @param key
     *            Key for retrieval.
     * @return Annotated data.
     */
    public Object getAnnotation(String key);

    /**
     * Get the various keys of annotated data.
     * 
     * @return List of annotation keys.
     */
    public Enumeration getAnnotationKeys();

    /**
     * Get the port the authd client wishes to use for authentication requests.
     * 
     * @return authentication port at module level.
     */
    public Integer getAuthPort();

    public Crypto getCrypto();

    /**
     * Get the host data from session information.
     * 
     * @return Default session host.
     */
    public String getDefaultSessionHost();

    /**
     * Get the port number from session information.
     * 
     * @return Default session port.
     */
    public int getDefaultSessionPort();

    /**
     * Get the internal logical token of the default session.
     * 
     * @return logical token
     */
    public LogicalToken getLogicalToken(String service);

    public String getName();

    public String getPrimaryId();

    /**
     * Keyed by service name, like getLogicalToken.
     */
    public RawToken getRawToken(String service);

    /**
     * Query the local configuration files to obtain the start command for a
     * service.
     * 
     * @param service
     *            requested service.
     * @return command to start service.
     */
    public String getServiceStartCommand(String service);

    /**
     * Query the local configuration files to obtain the stop command for a
     * service.
     * 
     * @param service
     *            requested service.
     * @return command to stop service.
     */
    public String getServiceStopCommand(String service);

    /**
     * Allows the authd site client to request the terminal ID if necessary.
     * 
     * @return terminal id
     */
    public String getTerminalId();

    public String getTokenSet();

    /**
     * @return True if group manager enabled.
     */
    public boolean isGroupManagerEnabled();

    public String mapModuleToGlobalName(String moduleName);

    /**
     * cmdParams is a raw Hashtable, so its key and value types are not checked at compile time.
     */
    public boolean redirect(Hashtable cmdParams, boolean isRequestor);

    /**
     * options is a raw Hashtable, so its key and value types are not checked at compile time.
     */
    public boolean send(String cmd, Hashtable options);
}
