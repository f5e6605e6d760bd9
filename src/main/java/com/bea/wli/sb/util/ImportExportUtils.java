package com.bea.wli.sb.util;

import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Helpers of the import of configuration jars.
 */
public final class ImportExportUtils
{
    private ImportExportUtils()
    {
    }

    /**
     * The environment value types an import keeps from the resources it replaces, by the
     * categories of settings the user chose to preserve.
     * @param accessControlPolicies access control policies live in the security realm, not in the
     *        resources' environment values, so they add no type
     */
    public static Set<String> getEnvValuesToPreserve(boolean envValues, boolean operationalValues,
                                                     boolean securityAndPolicyConfig, boolean credentials,
                                                     boolean accessControlPolicies)
    {
        Set<String> types = new LinkedHashSet<String>();
        ALSBConfigService cs = ALSBConfigService.get();
        if (envValues)
        {
            types.addAll(cs.getEnvValueTypes(ResourceEnvValueMetadata.Category.environment, true, true));
        }
        if (operationalValues)
        {
            types.addAll(cs.getEnvValueTypes(ResourceEnvValueMetadata.Category.operational, true, true));
        }
        if (securityAndPolicyConfig)
        {
            types.addAll(cs.getEnvValueTypes(ResourceEnvValueMetadata.Category.security, true, true));
        }
        if (credentials)
        {
            types.addAll(cs.getEnvValueTypes(ResourceEnvValueMetadata.Category.credential, true, true));
        }
        return types;
    }
}
