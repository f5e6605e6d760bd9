/*
 * Works directly against a kernel started once for the class rather than through the web pages.
 * The core holds two Shop services and one Billing service with known endpoint URIs. Each test
 * changes URIs in its own named session and reads them back with uris, comparing the session with
 * the core. It ends by discarding the session, so the core URIs stay as committed for the other
 * test.
 */
package com.bea.alsb.console.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.customization.EnvValueCustomization;
import com.bea.wli.config.env.EnvValueQuery;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.AdminKernel;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.URIType;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules under the console's customization pages: a customization file of the chosen resources
 * holds their endpoint URIs, and executing it (or a find and replace) changes those URIs in the
 * session only.
 */
public class CustomizationRulesTest
{
    private static final Ref BACKEND = AdminKernel.business("Shop/backend");
    private static final Ref ORDERS = AdminKernel.proxy("Shop/orders");
    private static final Ref BILLING = AdminKernel.business("Billing/invoices");
    private static AdminKernel kernel;

    @BeforeClass
    public static void startKernel() throws Exception
    {
        kernel = AdminKernel.start();
        // The backend has two URIs so a change can touch one of them; the Billing service lies
        // outside the Shop project that both tests select.
        kernel.commit(BACKEND, AdminKernel.service(false, "http://old.example/a", "http://old.example/b"));
        kernel.commit(ORDERS, AdminKernel.service(true, "/shop/orders"));
        kernel.commit(BILLING, AdminKernel.service(false, "http://old.example/invoices"));
    }

    /**
     * Returns the endpoint URIs in their stored order; a null session reads the core, as the check
     * of the committed backend URIs relies on.
     */
    private static List<String> uris(String session, Ref ref) throws Exception
    {
        List<String> uris = new ArrayList<String>();
        for (URIType u : ((ServiceDefinition) kernel.cs.getConfigContext(session).getResourceData(ref, false))
            .getEndpointConfig().getURIArray())
        {
            uris.add(u.getValue());
        }
        return uris;
    }

    @Test
    public void aCustomizationFileOfAProjectChangesOneEndpointURIOfItsService() throws Exception
    {
        Set<String> types = ALSBConfigService.get().getEnvValueTypes(ResourceEnvValueMetadata.Category.environment, true, false);
        // A Config with no session builds the customization file from the core, selecting only the
        // Shop project.
        byte[] file = new Config(kernel.cs, null).createCustomizationFile(
            Collections.singleton(Ref.makeProjectRef("Shop")), types);

        List<Customization> read = Customization.fromXML(new ByteArrayInputStream(file));
        EnvValueCustomization c = (EnvValueCustomization) read.get(0);
        // Two targets: the Shop backend and the Shop orders proxy.
        assertEquals(2, c.getTargets().size());
        List<QualifiedEnvValue> edited = new ArrayList<QualifiedEnvValue>();
        for (QualifiedEnvValue v : c.getEnvValues())
        {
            assertEquals("Service URI", v.getEnvValueType());
            boolean second = BACKEND.equals(v.getOwner()) && "1".equals(v.getLocation());
            edited.add(second ? new QualifiedEnvValue(v.getOwner(), v.getEnvValueType(), v.getLocation(),
                "http://new.example/b") : v);
        }
        // Three values: the backend's two URIs plus the proxy's one.
        assertEquals(3, edited.size());

        kernel.sessions.createSession("customize");
        // The edited customization goes through XML and back before being applied, the way an
        // uploaded file would be read.
        new Config(kernel.cs, "customize").customize(Customization.fromXML(new ByteArrayInputStream(
            Customization.toXML(Collections.singletonList(new EnvValueCustomization(c.getTargets(), edited))))));

        assertEquals(Arrays.asList("http://old.example/a", "http://new.example/b"), uris("customize", BACKEND));
        assertEquals(Arrays.asList("/shop/orders"), uris("customize", ORDERS));
        // The core still has both old URIs, so the customization changed only the session.
        assertEquals(Arrays.asList("http://old.example/a", "http://old.example/b"), uris(null, BACKEND));
        kernel.sessions.discardSession("customize");
    }

    @Test
    public void findAndReplaceChangesTheMatchingURIsOfTheProjectOnly() throws Exception
    {
        kernel.sessions.createSession("replace");
        Config config = new Config(kernel.cs, "replace");
        // Searches only the Shop project for the text old.example; Billing's URI also contains it
        // but is not selected.
        EnvValueQuery query = new EnvValueQuery(null, ProjectsHelper.getPureEnvironmentValues(),
            Collections.singleton(Ref.makeProjectRef("Shop")), false, "old.example", false);
        // Two matches, both backend URIs; the proxy's /shop/orders does not contain the text.
        assertEquals(2, config.findEnvValues(query).size());

        // The replace returns the number of values it changed, which is the same two.
        assertEquals(2, config.replaceEnvValues(query, "new.example"));

        assertEquals(Arrays.asList("http://new.example/a", "http://new.example/b"), uris("replace", BACKEND));
        assertEquals(Arrays.asList("http://old.example/invoices"), uris("replace", BILLING));
        // Once replaced, the same query finds nothing in the session.
        assertTrue(config.findEnvValues(query).isEmpty());
        kernel.sessions.discardSession("replace");
    }
}
