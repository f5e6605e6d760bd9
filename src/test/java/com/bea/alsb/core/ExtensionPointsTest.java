/*
 * Runs with a contributions bundle that the runner builds from contributions.xml and the three
 * sample factory classes and installs before the project's plug-ins start. Each test looks up what
 * the contribution registered: in the transport manager, the stage manager, or the resource
 * manager and type catalog. The last test also writes a file with the contributed extension. It
 * checks that the file gets a Ref of the custom type and that the container's config context holds
 * it.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.contributions.SampleResourceFactory;
import com.bea.alsb.core.contributions.SampleStageFactory;
import com.bea.alsb.core.contributions.SampleTransportFactory;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.custom.ResourceManagerImpl;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.transports.TransportManagerHelper;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Transports, pipeline stages and custom resource types plugged in through the core plug-in's extension
 * points: a plug-in contributing each is installed with the IDE.
 */
@RunWith(InIdeHost.class)
@InIdeHost.Contributions(pluginXml = "com/bea/alsb/core/contributions.xml",
    classes = {SampleTransportFactory.class, SampleStageFactory.class, SampleResourceFactory.class})
public class ExtensionPointsTest {

    @Test
    public void aContributedTransportIsRegisteredWithTheTransportManager() throws Exception {
        // Looked up by the id "sample"; the provider must report that same id back.
        assertEquals("sample", TransportManagerHelper.getTransportManager().getProvider("sample").getId());
    }

    @Test
    public void aContributedStageIsRegisteredWithTheStageManager() throws Exception {
        // The stage is keyed by its qualified name: namespace urn:sample, local part stamp.
        assertNotNull(StageManagerImpl.getInstance().getStageMetadata(new QName("urn:sample", "stamp")));
    }

    @Test
    public void aContributedResourceTypeIsKnownToTheKernelAndTheWorkspace() throws Exception {
        assertNotNull(ResourceManagerImpl.getInstance().getProvider("SampleSettings"));
        IResourceType type = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt("sample");
        assertNotNull("the file extension is the custom type's", type);
        assertEquals("SampleSettings", type.getId());

        // A container and project of its own, created here because no other test of this class
        // needs one.
        IContainer container = AlsbCore.getContainerService().createContainer("Config");
        IProject project = AlsbCore.getProjectService().createALSBProject("Custom", null, container, new NullProgressMonitor());
        IFile file = WorkspaceSyncTest.write(project, "limits.sample", "<limits max='3'/>");
        // The Ref is the type, then the project, then the file name without its extension:
        // limits.sample gives SampleSettings, Custom, limits.
        assertEquals(Ref.makeRef("SampleSettings", "Custom", "limits"), AlsbCore.getResourceMetadataService().getRef(file));
        assertTrue(com.bea.alsb.core.internal.config.ConfigContextManager.getManager().getConfigContext(container)
            .exists(Ref.makeRef("SampleSettings", "Custom", "limits")));
    }
}
