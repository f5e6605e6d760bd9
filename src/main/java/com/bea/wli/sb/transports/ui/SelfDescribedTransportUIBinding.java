package com.bea.wli.sb.transports.ui;

import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.transports.TransportException;

/**
 * The UI binding of a transport whose endpoints describe their own service type (e.g. a
 * split-join's WSDL): the binding type follows from the form.
 */
public interface SelfDescribedTransportUIBinding extends TransportUIBinding {

    /** The binding type of the service the validated form describes. */
    SelfDescribedBindingTypeInfo getBindingInfo() throws TransportException;
}
