/*
 * Declares no members and serves as an opaque thread handle.
 */
package com.bea.alsb.debug.server;

public interface  IProgramThread {
}
