// Stand-in for the application server's protected resource (weblogic.security.spi): a resource
// that security policies are set on, inside a hierarchy whose policies it inherits.
package weblogic.security.spi;

public interface Resource {
    /** The resource whose policy applies when this one has none; null at the top. */
    Resource getParentResource();

    /** The resource's identity within its type, e.g. "ChangeCenter/SessionManagement/BeginSession". */
    String getID();
}
