/*
 * Servlet that registers the console's command objects when the container starts it. init runs the
 * base class's own setup first and then initCommands. initCommands calls the base version and then
 * a static initCommands method on each feature area's actions, helper or constants class. Calling
 * a static method makes Java initialize its class, so at minimum each listed class has its static
 * CommandId fields built before the servlet handles a request. To add a feature area, add one call
 * here.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.authorization.Actions;
import com.bea.alsb.console.main.MainActions;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.providers.ProviderUIHelper;
import com.bea.alsb.console.resources.alertdestinations.DestinationsUIHelper;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.resources.flow.FlowActions;
import com.bea.alsb.console.resources.mfl.MflUIHelper;
import com.bea.alsb.console.resources.wsdl.UIHelper;
import com.bea.alsb.console.resources.xquery.XqUIHelper;
import com.bea.alsb.console.resources.xslt.XsltUIHelper;
import com.bea.alsb.console.security.SecurityUIHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.userpreferences.UserPreferencesActions;
import com.bea.alsb.console.xquery.XqueryUtils;

import javax.servlet.ServletException;

/**
 * 
 *         Instantiates all command objects
 * 
 */
public class SBConsoleActionServlet extends
        com.bea.alsb.console.common.base.SBConsoleActionServlet
{

	public void init() throws ServletException
	{
		// The base initialization runs before the feature commands are registered, so anything it
		// prepares is already in place when the calls below run.
		super.init();
        initCommands();
	}

	public void initCommands()
	{
        // The base class's commands are set up first; the feature classes below come after it in a
        // fixed order.
        super.initCommands();
        AlertRuleConstants.initCommands();
        // Several calls below name classes called Actions in different packages, so only this one
        // uses the imported name and the rest are fully qualified to pick the right class.
        Actions.initCommands(); // authorization
        com.bea.alsb.console.changemgmt.Actions.initCommands();
        com.bea.alsb.console.customization.Actions.initCommands();
        com.bea.alsb.console.deployment.Actions.initCommands();
        com.bea.alsb.console.jndi.Actions.initCommands();
        MainActions.initCommands();
        PipelinesUIHelper.initCommands();
        ProjectsUIHelper.initCommands();
        ProviderUIHelper.initCommands();
        com.bea.alsb.console.resources.Actions.initCommands();
        DestinationsUIHelper.initCommands();
        ArchiveUIHelper.initCommands();
        MflUIHelper.initCommands();
        com.bea.alsb.console.resources.serviceaccount.Actions.initCommands();
        UIHelper.initCommands(); // WSDL
        XqUIHelper.initCommands();
        XsltUIHelper.initCommands();

        SecurityUIHelper.initCommands(); // security
        ServiceActions.initCommands();
        com.bea.alsb.console.smartsearch.Actions.initCommands();
        com.bea.alsb.console.smtp.Actions.initCommands();
        com.bea.alsb.console.proxyserver.Actions.initCommands();

        com.bea.alsb.console.svcmonitor.Actions.initCommands();
        com.bea.alsb.console.test.Constants.initCommands();
        com.bea.alsb.console.uddi.Actions.initCommands();
        UserPreferencesActions.initCommands();
        XqueryUtils.initCommands();
        FlowActions.initCommands();
        com.bea.alsb.console.resources.jca.Actions.initCommands();
        com.bea.alsb.console.resources.xml.Actions.initCommands();
	}

}
