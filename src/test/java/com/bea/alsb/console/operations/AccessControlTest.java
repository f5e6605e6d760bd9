package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;

import javax.security.auth.Subject;

import org.junit.Test;

import weblogic.security.SubjectUtils;
import weblogic.security.providers.authorization.DefaultAuthorizerImpl;
import weblogic.security.spi.Resource;

/**
 * The access-control policies of the services listed, and the transport-level
 * policy of the proxy edited in the policy editor (a condition on a group added, then saved): kept
 * by the realm's authorizer, which then grants the proxy to that group's users and refuses the
 * others; and the service-level (message) policy of a proxy that processes the WS-Security header.
 */
public class AccessControlTest
{
    private static final String LIST = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_AccessControls_ViewAccessControls"
        + "&_windowLabel=AccessControl&AccessControl_actionOverride=/security/ViewAllServiceAtzPolicies";
    private static final String RESOURCE = "type=<alsb-proxy-service>, path={Ops}, proxy={OrderProxy}, action={invoke}";

    private static Subject user(String name, String group)
    {
        Subject s = new Subject();
        s.getPrincipals().add(new SubjectUtils.User(name));
        s.getPrincipals().add(new SubjectUtils.Group(group));
        return s;
    }

    @Test
    public void transportPolicyOfTheProxy() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String page = console.get(LIST).body();
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("OrderProxy Ops"));
        assertTrue(text, text.contains("No policies"));
        String edit = OperationsConsole.link(page, "_pageLabel=EditProxyTransportPolicy&EditProxyTransportPolicyPortletservicename=Ops%2FOrderProxy");
        assertNotNull(edit);

        console.createChangeSession();
        page = console.get(edit).body();
        OperationsConsole.Form form = OperationsConsole.form(page, "policyEditorForm");
        assertEquals(RESOURCE, form.get("resourceId"));
        String action = form.action.substring(0, form.action.lastIndexOf('/') + 1);
        // a condition without a name is not added
        text = OperationsConsole.text(console.submit(form.to(action + "addCondition"), "predicate", "Grp", "predicateValue", "").body());
        assertTrue(text, text.contains("enter at least one name"));
        page = console.submit(form.to(action + "addCondition"), "predicate", "Grp", "predicateValue", "IntegrationAdmin").body();
        text = OperationsConsole.text(console.submit(OperationsConsole.form(page, "policyEditorForm").to(action + "persist")).body());
        assertTrue(text, text.contains("The policy has been saved."));

        // kept with the session's changes; in the authorizer once the session is activated
        DefaultAuthorizerImpl authorizer = DefaultAuthorizerImpl.getInstance();
        assertFalse(authorizer.policyExists(RESOURCE));
        console.activateChangeSession();
        assertEquals("Grp(IntegrationAdmin)", authorizer.getPolicyExpression(RESOURCE));
        Resource proxy = new Resource()
        {
            public Resource getParentResource()
            {
                return null;
            }

            public String getID()
            {
                return RESOURCE;
            }
        };
        assertTrue(authorizer.isAccessAllowed(user("weblogic", "IntegrationAdmin"), proxy));
        // a user of another role is refused
        assertFalse(authorizer.isAccessAllowed(user("monitor", "IntegrationMonitor"), proxy));
    }

    @Test
    public void serviceLevelPolicyOfAWssProxy() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        console.createChangeSession();
        // a proxy that processes the WS-Security header: its messages carry the identity the service-level policy checks
        Ref secure = Ref.makeRef("ProxyService", OperationsConsole.PROJECT, "SecureProxy");
        CreateResourceTask.createResource(console.configService(), "weblogic", secure, ServiceDefinition.Factory.parse(
            "<xml-fragment " + OperationsConsole.NS + " xmlns:sec='http://www.bea.com/wli/sb/services/security/config'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "<ser:security><sec:inboundWss processWssHeader='true'/></ser:security></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "</ser:endpointConfig></xml-fragment>"));
        console.activateChangeSession();
        String page = console.get(LIST).body();
        String edit = OperationsConsole.link(page, "_pageLabel=EditProxyServiceLevelPolicy");
        assertNotNull(OperationsConsole.text(page), edit);

        // the message-level policy: a condition on a group, saved, in force once the session is activated
        console.createChangeSession();
        page = console.get(edit).body();
        OperationsConsole.Form form = OperationsConsole.form(page, "policyEditorForm");
        String resource = "type=<alsb-proxy-service>, path={Ops}, proxy={SecureProxy}, action={wss-invoke}";
        assertEquals(resource, form.get("resourceId"));
        String action = form.action.substring(0, form.action.lastIndexOf('/') + 1);
        page = console.submit(form.to(action + "addCondition"), "predicate", "Grp", "predicateValue", "IntegrationOperator").body();
        String text = OperationsConsole.text(console.submit(OperationsConsole.form(page, "policyEditorForm")
                                                                .to(action + "persist")).body());
        assertTrue(text, text.contains("The policy has been saved."));
        DefaultAuthorizerImpl authorizer = DefaultAuthorizerImpl.getInstance();
        assertFalse(authorizer.policyExists(resource));
        console.activateChangeSession();
        assertEquals("Grp(IntegrationOperator)", authorizer.getPolicyExpression(resource));

        console.createChangeSession();
        console.configService().getConfigContext("weblogic").getConfigMBean().deleteResource(secure);
        console.activateChangeSession();
    }
}
