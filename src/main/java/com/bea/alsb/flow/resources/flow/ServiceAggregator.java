/*
 * Walks a BPEL process once at construction and collects, for each partner link, the service or
 * flow target recorded in an invoke activity's invoke info. The inner visitor owns two maps, and
 * the public getters return those same maps, so they are already filled when the constructor
 * returns.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;

import java.util.HashMap;
import java.util.Map;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

public class ServiceAggregator {
    
    private static class ServiceVisitor extends ProcessVisitorAdapter {    
        private Map<String, ServiceType> _services = new HashMap<String, ServiceType>();
        private Map<String, FlowType> _flows = new HashMap<String, FlowType>();
        
        private ServiceVisitor() {
        }
        
        private Map<String, ServiceType> getServices() {
            return _services;
        }

        private Map<String, FlowType> getFlows() {
            return _flows;
        }        

        /**
         * An invoke that has both a service and a flow is filed only under services. A later
         * invoke on the same partner link replaces the earlier entry, and invokes without invoke
         * info are skipped.
         */
        public boolean visitInvoke(TInvoke activity) {
            InvokeInfoType info = Constants.getInvokeInfo(activity);
            if (info != null) {
                if (info.getService() != null) {
                    ServiceType service = info.getService();
                    _services.put(activity.getPartnerLink(), service);
                }
                else if (info.getFlow() != null) {
                    FlowType flow = info.getFlow();
                    _flows.put(activity.getPartnerLink(), flow);
                }
            }
            
            return true;
        }
    }    
    
    /**
     * Initialized before the constructor body runs, so the traversal below fills this instance's
     * maps.
     */
    private ServiceVisitor visitor = new ServiceVisitor();
    
    public ServiceAggregator(TProcess flow) throws ProcessVisitorException {
        ProcessVisitorModel model = new ProcessVisitorModel();
        model.acceptProcess(visitor, flow);
    }

    public Map<String, ServiceType> getServices() {
        return visitor.getServices();
    }

    public Map<String, FlowType> getFlows() {
        return visitor.getFlows();
    }
}
