package com.bea.wli.sb.resources.alertdestination;

import com.bea.wli.config.reference.AlertDestinationRef;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceTypeManager;
import com.bea.wli.sb.transports.TransportService;

/**
 * The alert destination resources ("AlertDestination"): where alerts are sent (the console, the
 * reporting data set, SNMP, and the transports of its destinations). Initializing it registers
 * the resource type.
 */
public class AlertDestinationRepository extends DefaultResourceRepository<AlertDestination>
{
    public static final String TYPE_ID = "AlertDestination";

    private static AlertDestinationRepository INSTANCE;

    private final TransportService _transportService;

    private AlertDestinationRepository(TransportService transportService)
    {
        super(TYPE_ID, ALSBConfigService.get().getConfigService());
        _transportService = transportService;
    }

    /**
     * Registers the alert destination type and creates the repository.
     * @param transportService the transports that destinations deliver alerts through
     */
    public static synchronized void init(TransportService transportService) throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".alert"), AlertDestination.type, null));
        d.setReferenceType(AlertDestinationRef.class);
        ResourceTypeManager.get().registerResource(d);
        INSTANCE = new AlertDestinationRepository(transportService);
    }

    public static synchronized AlertDestinationRepository get()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The alert destination repository is not initialized");
        }
        return INSTANCE;
    }

    public TransportService getTransportService()
    {
        return _transportService;
    }
}
