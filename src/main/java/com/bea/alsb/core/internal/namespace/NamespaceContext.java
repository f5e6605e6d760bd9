package com.bea.alsb.core.internal.namespace;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;
import com.bea.alsb.core.namespace.exceptions.EmptyPrefixException;
import com.bea.alsb.core.namespace.exceptions.EmptyURIException;
import com.bea.alsb.core.namespace.exceptions.InvalidNamespaceRemovalException;
import com.bea.alsb.core.namespace.exceptions.InvalidPrefixException;
import com.bea.alsb.core.namespace.exceptions.InvalidURIException;
import com.bea.alsb.core.namespace.exceptions.NamespaceAdditionException;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.core.namespace.exceptions.NamespaceNotFoundException;
import com.bea.alsb.core.namespace.exceptions.NamespaceRemovalException;
import com.bea.alsb.core.namespace.exceptions.PrefixExistsException;
import com.bea.wli.sb.stages.StageContext;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.util.XBeanUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds three kinds of namespace: system, variable and user. A prefix maps to at most one
 * namespace across all three kinds, while one URI may be shared by several namespaces. Variable
 * and user namespaces are mirrored into the declaration arrays of the StageContextType; system
 * ones are not.
 */
public class NamespaceContext implements INamespaceContext {
    /**
     * The resource for which this context exists.
     */
    private StageContextType context;

    /**
     * A map between namespace prefixes (Strings) and their namespaces (
     * {@link INamespace}).
     */
    private Map<String, INamespace> prefixToNamespaceMap = new HashMap<String, INamespace>();

    /**
     * A map between namespace URIs (Strings) and their namespaces (
     * {@link INamespace}).
     */
    private NamespaceMap uriToNamespaceMap = new NamespaceMap();

    /**
     * Map between namespaces and their corresponding {@link NsDeclType}s.
     */
    private Map<INamespace, NsDeclType> namespaceToDeclMap = new HashMap<INamespace, NsDeclType>();

    /**
     * List of {@link INamespaceListener}s.
     */
    private ArrayList<INamespaceListener> namespaceListeners = new ArrayList<INamespaceListener>();

    /**
     * Manages the system (static) namespaces - not stored with the resource.
     */
    private SystemNamespaceHandler systemNamespaceHandler = new SystemNamespaceHandler();

    /**
     * Manages the variable namespaces - stored with the resource.
     */
    private VariableNamespaceHandler variableNamespaceHandler = new VariableNamespaceHandler();

    /**
     * Manages the user namespaces - stored with the resource.
     */
    private UserNamespaceHandler userNamespaceHandler = new UserNamespaceHandler();

    /**
     * Creates a new namespace context for the given resource.
     */
    public NamespaceContext(StageContextType context) {
        // Must be set before initialize(), because the variable and user handlers read and write
        // this object.
        this.context = context;
        initialize();
    }

    /**
     * Rejects null or blank prefixes (" " counts as blank), prefixes that are not valid NCNames,
     * and any prefix already in use by a system, variable or user namespace. A user namespace
     * therefore cannot reuse a system prefix.
     */
    public void validatePrefix(String prefix) throws InvalidPrefixException {
        if (prefix == null || prefix.trim().equals("")) {
            throw new EmptyPrefixException();
        }

        // Verify the prefix is valid
        if (!XBeanUtils.isValidNCName(prefix)) {
            throw new InvalidPrefixException(prefix);
        }

        // verify the prefix is not a duplicate
        if (getNamespace(prefix) != null) {
            throw new PrefixExistsException(prefix);
        }

    }

    /**
     * Checks only java.net.URI syntax. Relative URIs are accepted, and a URI already used by
     * another namespace is allowed.
     */
    public void validateURI(String uri) throws InvalidURIException {
        if (uri == null || uri.trim().equals("")) {
            throw new EmptyURIException();
        }
        try {
            new URI(uri);
        } catch (URISyntaxException e) {
            throw new InvalidURIException(e.getLocalizedMessage(), uri);
        }
    }

    /**
     * @see INamespaceContext#getNamespaces()
     */
    public Collection<INamespace> getNamespaces() {
        // A fresh snapshot, ordered system, then variable, then user. Later additions are not
        // reflected in it.
        ArrayList<INamespace> list = new ArrayList<INamespace>();
        list.addAll(systemNamespaceHandler.getNamespaces());
        list.addAll(variableNamespaceHandler.getNamespaces());
        list.addAll(userNamespaceHandler.getNamespaces());

        return Collections.unmodifiableCollection(list);
    }

