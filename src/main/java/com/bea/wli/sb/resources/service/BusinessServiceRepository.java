/*
 * Registers the "BusinessService" resource type and holds its single repository. init builds a
 * descriptor whose XML type definition uses the ".biz" extension and ServiceDefinition.type. It
 * extends environment values with the endpoint URIs and adds policy checks to schema validation.
 * init then registers the descriptor and only after that creates the instance, so get throws
 * IllegalStateException until init has run.
 */
package com.bea.wli.sb.resources.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceTypeManager;
import com.bea.wli.sb.reference.BusinessServiceRef;
import com.bea.wli.sb.services.ServiceDefinition;

import org.apache.xmlbeans.XmlObject;

/**
 * The business services (the external services the bus routes to): resources of the type "BusinessService", whose values are service definitions
 * (XML). Initializing it registers the resource type.
 */
public class BusinessServiceRepository extends CommonServiceRepository
{
    public static final String TYPE_ID = "BusinessService";

    /**
     * This is set only by init, and both init and get are synchronized on the class.
     */
    private static BusinessServiceRepository INSTANCE;

    private BusinessServiceRepository()
    {
        // The config service comes from ALSBConfigService, which must already be available when
        // init runs.
        super(TYPE_ID, ALSBConfigService.get().getConfigService());
    }

    /** Registers the resource type and creates the repository. */
    public static synchronized void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".biz"), ServiceDefinition.type, null)
        {
            /** Besides the resolvers' values, the endpoint's URIs ({@link ServiceUriEnvValue}). */
            @Override
            public java.util.Collection<com.bea.wli.config.env.NonQualifiedEnvValue> getEnvValues(Ref ref, Object data)
            {
                // The superclass values are copied into a new list, so adding the URI values
                // leaves the collection returned by the superclass unchanged.
                java.util.List<com.bea.wli.config.env.NonQualifiedEnvValue> values =
                    new java.util.ArrayList<com.bea.wli.config.env.NonQualifiedEnvValue>(super.getEnvValues(ref, data));
                values.addAll(ServiceUriEnvValue.getEnvValues(data));
                return values;
            }

            @Override
            public Object setEnvValues(Ref ref, Object data, java.util.Collection<com.bea.wli.config.env.NonQualifiedEnvValue> envValues)
            {
                // The superclass applies the values first. The URI values are then written into
                // the object it returned, not into the original data.
                Object result = super.setEnvValues(ref, data, envValues);
                for (com.bea.wli.config.env.NonQualifiedEnvValue v : envValues)
                {
                    ServiceUriEnvValue.setEnvValue(result, v);
                }
                return result;
            }

            /** The definition against its schema, then its policies ({@link CommonServiceRepository#validatePolicies}). */
            @Override
            public void validate(Ref ref, Object data, com.bea.wli.config.resource.Diagnostics diags,
                                 com.bea.wli.config.DiagnosticContext context)
            {
                super.validate(ref, data, diags, context);
                // Data that is not a ServiceDefinition, or that has no core entry, gets only the
                // schema check, because policy validation reads the binding from the core entry.
                if (data instanceof ServiceDefinition && ((ServiceDefinition) data).getCoreEntry() != null)
                {
                    validatePolicies(ref, (ServiceDefinition) data, diags);
                }
            }
        });
        // This metadata describes the URI values that getEnvValues and setEnvValues add.
        d.addEnvValueMetadata(ServiceUriEnvValue.METADATA);
        d.setReferenceType(BusinessServiceRef.class);
        ResourceTypeManager.get().registerResource(d);
        // Running init again repeats the registration and replaces the instance.
        INSTANCE = new BusinessServiceRepository();
    }

    public static synchronized BusinessServiceRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The BusinessService repository is not initialized");
        }
        return INSTANCE;
    }
}
