// Stands in for the application server's web-service client dispatch API (DISI): a client service with its ports.
package com.oracle.webservices.api.disi;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * A client service. Its dispatcher requests run no policy of their own: the request is handed to
 * the client transport named by the {@link ClientTransportFeature}, and what that transport gives
 * back goes to the caller's {@link DispatcherResponse}.
 */
public class Service {
    private final QName name;
    private final Map<QName, String[]> ports = new HashMap<QName, String[]>();

    Service(QName name) {
        this.name = name;
    }

    public QName getServiceName() {
        return name;
    }

    public void addPort(QName portName, String bindingId, String endpointAddress) {
        ports.put(portName, new String[] {bindingId, endpointAddress});
    }

    public DispatcherRequest createDispatcherRequest(QName portName, WebServiceFeature... features) {
        String[] port = ports.get(portName);
        if (port == null) {
            throw new WebServiceException("No port " + portName + " in service " + name);
        }
        ClientRequestTransport transport = null;
        for (WebServiceFeature f : features) {
            if (f instanceof ClientTransportFeature && f.isEnabled()) {
                transport = ((ClientTransportFeature) f).getClientRequestTransport();
            }
        }
        if (transport == null) {
            throw new WebServiceException("No client transport for port " + portName);
        }
        boolean soap12 = "http://www.w3.org/2003/05/soap/bindings/HTTP/".equals(port[0]);
        return new TransportDispatcherRequest(transport, port[1], soap12);
    }
}
