/*
 * Base upgrader that moves one facet of a project from an old version to a new one; subclasses
 * name the facet id and both versions. needsUpgrade and upgrade both read the project's facet
 * metadata and look for the facet installed at exactly the old version. upgrade then rewrites that
 * version and saves the metadata. getActions declares the facet settings file as edited, whatever
 * state the project is in.
 */
package com.bea.alsb.core.internal.projects.upgrade;

import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;
import oracle.eclipse.tools.common.util.wtp.FacetedProjectMetadata;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class FacetedProjectUpgrader implements IProjectUpgrader {

    @Override
    public Set<IProjectUpgradeParticipant.Action> getActions(IProject project) {
        HashSet<IProjectUpgradeParticipant.Action> actionSet = new HashSet<IProjectUpgradeParticipant.Action>();
        actionSet.add(new IProjectUpgradeParticipant.Action(IProjectUpgradeParticipant.Action.Type.EDIT,
                project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml")));
        return actionSet;
    }

    @Override
    public boolean needsUpgrade(IProject project) {
        try {
            FacetedProjectMetadata fp = new FacetedProjectMetadata(project);
            // A facet that is absent or at any other version needs nothing. A failure to read the
            // metadata is also treated as not needing an upgrade.
            if (getFacet(fp, getFacetId(), getOldFacetVersion()) != null) {
                return true;
            }
        } catch (CoreException e) {
        }
        return false;
    }

    @Override
    public void upgrade(IProject project, IProgressMonitor monitor) {
        // A read or save failure is passed on as an unchecked exception, so the caller sees the
        // error.
        try {
            FacetedProjectMetadata fp = new FacetedProjectMetadata(project);
            FacetedProjectMetadata.InstalledFacet facet = getFacet(fp, getFacetId(), getOldFacetVersion());
            // If the facet is no longer at the old version, nothing is written, so a second call
            // has no effect.
            if (facet != null) {
                facet.setVersion(getNewFacetVersion());
                fp.save(project);
            }
        } catch (CoreException e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract String getFacetId();
    protected abstract String getOldFacetVersion();
    protected abstract String getNewFacetVersion();

    protected static FacetedProjectMetadata.InstalledFacet getFacet(FacetedProjectMetadata fp, String facetId) throws CoreException {
        // Returns the first installed facet with this id, or null when none matches; the version
        // is not considered here.
        for (Object element : fp.getInstalledFacets()) {
            FacetedProjectMetadata.InstalledFacet f = (FacetedProjectMetadata.InstalledFacet) element;
            if (facetId.equals(f.getFacetId())) {
                return f;
            }
        }
        return null;
    }

    protected static FacetedProjectMetadata.InstalledFacet getFacet(FacetedProjectMetadata fp, String facetId, String version) throws CoreException {
        FacetedProjectMetadata.InstalledFacet f = getFacet(fp, facetId);
        if (f != null && f.getVersion().equals(version)) {
            return f;
        }
        return null;
    }
}
