package de.rendavia.mobileshop.ticketmanager.response;

/**
 * A request needs a login that is not stored.
 */
public class AuthenticationException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message) {
        super(message);
    }
}
