package com.bea.wli.sb.security;

import java.util.ArrayList;
import java.util.List;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authorization.AuthorizerMBean;
import weblogic.management.security.authorization.PolicyEditorMBean;

/**
 * What the server's security realm offers for the access control of services.
 */
public class AuthorizationHelper
{
    private final DomainMBean _domain;

    public AuthorizationHelper(DomainMBean domain)
    {
        _domain = domain;
    }

    /** The authorization providers of the domain's realm whose policies can be edited. */
    public List<PolicyEditorMBean> getPolicyEditors()
    {
        List<PolicyEditorMBean> editors = new ArrayList<PolicyEditorMBean>();
        RealmMBean realm = _domain.getSecurityConfiguration() == null ? null
            : _domain.getSecurityConfiguration().getDefaultRealm();
        if (realm != null)
        {
            for (AuthorizerMBean a : realm.getAuthorizers())
            {
                if (a instanceof PolicyEditorMBean)
                {
                    editors.add((PolicyEditorMBean) a);
                }
            }
        }
        return editors;
    }
}
