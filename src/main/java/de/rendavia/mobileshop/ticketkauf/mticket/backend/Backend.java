package de.rendavia.mobileshop.ticketkauf.mticket.backend;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Abstract base for a shop backend. Subclasses supply the id, base url, auth token, customer name
 * and currency, and this class holds the session and state flags. BackendRegistry only accepts an
 * instance whose id, base url, auth token and api version are all non-empty.
 */
public abstract class Backend {

    protected final static String TAG = "Backend";

    private boolean ready = false;

    private int priority = 0;

    private boolean active = true;

    /**
     * whether the loaded session is valid
     */
    private boolean valid = false;

    /**
     * Starts as an empty string rather than null, like customerId below.
     */
    private String sessionToken = "";

    private String customerId = "";

    private boolean crashReportEnabled = false;

    /**
     * url to the crashreport backend
     */
    private String crashReportUrl = "https://reports.example/crashreport.php/crashreport/newCrashReport.json";

    private boolean showPrices = true;

    private boolean allowTickets = true;

	private boolean autoSync = true;

    private boolean logging = false;

    private boolean loaded = false;

    private boolean updating = false;

    private static String SERVICE_PATH_PREFIX = "/index.php/mobileService/";
    private static String PROTOCOL = "https";

    private boolean debugLogging = false;
    private boolean verbose = false;
    private boolean strictMode = false;


    /**
     * Service paths relative to SERVICE_PATH_PREFIX. Some contain slashes for nested endpoints.
     * They are static but not final, so reassigning one changes every later buildUrl call.
     */
    public static String MANIFEST_PATH = "manifest";

    public static String PRODUCT_PATH = "product";

    public static String PRODUCT_PRICE_PATH = "productPrice";

    public static String CART_PRICE_PATH = "cartPrice";

    public static String BUY_PATH = "buy";

	public static String SYNC_PATH = "sync";

    public static String TICKET_PATH = "ticket";

    public static String LOG_PATH = "log";

    public static String RESOURCE_LIST_PATH = "resource_list";

    public static String PAYMENT_METHOD_LIST_PATH = "payment_method/list";

    public static String PAYMENT_METHOD_ADD_PATH = "payment_method/add";

    public static String PAYMENT_METHOD_REMOVE_PATH = "payment_method/remove";

    public static String PAYMENT_METHOD_SET_DEFAULT_PATH = "payment_method/set_default";

    public static String CUSTOMER_FIELDS_PATH = "customer/fields";

    public static String CUSTOMER_SAVE_PATH = "customer/save";

    public static String CUSTOMER_CREDIT_PATH = "customer/credit";

    public static String CUSTOMER_PASSWORD_RESET_PATH = "customer/password/reset";

    public static String CUSTOMER_PASSWORD_FIELDS_PATH = "customer/password/fields";

    public static String CUSTOMER_PASSWORD_SAVE_PATH = "customer/password/save";

    public static String CUSTOMER_CONFIRMATION_EMAIL_SEND_PATH= "customer/confirmation/email/send";

    private String USERNAME_KEY = "username";

    private String INFO_OPTIONS_KEY = "info_options";

    private String SERVICE_OPTIONS_KEY = "service_options";

    public Backend() {
    }

    /**
     * Returns whether the backend is ready
     */
    public final boolean isReady() {
        return ready;
    }

    /**
     * Returns whether the backend is active
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * Returns whether a valid session is loaded
     */
    public final boolean isValid() {
        return valid;
    }


    /**
     * Returns the current session token
     */
    public final String getSessionToken() {
        return sessionToken;
    }

    /**
     * Returns the customer id
     */
    public final String getCustomerId() {
        return customerId;
    }

    /**
     * Returns a string that is used to identify backend
     */
    public abstract String getBackendId();

    /**
     * Sets the string that is used to identify the backend
     */
    public abstract void setBackendId(String id);

    /**
     * Returns base url to content server
     */
    public abstract String getBaseUrl();

    /**
     * Sets base url to content server
     */
    public abstract void setBaseUrl(String url);

    /**
     * Returns encoded API key for content server
     */
    public abstract String getAuthToken();

    /**
     * Gets full customer name
     */
    public abstract String getCustomerName();

    /**
     * Returns whether the information about the backend have been loaded already
     */
    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns whether backend update is running
     */
    public final boolean isUpdating() {
        return updating;
    }

    /**
     * Builds the service url for the given host and path
     * @param host
     * @param path
     * @return the url, or null if it is malformed
     */
    public static URL buildUrl(String host, String path) {
        // Callers must check for null; it is the only sign that the url could not be built.
        URL url = null;
        try {
            // The system property dormeria.ticket.url (e.g. http://localhost:8091) sends the calls
            // of every ticket host to that server instead; the host stays the tickets' key.
            String server = System.getProperty("dormeria.ticket.url");
            if (server != null && server.length() > 0) {
                URL base = new URL(server);
                url = new URL(base.getProtocol(), base.getHost(), base.getPort(), SERVICE_PATH_PREFIX + path);
            } else {
                url = new URL(PROTOCOL, host, SERVICE_PATH_PREFIX + path);
            }
        } catch (MalformedURLException e) {
            // The exception is discarded here, so failure shows up only as the null return.
            e.getMessage();
        }
        return url;
    }

    /**
     * A lower value means an earlier position once BackendLoader has sorted the list.
     */
    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the level of the used backend api
     */
    public static String getApiVersion() {
        return "1.0";
    }

    /**
     * Returns the date as string when this release was created (year.month)
     */
    public static String getReleaseDate() {
        return "2019.09";
    }

    public abstract String getCurrency();

    /**
     * Returns the secret shared with the ticket server, the key of the request and response
     * signatures (HMAC-SHA512)
     */
    public abstract String getSecret();

    /**
     * Returns the key of the AES-encrypted resources (the ticket template colours): the same secret
     */
    public final String getSecretKey() {
        return getSecret();
    }

    /**
     * Returns the key that tickets and log messages of this backend are stored under: its id
     */
    public final String getBackendKey() {
        return getBackendId();
    }

    /**
     * Aztec content is only requested from a loaded backend, so only a loaded one has any to keep
     */
    public final boolean isAztecSupported() {
        return isLoaded();
    }

}
