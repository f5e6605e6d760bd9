/*
 * Tracks the supported files of one project as type files and keeps them in step with the
 * workspace. initialize reads the project and registers a post-change resource listener. Each
 * delta is sorted into added, changed and removed files, the type file map is updated under the
 * object's lock, and the subclass cache is invalidated for those files and their dependents.
 * Listeners are then told outside the lock, once per file and once for the whole type system.
 * dispose unhooks the workspace listener and empties the map and the cache.
 */
package com.bea.wli.ide.typesystem.core.internal;

import com.bea.wli.ide.typesystem.core.ITypeSystemEvent;
import com.bea.wli.ide.typesystem.core.ITypeSystemListener;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * A type system made of the files of one project: each supported file is read into a type file
 * (its target and used namespaces) when the type system starts and again whenever the workspace
 * says it changed. What a subclass builds from a file is cached by the subclass, which is told to
 * drop it for the changed files and for every file that uses their namespaces.
 */
public abstract class BaseTypeSystem<T extends ITypeFile> {

    private final IProject project;

    /**
     * Insertion-ordered, so getTypeFiles lists files in the order they were first tracked.
     * Replacing a tracked file's value keeps its place, while a removed and re-added file moves to
     * the end.
     */
    private final Map<IFile, T> typeFiles = new LinkedHashMap<IFile, T>();

    /**
     * fire iterates this without the lock; a copy-on-write list lets listeners add or remove
     * themselves during notification.
     */
    private final List<ITypeSystemListener> listeners = new CopyOnWriteArrayList<ITypeSystemListener>();

    /**
     * Null until initialize registers it, and again after dispose.
     */
    private IResourceChangeListener resourceListener;

    protected BaseTypeSystem(IProject project) {
        this.project = project;
    }

    public IProject getProject() {
        return project;
    }

