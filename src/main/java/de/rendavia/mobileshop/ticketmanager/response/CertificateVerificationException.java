/*
 * Checked exception for a ticket certificate that cannot be trusted, with constructors for a
 * message, a cause, or both.
 */
package de.rendavia.mobileshop.ticketmanager.response;

/**
 * A ticket certificate that cannot be trusted.
 */
public class CertificateVerificationException extends Exception {
    private static final long serialVersionUID = 1L;

    public CertificateVerificationException(String message) {
        super(message);
    }

    public CertificateVerificationException(String message, Throwable cause) {
        super(message, cause);
    }

    public CertificateVerificationException(Throwable cause) {
        super(cause);
    }
}
