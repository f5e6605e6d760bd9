package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

/**
 * A transport whose endpoints describe the service binding themselves (the service's binding
 * comes from what the endpoint's URI names, e.g. a split-join flow).
 */
public interface SelfDescribedTransportProvider extends TransportProvider
{
    SelfDescribedBindingTypeInfo getBindingInfo(Ref serviceRef) throws TransportException;

    SelfDescribedTransportUIBinding getUIBinding(TransportUIContext context) throws TransportException;
}
