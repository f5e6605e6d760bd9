/*
 * Creates a configuration project and a resource project through the project services and checks
 * that both carry their facets at 1.0.100. It then rewrites each project's facet settings file to
 * declare version 1.0 and runs ALSBUpgradeParticipant over both. check tells whether a project
 * needs upgrading, prepare lists the edits, and execute performs them. After execute both facets
 * read 1.0.100 again and check reports nothing left to do.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.projects.upgrade.ALSBUpgradeParticipant;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;
import oracle.eclipse.tools.common.util.wtp.FacetedProjectMetadata;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A configuration project and a resource project made by an older version are upgraded: their
 * facets move from version 1.0 to the current 1.0.100; projects of this version need nothing.
 */
@RunWith(InIdeHost.class)
public class ProjectUpgradeTest {

    /**
     * Returns the version of the first installed facet whose id matches, or null when the project
     * lacks that facet, which then fails the equality assertions.
     */
    private static String facetVersion(IProject project, String facet) throws Exception {
        for (FacetedProjectMetadata.InstalledFacet f : new FacetedProjectMetadata(project).getInstalledFacets()) {
            if (facet.equals(f.getFacetId())) {
                return f.getVersion();
            }
        }
        return null;
    }

    /** Writes the facet metadata an older version wrote: the facet at version 1.0. */
    private static void makeOld(IProject project, String facet) throws Exception {
        // Replaces the whole settings file, keeping the facet both fixed and installed; force true
        // writes even when the file is out of sync with the disk, and keepHistory false keeps no
        // local history.
        IFile settings = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
        settings.setContents(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>\n"
            + "  <fixed facet=\"" + facet + "\"/>\n  <installed facet=\"" + facet + "\" version=\"1.0\"/>\n</faceted-project>\n")
            .getBytes(StandardCharsets.UTF_8)), true, false, null);
    }

    @Test
    public void projectsOfAnOlderVersionAreUpgraded() throws Exception {
        IContainer container = AlsbCore.getContainerService().createContainer("Config");
        IProject project = AlsbCore.getProjectService().createALSBProject("Old", null, container, new NullProgressMonitor());
        // Waits for the builds that creation started, so the facet metadata is read after they
        // finish.
        WorkspaceSyncTest.waitForSync();
        IProject config = container.getContainerProject();
        assertEquals("1.0.100", facetVersion(config, "alsb.container"));
        assertEquals("1.0.100", facetVersion(project, "alsb.core"));

        ALSBUpgradeParticipant participant = new ALSBUpgradeParticipant();
        // Checked before makeOld so the false result belongs to the current version.
        assertFalse("a project of this version needs no upgrade", participant.check(project));

        makeOld(config, "alsb.container");
        makeOld(project, "alsb.core");
        // check now sees the 1.0 facet in both projects.
        assertTrue(participant.check(config));
        assertTrue(participant.check(project));
        // The plan for the resource project must include an EDIT of its facet settings file;
        // contains matches by Action equality, and other actions may be in the list too.
        assertTrue(participant.prepare(project).contains(new IProjectUpgradeParticipant.Action(
            IProjectUpgradeParticipant.Action.Type.EDIT, project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"))));
        participant.execute(config, new NullProgressMonitor());
        participant.execute(project, new NullProgressMonitor());
        // After execute both facets are back at the current version, and check, asked again, finds
        // nothing to upgrade.
        assertEquals("1.0.100", facetVersion(config, "alsb.container"));
        assertEquals("1.0.100", facetVersion(project, "alsb.core"));
        assertFalse(participant.check(config));
        assertFalse(participant.check(project));
    }
}
