/*
 * Builds a project named `Pay` in a session: a WS-Policy resource, a WSDL whose binding carries a
 * `policy:` reference to it, and a business service on that WSDL. It then exports the project into
 * a jar and discards the session. Next it runs the harvester Ant task with a file query on that
 * jar into an empty file repository. Finally it opens the repository and checks that exactly one
 * WS-Policy asset exists and that it is attached to a single WSDL asset.
 */
package com.bea.alsb.harvester.ant;

import static org.junit.Assert.assertEquals;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.flashline.registry.openapi.entity.Asset;
import com.oracle.oer.sync.oer.client.RepositoryStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Harvesting a config jar whose WSDL refers to a WS-Policy resource of its project by a "policy:" URL:
 * the policy is an asset of the repository, attached to the WSDL.
 */
public class HarvesterPolicyUrlTest {

    /**
     * The temporary folder is shared by the class and holds the homes, the work folder, the jar,
     * the settings, the build file and the repository.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aPolicyNamedByAPolicyUrlIsAttachedToTheWsdl() throws Exception {
        // Sets the homes before the kernel starts, and gives the kernel its own work folder under
        // the same root.
        HarvesterSupport.setHomes(tmp.getRoot());
        HarvesterSupport.startKernel(tmp.newFolder("work"));
        ConfigService cs = ALSBConfigService.get().getConfigService();
        cs.getSessionMBean().createSession("pay");
        // The resource is named `Pay/policies/PayUT` and its `wsu:Id` is `PayUT`. The WSDL below
        // names it as `policy:PayUT`.
        HarvesterSupport.createText(cs, "pay", "Policy", "Pay/policies/PayUT", "Pay/policies/PayUT.policy",
            "<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy'"
            + " xmlns:wsu='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd'"
            + " xmlns:sp='http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702' wsu:Id='PayUT'>"
            + "<sp:SupportingTokens><wsp:Policy><sp:UsernameToken/></wsp:Policy></sp:SupportingTokens></wsp:Policy>");
        // The `wsp:PolicyReference` sits on the binding `OrderBinding`, and this is the link the
        // harvest must turn into an attachment.
        CreateResourceTask.createResource(cs, "pay", Ref.makeRef("WSDL", "Pay", "Pay"), WsdlEntryHelper.createEntry(null, "",
            "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
            + " xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " xmlns:p='urn:example:orders:service' targetNamespace='urn:example:orders:service'>"
            + "<wsdl:types><xs:schema targetNamespace='urn:example:orders:service'><xs:element name='pay' type='xs:string'/>"
            + "</xs:schema></wsdl:types><wsdl:message name='in'><wsdl:part name='p' element='p:pay'/></wsdl:message>"
            + "<wsdl:portType name='PayPT'><wsdl:operation name='pay'><wsdl:input message='p:in'/></wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='OrderBinding' type='p:PayPT'><wsp:PolicyReference URI='policy:PayUT'/>"
            + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/><wsdl:operation name='pay'>"
            + "<soap:operation soapAction='pay'/><wsdl:input><soap:body use='literal'/></wsdl:input></wsdl:operation>"
            + "</wsdl:binding></wsdl:definitions>", null, null));
        // A business service on the WSDL `Pay/Pay` completes the project that gets exported.
        HarvesterSupport.createText(cs, "pay", "BusinessService", "Pay/business/PayBackend", "Pay/business/PayBackend.biz",
            HarvesterSupport.service("businessServiceEntry", "http", "false", "http://localhost:7299/pay", "Pay/Pay"));
        File jar = new File(tmp.getRoot(), "pay.jar");
        // Exports only the `Pay` project as bytes and writes them straight to the jar that the
        // file query later reads.
        Files.write(jar.toPath(), cs.getConfigContext("pay").getConfigMBean().exportProjects(
            Arrays.asList(Ref.makeProjectRef("Pay")), null));
        // Discards the session, so none of the resources created above are committed.
        cs.getSessionMBean().discardSession("pay");

        File repository = tmp.newFolder("repository");
        // The settings point the harvester at the new, empty repository folder.
        File settings = HarvesterSupport.settings(new File(tmp.getRoot(), "settings.xml"), repository, null);
        // The build file runs the harvester task, and each name and value pair that follows fills
        // the matching `${...}` property.
        HarvesterSupport.runBuild(new File(tmp.getRoot(), "build.xml"),
            "<harvester harvesterSettings='${settings}' workDir='${work}'><fileQuery file='${jar}'/></harvester>",
            "settings", settings.getPath(), "work", new File(tmp.getRoot(), "work").getPath(), "jar", jar.getPath());

        RepositoryStore store = RepositoryStore.open(repository.toURI().toString());
        List<Asset> policies = store.findAssets("Artifact: WS-Policy", null);
        // On failure, the message lists every asset in the repository.
        assertEquals(store.getAssets().toString(), 1, policies.size());
        // Follows the "Policy Attached To" relation from the policy asset and expects a single
        // related asset of type WSDL.
        List<Asset> attached = store.getRelated(policies.get(0), "Policy Attached To", true);
        assertEquals(1, attached.size());
        assertEquals("Artifact: WSDL", attached.get(0).getTypeName());
    }
}
