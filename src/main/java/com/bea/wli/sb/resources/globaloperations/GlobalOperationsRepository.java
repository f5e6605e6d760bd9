package com.bea.wli.sb.resources.globaloperations;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.domain.config.OperationalSettings;
import com.bea.wli.domain.config.OperationalSettingsDocument;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.util.Refs;

import org.apache.xmlbeans.XmlObject;

/**
 * The domain's operational settings as the committed configuration holds them (the resource
 * {@link Refs#OPERATIONS_REF}); a setting the resource does not give, or no resource, is on.
 */
public final class GlobalOperationsRepository
{
    private static final GlobalOperationsRepository INSTANCE = new GlobalOperationsRepository();

    private GlobalOperationsRepository()
    {
    }

    public static GlobalOperationsRepository get()
    {
        return INSTANCE;
    }

    /** The settings, or null when there are none or they cannot be read. */
    private OperationalSettings settings()
    {
        try
        {
            ConfigContext ctx = ALSBConfigService.get().getConfigService().getConfigContext();
            if (!ctx.exists(Refs.OPERATIONS_REF))
            {
                return null;
            }
            Object data = ctx.getResourceData(Refs.OPERATIONS_REF, false);
            OperationalSettingsDocument doc = data instanceof OperationalSettingsDocument ? (OperationalSettingsDocument) data
                : OperationalSettingsDocument.Factory.parse(((XmlObject) data).getDomNode());
            return doc.getOperationalSettings();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Whether the log actions of services and split-joins write. */
    public boolean isDomainLoggingEnabled()
    {
        OperationalSettings s = settings();
        return s == null || !s.isSetLogging() || s.getLogging();
    }

    /** Whether business services answer from their result caches. */
    public boolean isDomainResultCachingEnabled()
    {
        OperationalSettings s = settings();
        return s == null || !s.isSetResultCaching() || s.getResultCaching();
    }
}
