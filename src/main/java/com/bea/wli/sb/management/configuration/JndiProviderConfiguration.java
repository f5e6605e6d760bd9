/*
 * Keeps the foreign JNDI provider resources of the configuration and tests connections to them.
 * Entries are checked and wrapped in a document before create or update. Stored data is read back
 * as that document, re-parsed when needed. test builds an InitialContext from the entry's URL,
 * user, password and timeout, and lists the root to prove the provider answers. When the entry
 * caches values, test keeps the context in a map shared by every instance; reset and updateEntry
 * drop a kept context, so the next test reconnects with the current settings.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.JndiProviderEntry;
import com.bea.wli.sb.resources.config.JndiProviderEntryDocument;
import com.bea.wli.sb.resources.jndi.factories.WlsJndiProviderInitializer;
import com.bea.wli.sb.util.Refs;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link JndiProviderConfigurationMBean}: a provider is reached through the process's
 * initial context factory, at the provider's URL, as its user.
 */
public class JndiProviderConfiguration extends ConfigurationSupport implements JndiProviderConfigurationMBean
{
    /** The connections kept for the providers that cache values, by provider. */
    private static final Map<Ref, Context> CONTEXTS = new HashMap<Ref, Context>();

    public JndiProviderConfiguration(String session)
    {
        super("JndiProviderConfiguration", TYPE, session);
    }

    public JndiProviderEntry getEntry(Ref ref) throws NotFoundException, UserException
    {
        return document(read(ref, WlsJndiProviderInitializer.TYPE_ID)).getJndiProviderEntry();
    }

    public Ref createEntry(String name, JndiProviderEntry entry) throws UserException, CreateException, ValidationException
    {
        // The ref comes from Refs for the name, and the entry is checked before anything is
        // written; the ref's parent is created first so that create has a location to put the
        // resource in.
        Ref ref = Refs.makeJNDIProviderRef(name);
        JndiProviderEntryDocument doc = document(ref, entry);
        try
        {
            createLocations(ref.getParentRef());
        }
        catch (CreateException | ValidationException | RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new CreateException(message(e), e);
        }
        create(ref, doc);
        return ref;
    }

    public void updateEntry(Ref ref, JndiProviderEntry entry)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        // This read makes a missing provider fail with NotFoundException before anything is
        // written.
        read(ref, WlsJndiProviderInitializer.TYPE_ID);
        update(ref, document(ref, entry));
        // Drops any kept connection, so the next test connects with the new URL and user.
        reset(ref);
    }

    public void test(Ref ref) throws NotFoundException, UserException
    {
        JndiProviderEntry entry = getEntry(ref);
        // One lock guards the shared map for all providers, so concurrent tests, including their
        // network calls, run one at a time.
        synchronized (CONTEXTS)
        {
            Context ctx = CONTEXTS.get(ref);
            try
            {
                // A context kept by an earlier test of a caching provider is reused; otherwise a
                // new one is opened.
                if (ctx == null)
                {
                    ctx = new InitialContext(environment(entry));
                }
                // Listing the root name is the probe: it makes the provider answer, so a wrong URL
                // or wrong credentials surface here as NamingException.
                ctx.list("");
            }
            catch (NamingException e)
            {
                // A failed context is dropped from the map and closed, so the next test opens a
                // fresh one; close ignores a null context.
                CONTEXTS.remove(ref);
                close(ctx);
                throw new UserException("The JNDI provider " + ref.getFullName() + " at " + entry.getProviderUrl()
                    + " cannot be reached: " + message(e), e);
            }
            // A caching provider keeps the context; otherwise a context opened by this call is
            // closed, while one the map already holds is left for reset.
            if (entry.isSetCacheValues() && entry.getCacheValues())
            {
                CONTEXTS.put(ref, ctx);
            }
            else if (CONTEXTS.get(ref) != ctx)
            {
                close(ctx);
            }
        }
    }

    public void reset(Ref ref) throws NotFoundException, UserException
    {
        checkRef(ref, WlsJndiProviderInitializer.TYPE_ID);
        synchronized (CONTEXTS)
        {
            // remove returns null when nothing is kept, and close ignores null.
            close(CONTEXTS.remove(ref));
        }
    }

    private static Hashtable<String, Object> environment(JndiProviderEntry entry)
    {
        // No initial context factory is put, so InitialContext uses the one the process's
        // environment names; the password is put only when the user has one.
        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.PROVIDER_URL, entry.getProviderUrl());
        if (entry.isSetUserPassword())
        {
            env.put(Context.SECURITY_PRINCIPAL, entry.getUserPassword().getUsername());
            if (entry.getUserPassword().isSetPassword())
            {
                env.put(Context.SECURITY_CREDENTIALS, entry.getUserPassword().getPassword());
            }
        }
        if (entry.isSetRequestTimeout())
        {
            // Only the JDK's LDAP provider reads this key, and the value is given as a string.
            env.put("com.sun.jndi.ldap.read.timeout", String.valueOf(entry.getRequestTimeout()));
        }
        return env;
    }

    private static void close(Context ctx)
    {
        if (ctx != null)
        {
            try
            {
                ctx.close();
            }
            catch (NamingException e)
            {
                // the connection is dropped either way
            }
        }
    }

    private static JndiProviderEntryDocument document(Ref ref, JndiProviderEntry entry) throws UserException
    {
        // The ref's type is checked first; a null entry or a blank URL (e.g. "  ", which trims to
        // length 0) is then refused before the entry is wrapped.
        checkRef(ref, WlsJndiProviderInitializer.TYPE_ID);
        if (entry == null || entry.getProviderUrl() == null || entry.getProviderUrl().trim().length() == 0)
        {
            throw new UserException("A JNDI provider needs the provider's URL");
        }
        JndiProviderEntryDocument doc = JndiProviderEntryDocument.Factory.newInstance();
        doc.setJndiProviderEntry(entry);
        return doc;
    }

    private static JndiProviderEntryDocument document(Object data)
    {
        if (data instanceof JndiProviderEntryDocument)
        {
            return (JndiProviderEntryDocument) data;
        }
        try
        {
            // Stored data that is a generic XmlObject is re-parsed from its DOM node into the
            // typed document; a parse failure means the data is no JNDI provider and becomes an
            // IllegalStateException.
            return JndiProviderEntryDocument.Factory.parse(((XmlObject) data).getDomNode());
        }
        catch (XmlException e)
        {
            throw new IllegalStateException("Not a JNDI provider: " + e.getMessage(), e);
        }
    }
}
