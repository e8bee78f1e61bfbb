/*
 * Checked ResponseException subtype adding no fields or constructors.
 */
package de.rendavia.mobileshop.ticketmanager.response;

public final class ResponseDataException extends ResponseException {
}
