/*
 * Static JMX gateway between the flow console pages and flow configuration. Every method except
 * getMBean first gets the current user's session id from JMXHelper. It then forwards the call to
 * one of two MBeans. Entry, operation and flow-info calls go to the FlowConfigurationMBean from
 * getMBean. Existence checks and metadata queries go to the generic config MBean. Checked
 * exceptions from the MBean are passed to the caller unchanged. The class keeps no state, so each
 * call looks up the session and the MBean again.
 */
package com.bea.alsb.console.resources.flow;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.flow.management.configuration.FlowConfigurationMBean;
import com.bea.alsb.flow.management.configuration.FlowInfoBean;
import com.bea.alsb.flow.resources.FlowRefs;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.OperationsManagementException;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class FlowRepositoryHelper {

    /**
     * Looks up the custom MBean named "FlowConfiguration" of FlowConfigurationMBean.TYPE for the
     * given session. This is the only method where the caller supplies the session rather than it
     * being taken from the current user.
     */
    public static FlowConfigurationMBean getMBean(String session,
        HttpServletRequest request) {
        return JMXHelper.getCustomMBean(
            FlowConfigurationMBean.class, session, "FlowConfiguration",
            FlowConfigurationMBean.TYPE, request);
    }

    public static FlowEntryDocument getEntry(Ref ref,
        HttpServletRequest request)
        throws UserException, ValidationException, CreateException {
        // The session is looked up on every call, so each read or write works inside the current
        // user's session.
        String sessionId = JMXHelper.getSessionForCurrentUser();
        FlowConfigurationMBean flowConfMBean =
            FlowRepositoryHelper.getMBean(sessionId, request);
        return flowConfMBean.getEntry(ref);
    }

    public static void createEntry(Ref ref, FlowEntryDocument entryDoc,
        HttpServletRequest request)
        throws UserException, ValidationException, CreateException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        FlowConfigurationMBean flowConfMBean =
            FlowRepositoryHelper.getMBean(sessionId, request);
        // Create, update and updateFlowOperation all follow the same steps: session, flow MBean,
        // then one forwarded call.
        flowConfMBean.createEntry(ref, entryDoc);
    }

    public static void updateEntry(Ref ref,
        FlowEntryDocument entryDoc, HttpServletRequest request)
        throws NotFoundException, UserException, ValidationException,
               UpdateException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        FlowConfigurationMBean flowConfMBean =
            FlowRepositoryHelper.getMBean(sessionId, request);
        flowConfMBean.updateEntry(ref, entryDoc);
    }

    public static void updateFlowOperation(Ref ref, OperationsType opType,
        HttpServletRequest request)
        throws NotFoundException, OperationsManagementException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        FlowConfigurationMBean flowConfMBean =
            FlowRepositoryHelper.getMBean(sessionId, request);
        flowConfMBean.updateFlowOperation(ref, opType);
    }

    public static boolean exists(String parentLocation,
        String name, HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        // Builds the flow ref from the parent location plus the local name, then asks the generic
        // config MBean whether that ref exists.
        Ref newRef = FlowRefs.makeFlowRef(
            Refs.makeLocationRef(parentLocation), name);
        return JMXHelper.getConfigMBean(sessionId, request).exists(newRef);
    }

    public static FlowInfoBean getFlowInfo(String fullName,
        HttpServletRequest request)
        throws NotFoundException {
        // Unlike exists, this takes a single full name and builds the ref from it directly. A name
        // that matches no flow surfaces as NotFoundException from the MBean.
        Ref ref = FlowRefs.makeFlowRef(fullName);
        String sessionId = JMXHelper.getSessionForCurrentUser();
        FlowConfigurationMBean flowConfMBean =
            FlowRepositoryHelper.getMBean(sessionId, request);
        return flowConfMBean.getFlowInfo(ref);
    }

    public static List<ResourceMetadata> getFlowMetadata(
                                      HttpServletRequest request, Filter filter,
                                              Collection<String> attrsToReturn)
            throws Exception {

        // Queries resources of type "FLOW".
        ResourceQuery rq =
            new ResourceQuery("FLOW");
        // A null filter returns every flow. A null or empty name or path is treated as absent, so
        // a filter with name "" and path "a/b" narrows by path only.
        if (filter != null) {
            if (filter.getName() != null && filter.getName().length() != 0) {
                rq.setLocalName(filter.getName());
            }
            if (filter.getPath() != null && filter.getPath().length() != 0) {
                rq.setPath(filter.getPath());
            }
        }

        String sessionId = JMXHelper.getSessionForCurrentUser();
        // Runs the query in the current user's session and returns the metadata list built by the
        // config MBean.
        return JMXHelper.getConfigMBean(sessionId, request).getMetadata(rq);
    }

    /**
     * return Map of service operations (key = service ref)
     * @param query query to fetch operations
     * @param request the current HTTP request
     * @return  Map of service operations (key = service ref)
     * @throws OperationsManagementException if a problem occurs fetching operations
     */
    public static Map<Ref, ServiceOperationsEntry> getFlowOperations(
        OperationalSettingsQuery query, HttpServletRequest request)
        throws OperationsManagementException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        FlowConfigurationMBean flowOperationsConfigMBean =
            FlowRepositoryHelper.getMBean(sessionId, request);
        // The map's keys are service refs, as the javadoc above states.
        return flowOperationsConfigMBean.getFlowOperations(query);
    }
}