    /**
     * @see INamespaceContext#getNamespace(String)
     */
    public INamespace getNamespace(String prefix) {
        // Returns null when no namespace uses the prefix; validatePrefix relies on this to detect
        // duplicates.
        return prefixToNamespaceMap.get(prefix);
    }

    /**
     * @see INamespaceContext#getNamespaceByURI(String)
     */
    public Collection<INamespace> getNamespaceByURI(String uri) {
        // Never null; an unknown URI gives an empty collection.
        return uriToNamespaceMap.get(uri);
    }

    /**
     * @see INamespaceContext#inSystemNamespaces(INamespace)
     */
    public boolean inSystemNamespaces(INamespace namespace) {
        return systemNamespaceHandler.contains(namespace);
    }

    /**
     * @see INamespaceContext#getSystemNamespaces()
     */
    public Collection<INamespace> getSystemNamespaces() {
        return systemNamespaceHandler.getNamespaces();
    }

    /**
     * @see INamespaceContext#inVariableNamespaces(INamespace)
     */
    public boolean inVariableNamespaces(INamespace namespace) {
        return variableNamespaceHandler.contains(namespace);
    }

    /**
     * @see INamespaceContext#getVariableNamespaces()
     */
    public Collection<INamespace> getVariableNamespaces() {
        return variableNamespaceHandler.getNamespaces();
    }

    /**
     * @see INamespaceContext#addVariableNamespace(String, String)
     */
    public INamespace addVariableNamespace(String prefix, String uri) throws InvalidPrefixException,
            InvalidURIException, NamespaceAdditionException {
        return variableNamespaceHandler.addNamespace(prefix, uri);
    }

    /**
     * @see INamespaceContext#inUserNamespaces(INamespace)
     */
    public boolean inUserNamespaces(INamespace namespace) {
        return userNamespaceHandler.contains(namespace);
    }

    /**
     * @see INamespaceContext#getUserNamespaces()
     */
    public Collection<INamespace> getUserNamespaces() {
        return userNamespaceHandler.getNamespaces();
    }

    /**
     * @see INamespaceContext#addUserNamespace(String, String)
     */
    public INamespace addUserNamespace(String prefix, String uri) throws InvalidPrefixException,
            InvalidURIException, NamespaceAdditionException {
        return userNamespaceHandler.addNamespace(prefix, uri);
    }

    /**
     * @see INamespaceContext#promoteNamespace(INamespace)
     */
    public void promoteNamespace(INamespace namespace) {
        // Only user namespaces are promoted; any other namespace is ignored. The namespace must be
        // removed first so its prefix is free; otherwise the add would fail validatePrefix with
        // PrefixExistsException.
        if (inUserNamespaces(namespace)) {
            try {
                removeNamespace(namespace);
                // Uses the INamespace overload, so a new variable declaration is created from the
                // namespace's current prefix and URI. The user declaration was deleted by the
                // removal just before.
                variableNamespaceHandler.addNamespace(namespace);
            } catch (NamespaceException e) {
            }
        }

    }

    /**
     * @see INamespaceContext#removeNamespace(INamespace)
     */
    public void removeNamespace(INamespace namespace) throws NamespaceRemovalException {
        // Variable and user removals also delete the stored declaration. System namespaces cannot
        // be removed, and a namespace in no handler gives NamespaceNotFoundException.
        if (inVariableNamespaces(namespace)) {
            variableNamespaceHandler.removeNamespace(namespace);
        } else if (inUserNamespaces(namespace)) {
            userNamespaceHandler.removeNamespace(namespace);
        } else if (inSystemNamespaces(namespace)) {
            throw new InvalidNamespaceRemovalException(namespace);
        } else {
            throw new NamespaceNotFoundException(namespace);
        }
    }

    /**
     * @see INamespaceContext#addNamespaceListener(INamespaceListener)
     */
    public void addNamespaceListener(INamespaceListener listener) {
        namespaceListeners.add(listener);
    }

    /**
     * @see INamespaceContext#removeNamespaceListener(INamespaceListener)
     */
    public void removeNamespaceListener(INamespaceListener listener) {
        namespaceListeners.remove(listener);
    }

