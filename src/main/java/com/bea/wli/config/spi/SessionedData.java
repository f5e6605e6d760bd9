package com.bea.wli.config.spi;

/**
 * An object bound to one session (e.g. a management bean of a resource type), made by a
 * {@link SessionedDataProvider} when the session is created.
 */
public interface SessionedData {
}
