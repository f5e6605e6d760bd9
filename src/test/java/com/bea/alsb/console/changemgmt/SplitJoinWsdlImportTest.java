/*
 * Builds one project in a session holding a schema, a WSDL that imports the schema by a relative
 * path, and a split-join flow whose Receive is bound to the WSDL's SOAP binding. It reuses
 * ChangeCenterTest's helpers to open the session, add the project, read the conflicts page and
 * activate. Success is judged by the flow's data file under the domain's config directory.
 */
package com.bea.alsb.console.changemgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;

/**
 * A split-join whose Receive is bound by a WSDL that imports a schema by a relative location: the
 * WSDL's import mapped to the schema resource (its edit-references page), the split-join created,
 * and the session validates (no conflict for the Receive) and activates.
 */
public class SplitJoinWsdlImportTest {

    /**
     * Opens the add page and then posts the multipart edit form. parentLocation is fixed to
     * SjImport, so every resource created here goes into this test's project.
     */
    private static void create(Browser b, String page, String portlet, String action, String name, String text)
            throws Exception {
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + portlet + "add=add&" + portlet + "parentLocation=SjImport");
        b.postMultipart(RunningConsole.portal(page, portlet, action), portlet + "resourcename", name,
            portlet + "resourcedesc", "", portlet + "next", "next", portlet + "resourcetext", text);
    }

    @Test
    public void receiveBoundByAWsdlImportingASchemaValidates() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        ChangeCenterTest.press(b, "create");
        ChangeCenterTest.addProject(b, "SjImport");
        // The schema's target namespace urn:order is the namespace the WSDL imports and binds to
        // its o prefix.
        create(b, "ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema", "Order",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:order'>"
            + "<xs:element name='order' type='xs:string'/></xs:schema>");
        // The relative schemaLocation does not name a resource, so the import only resolves after
        // the edit-references step maps it. The message m, the port type PT and the binding
        // OrderSoap are in urn:os, which the flow reaches through its q prefix.
        create(b, "ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/EditWsdl", "OrderService",
            "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:o='urn:order' xmlns:q='urn:os' targetNamespace='urn:os'><wsdl:types>"
            + "<xs:schema><xs:import namespace='urn:order' schemaLocation='../schemas/Order.xsd'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='m'><wsdl:part name='p' element='o:order'/></wsdl:message><wsdl:portType name='PT'>"
            + "<wsdl:operation name='place'><wsdl:input message='q:m'/><wsdl:output message='q:m'/></wsdl:operation>"
            + "</wsdl:portType><wsdl:binding name='OrderSoap' type='q:PT'><soap:binding style='document' "
            + "transport='http://schemas.xmlsoap.org/soap/http'/><wsdl:operation name='place'><soap:operation soapAction='place'/>"
            + "<wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output><soap:body use='literal'/></wsdl:output>"
            + "</wsdl:operation></wsdl:binding></wsdl:definitions>");
        // the WSDL's import pointed at the schema
        b.post(RunningConsole.portal("ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/ManageWsdls"),
               "WsdlsPortleteditrefs", "editrefs", "WsdlsPortletresourcename", "SjImport/OrderService");
        // schemadep[0] maps the WSDL's only schema import to the SjImport/Order resource.
        b.post(RunningConsole.portal("ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/EditWsdlRefs"),
               "WsdlsPortletschemadep[0]", "SjImport/Order", "WsdlsPortletnext", "next",
               "WsdlsPortletresourcename", "SjImport/OrderService");
        // The Receive uses operation place and a variable of message type q:m. Its receiveInfo
        // points at the WSDL resource and the q:OrderSoap binding, so validating it needs the
        // imported schema's order element.
        create(b, "ResourceConf_Flow_ViewFlow", "FlowsPortlet", "/flow/EditFlow", "Orders",
            "<bpel:process name='Orders' targetNamespace='urn:flow' xmlns:tns='urn:flow' "
            + "xmlns:bpel='http://docs.oasis-open.org/wsbpel/2.0/process/executable' "
            + "xmlns:rescon='http://www.bea.com/alsb/flow/resources/config' xmlns:q='urn:os'><bpel:partnerLinks>"
            + "<bpel:partnerLink name='Client' partnerLinkType='tns:ClientPLT' myRole='Client'/></bpel:partnerLinks>"
            + "<bpel:variables><bpel:variable name='request' messageType='q:m'/></bpel:variables><bpel:sequence>"
            + "<bpel:receive name='Receive' partnerLink='Client' operation='place' variable='request' createInstance='yes'>"
            + "<rescon:receiveInfo><rescon:wsdl ref='SjImport/OrderService' binding='q:OrderSoap'/></rescon:receiveInfo>"
            + "</bpel:receive><bpel:reply name='Reply' partnerLink='Client' operation='place' variable='request'/>"
            + "</bpel:sequence></bpel:process>");

        String conflicts = ChangeCenterTest.changes(b, "/changemgmt/ViewConflicts");
        // Any conflict reported for the Receive would name it, so its absence from the conflicts
        // text shows the import resolved.
        assertFalse(conflicts, conflicts.contains("Receive"));
        ChangeCenterTest.activate(b, "weblogic", "split-join over an importing WSDL");
        // Activation went through if the flow's data file exists under the project's folder in
        // config.
        assertTrue(new File(RunningConsole.get().domain, "config/SjImport/Orders~FLOW.data").isFile());
    }
}
