/*
 * Creates one container and a resource project in it, then waits for workspace sync before any
 * test runs. The first test writes a proxy server file straight into the container's own project
 * and checks both its Ref and its presence in the container's config context. The second test asks
 * the transport service for the HTTP UI binding and validates a form whose timeout field holds
 * text.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * What the resource wizards and editors hand to the in-process kernel: a
 * system resource written into the configuration project reaches the kernel in its System location; the
 * HTTP transport gives the service editor its transport form.
 */
@RunWith(InIdeHost.class)
public class EditorSaveToKernelTest {

    /**
     * Shared by both tests; its container project is where the system resource is written.
     */
    private static IContainer container;

    @BeforeClass
    public static void createProjects() throws Exception {
        container = AlsbCore.getContainerService().createContainer("TrialConfig");
        AlsbCore.getProjectService().createALSBProject("TrialResources", null, container, new NullProgressMonitor());
        WorkspaceSyncTest.waitForSync();
    }

    @Test
    public void aProxyServerOfTheConfigurationProjectReachesTheKernel() throws Exception {
        IProject config = container.getContainerProject();
        WorkspaceSyncTest.write(config, "Outbound.ps", "<ps:proxyServer xmlns:ps='http://www.bea.com/wli/sb/resources/proxyserver/config'><ps:serverTable/></ps:proxyServer>");
        Ref ref = AlsbCore.getResourceMetadataService().getRef(config.getFile("Outbound.ps"));
        // A file at the root of the configuration project maps to the System folder, so
        // Outbound.ps becomes System/Proxy Servers/Outbound.
        assertEquals("System/Proxy Servers/Outbound", ref.getFullName());
        assertTrue(ConfigContextManager.getManager().getConfigContext(container).exists(ref));
    }

    @Test
    public void theHttpTransportGivesTheServiceEditorItsForm() throws Exception {
        TransportUIContext context = new TransportUIContext();
        // Not a proxy, so the binding supplies the business-service side of the form.
        context.setIsProxy(false);
        TransportUIBinding binding = AlsbCore.getTransportService().getTransportUIBinding("http", context, container);
        assertNotNull(binding.getGenericInfo().getUriFormat());
        TransportEditField[] fields = binding.getEditPage(null, null);
        for (int i = 0; i < fields.length; i++) {
            if ("timeout".equals(fields[i].getName())) {
                // Swaps in a text box holding the word "ten" for the timeout; the other fields
                // keep their defaults.
                fields[i] = TransportUIFactory.createEditField("timeout", "Read Timeout", "", TransportUIFactory.createTextBox("ten"));
            }
        }
        // Only the first validation error is checked, and it must name the timeout field.
        assertEquals("timeout", binding.validateProviderSpecificForm(fields)[0].getName());
    }
}
