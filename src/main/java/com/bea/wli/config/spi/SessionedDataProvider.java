package com.bea.wli.config.spi;

import java.util.List;

/**
 * Makes the session-bound objects of a resource type for each new session (and, with a null
 * session, for the core configuration when the service starts). Registered with
 * {@link com.bea.wli.config.ConfigService#registerSessionedDataProvider}.
 */
public interface SessionedDataProvider {

  String getProviderId();

  List<SessionedData> getSessionedData(String session) throws Exception;
}
