/*
 * Checks whether the server behind a container supports OWSM web-service security, and prunes the
 * OWSM policy references copied from a source service so that a proxy target keeps only
 * server-side policies and a business target keeps only client-side ones.
 * detachOwsmSecurityPolicies calls isOWSMSupported first and, on failure, warns the user with the
 * message that call filled in. Both methods look up the policy browser MBean through
 * ClientMBeanService on the container's server. detachOwsmSecurityPolicies relies on
 * Display.getCurrent(), which is null off the SWT UI thread.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.PolicyBindingModeHelper;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public class PolicyUtils {

	/**
	 * Returns true only when a server is present, its policy browser MBean is reachable and the
	 * MBean reports OWSM support. Otherwise it writes a title into messages[0] and a message into
	 * messages[1] and returns false, so callers must pass an array of at least two elements.
	 */
	public static boolean isOWSMSupported(Display display, final String[] messages, IContainer container){
	    IAlsbServer server = container.getServer();
	    
	    if (server == null){
			messages[0] = ServiceMessages.PolicyUtils_config_notdeployed_title;
			messages[1] = ServiceMessages.PolicyUtils_config_notdeployed_msg;
			return false;
		}
		final PolicyBrowserMBean policyBrowserMBean = new ClientMBeanService(server).getPolicyBrowserMBean();
		if (policyBrowserMBean == null){
			messages[0] = ServiceMessages.PolicyUtils_cannot_connect_title;
			messages[1] = ServiceMessages.PolicyUtils_cannot_connect_msg;
			return false;
		}
		// This one-element array is a writable flag that the anonymous Runnable can set, since it
		// cannot assign a local; 1 means a failure message was stored.
		final int[] status = new int[]{0};
		// BusyIndicator.showWhile runs the query synchronously on this thread under a busy cursor,
		// so status is settled by the time it returns.
		BusyIndicator.showWhile(display, new Runnable(){
			public void run() {
				try{
					if (!policyBrowserMBean.isWSSProviderSupported(WSSProvider.Type.OWSM)){
						messages[0] = ServiceMessages.PolicyUtils_owsm_not_supported_title;
						messages[1] = ServiceMessages.PolicyUtils_owsm_not_supported_msg;
						status[0]=1;
					}
				}catch(Throwable t){
					messages[0] = ServiceMessages.PolicyUtils_cannot_connect_title;
					messages[1] = ServiceMessages.PolicyUtils_cannot_connect_msg;
					status[0]=1;
				}
			}
		});
		if (status[0] == 1) {
			return false;
		}
		return true;
	}
	
    /**
     * Takes the OWSM policy IDs from srcService's endpoint binding and drops those whose attach
     * point does not fit serviceObj. It then writes the converted configuration into serviceObj's
     * definition in custom OWSM binding mode.
     */
    public static void detachOwsmSecurityPolicies(IContainer container, ServiceObject serviceObj, ServiceObject srcService) {
		/*
		 * only act if the source service uses custom OWSM policy bindings
		 */
        if (PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS != PolicyBindingModeHelper.toPolicyBindingMode(srcService.getServiceDefinition())) {
            return;
        }
		WebServicePolicyConfiguration wspc = ServicePolicyConfigManager.getConverter(srcService.getServiceDefinition()).convert(srcService.getServiceDefinition());
		OWSMPolicyReferences opr = (OWSMPolicyReferences) wspc.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
		Set policySet = opr.getPolicies();
		// The loop walks this separate list, so removing IDs from policySet does not disturb the
		// iteration.
		List policies = new ArrayList(policySet);
        if (policies == null || policies.size()==0) {
            return;
        }
		String[] result = new String[2];
		// If OWSM support cannot be confirmed, the user is warned and serviceObj's definition is
		// left untouched.
		if (!PolicyUtils.isOWSMSupported(Display.getCurrent(), result, container)) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), ServiceMessages.PolicyUtils_owsm_copy_all_policies_title,result[1]+"\n"+ServiceMessages.PolicyUtils_owsm_copy_all_policies_msg);
			return;// owsm is not supported or configured
		}
		PolicyBrowserMBean pbm = new ClientMBeanService(container.getServer()).getPolicyBrowserMBean();
		if (pbm == null) {
			return;
		}
		Iterator it = policies.iterator();
		while (it.hasNext()) {
			String id = (String) it.next();
			try {
				PolicyInfo pinfo = pbm.getPolicyByID(WSSProvider.Type.OWSM, id);
                // Example: for a proxy, a policy attached to CLIENT is removed while SERVER,
                // UNKNOWN and ANY are kept; for a business service, SERVER is removed instead.
                if (serviceObj.isProxy()) {
                    // for proxy services remove any client polices (policies that are not attached to server)
                    if (!pinfo.getAttachTo().equals(PolicyInfo.AttachTo.SERVER) && !pinfo.getAttachTo().equals(PolicyInfo.AttachTo.UNKNOWN) && !pinfo.getAttachTo().equals(PolicyInfo.AttachTo.ANY)) {
                        policySet.remove(id);
                    }
                } else {
                    // for Business services remove any server polices (policies that are not attached to client)
                    if (!pinfo.getAttachTo().equals(PolicyInfo.AttachTo.CLIENT) && !pinfo.getAttachTo().equals(PolicyInfo.AttachTo.UNKNOWN) && !pinfo.getAttachTo().equals(PolicyInfo.AttachTo.ANY)) {
                        policySet.remove(id);
                    }
                }
			} catch (Throwable t) {
				CommonPlugin.logError("com.bea.alsb.ui", "Unable to lookup the policy ID in the server", t);
			}
		}
		ServicePolicyConfigManager.getConverter(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS).update(serviceObj.getServiceDefinition(), wspc);
	}
}
