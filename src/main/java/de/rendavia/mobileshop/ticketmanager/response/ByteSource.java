/*
 * Abstracts anything that can hand over its contents as a byte array.
 */
package de.rendavia.mobileshop.ticketmanager.response;

public interface ByteSource {
    byte[] getBytes();
}
