/*
 * Turns the flat list of module paths that the server hands to a publish call into one live
 * container module with its child project modules, plus any containers that were deleted.
 * getContainerModule first rejects any live project module that stands alone, then finds the
 * single live container. It then attaches each two-element container/project path to that
 * container, using the delta at the same list index. getDeletedContainerModules scans the same
 * list separately, so callers can handle removed containers apart from the live one.
 */
package com.bea.alsb.server.publish.internal;

import com.bea.alsb.server.publish.Messages;
import com.bea.alsb.server.publish.PublishPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.DeletedModule;

/**
 * Builds container modules, with the projects (modules) under them, from lists of server modules.
 */
public final class ALSBModuleFactory {

    /**
     * Identifies module type containing ALSB projects.
     */
    private static final String TYPE_CONTAINER_MODULE = "bea.alsb.container.module";

    /**
     * Identifies module type containing ALSB project descriptor (resources).
     */
    static final String TYPE_PROJECT_MODULE = "bea.alsb.project.module";

    /**
     * Creates container module or <code>null</code> if not applicable (e.g. no container module in the list).
     *
     * @throws ALSBModuleException when invalid modules passed.
     */
    public static ALSBContainerModule getContainerModule(List<IModule[]> modules, List<Integer> moduleDeltas) throws ALSBModuleException {
        // Runs before the container search, so a stray live project fails the whole call even when
        // no container is present.
        checkForInvalidAlsbModules(modules);
        final ALSBContainerModule container = findContainerModule(modules, moduleDeltas);
        if (container == null) {
            return null;
        }
        // The container's own single-element path is found here so the loop below can pass over
        // it.
        final int containerIndex = modules.indexOf(container.getModulePath());
        for (int i = 0; i < modules.size(); i++) {
            if (i == containerIndex) {
                continue;
            }
            final IModule[] projectModule = modules.get(i);
            // Only two-element paths of a live container followed by a child are handled (those of a
            // deleted container are its own); the null check must come before reading the module type.
            if (projectModule[0] == null || projectModule.length != 2 || !TYPE_CONTAINER_MODULE.equals(projectModule[0].getModuleType().getId())
                || projectModule[0] instanceof DeletedModule) {
                continue;
            }
            // Every child path must name the same container that findContainerModule chose; a
            // child of any other container throws instead of being attached.
            if (!container.getModuleId().equals(projectModule[0].getId())) {
                assert container.getModuleId().equals(projectModule[0].getId());
                final String message = MessageFormat.format(Messages.ModuleFactoryContainerPathMismatch, container.getModuleId(),
                    projectModule[0].getId(), projectModule[1].getId());
                throw new ALSBModuleException(message);
            }

            // Only project-type children are accepted under a container, so any other module type
            // in the second slot throws.
            if (!TYPE_PROJECT_MODULE.equals(projectModule[1].getModuleType().getId())) {
                final String message = MessageFormat.format(Messages.ModuleFactoryUnexpectedModuleType, projectModule[1].getModuleType().getId(),
                    projectModule[0].getName());
                throw new ALSBModuleException(message);
            }

            // A deleted child always gets a full publish state, whatever delta was supplied for
            // its index.
            if (projectModule[1] instanceof DeletedModule) {
                container.addDeletedProjectModule(projectModule, IServer.PUBLISH_STATE_FULL);
            } else {
                // The delta list may be shorter than the module list, and a path with no matching
                // delta is recorded as deleted. For example, with paths [C], [C,P1], [C,P2] and
                // deltas [d0, d1], P1 is added with d1 and P2 as deleted with full state.
                if (i >= moduleDeltas.size()) {
                    container.addDeletedProjectModule(projectModule, IServer.PUBLISH_STATE_FULL);
                } else {
                    container.addALSBProjectModule(projectModule, moduleDeltas.get(i));
                }
            }
        }

        // The added one counts the container itself alongside its projects.
        PublishPlugin.logInfo("Added " + (container.getProjectCount() + 1) + " modules out of " + modules.size());

        return container;
    }

    /**
     * Find deleted module in provided modules collection.
     */
    public static Collection<ALSBContainerModule> getDeletedContainerModules(List<IModule[]> modules, List<Integer> moduleDeltas) {
        final Collection<ALSBContainerModule> deleted = new ArrayList<ALSBContainerModule>();
        for (int i = 0; i < modules.size(); i++) {
        final IModule[] containerModule = modules.get(i);
            // Unlike findContainerModule, this collects every matching container, so several
            // deleted ones can be returned together.
            if (containerModule.length == 1 && containerModule[0] != null && TYPE_CONTAINER_MODULE.equals(containerModule[0].getModuleType().getId())) {
                if (containerModule[0] instanceof DeletedModule) {
                    deleted.add(new ALSBContainerModule(containerModule, IServer.PUBLISH_STATE_FULL));
                } else {
                    // A live container with no delta entry at its index is treated the same as a
                    // deleted one.
                    if (i >= moduleDeltas.size()) {
                        deleted.add(new ALSBContainerModule(containerModule, IServer.PUBLISH_STATE_FULL));
                    }
                }
            }
        }

        return deleted;
    }

    /**
     * @return <code>null</code> if there is no container module.
     * @throws ALSBModuleException when there are several modules of container type.
     */
    private static ALSBContainerModule findContainerModule(List<IModule[]> modules, List<Integer> moduleDeltas) throws ALSBModuleException {
        ALSBContainerModule container = null;
        for (int i = 0; i < modules.size(); i++) {
            final IModule[] module = modules.get(i);
            if (module.length == 1 && module[0] != null && TYPE_CONTAINER_MODULE.equals(module[0].getModuleType().getId())) {
                // Deleted containers are passed over here, so a deleted container next to a live
                // one does not trigger the too-many error.
                if (!(module[0] instanceof DeletedModule)) {
                    if (container != null) {
                        final String message = MessageFormat.format(Messages.ModuleFactoryTooManyContainers, container.getModuleName(), module[0].getName());
                        throw new ALSBModuleException(message);
                    }

                    final int delta;
                    // A missing delta falls back to a full publish state, unlike
                    // getDeletedContainerModules, which treats the same case as a deletion.
                    if (i >= moduleDeltas.size()) {
                        delta = IServer.PUBLISH_STATE_FULL;
                    } else {
                        delta = moduleDeltas.get(i);
                    }

                    container = new ALSBContainerModule(module, delta);
                }
            }
        }
        return container;
    }

    /**
     * Throws when a non-deleted project module is found on its own, outside of a container module.
     */
    private static void checkForInvalidAlsbModules(List<IModule[]> modules) throws ALSBModuleException {
        for (Iterator<IModule[]> iter = modules.iterator(); iter.hasNext(); ) {
            final IModule[] module = iter.next();
            // Only single-element paths are checked, so a project listed under a container passes,
            // and a deleted standalone project is allowed.
            if (module.length == 1 && TYPE_PROJECT_MODULE.equals(module[0].getModuleType().getId())) {
                if (!(module[0] instanceof DeletedModule)) {
                    final IProject project = module[0].getProject();
                    final String message = MessageFormat.format(Messages.ModuleFactoryInvalidProject, project.getName());
                    throw new ALSBModuleException(message);
                }
            }
        }
    }
}
