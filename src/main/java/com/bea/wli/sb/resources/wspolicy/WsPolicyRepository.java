/*
 * Holds the single repository of WS-Policy resources over the config service. init sets the
 * instance and get returns it, throwing until init has run. Looking a policy up by id scans every
 * resource's policy-id key value.
 */
package com.bea.wli.sb.resources.wspolicy;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;

/**
 * The WS-Policy resources.
 */
public class WsPolicyRepository extends DefaultResourceRepository<WsPolicyEntryDocument>
{
    /**
     * Read and written only inside the synchronized static methods, so it is guarded by the class
     * lock.
     */
    private static WsPolicyRepository INSTANCE;

    private WsPolicyRepository(ConfigService configService)
    {
        super(WsPolicyTypeDef.TYPE_ID, configService);
    }

    public static synchronized void init(ConfigService configService)
    {
        // A second init replaces the instance; callers still holding the old one keep using it.
        INSTANCE = new WsPolicyRepository(configService);
    }

    public static synchronized WsPolicyRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The WS-Policy repository is not initialized");
        }
        return INSTANCE;
    }

    /** The application server's predefined policies. */
    public WsPolicyRegistry getWsPolicyRegistry()
    {
        // Builds a new registry on each call over this class's loader.
        return new WsPolicyRegistry(WsPolicyRepository.class.getClassLoader());
    }

    /** The policy resource whose policy has the id, or null when none has. */
    public Ref getPolicyRefForId(String policyId) throws NotFoundException
    {
        // Linear scan that returns the first match in getRefs order; policyId must not be null,
        // since equals is called on it.
        for (Ref ref : getRefs())
        {
            if (policyId.equals(getKeyValue(ref, WsPolicyTypeDef.POLICY_ID_KEY)))
            {
                return ref;
            }
        }
        return null;
    }
}
