/*
 * Runs the wizard flow against a real workspace. createProjects makes one container and one
 * resource project, "Shop", for the whole class. newService builds a ServiceObject in that project
 * with an abstract XML binding, TransportHelper proposes the HTTP endpoint, and save writes the
 * serialized service as a file in the project. Every save waits for the workspace build jobs, so
 * the file's Ref and the configuration context reflect the file before the assertions run.
 * Reopening the file into a new ServiceObject shows what survived the round trip.
 */
package com.bea.alsb.ui.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * What the proxy and business service wizards do, on the service model they edit, in the IDE host:
 * a new service gets a binding and the endpoint the wizard proposes for the transport chosen (HTTP),
 * is saved as a file of a resource project, reaches the configuration, and opens again as it was saved.
 */
@RunWith(InIdeHost.class)
public class ServiceWizardModelTest
{
    /**
     * This container is shared by every test. The ServiceObjects, the project and the
     * configuration context lookups all use it.
     */
    private static IContainer container;

    /**
     * The resource project that each saved service file is created in.
     */
    private static IProject project;

    @BeforeClass
    public static void createProjects() throws Exception
    {
        container = AlsbCore.getContainerService().createContainer("ServiceConfig");
        project = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        // Lets the builds triggered by project creation finish before any test touches the
        // project.
        waitForSync();
    }

    private static void waitForSync() throws Exception
    {
        // join blocks until every job of that family has finished. Auto builds run first, then
        // manual builds, so both kinds of pending work are done.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
    }

    private static ServiceObject newService(boolean proxy, String name)
    {
        ServiceObject s = new ServiceObject(Ref.makeProjectRef("Shop"), container, proxy);
        // The name is set before any endpoint is proposed, because the proposed URI is built from
        // it: project "Shop" and name "Orders" give "/Shop/Orders".
        s.setServiceName(name);
        BindingType binding = BindingType.Factory.newInstance();
        binding.setType(ServiceTypeChoice.ABSTRACT_XML);
        s.setBinding(binding);
        return s;
    }

    private static IFile save(ServiceObject s, String fileName) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Serializes the whole model into memory first. The file is then created from those bytes
        // in one call.
        s.save(out);
        IFile file = project.getFile(fileName);
        // IFile.create fails if the file already exists, so each test saves under its own file
        // name.
        file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
        waitForSync();
        return file;
    }

    @Test
    public void aNewProxyServiceIsSavedAndReachesTheConfiguration() throws Exception
    {
        ServiceObject proxy = newService(true, "Orders");
        // The proposal for a proxy carries a relative URI made of "/", the project name, "/" and
        // the service name.
        proxy.setTransport(TransportHelper.getDefaultEndpoint(proxy, "http"));
        assertEquals("http", proxy.getTransportId());
        assertEquals("/Shop/Orders", proxy.getTransport().getURIArray(0).getValue());

        IFile file = save(proxy, "Orders.proxy");
        Ref ref = Ref.makeRef("ProxyService", "Shop", "Orders");
        // The file Orders.proxy in project Shop is expected to resolve to a ProxyService Ref named
        // Orders in Shop, the same Ref the configuration is then asked about.
        assertEquals(ref, AlsbCore.getResourceMetadataService().getRef(file));
        assertTrue(ConfigContextManager.getManager().getConfigContext(container).exists(ref));

        ServiceObject opened = new ServiceObject(file, true);
        assertTrue(opened.isProxy());
        assertEquals("http", opened.getTransportId());
        // A proxy's endpoint is inbound; the business service below gets an outbound one.
        assertTrue(opened.getTransport().getInbound());
    }

    @Test
    public void aNewBusinessServiceBalancesRoundRobinOverItsUris() throws Exception
    {
        ServiceObject biz = newService(false, "Stock");
        EndPointConfiguration ep = TransportHelper.getDefaultEndpoint(biz, "http");
        // The URI is appended to the proposed endpoint. Index 0 being this URI after reopening
        // shows the business proposal carried no URI of its own.
        ep.addNewURI().setValue("http://localhost:7001/stock");
        biz.setTransport(ep);
        assertFalse(biz.getTransport().getInbound());
        assertEquals("http", biz.getTransportId());
        // With one URI and no explicit choice, the business service reports round robin.
        assertEquals(LoadBalancingAlgorithmEnum.ROUND_ROBIN, biz.getLoadBalancingAlg());

        IFile file = save(biz, "Stock.biz");
        Ref ref = Ref.makeRef("BusinessService", "Shop", "Stock");
        assertTrue(ConfigContextManager.getManager().getConfigContext(container).exists(ref));
        assertEquals("http://localhost:7001/stock",
            new ServiceObject(file, true).getTransport().getURIArray(0).getValue());
    }

    @Test
    public void aProxyOnTheRootUriIsProposedAUriOfItsName() throws Exception
    {
        ServiceObject proxy = newService(true, "Payments");
        // A hand-built endpoint whose only URI is the bare root "/".
        EndPointConfiguration ep = EndPointConfiguration.Factory.newInstance();
        ep.setProviderId("http");
        ep.addNewURI().setValue("/");
        proxy.setTransport(ep);
        EndPointConfiguration proposed = TransportHelper.getDefaultEndpoint(proxy, "http");
        // The proposal does not keep the root URI. It replaces it with one URI derived from the
        // project and service names.
        assertEquals(1, proposed.sizeOfURIArray());
        assertEquals("/Shop/Payments", proposed.getURIArray(0).getValue());
    }
}
