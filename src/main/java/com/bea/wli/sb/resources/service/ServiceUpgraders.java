package com.bea.wli.sb.resources.service;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.util.Guid;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Upgraders of service definitions exported by older versions of the bus.
 */
public final class ServiceUpgraders
{
    private ServiceUpgraders()
    {
    }

    /**
     * Registers the upgraders with the config service. This version's service definitions are the
     * only format its config jars hold, so there is nothing to upgrade and none is registered.
     */
    public static void init(ConfigService configService)
    {
    }

    /**
     * Gives each action of a proxy service's message flow that has no id one ("_ActionId-" and a
     * generated unique id), as this version identifies actions (e.g. in diagnostics and breakpoints).
     */
    public static final class AddActionIds
    {
        private AddActionIds()
        {
        }

        /** @return whether an id was added */
        public static boolean addActionIds(ServiceDefinition service)
        {
            if (service.getRouter() == null)
            {
                return false;
            }
            boolean added = false;
            XmlCursor c = service.getRouter().newCursor();
            try
            {
                while (c.toNextToken() != XmlCursor.TokenType.NONE)
                {
                    if (!c.isStart())
                    {
                        continue;
                    }
                    XmlCursor parent = c.newCursor();
                    boolean isAction = parent.toParent() && parent.getObject() instanceof ActionSeqType;
                    parent.dispose();
                    XmlObject action = c.getObject();
                    if (isAction && action instanceof BaseActionType && !((BaseActionType) action).isSetId())
                    {
                        ((BaseActionType) action).setId("_ActionId-" + Guid.generateGuid());
                        added = true;
                    }
                }
            }
            finally
            {
                c.dispose();
            }
            return added;
        }
    }

    /**
     * Upgrades the operational settings of a service definition of an older version. The settings
     * this version reads are the ones older versions wrote, so there is nothing to change.
     */
    public static final class OperationalSettingsUpgrader
    {
        private OperationalSettingsUpgrader()
        {
        }

        /** @return whether the settings were changed */
        public static boolean upgradeOperationalSettings(ServiceDefinition service)
        {
            return false;
        }
    }
}
