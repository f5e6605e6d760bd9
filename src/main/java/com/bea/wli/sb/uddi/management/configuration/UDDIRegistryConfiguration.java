/*
 * Keeps the UDDI registry resources of the system folder, each stored as an XML document that
 * wraps one registry entry. Reads go through context(), and every change goes through
 * changeSession() before a create or update task runs. Updates and default changes first load the
 * current entry (a missing registry raises NotFoundException) and then rewrite the whole document.
 * The default-registry lookups scan every registry resource for its default flag, and
 * getDefaultRegistryRef fails when more than one is flagged.
 */
package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.UddiRegistryEntryDocument;
import com.bea.wli.sb.uddi.registry.UDDIRegistryException;
import com.bea.wli.sb.uddi.registry.UDDIRegistryInitializer;
import com.bea.wli.sb.uddi.registry.exceptions.MultipleDefaultRegistriesException;
import com.bea.wli.sb.uddi.registry.helper.UDDICheckURLs;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link UDDIRegistryConfigurationMBean}: the UDDI registry resources of the system
 * project ("System/UDDI/&lt;name&gt;"), whose values are registry entries. Reads see the bean's
 * session (the core configuration for the core bean); changes are made in a session only.
 */
public class UDDIRegistryConfiguration extends ResourceMBean implements UDDIRegistryConfigurationMBean
{
    public UDDIRegistryConfiguration(String session)
    {
        super("UDDIRegistryConfiguration", TYPE, session);
    }

    private ConfigContext context()
    {
        return getConfigService().getConfigContext(getSession());
    }

    /** The registry's entry; null when there is no such registry. */
    public UDDIRegistryEntry getRegistryEntry(Ref registry) throws Exception
    {
        ConfigContext cx = context();
        // A null or absent registry gives null here rather than an error; existing() turns that
        // null into NotFoundException.
        if (registry == null || !cx.exists(registry))
        {
            return null;
        }
        return entry(cx.getResourceData(registry, true));
    }

    /** The entry a registry resource's value holds. */
    static UDDIRegistryEntry entry(Object data) throws Exception
    {
        // The stored value is cast to XmlObject and re-typed as the entry document before its
        // entry is taken.
        return ((UddiRegistryEntryDocument) XBeanUtils.parse((XmlObject) data, UddiRegistryEntryDocument.type))
            .getUddiRegistryEntry();
    }

    public UDDIRegistryEntry getDefaultRegistryEntry() throws Exception
    {
        Ref ref = getDefaultRegistryRef();
        // With no default registry, nothing more is read and the result is null.
        return ref == null ? null : getRegistryEntry(ref);
    }

    /** @throws MultipleDefaultRegistriesException when more than one registry is marked the default */
    public Ref getDefaultRegistryRef() throws Exception
    {
        Set<Ref> refs = getDefaultRegistryRefs();
        // For example, two flagged registries throw with both refs in the message, one gives that
        // ref, and none gives null.
        if (refs.size() > 1)
        {
            throw new MultipleDefaultRegistriesException("More than one UDDI registry is the default registry: " + refs);
        }
        return refs.isEmpty() ? null : refs.iterator().next();
    }

    public Set<Ref> getDefaultRegistryRefs() throws Exception
    {
        Set<Ref> defaults = new LinkedHashSet<Ref>();
        ConfigContext cx = context();
        // Copying into a TreeSet scans the refs in sorted order, and the LinkedHashSet keeps that
        // order, so the result and the error message do not depend on the order getRefs returns.
        for (Ref ref : new TreeSet<Ref>(cx.getRefs(UDDIRegistryInitializer.TYPE_ID)))
        {
            UDDIRegistryEntry e = entry(cx.getResourceData(ref, false));
            // An entry without a default element counts as not default, the same as false.
            if (e.isSetDefault() && e.getDefault())
            {
                defaults.add(ref);
            }
        }
        return defaults;
    }

    public void createRegistryEntry(String name, UDDIRegistryEntry entry) throws Exception
    {
        // The session is checked first, so on the core bean the call fails before any existence or
        // URL check.
        String session = changeSession();
        Ref ref = Refs.makeUDDIRegistryRef(name);
        if (context().exists(ref))
        {
            throw new AlreadyExistsException(ref);
        }
        // The URLs are checked before any folder is created, so an entry that fails leaves the
        // session unchanged.
        checkURLs(entry);
        String[] names = Refs.SYSTEM_UDDI_FOLDER.getNames();
        // Each prefix of the folder path is created in turn when missing, parents before children:
        // with System/UDDI, i=1 gives System and i=2 gives System/UDDI.
        for (int i = 1; i <= names.length; i++)
        {
            Ref loc = Ref.makeLocationRef(Arrays.copyOf(names, i));
            if (!context().exists(loc))
            {
                CreateLocationTask.createLocation(getConfigService(), session, loc, LocationProperties.DEFAULT_PROPS);
            }
        }
        // The resource is created last, once its whole folder path exists.
        CreateResourceTask.createResource(getConfigService(), session, ref, document(entry));
    }

