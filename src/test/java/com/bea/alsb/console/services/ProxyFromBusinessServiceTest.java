/*
 * Drives the service wizard as ServiceWizardTest does, to make CopyProxy from the shared business
 * service. It reads the stored proxy definition from the weblogic session's configuration and
 * checks that its message flow holds exactly one route, to that business service. It then
 * activates the session through the change-management portlet and expects the proxy's data file in
 * the console's config folder.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;

import org.apache.xmlbeans.XmlObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A proxy made with the wizard from an existing business service ("copy business service"): its
 * route node routes to that business service, and the session holding it activates.
 */
public class ProxyFromBusinessServiceTest
{
    /**
     * Prefix of the wizard portlet's form field names.
     */
    private static final String W = "ExternalServicesPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        // the wizard's pages as ServiceWizardTest drives them
        ServiceWizardTest.start();
        // ServiceWizardTest.start has already prepared the console; this takes the same shared
        // instance.
        console = ServicesConsole.get();
    }

    @Test
    public void proxyRoutesToTheBusinessServiceItIsMadeFrom() throws Exception
    {
        // The copybussvc service type, with the business service's full name, picks the service
        // the proxy is copied from.
        String page = ServiceWizardTest.next(ServiceWizardTest.createServicePage(true), W + "servicename", "CopyProxy",
                                             W + "servicetype", "copybussvc", W + "businessservice",
                                             ServicesConsole.BUSINESS.getFullName());
        page = ServiceWizardTest.next(page, W + "uri", "/Svc/CopyProxy");
        // Presses Next at most five more times until the page links to the service summary, so a
        // wizard that never reaches it cannot loop forever.
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = ServiceWizardTest.next(page);
        }
        // One more Next from the summary, after which the proxy is read from the session below.
        ServiceWizardTest.next(page);

        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "CopyProxy");
        // Read from the configuration of the session named weblogic, where the wizard stored the
        // proxy.
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                        .getResourceData(proxy, false);
        // Selects every routing-config service element under a route, wherever it sits in the
        // flow.
        XmlObject[] service = sd.selectPath("declare namespace r='http://www.bea.com/wli/sb/stages/routing/config' .//r:route/r:service");
        assertEquals(sd.xmlText(), 1, service.length);
        // The route's ref attribute holds the business service's full name.
        assertEquals(sd.xmlText(), ServicesConsole.BUSINESS.getFullName(),
                     service[0].newCursor().getAttributeText(new javax.xml.namespace.QName("ref")));

        // Posts the change-management form's activate action for the weblogic session, the one
        // that holds the new proxy.
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "copy", "activate", "activate");
        // After activation the proxy's data file is in the console's config folder, under its
        // project, named by resource name and type.
        assertTrue(sd.xmlText(), new java.io.File(console.dir, "config/Svc/CopyProxy~ProxyService.data").isFile());
    }
}
