/*
 * Context menu action that opens the service or flow called by the selected invoke. isVisible
 * shows it for any single selected invoke node. refresh enables it only when the invoke has an
 * info child with a ref string. perform builds a resource name from that ref plus a file
 * extension, and passes it to the UI context when that context can open services.
 */
package com.bea.alsb.process.flow.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.graph.IOpenServiceUIContext;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.BaseAction;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;

public class OpenService extends BaseAction {

    public static final String WSDL_EXT = ".wsdl";

    public static final String BIZ_EXT = ".biz";

    public static final String PROXY_EXT = ".proxy";

    public static final String FLOW_EXT = ".flow";

    public OpenService(GraphModel graphModel) {
        super(graphModel, "Open Service", null);
    }

    public boolean isVisible() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if (node != null) {
            IProcessModelObject model = node.getModel();
            if (model != null && (model instanceof IInvoke)) {
                return true;
            }
        }

        return false;
    }

    public void refresh() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();

        if (node == null || node.getModel() == null || !(node.getModel() instanceof IInvoke)) {
            setEnabled(false);
            return;
        }

        // This cast requires the selected invoke to be a flow invoke.
        IFlowInvoke invoke = (IFlowInvoke) node.getModel();

        IInvokeInfoChild invokeInfoChild = invoke.getInvokeInfoChild(); 

        if (invokeInfoChild != null && invokeInfoChild.getRefString() != null) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }

    /**
     * Service info takes precedence over flow info. Example: a service ref path/Svc marked as
     * proxy yields path/Svc.proxy, a non-proxy one yields path/Svc.biz, and flow info with ref
     * path/F yields path/F.flow. With neither present, an empty name is passed on.
     */
    public void perform() {
        IFlowInvoke invoke = (IFlowInvoke) getSingleSelectedDefaultGraphNode()
                .getModel();

        IService serviceInfo = invoke.getServiceInfo();
        IFlowInfoChild flowInfo = invoke.getFlowInfo();

        String refString = "";
        String ext = "";

        if (serviceInfo != null) {
            refString = serviceInfo.getRefString();

            if (serviceInfo.isProxy()) {
                ext = PROXY_EXT;
            } else {
                ext = BIZ_EXT;
            }
        } else if (flowInfo != null) {
            refString = flowInfo.getRefString();
            ext = FLOW_EXT;
        }

        // call to open service
        IGraphUIContext uiContext = getGraphModel().getUIContext();

        // A context that cannot open services is skipped without notice, so perform then does
        // nothing.
        if (uiContext instanceof IOpenServiceUIContext) {
            ((IOpenServiceUIContext) uiContext).openService(refString + ext);
        }
    }
}
