// Stand-in for the application server's start-up properties of the running server
// (weblogic.management.provider).
package weblogic.management.provider;

public interface PropertyService {
    String getServerName();
}
