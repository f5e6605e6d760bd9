package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;

import java.util.Set;

/**
 * Management of the bus's configuration as a whole, for the core configuration or one session
 * (served by the domain's runtime MBean server under the name "ALSBConfiguration").
 */
public interface ALSBConfigurationMBean
{
    String TYPE = ALSBConfigurationMBean.class.getName();

    /** The session the bean acts in; null for the core configuration. */
    String getSession();

    /**
     * A config jar of the resources, projects and folders named (Ref.DOMAIN: all), with the
     * resources they depend on when asked; sensitive values are encrypted with the passphrase (none
     * without one).
     */
    byte[] export(Set<Ref> refs, boolean includeDependencies, String passphrase) throws Exception;
}
