// Stand-in for the application server's request context of an access decision
// (weblogic.security.service): further values a policy may look at.
package weblogic.security.service;

public interface ContextHandler {
}
