// Stand-in for the portal's security management (com.bea.p13n.security.management): a security
// provider cannot be found or reached.
package com.bea.p13n.security.management;

public class ProviderMgmtException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ProviderMgmtException(String message) {
        super(message);
    }
}
