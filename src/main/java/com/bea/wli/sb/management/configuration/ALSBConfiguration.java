/*
 * Management bean of the bus configuration for one session, exporting through the config bean of
 * that session's config context.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.util.Set;

/**
 * The bean of {@link ALSBConfigurationMBean}, acting through the config service's config bean of its
 * session.
 */
public class ALSBConfiguration extends ResourceMBean implements ALSBConfigurationMBean
{
    public ALSBConfiguration(String session)
    {
        super("ALSBConfiguration", TYPE, session);
    }

    public byte[] export(Set<Ref> refs, boolean includeDependencies, String passphrase) throws Exception
    {
        // A null or empty set is rejected before the config context is asked for the jar.
        if (refs == null || refs.isEmpty())
        {
            throw new IllegalArgumentException("Nothing to export");
        }
        return getConfigService().getConfigContext(getSession()).getConfigMBean().export(refs, includeDependencies, passphrase);
    }
}
