package com.bea.wli.sb.management.internal;

import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * The service definition a proxy or business service resource holds, and the facts of it the
 * management layer reads (what its queries search and its operational settings show).
 */
public final class ServiceDefinitions
{
    private static final QName CORE_ENTRY = new QName("http://www.bea.com/wli/sb/services", "coreEntry");

    private ServiceDefinitions()
    {
    }

    /**
     * The value as a service definition: the value itself when it is one, else read from the XML it
     * holds (the definition's content, or one element holding it).
     */
    public static ServiceDefinition toDefinition(Object data)
    {
        if (data instanceof ServiceDefinition)
        {
            return (ServiceDefinition) data;
        }
        if (!(data instanceof XmlObject))
        {
            throw new IllegalArgumentException("Not a service definition: " + data);
        }
        XmlObject holder = (XmlObject) data;
        XmlCursor c = holder.newCursor();
        try
        {
            if (!hasChild(c, CORE_ENTRY) && c.toFirstChild() && hasChild(c, CORE_ENTRY))
            {
                holder = c.getObject();
            }
            return ServiceDefinition.Factory.parse(holder.getDomNode());
        }
        catch (XmlException e)
        {
            throw new IllegalArgumentException("Not a service definition: " + e.getMessage(), e);
        }
        finally
        {
            c.dispose();
        }
    }

    private static boolean hasChild(XmlCursor at, QName name)
    {
        XmlCursor c = at.newCursor();
        try
        {
            return c.toChild(name);
        }
        finally
        {
            c.dispose();
        }
    }

    /** Whether the service is bound to a WSDL (a SOAP or XML service described by a WSDL resource). */
    public static boolean isWsdlBased(ServiceDefinition def)
    {
        BindingType b = binding(def);
        return b instanceof WebServiceBindingType && ((WebServiceBindingType) b).isSetWsdl();
    }

    /** Whether the service's message types are those its transport gives. */
    public static boolean isTransportTyped(ServiceDefinition def)
    {
        BindingType b = binding(def);
        return b != null && b.isSetTransportTyped() && b.getTransportTyped();
    }

    /** Whether the service is a messaging service that answers nothing (no response message). */
    public static boolean isPurelyOneWay(ServiceDefinition def)
    {
        BindingType b = binding(def);
        return b instanceof MixedBindingType && !((MixedBindingType) b).isSetResponse();
    }

    /** A service is enabled unless its definition says otherwise. */
    public static boolean isServiceEnabled(ServiceDefinition def)
    {
        ServiceEntry e = def.getCoreEntry();
        return e == null || !e.isSetIsEnabled() || e.getIsEnabled();
    }

    /** A service is monitored when its definition says so. */
    public static boolean isMonitoringEnabled(ServiceDefinition def)
    {
        ServiceEntry e = def.getCoreEntry();
        return e != null && e.isSetMonitoring() && e.getMonitoring().isSetIsEnabled() && e.getMonitoring().getIsEnabled();
    }

    private static BindingType binding(ServiceDefinition def)
    {
        return def.getCoreEntry() == null ? null : def.getCoreEntry().getBinding();
    }
}
