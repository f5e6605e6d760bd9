/*
 * Checks at run time that a proxy's alert action raises alerts, first on the console dashboard and
 * then by e-mail. Both tests share the OperationsConsole instance. The first posts an order to the
 * existing alerting proxy and reads the dashboard's pipeline alerts. The second starts a local
 * SMTP listener and, in one committed session, creates an SMTP server pointing at it, an e-mail
 * alert destination using that server, and a copy of the alerting proxy sending to that
 * destination. Only after the commit are orders posted and their mails awaited one by one.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.alert.SmtpListener;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.sb.services.ServiceDefinition;

import java.net.http.HttpResponse;

import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

/**
 * The alert action of a message flow at run time: an order posted to the proxy raises a pipeline
 * alert with the action's summary and severity, which the dashboard's pipeline alerts list; to a
 * destination with an e-mail recipient, each order's alert is mailed.
 */
public class PipelineAlertActionTest
{
    private static final String PIPELINE_TAB = "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_DashboardPage&activeDashboardTab=PIPELINE";

    @Test
    public void orderRaisesPipelineAlert() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // The alert needs a successful run of the proxy, so a non-200 answer fails the test here.
        assertEquals(200, console.send("/Ops/AlertingOrders", "<order><id>77</id></order>").statusCode());

        // Only the portlet load that follows is checked; this response is discarded.
        console.get(PIPELINE_TAB);
        // The alert is expected to carry the summary "Large order".
        String text = OperationsConsole.text(console.await(console.portal("WLI_DashboardPage", "DashboardPortlet",
            "/com/bea/alsb/console/dashboard/pageflow/loadDashboardContents"), "Large order"));
        assertTrue(text, text.contains("Ops/AlertingOrders"));
        // Lowercasing lets the severity match in any casing.
        assertTrue(text, text.toLowerCase().contains("major"));
    }

    /** Two orders to a proxy alerting an e-mail destination (its SMTP server as the workbench writes it): two mails, two answers. */
    @Test
    public void everyOrderMailsItsAlert() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // Try-with-resources closes the listener after both orders, even on failure.
        try (SmtpListener smtp = new SmtpListener())
        {
            Ref destination = Ref.makeRef("AlertDestination", OperationsConsole.PROJECT, "MailAlerts");
            ConfigService cs = console.configService();
            cs.getSessionMBean().createSession("mailSetup");
            // Points the SMTP server resource at localhost and the listener's port.
            CreateResourceTask.createResource(cs, "mailSetup", Ref.makeRef("SMTPServer", OperationsConsole.PROJECT, "mail"),
                XmlObject.Factory.parse("<xml-fragment xmlns:con='http://www.bea.com/wli/sb/resources/config'>"
                    + "<con:serverURL>localhost</con:serverURL><con:portNumber>" + smtp.getPort() + "</con:portNumber></xml-fragment>"));
            // Sends alerts to the console and to one e-mail recipient, not to the reporting data
            // set or SNMP. The mail transport refers to the SMTP server above by its path
            // Ops/mail.
            CreateResourceTask.createResource(cs, "mailSetup", destination, AlertDestination.Factory.parse(
                "<xml-fragment xmlns:alr='http://www.bea.com/wli/monitoring/alert' xmlns:em='http://www.bea.com/wli/monitoring/alert/action/email'"
                + " xmlns:tran='http://www.bea.com/wli/sb/transports' xmlns:mail='http://www.bea.com/wli/sb/transports/email'>"
                + "<alr:AlertToConsole>true</alr:AlertToConsole><alr:AlertToReportingDataSet>false</alr:AlertToReportingDataSet>"
                + "<alr:AlertToSNMP>false</alr:AlertToSNMP><alr:Destinations type='email'><alr:config><em:transportEndPointConfig>"
                + "<em:config><tran:provider-id>email</tran:provider-id><tran:inbound>false</tran:inbound>"
                + "<tran:URI><tran:value>mailto:ops@example.com</tran:value></tran:URI><tran:provider-specific>"
                + "<mail:smtp-server>Ops/mail</mail:smtp-server><mail:from-address>bus@localhost</mail:from-address>"
                + "</tran:provider-specific></em:config></em:transportEndPointConfig></alr:config></alr:Destinations></xml-fragment>"));
            // The copied proxy gets its own endpoint path, and its alert target is swapped from
            // the default destination to MailAlerts.
            CreateResourceTask.createResource(cs, "mailSetup", Ref.makeRef("ProxyService", OperationsConsole.PROJECT, "MailingOrders"),
                ServiceDefinition.Factory.parse(OperationsConsole.alertProxy().replace("/Ops/AlertingOrders", "/Ops/MailingOrders")
                    .replace(OperationsConsole.DESTINATION.getFullName(), destination.getFullName())));
            cs.getSessionMBean().commitSession("mailSetup");

            for (int i = 1; i <= 2; i++)
            {
                HttpResponse<String> r = console.send("/Ops/MailingOrders", "<order><id>" + i + "</id></order>");
                assertEquals(r.body(), 200, r.statusCode());
                // assertNotNull comes first so that a missing mail fails with a clear message
                // rather than a NullPointerException in the next check.
                String mail = smtp.nextMail(10);
                assertNotNull(mail);
                // Checking for the order's own id ties each mail to its order: order 1's mail must
                // carry id 1 and order 2's id 2.
                assertTrue(mail, mail.contains("RCPT:<ops@example.com>") && mail.contains("<id>" + i + "</id>"));
            }
        }
    }
}
