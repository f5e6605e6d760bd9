/*
 * Removes a project's content from the configuration session and produces no markers: for the
 * System project it gathers the refs of every resource type the catalog returns and deletes them
 * together, otherwise it deletes the project's own ref.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.BulkDeleteTask;
import com.bea.wli.config.task.impl.DeleteTask;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class  CleanProjectTask extends AbstractSynchronizerTask {

    public CleanProjectTask(IContainer container, IProject project) {
        super("Clean Project", container, project);
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        if (Refs.SYSTEM_PROJECT_REF.equals(_ref)) {
            List<Ref> refs = new ArrayList<Ref>(); 
            for (IResourceType rt : AlsbCore.getResourceTypeCatalog().getResourceTypes(true)) {
                refs.addAll(getConfigContext().getRefs(rt.getId()));
            }
            // The bulk delete is skipped when nothing was found, so an empty System project causes
            // no call.
            if (!refs.isEmpty()) {
                BulkDeleteTask.bulkDelete(getConfigService(), getSession(), refs);
            }
        } else if (getConfigContext().exists(_ref)) {
            DeleteTask.delete(getConfigService(), getSession(), _ref);
        }

        return null;
    }
}
