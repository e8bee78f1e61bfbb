/*
 * Second ResponseException subtype, also empty, distinguished only by its type.
 */
package de.rendavia.mobileshop.ticketmanager.response;

public final class ResponseStatusException extends ResponseException {
}