    /**
     * Listeners are called in the order they were registered. Adding or removing a listener from
     * inside a callback makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private void notifyNamespaceAdded(INamespace namespace) {
        for (INamespaceListener namespaceListener : namespaceListeners) {
            namespaceListener.namespaceAdded(namespace);
        }
    }

    private void notifyNamespaceRemoved(INamespace namespace) {
        for (INamespaceListener namespaceListener : namespaceListeners) {
            namespaceListener.namespaceRemoved(namespace);
        }
    }

    private void notifyPrefixChanged(INamespace namespace) {
        for (INamespaceListener namespaceListener : namespaceListeners) {
            namespaceListener.prefixChanged(namespace);
        }
    }

    private void notifyURIChanged(INamespace namespace) {
        for (INamespaceListener namespaceListener : namespaceListeners) {
            namespaceListener.uriChanged(namespace);
        }
    }

    /**
     * Loads the resource's namespace info into the context.
     */
    private void initialize() {
        // add all system namespaces
        Map namespaceMap = StageContext.getNamespaceMap();
        // Loaded first, so system prefixes win: a stored variable or user declaration with the
        // same prefix fails validation and is skipped silently. That declaration stays in the
        // stored array but is not tracked here.
        for (Object prefixObj : namespaceMap.keySet()) {
            final String prefix = (String) prefixObj;
            final String uri = (String) namespaceMap.get(prefix);
            try {
                systemNamespaceHandler.addNamespace(prefix, uri);
            } catch (NamespaceException e) {
            }
        }

        // add all variable namespaces
        for (NsDeclType namespaceDecl : context.getVarNsDeclArray()) {
            try {
                // Reuses the declaration already in the resource rather than creating a new one.
                variableNamespaceHandler.addNamespace(namespaceDecl);
            } catch (NamespaceException e) {
            }
        }

        // add all user namespaces
        for (NsDeclType namespaceDecl : context.getUserNsDeclArray()) {
            try {
                userNamespaceHandler.addNamespace(namespaceDecl);
            } catch (NamespaceException e) {
            }
        }
    }

    /**
     * Listens for {@link INamespace} property changes to update the namespace
     * context attributes.
     */
    private class NamespaceListener implements PropertyChangeListener {

        /**
         * Keeps the prefix map, the URI map and the stored declaration in step when a namespace
         * changes after it has been added. Only namespaces registered through a handler send
         * events here.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            INamespace namespace = (INamespace) evt.getSource();
            NsDeclType namespaceDecl = namespaceToDeclMap.get(namespace);
            String propertyName = evt.getPropertyName();
            if ("PREFIX_PROPERTY".equals(propertyName)) {
                String oldPrefix = String.valueOf(evt.getOldValue());
                String newPrefix = String.valueOf(evt.getNewValue());

                prefixToNamespaceMap.remove(oldPrefix);
                prefixToNamespaceMap.put(newPrefix, namespace);

                // System namespaces have no declaration, so only the maps are updated for them.
                if (namespaceDecl != null) {
                    namespaceDecl.setPrefix(newPrefix);
                }
                notifyPrefixChanged(namespace);
            } else if ("URI_PROPERTY".equals(propertyName)) {
                String oldUri = String.valueOf(evt.getOldValue());
                String newUri = String.valueOf(evt.getNewValue());

                // Removes only this namespace from the old URI's entry; other namespaces sharing
                // that URI keep it.
                uriToNamespaceMap.remove(oldUri, namespace);
                uriToNamespaceMap.put(newUri, namespace);

                if (namespaceDecl != null) {
                    namespaceDecl.setNamespace(namespace.getURI());
                }
                notifyURIChanged(namespace);
            }
        }

    }

    /**
     * Callback for notifiying implementors that an event is about to occur,
     * without letting the implementors know exactly what the event is (just
     * that it is going to occur).
     */
    private static interface INamespaceCallback {
        /**
         * Takes a {@link INamespace} to do operations on.
         */
        public void preEvent(INamespace namespace);
    }

    /**
     * Class that is responsible for handling namespaces. This
     * implementation allows all namespaces to be added and removed. For
     * namespaces that need to be saved to the resource, a
     * {@link NsDeclNamespaceHandler} should be used, as it implements this
     * class with saving logic.
     */
    private class NamespaceHandler {
        /**
         * List of namespaces that this handler manages.
         */
        private ArrayList<INamespace> namespaces = new ArrayList<INamespace>();

        /**
         * Listens for namespace property changes.
         */
        private NamespaceListener namespaceListener = new NamespaceListener();

        /**
         * A default callback used when no callback is specified for
         * adding/removing a namespace.
         */
        private INamespaceCallback defaultCallback = new INamespaceCallback() {
            // No-op, used for system namespaces, which have no stored declaration.
            public void preEvent(INamespace namespace) {
                // do nothing
            }

        };

