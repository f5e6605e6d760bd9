/*
 * Registers the "ProxyService" resource type and holds its single repository, built like the
 * business-service one but with the ".proxy" extension. Its type definition adds endpoint URIs to
 * the environment values. Validation runs in order: the schema, a REST binding's WADL, the
 * policies, then the message flow. get throws IllegalStateException until init has registered the
 * type and created the instance.
 */
package com.bea.wli.sb.resources.service;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.pipeline.ServicePipelineConfig;
import com.bea.wli.sb.resources.pipeline.RouterValidator;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceTypeManager;
import com.bea.wli.sb.reference.ProxyRef;
import com.bea.wli.sb.services.ServiceDefinition;

import org.apache.xmlbeans.XmlObject;

/**
 * The proxy services (the services the bus exposes): resources of the type "ProxyService", whose values are service definitions
 * (XML). Initializing it registers the resource type.
 */
public class ProxyServiceRepository extends CommonServiceRepository
{
    public static final String TYPE_ID = "ProxyService";

    /**
     * This is set only by init; init and get are synchronized on the class.
     */
    private static ProxyServiceRepository INSTANCE;

    private ProxyServiceRepository()
    {
        super(TYPE_ID, ALSBConfigService.get().getConfigService());
    }

    /** Registers the resource type and creates the repository. */
    public static synchronized void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        // The type definition is created per init call, and ServiceDefinition.type is the XML type
        // of the stored values.
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".proxy"), ServiceDefinition.type, null) {
            /** Besides the resolvers' values, the endpoint's URIs ({@link ServiceUriEnvValue}). */
            @Override
            public java.util.Collection<com.bea.wli.config.env.NonQualifiedEnvValue> getEnvValues(Ref ref, Object data)
            {
                // The copy keeps the collection returned by the superclass unchanged when the URI
                // values are appended.
                java.util.List<com.bea.wli.config.env.NonQualifiedEnvValue> values =
                    new java.util.ArrayList<com.bea.wli.config.env.NonQualifiedEnvValue>(super.getEnvValues(ref, data));
                values.addAll(ServiceUriEnvValue.getEnvValues(data));
                return values;
            }

            @Override
            public Object setEnvValues(Ref ref, Object data, java.util.Collection<com.bea.wli.config.env.NonQualifiedEnvValue> envValues)
            {
                // The URI values are applied to the object returned by the superclass after the
                // superclass has applied its own.
                Object result = super.setEnvValues(ref, data, envValues);
                for (com.bea.wli.config.env.NonQualifiedEnvValue v : envValues)
                {
                    ServiceUriEnvValue.setEnvValue(result, v);
                }
                return result;
            }

            /**
             * The definition against its schema, the WADL of a REST binding, its policies
             * ({@link CommonServiceRepository#validatePolicies}), then its message flow ({@link RouterValidator}).
             */
            @Override
            public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
            {
                super.validate(ref, data, diags, context);
                if (data instanceof ServiceDefinition && ((ServiceDefinition) data).getCoreEntry() != null)
                {
                    try
                    {
                        // application() takes the core entry's binding; a null result means there
                        // is no WADL to check.
                        com.bea.wli.sb.resources.wadl.model.Application app = com.bea.wli.sb.service.ServiceMetadataBuilder
                            .application(((ServiceDefinition) data).getCoreEntry().getBinding());
                        if (app != null)
                        {
                            // Without a context, the locale passed is null.
                            app.validate(diags, context == null ? null : context.getLocale());
                        }
                    }
                    catch (Exception e)
                    {
                        // A WADL that cannot be read becomes a diagnostic that stops the commit,
                        // instead of an exception, so the policy and message-flow checks below
                        // still run.
                        diags.add(com.bea.wli.config.resource.Diagnostic.mkCannotCommit(0, null, "The WADL cannot be read: " + e.getMessage(), e));
                    }
                }
                // Policy validation needs the core entry, so it has the same guard as the WADL
                // check.
                if (data instanceof ServiceDefinition && ((ServiceDefinition) data).getCoreEntry() != null)
                {
                    validatePolicies(ref, (ServiceDefinition) data, diags);
                }
                // Only a definition with a router gets the message-flow check. The pipeline config
                // is built from the core entry, which this check does not test.
                if (data instanceof ServiceDefinition && ((ServiceDefinition) data).getRouter() != null)
                {
                    ServiceDefinition sd = (ServiceDefinition) data;
                    new RouterValidator(ref, new ServicePipelineConfig(sd.getCoreEntry()), diags,
                        context == null ? null : context.getLocale()).validateRouter(sd.getRouter());
                }
            }
        });
        d.setReferenceType(ProxyRef.class);
        d.addEnvValueMetadata(ServiceUriEnvValue.METADATA);
        ResourceTypeManager.get().registerResource(d);
        INSTANCE = new ProxyServiceRepository();
    }

    public static synchronized ProxyServiceRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The ProxyService repository is not initialized");
        }
        return INSTANCE;
    }
}
