/*
 * Checked base type for response errors; it carries no message or data.
 */
package de.rendavia.mobileshop.ticketmanager.response;

public class ResponseException extends Exception {
}