        /**
         * @see INamespaceContext#addVariableNamespace(String, String)
         */
        public INamespace addNamespace(String prefix, String uri)
                throws InvalidPrefixException, InvalidURIException {
            // The namespace is built before validation. If validation fails, the exception
            // propagates and the object is never registered.
            Namespace namespace = new Namespace(prefix, uri);
            addNamespace(namespace);

            return namespace;
        }

        /**
         * Adds a namespace using the default callback.
         */
        public void addNamespace(INamespace namespace) throws InvalidPrefixException,
                InvalidURIException {
            // NsDeclNamespaceHandler overrides this method, so addNamespace(prefix, uri) on the
            // variable or user handler also creates a stored declaration.
            addNamespace(namespace, defaultCallback);
        }

        /**
         * Removes a namespace using the default callback.
         */
        public void removeNamespace(INamespace namespace) {
            // Also overridden in NsDeclNamespaceHandler, so removals through the variable or user
            // handler delete the stored declaration.
            removeNamespace(namespace, defaultCallback);
        }

        /**
         * @see INamespaceContext#inVariableNamespaces(INamespace)
         */
        public boolean contains(INamespace namespace) {
            // Namespace does not override equals, so for namespaces created here this is an
            // identity check.
            return namespaces.contains(namespace);
        }

        /**
         * @see INamespaceContext#getVariableNamespaces()
         */
        public Collection<INamespace> getNamespaces() {
            // A read-only live view: later additions and removals show through, and iterating
            // while the handler changes fails.
            return Collections.unmodifiableCollection(namespaces);
        }

        /**
         * Adds a namespace.
         * 
         * @param callback
         *           the callback to perform pre namespace addition operations.
         */
        protected void addNamespace(INamespace namespace, INamespaceCallback callback) throws InvalidPrefixException,
                InvalidURIException {
            // Order matters. Validation runs before any map or list is touched, so a rejected
            // namespace leaves all state unchanged. The callback then runs after the maps and list
            // are updated, but before the property listeners are attached and before namespace
            // listeners are told, so the declaration exists by the time they see the namespace.
            String prefix = namespace.getPrefix();
            String uri = namespace.getURI();
            validatePrefix(prefix);
            validateURI(uri);

            // add the namespace to the prefix map
            prefixToNamespaceMap.put(prefix, namespace);

            // add the namespace to the uri map
            uriToNamespaceMap.put(uri, namespace);

            // add the namespace to the namespace list
            namespaces.add(namespace);

            // perform operations before adding specific namespace
            callback.preEvent(namespace);

            // add the namespace listener
            namespace.addPropertyListener("PREFIX_PROPERTY", namespaceListener);
            namespace.addPropertyListener("URI_PROPERTY", namespaceListener);

            // notify namespace listeners
            notifyNamespaceAdded(namespace);
        }

        /**
         * Removes a namespace.
         * 
         * @param callback
         *           the callback to perform pre namespace removal operations.
         */
        protected void removeNamespace(INamespace namespace, INamespaceCallback callback) {
            // Removing a namespace that this handler does not hold is a no-op: no callback and no
            // notification.
            if (namespaces.contains(namespace)) {
                // Read before anything is removed, because the maps are keyed by the namespace's
                // current prefix and URI.
                String prefix = namespace.getPrefix();
                String uri = namespace.getURI();

                // remove the namespace from the mappings from the prefix map
                prefixToNamespaceMap.remove(prefix);

                // remove the namespace from the uri map
                uriToNamespaceMap.remove(uri, namespace);

                // remove the namespace from the namespace list
                namespaces.remove(namespace);

                // perform operations before removing specific namespace
                callback.preEvent(namespace);

                // remove the namespace listener
                namespace.removePropertyListener("PREFIX_PROPERTY", namespaceListener);
                namespace.removePropertyListener("URI_PROPERTY", namespaceListener);

                // notify namespace listeners
                notifyNamespaceRemoved(namespace);
            }
        }
    }

    /**
     * Special implementation for manipulating namespaces that need to be stored
     * with the resource. This implementation handles getting the namespace
     * declarations for this type of namespace and adding and removing the
     * namespaces from the namespace declarations automatically.
     */
    private abstract class NsDeclNamespaceHandler extends NamespaceHandler {

