// Stand-in for the portal's security management (com.bea.p13n.security.management.authentication.
// internal): group lookups on an authentication provider's bean.
package com.bea.p13n.security.management.authentication.internal;

import java.util.List;

import com.bea.p13n.security.management.ProviderMgmtException;
import com.bea.p13n.usermgmt.InvalidGroupnameException;

import weblogic.management.security.authentication.AuthenticationProviderMBean;
import weblogic.management.utils.NotFoundException;
import weblogic.security.providers.authentication.DefaultAuthenticatorImpl;

public class GroupProvider {
    private final AuthenticationProviderMBean provider;

    public GroupProvider(AuthenticationProviderMBean provider) {
        this.provider = provider;
    }

    /** The groups the group is a direct member of. */
    public List<String> getParentGroupNames(String group) {
        if (!(provider instanceof DefaultAuthenticatorImpl)) {
            throw new ProviderMgmtException("The provider " + provider.getName() + " cannot list groups");
        }
        try {
            return ((DefaultAuthenticatorImpl) provider).listParentGroups(group);
        } catch (NotFoundException e) {
            throw new InvalidGroupnameException(e.getMessage(), e);
        }
    }
}
