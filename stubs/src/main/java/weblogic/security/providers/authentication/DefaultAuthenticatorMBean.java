// Stand-in for the application server's default authentication provider bean
// (weblogic.security.providers.authentication).
package weblogic.security.providers.authentication;

import weblogic.management.security.authentication.AuthenticationProviderMBean;

public interface DefaultAuthenticatorMBean extends AuthenticationProviderMBean {
    /** The fewest characters a password of the provider's users may have. */
    int getMinimumPasswordLength();
}
