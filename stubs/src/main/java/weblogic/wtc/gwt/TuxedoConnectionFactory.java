// Stand-in for the application server's Tuxedo connector (weblogic.wtc.gwt): the factory of
// connections to the Tuxedo domain, bound in the server's JNDI tree as
// "tuxedo.services.TuxedoConnection" once the connector runs.
package weblogic.wtc.gwt;

import weblogic.wtc.jatmi.TPException;

public class TuxedoConnectionFactory {
    private final WTCService service;

    TuxedoConnectionFactory(WTCService service) {
        this.service = service;
    }

    public TuxedoConnection getTuxedoConnection() throws TPException {
        return service.connect();
    }
}
