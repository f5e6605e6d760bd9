package com.bea.wli.sb.resources.management;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.spi.SessionedData;
import com.bea.wli.sb.ALSBConfigService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Base of the bus's management beans: one bean of a name and type (the name of its management
 * interface) for the core configuration, and one for each session, whose calls act in that session.
 * The bean of an interface "x.y.FooMBean" is an instance of the class "x.y.Foo", made with the
 * session's name (null for the core) when it is first asked for; as a class and its interface
 * "...MBean" of the same package, it is a standard MBean, which a JMX server can serve under
 * {@link #getObjectName(String, String, String)}. A bean is session-bound data of its session: the
 * beans the config service's providers made for a session are the ones found here, and the ones
 * registered in the MBean server while the session lives.
 */
public abstract class ResourceMBean implements SessionedData
{
    public static final String JMX_DOMAIN = "com.bea";

    private static final Map<ObjectName, Object> MBEANS = new HashMap<ObjectName, Object>();

    private final String _name;
    private final String _type;
    private final String _session;

    protected ResourceMBean(String name, String type, String session)
    {
        _name = name;
        _type = type;
        _session = session;
    }

    /**
     * The object name of a bean: com.bea:Name=&lt;name&gt;,Type=&lt;type&gt; for the core,
     * com.bea:Name=&lt;name&gt;.&lt;session&gt;,Type=&lt;type&gt; for a session.
     */
    public static ObjectName getObjectName(String name, String type, String session)
    {
        Hashtable<String, String> keys = new Hashtable<String, String>();
        keys.put("Name", session == null ? name : name + "." + session);
        keys.put("Type", type);
        try
        {
            return new ObjectName(JMX_DOMAIN, quoteIfNeeded(keys));
        }
        catch (MalformedObjectNameException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * The bean of the name and type for the session (null: the core): the one the config service
     * holds for the session, else one made here.
     * @throws ClassNotFoundException when the type's bean class does not exist
     */
    public static synchronized Object getResourceMBean(String name, String type, String session) throws Exception
    {
        ObjectName objectName = getObjectName(name, type, session);
        ConfigService cs = ALSBConfigService.get().getConfigService();
        if (cs != null)
        {
            try
            {
                for (SessionedData data : cs.getSessionedData(session))
                {
                    if (data instanceof ResourceMBean && objectName.equals(((ResourceMBean) data).getObjectName()))
                    {
                        return data;
                    }
                }
            }
            catch (NotFoundException e)
            {
                // no such session: made here, its calls fail as the session's do
            }
        }
        Object mbean = MBEANS.get(objectName);
        if (mbean == null)
        {
            if (!type.endsWith("MBean"))
            {
                throw new IllegalArgumentException("Not the name of a management interface: " + type);
            }
            Class<?> impl = Class.forName(type.substring(0, type.length() - "MBean".length()), true,
                ResourceMBean.class.getClassLoader());
            mbean = impl.getConstructor(String.class).newInstance(session);
            MBEANS.put(objectName, mbean);
        }
        return mbean;
    }

    public ObjectName getObjectName()
    {
        return getObjectName(_name, _type, _session);
    }

    /** The session the bean acts in; null for the core configuration. */
    public String getSession()
    {
        return _session;
    }

    protected ConfigService getConfigService()
    {
        return ALSBConfigService.get().getConfigService();
    }

    /** Makes the bean's session the calling thread's, until {@link #leaveSession}. */
    protected void enterSession()
    {
        CallContext.enterSession(_session);
    }

    protected void leaveSession()
    {
        CallContext.leaveSession();
    }

    private static Hashtable<String, String> quoteIfNeeded(Hashtable<String, String> keys)
    {
        Hashtable<String, String> result = new Hashtable<String, String>();
        for (Map.Entry<String, String> e : keys.entrySet())
        {
            String v = e.getValue();
            result.put(e.getKey(), v.matches("[^,=:\"*?\\n]*") ? v : ObjectName.quote(v));
        }
        return result;
    }
}
