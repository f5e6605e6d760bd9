// Stand-in for the application server's security service of a realm (weblogic.security.service): a
// service the realm hands out by type.
package weblogic.security.service;

public interface SecurityService {
    /** The kinds of service a realm hands out. */
    enum ServiceType {
        AUTHORIZE
    }
}