    /** Sets the registry's URLs, user and settings; whether it is the default one stays as it was. */
    public void updateRegistryEntry(Ref registry, UDDIRegistryEntry entry) throws Exception
    {
        UDDIRegistryEntry old = existing(registry);
        checkURLs(entry);
        // Changes go to a copy, so the caller's entry is not altered. Old values are carried over
        // only where the old entry set them; otherwise whatever the new entry holds stays.
        UDDIRegistryEntry updated = (UDDIRegistryEntry) entry.copy();
        if (old.isSetDefault())
        {
            updated.setDefault(old.getDefault());
        }
        if (old.isSetDefaultBusinessEntityKey())
        {
            updated.setDefaultBusinessEntityKey(old.getDefaultBusinessEntityKey());
        }
        if (old.isSetDefaultBusinessEntityName())
        {
            updated.setDefaultBusinessEntityName(old.getDefaultBusinessEntityName());
        }
        update(registry, updated);
    }

    /**
     * Checks the URLs; when the entry has a publish URL, that its user can log in at the security
     * URL.
     */
    public void testRegistryEntry(String name, UDDIRegistryEntry entry) throws UDDIConfigurationException
    {
        UDDICheckURLs check = new UDDICheckURLs(entry);
        try
        {
            check.checkInquiryURL();
            check.checkPublishURL();
            check.checkSecurityURL();
            check.checkSuscriptionURL();
            // A blank or whitespace-only publish URL skips the login check.
            if (entry.getPublishUrl() != null && entry.getPublishUrl().trim().length() > 0)
            {
                check.getAuthInfo();
            }
        }
        catch (UDDIRegistryException e)
        {
            // Only registry errors are wrapped, with the registry's name added; other exceptions
            // pass through as thrown.
            throw new UDDIConfigurationException("The UDDI registry " + name + " does not answer: " + e.getMessage(), e);
        }
    }

    public void selectAsDefaultRegistry(Ref registry, String businessEntityKey, String businessEntityName) throws Exception
    {
        UDDIRegistryEntry e = existing(registry);
        // Only this registry is changed, so if another one is still flagged, getDefaultRegistryRef
        // throws until that one is cleared.
        e.setDefault(true);
        e.setDefaultBusinessEntityKey(businessEntityKey);
        e.setDefaultBusinessEntityName(businessEntityName);
        update(registry, e);
    }

    public void clearDefaultRegistry(Ref registry) throws Exception
    {
        UDDIRegistryEntry e = existing(registry);
        // The business entity key and name stay in the entry.
        e.setDefault(false);
        update(registry, e);
    }

    private UDDIRegistryEntry existing(Ref registry) throws Exception
    {
        UDDIRegistryEntry e = getRegistryEntry(registry);
        if (e == null)
        {
            throw new NotFoundException(registry);
        }
        return e;
    }

    private void update(Ref registry, UDDIRegistryEntry entry) throws Exception
    {
        // Each update checks the session again and replaces the whole stored document.
        UpdateResourceTask.updateResource(getConfigService(), changeSession(), registry, document(entry));
    }

    private static UddiRegistryEntryDocument document(UDDIRegistryEntry entry)
    {
        UddiRegistryEntryDocument doc = UddiRegistryEntryDocument.Factory.newInstance();
        doc.setUddiRegistryEntry(entry);
        return doc;
    }

    /**
     * Runs the same four URL checks as testRegistryEntry, but without the login, and lets their
     * exceptions propagate.
     */
    private static void checkURLs(UDDIRegistryEntry entry) throws Exception
    {
        UDDICheckURLs check = new UDDICheckURLs(entry);
        check.checkInquiryURL();
        check.checkPublishURL();
        check.checkSecurityURL();
        check.checkSuscriptionURL();
    }

    /**
     * The session changes are made in.
     * @throws IllegalStateException for the core bean
     */
    private String changeSession() throws NotFoundException
    {
        String session = getSession();
        if (session == null)
        {
            throw new IllegalStateException("Changes are made in a session; this is the bean of the core configuration");
        }
        // A session that no longer exists fails here with NotFoundException.
        getConfigService()._assertSessionExists(session);
        return session;
    }
}
