/*
 * Common view of catalog exceptions, giving their error code and source Loggable.
 */
package com.bea.alsb.common.logging;

import weblogic.logging.Loggable;

public interface ICatalogException {
    String getErrorCode();

    Loggable getLoggable();
}
