// Stands in for the application server's web-service client dispatch API (DISI): makes client services.
package com.oracle.webservices.api.disi;

import javax.xml.namespace.QName;

public class JRFDISIServiceFactory {
    public Service create(QName serviceName) {
        return new Service(serviceName);
    }
}
