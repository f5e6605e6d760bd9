/*
 * Reads and writes the domain's operational settings, kept as the resource Refs.OPERATIONS_REF in
 * the config context of the bean's session. getOperationalSettings loads that resource, or starts
 * from empty settings when it is missing, and turns on each of six flags the result leaves unset.
 * isDomainMonitoringEnabled reads monitoring from that result. updateOperationalSettings wraps the
 * given settings in a new document and, within one sessioned task, either updates the resource or
 * creates its missing locations and then the resource.
 */
package com.bea.wli.sb.management.configuration.operations;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.SessionedTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.domain.config.OperationalSettings;
import com.bea.wli.domain.config.OperationalSettingsDocument;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.util.Refs;

import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link OperationsConfigMBean}: the settings are the resource
 * {@link Refs#OPERATIONS_REF}; without it every setting is on.
 */
public class OperationsConfig extends ResourceMBean implements OperationsConfigMBean
{
    public OperationsConfig(String session)
    {
        super("OperationsConfig", TYPE, session);
    }

    public OperationalSettings getOperationalSettings() throws Exception
    {
        ConfigContext ctx = getConfigService().getConfigContext(getSession());
        // The stored data goes through document(), which takes either the document itself or other
        // XML to re-parse. Without the resource, empty settings stand in, so every flag below is
        // then filled with true.
        OperationalSettings settings = ctx.exists(Refs.OPERATIONS_REF)
            ? document(ctx.getResourceData(Refs.OPERATIONS_REF, true)).getOperationalSettings()
            : OperationalSettings.Factory.newInstance();
        // a setting not given is on
        if (!settings.isSetMonitoring())
        {
            settings.setMonitoring(true);
        }
        if (!settings.isSetSlaAlerting())
        {
            settings.setSlaAlerting(true);
        }
        if (!settings.isSetPipelineAlerting())
        {
            settings.setPipelineAlerting(true);
        }
        if (!settings.isSetReporting())
        {
            settings.setReporting(true);
        }
        if (!settings.isSetLogging())
        {
            settings.setLogging(true);
        }
        if (!settings.isSetResultCaching())
        {
            settings.setResultCaching(true);
        }
        // Only the six flags tested above are filled in; any other field comes back as stored, or
        // unset when there is no resource.
        return settings;
    }

    public void updateOperationalSettings(OperationalSettings settings) throws Exception
    {
        if (settings == null)
        {
            // Null is rejected before any task starts, so nothing is written for it.
            throw new IllegalArgumentException("No operational settings");
        }
        final OperationalSettingsDocument doc = OperationalSettingsDocument.Factory.newInstance();
        doc.setOperationalSettings(settings);
        // Held in a final local so the anonymous task can pass it to the update and create calls.
        final String session = getSession();
        new SessionedTask<Void>(false, new TaskDescription(TaskDescription.Type.UPDATE, Refs.OPERATIONS_REF))
        {
            protected Void _execute() throws Exception
            {
                ConfigContext ctx = getConfigContext();
                // An existing resource is replaced in place by the new document.
                if (ctx.exists(Refs.OPERATIONS_REF))
                {
                    UpdateResourceTask.updateResource(getConfigService(), session, Refs.OPERATIONS_REF, doc);
                    return null;
                }
                // Each location is created only if missing and in array order, the project before
                // the folder, so both exist before the resource is created.
                for (Ref loc : new Ref[] { Refs.SYSTEM_PROJECT_REF, Refs.SYSTEM_OPERATOR_SETTINGS_FOLDER })
                {
                    if (!ctx.exists(loc))
                    {
                        CreateLocationTask.createLocation(getConfigService(), session, loc, LocationProperties.DEFAULT_PROPS);
                    }
                }
                CreateResourceTask.createResource(getConfigService(), session, Refs.OPERATIONS_REF, doc);
                return null;
            }
        }.doExecute(getConfigService(), session, true);
    }

    public boolean isDomainMonitoringEnabled() throws Exception
    {
        // Goes through getOperationalSettings, so a missing resource or an unset monitoring flag
        // reads as true.
        return getOperationalSettings().getMonitoring();
    }

    private static OperationalSettingsDocument document(Object data) throws Exception
    {
        if (data instanceof OperationalSettingsDocument)
        {
            return (OperationalSettingsDocument) data;
        }
        // Other data is cast to XmlObject and its DOM node is parsed into the document type; data
        // that is not an XmlObject fails the cast.
        return OperationalSettingsDocument.Factory.parse(((XmlObject) data).getDomNode());
    }
}
