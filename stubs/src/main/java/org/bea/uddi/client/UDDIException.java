// Stand-in for the UDDI client (org.bea.uddi.client): a registry refused a request (or an URL is no
// registry's); the kind tells which URL or step.
package org.bea.uddi.client;

public class UDDIException extends Exception {
    private static final long serialVersionUID = 1L;

    /** What failed. */
    public enum Kind { INQUIRY_URL, PUBLISH_URL, SECURITY_URL, SUBSCRIPTION_URL, AUTHENTICATION, REQUEST }

    private final Kind kind;

    public UDDIException(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