    /**
     * Reads the project's supported files and starts following the workspace. Subclasses call it at
     * the end of their constructor, once what isSupportedFileType reads is set.
     */
    protected void initialize() {
        // With no project nothing is read and no workspace listener is registered, so the type
        // system stays empty.
        if (project == null) {
            return;
        }
        // An inaccessible project is not read, but the listener below is still registered.
        if (project.isAccessible()) {
            try {
                project.accept(new IResourceVisitor() {
                    public boolean visit(IResource resource) {
                        if (resource instanceof IFile && isSupportedFileType((IFile) resource)) {
                            addTypeFile((IFile) resource);
                        }
                        // Returning true descends into folders, so files at any depth are read.
                        return true;
                    }
                });
            } catch (CoreException e) {
                TypeSystemCore.logError(e);
            }
        }
        resourceListener = new IResourceChangeListener() {
            public void resourceChanged(IResourceChangeEvent event) {
                if (event.getDelta() != null) {
                    processDelta(event.getDelta());
                }
            }
        };
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, IResourceChangeEvent.POST_CHANGE);
    }

    public void dispose() {
        if (resourceListener != null) {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
            resourceListener = null;
        }
        synchronized (this) {
            // The key set is copied first because clear() would empty a live view before the
            // subclass used it.
            invalidateCache(new HashSet<IFile>(typeFiles.keySet()));
            typeFiles.clear();
        }
    }

    protected abstract T createTypeFile(IFile file);

    /** Drops what was built from these files. */
    protected abstract void invalidateCache(Set<? extends IFile> files);

    protected abstract boolean isCacheEmpty();

    protected abstract boolean isSupportedFileType(IFile file);

    public synchronized Collection<T> getTypeFiles() {
        return new ArrayList<T>(typeFiles.values());
    }

    /** The type files defining the namespace ("" for no namespace). */
    public synchronized Collection<T> getTypeFiles(String namespace) {
        String ns = namespace == null ? "" : namespace;
        Collection<T> result = new ArrayList<T>();
        for (T typeFile : typeFiles.values()) {
            if (typeFile.getTargetNamespaces().contains(ns)) {
                result.add(typeFile);
            }
        }
        return result;
    }

    public synchronized T getTypeFile(IFile file) {
        return typeFiles.get(file);
    }

    public synchronized Collection<IFile> getFiles() {
        return new ArrayList<IFile>(typeFiles.keySet());
    }

    public synchronized Collection<IFile> getFiles(String namespace) {
        Collection<IFile> result = new ArrayList<IFile>();
        for (T typeFile : getTypeFiles(namespace)) {
            result.add(typeFile.getFile());
        }
        return result;
    }

    public synchronized Collection<String> getNamespaceURIs() {
        Set<String> result = new HashSet<String>();
        for (T typeFile : typeFiles.values()) {
            result.addAll(typeFile.getTargetNamespaces());
        }
        return result;
    }

    public void addListener(ITypeSystemListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ITypeSystemListener listener) {
        listeners.remove(listener);
    }

    private synchronized void addTypeFile(IFile file) {
        // createTypeFile runs while the lock is held.
        typeFiles.put(file, createTypeFile(file));
    }

    private void processDelta(IResourceDelta delta) {
        final List<IFile> added = new ArrayList<IFile>();
        final List<IFile> changed = new ArrayList<IFile>();
        final List<IFile> removed = new ArrayList<IFile>();
        try {
            delta.accept(new IResourceDeltaVisitor() {
                public boolean visit(IResourceDelta d) {
                    IResource resource = d.getResource();
                    // Subtrees of other projects are skipped; the workspace root has no project
                    // and is still entered so its children are reached.
                    if (resource.getProject() != null && !project.equals(resource.getProject())) {
                        return false;
                    }
                    if (resource instanceof IFile) {
                        IFile file = (IFile) resource;
                        if (d.getKind() == IResourceDelta.REMOVED) {
                            // Only files already tracked count as removed.
                            if (getTypeFile(file) != null) {
                                removed.add(file);
                            }
                        } else if (isSupportedFileType(file)) {
                            // A supported file that is not tracked yet is treated as added even on
                            // a CHANGED delta. A tracked file counts as changed only on a content
                            // or replace flag, so marker-only changes are ignored.
                            if (d.getKind() == IResourceDelta.ADDED || getTypeFile(file) == null) {
                                added.add(file);
                            } else if ((d.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0) {
                                changed.add(file);
                            }
                        }
                        // Files have no children to visit.
                        return false;
                    }
                    return true;
                }
            });
        } catch (CoreException e) {
            TypeSystemCore.logError(e);
            return;
        }
        if (added.isEmpty() && changed.isEmpty() && removed.isEmpty()) {
            return;
        }
        synchronized (this) {
            Set<IFile> touched = new HashSet<IFile>();
            touched.addAll(changed);
            touched.addAll(removed);
            touched.addAll(added);
            // Dependents are computed against the old type files, before the map changes, so files
            // using the namespaces that removed or changed files used to define are found.
            Set<IFile> affected = dependents(touched);
            for (IFile file : removed) {
                typeFiles.remove(file);
            }
            for (IFile file : added) {
                typeFiles.put(file, createTypeFile(file));
            }
            for (IFile file : changed) {
                typeFiles.put(file, createTypeFile(file));
            }
            // Computed again against the new type files, so users of namespaces newly defined by
            // added or changed files are caught too. Example: a.xsd switches from urn:a to urn:x;
            // the first pass finds importers of urn:a, this pass finds importers of urn:x. Removed
            // files are no longer in the map but stay in touched, so they are still invalidated.
            affected.addAll(dependents(touched));
            invalidateCache(affected);
        }
        // Events are fired after the cache is dropped and outside the lock, so a listener can
        // query the type system freely. The per-file events come first, then one event with a null
        // file for the whole system.
        for (IFile file : added) {
            fire(new Event(this, file), 1);
        }
        for (IFile file : changed) {
            fire(new Event(this, file), 2);
        }
        for (IFile file : removed) {
            fire(new Event(this, file), 3);
        }
        fire(new Event(this, null), 0);
    }

    /** The files and, transitively, every tracked file that uses a namespace one of them defines. */
    private Set<IFile> dependents(Set<IFile> files) {
        // Files given but not tracked contribute no namespaces. The caller must hold the lock,
        // since the map is read.
        Set<IFile> result = new HashSet<IFile>(files);
        Set<String> namespaces = new HashSet<String>();
        for (IFile file : files) {
            T typeFile = typeFiles.get(file);
            if (typeFile != null) {
                namespaces.addAll(typeFile.getTargetNamespaces());
            }
        }
        boolean grown = true;
        // Repeats until a pass adds nothing. Each added file's target namespaces join the search,
        // so importers of importers are found. Example: a defines urn:a, b uses urn:a and defines
        // urn:b, c uses urn:b; dependents({a}) returns a, b and c. The loop ends because the
        // result only grows and is bounded by the tracked files.
        while (grown) {
            grown = false;
            for (T typeFile : typeFiles.values()) {
                if (!result.contains(typeFile.getFile())) {
                    for (String used : typeFile.getUsedNamespaces()) {
                        if (namespaces.contains(used)) {
                            result.add(typeFile.getFile());
                            namespaces.addAll(typeFile.getTargetNamespaces());
                            grown = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    private void fire(Event event, int kind) {
        for (ITypeSystemListener listener : listeners) {
            try {
                // Kind 1 is added, 2 changed, 3 removed; any other kind is a change of the type
                // system as a whole.
                switch (kind) {
                case 1:
                    listener.fileAdded(event);
                    break;
                case 2:
                    listener.fileChanged(event);
                    break;
                case 3:
                    listener.fileRemoved(event);
                    break;
                default:
                    listener.typeSystemChanged(event);
                }
            } catch (RuntimeException e) {
                // A failing listener is logged and the remaining listeners are still notified.
                TypeSystemCore.logError(e);
            }
        }
    }

    /** A change of this type system: the file it concerns, or null for the type system as a whole. */
    public static class Event implements ITypeSystemEvent {
        private final BaseTypeSystem<?> typeSystem;
        private final IFile file;

        /**
         * Package-private, so only code in this package creates events.
         */
        Event(BaseTypeSystem<?> typeSystem, IFile file) {
            this.typeSystem = typeSystem;
            this.file = file;
        }

        public BaseTypeSystem<?> getTypeSystem() {
            return typeSystem;
        }

        public IFile getFile() {
            return file;
        }
    }
}
