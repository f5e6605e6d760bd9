package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * What the bus's configuration beans share: reads in the bean's session (the core configuration
 * for the core bean), and changes, each one task of the session. Changes are made in a session
 * only: the core bean refuses them.
 */
abstract class ConfigurationSupport extends ResourceMBean
{
    protected ConfigurationSupport(String name, String type, String session)
    {
        super(name, type, session);
    }

    /** The configuration as the bean's session sees it. */
    protected ConfigContext context()
    {
        return getConfigService().getConfigContext(getSession());
    }

    /**
     * The session changes are made in.
     * @throws IllegalStateException for the core bean
     * @throws NotFoundException when the session does not exist (any more)
     */
    protected String changeSession()
    {
        String session = getSession();
        if (session == null)
        {
            throw new IllegalStateException("Changes are made in a session; this is the bean of the core configuration");
        }
        getConfigService()._assertSessionExists(session);
        return session;
    }

    /**
     * @throws IllegalArgumentException when the ref is null or not a resource of the type
     */
    protected static void checkRef(Ref ref, String typeId)
    {
        if (ref == null || !ref.isResourceRef() || (typeId != null && !typeId.equals(ref.getTypeId())))
        {
            throw new IllegalArgumentException("Not a resource of the type " + typeId + ": " + ref);
        }
    }

    /** A copy of the resource's value, which the caller may change. */
    @SuppressWarnings("unchecked")
    protected <T> T read(Ref ref, String typeId) throws NotFoundException
    {
        checkRef(ref, typeId);
        return (T) context().getResourceData(ref, true);
    }

    protected void create(Ref ref, Object value) throws CreateException, ValidationException
    {
        CreateResourceTask.createResource(getConfigService(), changeSession(), ref, value);
    }

    protected void update(Ref ref, Object value) throws NotFoundException, UpdateException, ValidationException
    {
        String session = changeSession();
        if (!context().exists(ref))
        {
            throw new NotFoundException(ref);
        }
        UpdateResourceTask.updateResource(getConfigService(), session, ref, value);
    }

    /** Creates the project and folders of the location that do not exist yet. */
    protected void createLocations(Ref location) throws Exception
    {
        String session = changeSession();
        String[] names = location.getNames();
        for (int i = 1; i <= names.length; i++)
        {
            Ref loc = Ref.makeLocationRef(Arrays.copyOf(names, i));
            if (!context().exists(loc))
            {
                CreateLocationTask.createLocation(getConfigService(), session, loc, LocationProperties.DEFAULT_PROPS);
            }
        }
    }

    /** The message of a failure, for an exception of the bean's own. */
    protected static String message(Throwable t)
    {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    /**
     * A user's error of a text that is not what the type holds, as a {@link UserException}.
     */
    protected static UserException userError(Ref ref, Exception e)
    {
        return new UserException((ref == null ? "" : ref.getFullName() + ": ") + message(e), e);
    }

    /**
     * Takes into the dependencies made from a text the resources the given dependencies chose:
     * each dependency (child element of {@code parsed}) is replaced by a copy of the given one
     * that names the same location (equal element name and attributes other than the resource).
     * Given dependencies of no location the text has are dropped.
     */
    protected static void takeResolution(XmlObject parsed, XmlObject given)
    {
        if (parsed == null || given == null)
        {
            return;
        }
        Map<String, XmlObject> chosen = new LinkedHashMap<String, XmlObject>();
        for (XmlObject dep : children(given))
        {
            chosen.put(key(dep), dep);
        }
        for (XmlObject dep : children(parsed))
        {
            XmlObject choice = chosen.get(key(dep));
            if (choice != null)
            {
                dep.set(choice.copy());
            }
        }
    }

    private static XmlObject[] children(XmlObject parent)
    {
        return parent.selectPath("./*");
    }

    /** The element's name and its attributes but the resource's ("ref"). */
    private static String key(XmlObject dep)
    {
        XmlCursor c = dep.newCursor();
        try
        {
            Map<String, String> attrs = new TreeMap<String, String>();
            StringBuilder sb = new StringBuilder(String.valueOf(c.getName()));
            if (c.toFirstAttribute())
            {
                do
                {
                    if (!"ref".equals(c.getName().getLocalPart()))
                    {
                        attrs.put(c.getName().toString(), c.getTextValue());
                    }
                }
                while (c.toNextAttribute());
            }
            return sb.append(attrs).toString();
        }
        finally
        {
            c.dispose();
        }
    }
}
