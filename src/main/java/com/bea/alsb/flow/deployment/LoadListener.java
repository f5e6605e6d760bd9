package com.bea.alsb.flow.deployment;

import com.bea.alsb.flow.container.FlowContainer;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.services.ProcessDeployer;
import com.bea.wli.config.resource.ChangeDescriptor;

import java.util.Collections;
import java.util.Map;

/**   
 * Deploys all flow processes on load notifications.
 * If it is possible to create a session we can deploy and commit the resources, if not then we throw
 * an exception.
 * There is no way to rollback the change! 
 *
 */
public class LoadListener extends FlowResourceListener{

	/**
	 * Initialize to listen for <code>FLOW</code> resoureces.
	 */
	public LoadListener() {
		// Listens to FLOW resources only.
		super(true, Collections.singleton("FLOW"), true);
	}

	@Override
	public void beginLoadNotification(String cfgSession,
			Map scratchPadForLoadNotifications) {
		// A single deployer session is opened for the whole load and kept in the scratch pad for
		// onLoad and endLoadNotification. If a session is already active, the failure is logged
		// and rethrown, which stops the load.
		try{
			// fetch DEPLOYER
			ProcessDeployer deployer = FlowContainer.getInstance().getDeployer();
			// start SESSION
			ProcessDeployer.Session session = deployer.startSession();
			scratchPadForLoadNotifications.put(ProcessDeployer.Session.class, session);
		} catch (SessionAlreadyActiveException e) {
			KernelLogLogger.failedLoadNotification();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public void onLoad(String cfgSession, ChangeDescriptor.Create desc,
			Map scratchPadForLoadNotifications) {
		final ProcessDeployer.Session session = (ProcessDeployer.Session) scratchPadForLoadNotifications.get(ProcessDeployer.Session.class);
		try {
			// A failed deploy is logged and rethrown, so the load fails. This method does not
			// cancel the session.
			deploy(session, desc.getRef(), (FlowResourceData) desc.getData());
		} catch (Throwable t) {
			KernelLogLogger.failedOnLoad(t.getMessage(), t);
			throw new RuntimeException(t.getMessage(), t);
		}
	}

	@Override
	public void endLoadNotification(String cfgSession,
			Map scratchPadForLoadNotifications) {
		final ProcessDeployer.Session session = (ProcessDeployer.Session) scratchPadForLoadNotifications.get(ProcessDeployer.Session.class);
		try{
			// Commits everything deployed during the load. A closed session is only logged.
			if (session != null) session.commit();
		}catch (SessionClosedException sce){
			KernelLogLogger.failedLoadCommit();
		}
	}	
	

}
