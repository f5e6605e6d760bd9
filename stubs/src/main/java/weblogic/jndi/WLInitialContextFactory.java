// Stand-in for the application server's JNDI context factory (weblogic.jndi): contexts over the
// naming tree of the local server, kept in memory for the life of the process. Components of a
// name are separated by '/' or '.', so "a.b/c" and "a/b/c" name the same object. There are no other
// servers: a provider URL is accepted but always reaches this tree.
package weblogic.jndi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.spi.InitialContextFactory;

/**
 * Every context shares the two static collections, and each change goes through the BINDINGS lock.
 * A TreeContext carries only its prefix and its own copy of the environment, and joins each name
 * onto that prefix as a '/'-separated key before it reads or changes the shared tree. Bind,
 * rebind, rename and createSubcontext all refuse a key that already names a context, and
 * createSubcontext and the parent walk refuse a key held by a binding. So a name is never both a
 * context and a bound object.
 */
public class WLInitialContextFactory implements InitialContextFactory {

    /** Bound objects by full name ("a/b/c"). */
    private static final Map<String, Object> BINDINGS = new TreeMap<String, Object>();
    /** Full names of the contexts below the root. */
    private static final Set<String> CONTEXTS = new TreeSet<String>();

    /**
     * Every environment gives a context over the same static tree. The principal and credentials
     * are neither checked nor used, whereas the server's factory authenticates the user they name.
     */
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new TreeContext("", environment);
    }

    private static final class TreeContext implements Context {
        private final String prefix;
        private final Hashtable<Object, Object> env;

        TreeContext(String prefix, Hashtable<?, ?> environment) {
            this.prefix = prefix;
            this.env = environment == null ? new Hashtable<Object, Object>() : new Hashtable<Object, Object>(environment);
        }

        private String full(String name) {
            StringBuilder sb = new StringBuilder(prefix);
            for (String part : name.split("[/.]")) {
                if (part.isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(part);
            }
            return sb.toString();
        }

        private static String parentOf(String full) {
            int ix = full.lastIndexOf('/');
            return ix < 0 ? "" : full.substring(0, ix);
        }

        private static boolean isContext(String full) {
            return full.isEmpty() || CONTEXTS.contains(full);
        }

        private void checkParent(String full) throws NamingException {
            String parent = parentOf(full);
            if (isContext(parent)) {
                return;
            }
            if (BINDINGS.containsKey(parent)) {
                throw new NotContextException(parent);
            }
            if (!"true".equals(String.valueOf(env.get(Environment.CREATE_INTERMEDIATE_CONTEXTS)))) {
                throw new NameNotFoundException(parent);
            }
            for (String p = parent; !p.isEmpty() && !CONTEXTS.contains(p); p = parentOf(p)) {
                if (BINDINGS.containsKey(p)) {
                    throw new NotContextException(p);
                }
                CONTEXTS.add(p);
            }
        }

        public Object lookup(String name) throws NamingException {
            String full = full(name);
            synchronized (BINDINGS) {
                if (BINDINGS.containsKey(full)) {
                    return BINDINGS.get(full);
                }
                if (isContext(full)) {
                    return new TreeContext(full, env);
                }
            }
            throw new NameNotFoundException(name);
        }

        public void bind(String name, Object obj) throws NamingException {
            String full = full(name);
            synchronized (BINDINGS) {
                if (BINDINGS.containsKey(full) || isContext(full)) {
                    throw new NameAlreadyBoundException(name);
                }
                checkParent(full);
                BINDINGS.put(full, obj);
            }
        }

        public void rebind(String name, Object obj) throws NamingException {
            String full = full(name);
            synchronized (BINDINGS) {
                if (isContext(full)) {
                    throw new NameAlreadyBoundException(name);
                }
                checkParent(full);
                BINDINGS.put(full, obj);
            }
        }

        public void unbind(String name) throws NamingException {
            String full = full(name);
            synchronized (BINDINGS) {
                if (!isContext(parentOf(full))) {
                    throw new NameNotFoundException(name);
                }
                BINDINGS.remove(full);
            }
        }

        public void rename(String oldName, String newName) throws NamingException {
            String from = full(oldName);
            String to = full(newName);
            synchronized (BINDINGS) {
                if (!BINDINGS.containsKey(from)) {
                    throw new NameNotFoundException(oldName);
                }
                if (BINDINGS.containsKey(to) || isContext(to)) {
                    throw new NameAlreadyBoundException(newName);
                }
                checkParent(to);
                BINDINGS.put(to, BINDINGS.remove(from));
            }
        }

        /** The names directly below the context, with their objects (a context for a subcontext). */
        private List<Binding> children(String name) throws NamingException {
            String full = full(name);
            List<Binding> result = new ArrayList<Binding>();
            synchronized (BINDINGS) {
                if (!isContext(full)) {
                    if (BINDINGS.containsKey(full)) {
                        throw new NotContextException(name);
                    }
                    throw new NameNotFoundException(name);
                }
                String start = full.isEmpty() ? "" : full + "/";
                for (String c : CONTEXTS) {
                    if (c.startsWith(start) && c.indexOf('/', start.length()) < 0) {
                        result.add(new Binding(c.substring(start.length()), new TreeContext(c, env)));
                    }
                }
                for (Map.Entry<String, Object> e : BINDINGS.entrySet()) {
                    String k = e.getKey();
                    if (k.startsWith(start) && k.indexOf('/', start.length()) < 0) {
                        result.add(new Binding(k.substring(start.length()), e.getValue()));
                    }
                }
            }
            return result;
        }

        public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
            List<NameClassPair> pairs = new ArrayList<NameClassPair>();
            for (Binding b : children(name)) {
                pairs.add(new NameClassPair(b.getName(), b.getClassName()));
            }
            return new Enum<NameClassPair>(pairs);
        }

        public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
            return new Enum<Binding>(children(name));
        }

        public void destroySubcontext(String name) throws NamingException {
            String full = full(name);
            synchronized (BINDINGS) {
                if (BINDINGS.containsKey(full)) {
                    throw new NotContextException(name);
                }
                if (!CONTEXTS.contains(full)) {
                    return;
                }
                if (!children(name).isEmpty()) {
                    throw new ContextNotEmptyException(name);
                }
                CONTEXTS.remove(full);
            }
        }

        public Context createSubcontext(String name) throws NamingException {
            String full = full(name);
            synchronized (BINDINGS) {
                if (BINDINGS.containsKey(full) || isContext(full)) {
                    throw new NameAlreadyBoundException(name);
                }
                checkParent(full);
                CONTEXTS.add(full);
            }
            return new TreeContext(full, env);
        }

        public Object lookupLink(String name) throws NamingException {
            return lookup(name);
        }

        public NameParser getNameParser(String name) throws NamingException {
            return new NameParser() {
                public Name parse(String n) throws NamingException {
                    return new CompositeName(n.replace('.', '/'));
                }
            };
        }

        public String composeName(String name, String prefix) throws NamingException {
            return prefix.isEmpty() ? name : prefix + "/" + name;
        }

        public Object addToEnvironment(String propName, Object propVal) {
            return env.put(propName, propVal);
        }

        public Object removeFromEnvironment(String propName) {
            return env.remove(propName);
        }

        public Hashtable<?, ?> getEnvironment() {
            return new Hashtable<Object, Object>(env);
        }

        /**
         * Does nothing, so a context holds nothing to release. A context from the server's factory
         * is closed to give up the connection and user identity it was created with.
         */
        public void close() {
        }

        public String getNameInNamespace() {
            return prefix;
        }

        // The Name forms take the name's text.

        public Object lookup(Name name) throws NamingException {
            return lookup(name.toString());
        }

        public void bind(Name name, Object obj) throws NamingException {
            bind(name.toString(), obj);
        }

        public void rebind(Name name, Object obj) throws NamingException {
            rebind(name.toString(), obj);
        }

        public void unbind(Name name) throws NamingException {
            unbind(name.toString());
        }

        public void rename(Name oldName, Name newName) throws NamingException {
            rename(oldName.toString(), newName.toString());
        }

        public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
            return list(name.toString());
        }

        public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
            return listBindings(name.toString());
        }

        public void destroySubcontext(Name name) throws NamingException {
            destroySubcontext(name.toString());
        }

        public Context createSubcontext(Name name) throws NamingException {
            return createSubcontext(name.toString());
        }

        public Object lookupLink(Name name) throws NamingException {
            return lookupLink(name.toString());
        }

        public NameParser getNameParser(Name name) throws NamingException {
            return getNameParser(name.toString());
        }

        public Name composeName(Name name, Name prefix) throws NamingException {
            return ((Name) prefix.clone()).addAll(name);
        }
    }

    private static final class Enum<T> implements NamingEnumeration<T> {
        private final Iterator<T> it;

        Enum(List<T> items) {
            this.it = Collections.unmodifiableList(items).iterator();
        }

        public T next() {
            return it.next();
        }

        public boolean hasMore() {
            return it.hasNext();
        }

        public void close() {
        }

        public boolean hasMoreElements() {
            return it.hasNext();
        }

        public T nextElement() {
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            return it.next();
        }
    }
}
