// Stand-in for the portal framework's portlet preferences (com.bea.portlet.prefs): the preferences of
// one portlet for the user of a request, read from and stored into the web application's preference
// store. The store is the IPreferenceStore class named by the context parameter
// "com.bea.portlet.prefs.spi.IPreferenceStore"; without one, preferences are kept in memory.
package com.bea.portlet.prefs;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import com.bea.portlet.prefs.spi.IPreferenceStore;
import com.bea.portlet.prefs.spi.PortletPreferencesId;
import com.bea.portlet.prefs.spi.PreferenceStoreException;

/**
 * Loads the stored map once in the constructor, works on its own copy, and writes all of it back
 * only in store.
 */
public class PortletPreferences implements javax.portlet.PortletPreferences {
    public static final String STORE_PARAMETER = IPreferenceStore.class.getName();

    private final PortletPreferencesId id;
    private final HttpServletRequest request;
    private final IPreferenceStore store;
    private final Map<String, Preference> values = new LinkedHashMap<String, Preference>();

    public PortletPreferences(PortletPreferencesId id, HttpServletRequest request) throws PreferenceStoreException {
        this.id = id;
        this.request = request;
        this.store = getStore(request.getServletContext());
        Map<?, ?> stored = store.getPreferences(id, request);
        if (stored != null) {
            for (Map.Entry<?, ?> e : stored.entrySet()) {
                if (e.getValue() instanceof Preference) {
                    values.put((String) e.getKey(), (Preference) e.getValue());
                }
            }
        }
    }

    /** The preference store of the web application. */
    public static IPreferenceStore getStore(ServletContext context) throws PreferenceStoreException {
        synchronized (context) {
            IPreferenceStore store = (IPreferenceStore) context.getAttribute(STORE_PARAMETER);
            if (store == null) {
                String className = context.getInitParameter(STORE_PARAMETER);
                if (className == null) {
                    store = new MemoryStore();
                } else {
                    try {
                        ClassLoader loader = Thread.currentThread().getContextClassLoader();
                        store = (IPreferenceStore) Class.forName(className, true, loader).getDeclaredConstructor()
                                .newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new PreferenceStoreException("cannot create the preference store " + className, e);
                    }
                }
                context.setAttribute(STORE_PARAMETER, store);
            }
            return store;
        }
    }

    /**
     * Unlike the javax.portlet contract, a null key throws no IllegalArgumentException here or in
     * the other key methods.
     */
    @Override
    public boolean isReadOnly(String key) {
        Preference p = values.get(key);
        return p != null && !p.isModifiable();
    }

    @Override
    public String getValue(String key, String def) {
        Preference p = values.get(key);
        String v = p == null ? null : p.getSingleValue();
        return v != null ? v : def;
    }

    @Override
    public String[] getValues(String key, String[] def) {
        Preference p = values.get(key);
        return p != null ? p.getArrayValue() : def;
    }

    @Override
    public void setValue(String key, String value) throws ReadOnlyException {
        if (isReadOnly(key)) {
            throw new ReadOnlyException(key);
        }
        values.put(key, Preference.createPreference(key, null, value, true, false));
    }

    @Override
    public void setValues(String key, String[] value) throws ReadOnlyException {
        if (isReadOnly(key)) {
            throw new ReadOnlyException(key);
        }
        values.put(key, Preference.createPreference(key, null, value, true, true));
    }

    @Override
    public Enumeration<String> getNames() {
        return Collections.enumeration(values.keySet());
    }

    /**
     * The javax.portlet contract returns an immutable map; this stub returns a new mutable one.
     */
    @Override
    public Map<String, String[]> getMap() {
        Map<String, String[]> m = new LinkedHashMap<String, String[]>();
        for (Map.Entry<String, Preference> e : values.entrySet()) {
            m.put(e.getKey(), e.getValue().getArrayValue());
        }
        return m;
    }

    /**
     * The javax.portlet contract restores the deployment default where there is one; this stub
     * only drops the key.
     */
    @Override
    public void reset(String key) throws ReadOnlyException {
        if (isReadOnly(key)) {
            throw new ReadOnlyException(key);
        }
        values.remove(key);
    }

    /**
     * Unlike the javax.portlet contract, no validator runs here and no IllegalStateException is
     * thrown outside an action.
     */
    @Override
    public void store() throws IOException, ValidatorException {
        try {
            store.store(id, new HashMap<String, Preference>(values), request);
        } catch (PreferenceStoreException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Preferences kept in memory, per user and portlet definition, for as long as the application runs. */
    private static final class MemoryStore implements IPreferenceStore {
        private final Map<String, Map<String, Preference>> byKey = new HashMap<String, Map<String, Preference>>();

        private static String key(PortletPreferencesId id, HttpServletRequest request) {
            return request.getRemoteUser() + "/" + id.getDefinitionLabel();
        }

        @Override
        public synchronized Map getPreferences(PortletPreferencesId id, HttpServletRequest request) {
            Map<String, Preference> m = byKey.get(key(id, request));
            return m == null ? new HashMap<String, Preference>() : new HashMap<String, Preference>(m);
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized void store(PortletPreferencesId id, Map preferences, HttpServletRequest request) {
            byKey.put(key(id, request), new HashMap<String, Preference>(preferences));
        }

        @Override
        public synchronized void remove(PortletPreferencesId id, HttpServletRequest request) {
            byKey.remove(key(id, request));
        }

        @Override
        public boolean supportsPreferences(PortletPreferencesId id, HttpServletRequest request) {
            return true;
        }
    }
}
