package de.rendavia.mobileshop.ticketmanager.response;

/**
 * A server response whose X-Api-Signature does not match its content.
 */
public class InvalidSignatureException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidSignatureException(String message) {
        super(message);
    }
}