        /**
         * Adds a namespace using this handler's namespace declaration logic.
         * 
         * @param namespace
         *           the namespace to add.
         */
        @Override
        public void addNamespace(INamespace namespace) throws InvalidPrefixException,
                InvalidURIException {
            // Appends a new declaration to the resource and fills it from the namespace's current
            // URI and prefix.
            addNamespace(namespace, new INamespaceCallback() {
                public void preEvent(INamespace namespace) {
                    // create a new namespace decl for this namespace
                    NsDeclType namespaceDecl = getNewNsDecl();
                    namespaceDecl.setNamespace(namespace.getURI());
                    namespaceDecl.setPrefix(namespace.getPrefix());

                    // register the new namespace to the namespace decl
                    // mapping.
                    namespaceToDeclMap.put(namespace, namespaceDecl);
                }
            });
        }

        /**
         * Adds a new namespace from a namespace decl.
         * 
         * @param namespaceDecl
         *           the namespace decl.
         */
        public void addNamespace(final NsDeclType namespaceDecl) throws InvalidPrefixException,
                InvalidURIException {
            // add the namespace using the existing namespace decl.
            super.addNamespace(new Namespace(namespaceDecl.getPrefix(), namespaceDecl
                    .getNamespace()), new INamespaceCallback() {
                // The namespace was built from this declaration, so the existing declaration is
                // mapped instead of creating a duplicate.
                public void preEvent(INamespace namespace) {
                    namespaceToDeclMap.put(namespace, namespaceDecl);
                }
            });
        }

        /**
         * Removes a namespace using this handler's namespace decl removal
         * logic.
         * 
         * @param namespace
         *           the namespace to remove.
         */
        @Override
        public void removeNamespace(INamespace namespace) {
            // The stored declaration is found by matching prefix and URI, not through
            // namespaceToDeclMap. If several declarations match, only the first is deleted.
            removeNamespace(namespace, new INamespaceCallback() {
                public void preEvent(INamespace namespace) {
                    String prefix = namespace.getPrefix();
                    String uri = namespace.getURI();

                    // remove the namespace's corresponding namespace decl if it
                    // hasn't been removed already
                    // The namespace decl is retrieved from the resource by
                    // comparing the prefix and URI values
                    for (int i = 0; i < getNsDeclSize(); i++) {
                        NsDeclType namespaceDecl = getNsDecl(i);
                        // The prefix and URI are non-null here, since both passed validation when
                        // the namespace was added.
                        if (prefix.equals(namespaceDecl.getPrefix())
                                && uri.equals(namespaceDecl.getNamespace())) {
                            removeNsDecl(i);
                            // Stops after one removal: removing shifts the later indices, and each
                            // namespace owns one declaration.
                            break;
                        }
                    }

                    // remove the namespace from the namespace decl mapping
                    namespaceToDeclMap.remove(namespace);
                }
            });
        }

        /**
         * @return a new namespace declaration.
         */
        protected abstract NsDeclType getNewNsDecl();

        /**
         * @return the size of namespace declaration one-to-many list.
         */
        protected abstract int getNsDeclSize();

        /**
         * @param index
         * @return a namespace declaration from the namespace declaration
         *         list.
         */
        protected abstract NsDeclType getNsDecl(int index);

        /**
         * Removes the namespace declaration at the specified index from the
         * namespace declaration list.
         * 
         * @param index
         */
        protected abstract void removeNsDecl(int index);
    }

    /**
     * Manages a list of system namespaces.
     */
    private class SystemNamespaceHandler extends NamespaceHandler {

    }

    /**
     * Manages the namespace declarations that correspond to variable namespaces.
     */
    private class VariableNamespaceHandler extends NsDeclNamespaceHandler {

        /**
         * Variable namespaces are stored in the context's variable declaration array.
         */
        @Override
        protected NsDeclType getNewNsDecl() {
            return context.addNewVarNsDecl();
        }

        @Override
        protected int getNsDeclSize() {
            return context.sizeOfVarNsDeclArray();
        }

        @Override
        protected NsDeclType getNsDecl(int index) {
            return context.getVarNsDeclArray(index);
        }

        @Override
        protected void removeNsDecl(int index) {
            context.removeVarNsDecl(index);
        }

    }

    /**
     * Manages the namespace declarations that correspond to user namespaces.
     */
    private class UserNamespaceHandler extends NsDeclNamespaceHandler {

        /**
         * User namespaces are stored in the context's user declaration array.
         */
        @Override
        protected NsDeclType getNewNsDecl() {
            return context.addNewUserNsDecl();
        }

        @Override
        protected int getNsDeclSize() {
            return context.sizeOfUserNsDeclArray();
        }

        @Override
        protected NsDeclType getNsDecl(int index) {
            return context.getUserNsDeclArray(index);
        }

        @Override
        protected void removeNsDecl(int index) {
            context.removeUserNsDecl(index);
        }
    }
}
