package com.bea.wli.sb;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.resources.ResourceTypeManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The bus's configuration service of this process: the config service set up by the starter (the
 * server's kernel, the standalone starter or the IDE), with the bus's parameters.
 */
public final class ALSBConfigService
{
    private static ALSBConfigService INSTANCE;

    private final ConfigService _configService;
    private final ALSBConfigParams _params;

    private ALSBConfigService(ConfigService configService, ALSBConfigParams params)
    {
        _configService = configService;
        _params = params;
    }

    /**
     * Makes the config service the bus's for this process; done once.
     * @throws IllegalStateException if it was done before
     */
    public static synchronized void initialize(ConfigService configService, ALSBConfigParams params)
    {
        if (configService == null || params == null)
        {
            throw new IllegalArgumentException("A config service and its parameters are required");
        }
        if (INSTANCE != null)
        {
            throw new IllegalStateException("The bus's config service is already initialized");
        }
        INSTANCE = new ALSBConfigService(configService, params);
        registerUrlHandlers();
    }

    /**
     * Makes the "servicebus:" and "jcaupgrade:" URLs of the configuration's documents readable in
     * this process (the JDK looks for &lt;package&gt;.&lt;scheme&gt;.Handler in the packages the
     * property lists).
     */
    private static void registerUrlHandlers()
    {
        String property = "java.protocol.handler.pkgs";
        String pkgs = System.getProperty(property, "");
        for (String pkg : new String[] { "com.bea.wli.sb.resources.url", "com.bea.wli.sb.resources.jca.upgrade.url" })
        {
            if (!pkgs.contains(pkg))
            {
                pkgs = pkgs.isEmpty() ? pkg : pkgs + "|" + pkg;
            }
        }
        System.setProperty(property, pkgs);
    }

    /**
     * @throws IllegalStateException if {@link #initialize} was not called
     */
    public static synchronized ALSBConfigService get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The bus's config service is not initialized");
        }
        return INSTANCE;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    public ALSBConfigParams getParams()
    {
        return _params;
    }

    /**
     * The environment value types of the registered resource types in the category.
     * @param simple whether to include the types whose values are plain text, numbers or booleans
     * @param complex whether to include the other types
     */
    public Set<String> getEnvValueTypes(ResourceEnvValueMetadata.Category category, boolean simple, boolean complex)
    {
        Set<String> types = new LinkedHashSet<String>();
        for (ResourceEnvValueMetadata md : ResourceTypeManager.get().getEnvValueMetadata())
        {
            if (md.getCategory() == category && (md.isSimpleEnvValue() ? simple : complex))
            {
                types.add(md.getEnvValueType());
            }
        }
        return types;
    }
}
