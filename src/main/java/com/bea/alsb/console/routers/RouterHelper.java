/*
 * Reads and writes a proxy service's router configuration, its pipelines, flow and error handlers,
 * through a RouterConfigurationMBean fetched on each call for the current user's session or a
 * supplied one. Reading builds a RouterInfo with one PipelineInfo per pipeline plus a names map
 * over the flow. Saving merges the RouterInfo's pipeline edits into a name-keyed map of the
 * existing pipelines before replacing the whole router. Public methods do nothing or return null
 * when no MBean is returned, and service names become ProxyService refs through getServiceRef.
 */
package com.bea.alsb.console.routers;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.BrokerConfigException;
import com.bea.wli.sb.management.configuration.RouterConfigurationMBean;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xmlbeans.XmlObject;

public class RouterHelper {
    /**
     * Created lazily by the first instance() call; the helper keeps no other state.
     */
    private static RouterHelper _instance = null;

    public static RouterHelper instance() {
        if (_instance == null){
            _instance = new RouterHelper();
        }
        return _instance;
    }

    private RouterHelper(){}

    /**
     * Creates an empty pipeline with the given name and type under the proxy service rName.
     */
    public void addPipeline(String rName,String pName,PipelineTypeType.Enum type,HttpServletRequest request)throws BrokerConfigException{
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            PipelineType pt = PipelineType.Factory.newInstance();
            pt.setName(pName);
            pt.setType(type);
            mbean.createPipeline(getServiceRef(rName),pt);
        }
    }

    /**
     * Replaces the pipeline's whole stage array from the PipelineStage list; a null list leaves
     * the existing stages in place.
     */
    private void updateStages(PipelineType pipeline,ArrayList stages){
        if(stages!=null){
            BaseStageType[] sTypes = new BaseStageType[stages.size()];
            for(int i=0;i<sTypes.length;i++){
                PipelineStage ps = (PipelineStage)stages.get(i);
                if(ps!=null){
                    // A null entry in the list leaves its slot in the new array null.
                    sTypes[i] = ps.getStageXml();
                }
            }
            pipeline.setStageArray(sTypes);
        }
    }

    public void updateRouter(PipelineInfo pi,HttpServletRequest request)throws BrokerConfigException{
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            // The pipeline is looked up by its formatted name; if none is found, nothing is
            // updated.
            PipelineType pipeline = mbean.getPipeline(getServiceRef(pi.getServiceName()),pi.getFormattedName());
            if(pipeline!=null){
                // The error handler is taken from the PipelineInfo, or removed when the info has
                // none.
                if(pi.getErrorHandler()!=null){
                    pipeline.setErrorHandler(pi.getErrorHandler());
                }else if(pipeline.isSetErrorHandler()) {
                    // remove error handler
                    pipeline.unsetErrorHandler();
                }
                updateStages(pipeline,pi.getStages());

                mbean.updatePipeline(getServiceRef(pi.getServiceName()),pipeline);
            }
        }
    }

    public void updateRouterErrorHandling(RouterInfo ri,HttpServletRequest request)throws NotFoundException, BrokerConfigException{
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            RouterType controller = mbean.getRouterConfiguration(getServiceRef(ri.getServiceName()));
            if(controller!=null){
                // The handler is set only when the edited router type both marks it set and holds
                // a non-null value; otherwise an existing handler is cleared by passing null.
                if(ri.getRouterType().isSetErrorHandler() && ri.getRouterType().getErrorHandler()!=null){
                    Ref ref = new Ref("ProxyService",Ref.getNames(ri.getServiceName()));
                    mbean.setRouterErrorHandler(ref,ri.getRouterType().getErrorHandler());
                }else if(controller.isSetErrorHandler()) {
                    // remove error handler
                    Ref ref = new Ref("ProxyService",Ref.getNames(ri.getServiceName()));
                    mbean.setRouterErrorHandler(ref,null);
                }
            }
        }
    }

    public void deletePipelines(String svcName,
        List pipelines,
        HttpServletRequest request) throws BrokerConfigException {

        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        Ref ref = getServiceRef(svcName);
                
        if(mbean != null) {
            // Null names and pipelines that no longer exist are skipped.
            for(int i=0; i<pipelines.size(); i++) {
                String plName = (String)pipelines.get(i);
                if(plName != null && mbean.pipelineExists(ref, plName))
                    mbean.deletePipeline(ref, plName);
            }
        }
    }
    
    public void updatePipeLineFlow(String svcName,PipelineFlowType flow,HttpServletRequest request)throws BrokerConfigException{
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            // The whole flow is replaced with the one supplied.
            mbean.updatePipelineFlow(getServiceRef(svcName),flow);
        }
    }
        
    /** The router of the proxy service of the reference, in the current user's session. */
    public RouterInfo getRouterInfo(Ref serviceRef, HttpServletRequest request, HttpServletResponse response) {
        // The ref's full name is used as the service name and turned back into a ProxyService ref
        // further down.
        return getRouterInfo(serviceRef.getFullName(), request, response);
    }

    public RouterInfo getRouterInfo(String serviceName,HttpServletRequest request,HttpServletResponse response){
        String sessionId = JMXHelper.getSessionForCurrentUser(); 
        return getRouterInfo(serviceName,request,response, sessionId);
    }

    /**
     * Returns null when no MBean or no router is found. On NotFoundException it also stores an
     * error status in the session and redirects to the popped return location, so a null result
     * may mean the response is already redirected.
     */
    public RouterInfo getRouterInfo(String serviceName,HttpServletRequest request,HttpServletResponse response, 
            String sessionId){ 
        try{
            RouterConfigurationMBean routermbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
            if(routermbean==null){    
                return null;
            }
            Ref serviceRef = getServiceRef(serviceName);
            RouterType controller = routermbean.getRouterConfiguration(serviceRef);
            if(controller==null){
                return null;
            }
            RouterInfo ri = new RouterInfo(serviceName,controller);
            PipelineType[] pipelines = controller.getPipelineArray();
            for(int i=0;i<pipelines.length;i++){
                PipelineInfo pi = new PipelineInfo(pipelines[i].getName(),ri.getFormattedName());
                pi.setType(pipelines[i].getType());
                if(pi!=null){
                    BaseStageType[] stages = pipelines[i].getStageArray();
                    PipelineStage ps = null;
                    //Note : stages are created with type = 0.
                    for(int j=0;j<stages.length;j++){
                        ps = new PipelineStage(0,stages[j],pi.getPipelineName(),pipelines[i].getType());
                        pi.addStage(ps);
                    }
                    pi.setServiceName(serviceName);
                    pi.setType(pipelines[i].getType());
                    // A pipeline-level error handler is copied only when it is set.
                    if(pipelines[i].isSetErrorHandler()) {
                        pi.setErrorHandler(pipelines[i].getErrorHandler());
                    }
                    ri.addPipeline(pi);
                }
            }
            // The flow and names map are built after the pipelines, and the last change record is
            // attached last.
            constructRouterInfo(ri,controller);
            ri.setResourceLastChangeRecord(ProjectsHelper.getLastChangeRecord(serviceRef,request));
            return ri;
        }catch(NotFoundException e){
            String message = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,Utils.encodeHTML(serviceName));    
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error,message);
            request.getSession().setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request, response);
            return null;        
        }        
    }
    
    public void constructRouterInfo(RouterInfo ri,RouterType controller){
        ri.setRouterType(controller);
        Map map = new HashMap();
        // A router without a flow gets an empty one added to its XML, so the names map and main
        // flow are not null.
        PipelineFlowType flow = controller.getFlow();
        if(flow==null){
            flow = controller.addNewFlow();
        }
        // The root flow is stored under this fixed key next to the names collected from the flow.
        map.put("plmainrootflowname" ,flow);
        ri.setBranchName(ri.getServiceName());
        ri.populateNamesMap(flow,map);
        ri.setNamesMap(map);
        ri.setMainFlowType(flow);                
    }

    /**
     * Fills the two caller-supplied lists; subject is used as the session id. A NotFoundException
     * is swallowed, leaving whatever was added before it.
     */
    public void getPipelineAndRouteNodeNamesList(String serviceName, HttpServletRequest request, List pipelineNamesList, List routenodeNamesList, String subject)
    {
        try {
        	RouterConfigurationMBean routermbean = JMXHelper.getRouterConfigurationMBean(subject, request);
        	List pipelineNodes = new ArrayList();
        	if(routermbean != null){
    			RouterType controller = routermbean.getRouterConfiguration(getServiceRef(serviceName));
        		if (controller != null) {
        			PipelineFlowType flow = controller.getFlow();
        			if (flow != null) {
		                // The ".//" path also finds pipeline nodes inside nested branch flows;
		                // each node adds its request name, then its response name.
		                XmlObject[] nodes = flow.selectPath("declare namespace ns='http://www.bea.com/wli/sb/pipeline/config';\n.//ns:pipeline-node");
		                if (nodes != null && nodes.length > 0) {
		                	for (XmlObject node: nodes) {
		                		PipelineNodeType pipelineNode = (PipelineNodeType) node;
		                		pipelineNamesList.add(pipelineNode.getRequest());
		                		pipelineNamesList.add(pipelineNode.getResponse());
		                	}
		                }
		                getRouteNodeNamesList(flow, routenodeNamesList);
        			} 
        		}
            }
       }catch(NotFoundException e) {	   
       }
    }    
    
    /**
     * configureRouter changes the RouterType held by the RouterInfo, and that same object is then
     * sent to the MBean.
     */
    public void saveRouter(RouterInfo ri,HttpServletRequest request)throws BrokerConfigException{
        RouterType router = ri.getRouterType();

        configureRouter(router, ri);

        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            mbean.setRouterConfiguration(getServiceRef(ri.getServiceName()),router);
        }
    }

    /**
     * Sets or unsets the flow, then indexes the existing pipelines by name, applies deletions,
     * adds new pipelines, updates each pipeline present in the map, and finally replaces the array
     * with the map's values. The saved order follows HashMap iteration, not the original array
     * order.
     */
    private void configureRouter(RouterType router, RouterInfo ri){
        if(router != null) {
            PipelineFlowType flow = ri.getMainFlowType();
            if(flow == null)
                router.unsetFlow();
            else
                router.setFlow(flow);
            
            Map<String, PipelineType> oldPipelines = new HashMap<String, PipelineType>(router.sizeOfPipelineArray());
            for(PipelineType pipeline : router.getPipelineArray()){
                oldPipelines.put(pipeline.getName(), pipeline);
            }
            
            // Deletions run first, so a name that is deleted and also marked new gets a fresh
            // empty pipeline. For example, deleting "p1" and then adding a new "p1" starts from an
            // empty p1.
            deletePipelines(ri, oldPipelines);
            
            List pipelines = ri.getPipelines();
            for(int i=0; i < pipelines.size(); i++) {
                PipelineInfo pi = (PipelineInfo)pipelines.get(i);
                String plName = pi.getFormattedName();
                
                if (pi.isNew()) {
                    addPipeline(pi, oldPipelines, plName);
                }

                // New pipelines are in the map by now, so they also get their stages and error
                // handler in this same pass.
                if (oldPipelines.get(plName) != null) {
                    updatePipeline(pi, oldPipelines, plName);
                }
            }
            
            router.setPipelineArray(
                    oldPipelines.values().toArray(new PipelineType[oldPipelines.size()]));
        }
    }

    /**
     * Removes each listed pipeline together with the pipelines its pipeline-level or stage-level
     * error handlers name. For example, deleting "req" whose stage names handler "h1" also removes
     * "h1".
     */
    private void deletePipelines(RouterInfo ri, Map<String, PipelineType> oldPipelines)
    {
        List deletePipelineList = ri.getDeletePipelines();
        for(int i=0; i<deletePipelineList.size(); i++){
            String pipelineName = (String) deletePipelineList.get(i);
            PipelineType pipeline = oldPipelines.remove(pipelineName);
            if (pipeline!=null){
                if(pipeline.isSetErrorHandler()){
                    oldPipelines.remove(pipeline.getErrorHandler());
                }
                for(BaseStageType stage:pipeline.getStageArray()){
                    if(stage.isSetErrorHandler()){
                        oldPipelines.remove(stage.getErrorHandler());
                    }
                }
            }
        }
    }

  
    private void addPipeline(PipelineInfo pi , Map<String, PipelineType> oldPipelines, String plName)
    {
        PipelineType pt = PipelineType.Factory.newInstance();
        pt.setName(plName);
        pt.setType(pi.getType());
        // If the name already exists, the existing pipeline is kept and the new object is dropped.
        if(!oldPipelines.containsKey(plName)){
            oldPipelines.put(plName, pt);
        }
    }

    private void updatePipeline(PipelineInfo pi, Map<String, PipelineType> oldPipelines,
            String plName)
    {
        // The edits go onto a copy, so the stored pipeline's old stages can still be compared with
        // the new ones before the copy overwrites it.
        PipelineType pipeline = (PipelineType) oldPipelines.get(plName).copy();
        if(pipeline!=null){
            if(pi.getErrorHandler() != null){
                pipeline.setErrorHandler(pi.getErrorHandler());
            }else if(pipeline.isSetErrorHandler()){
                // remove error handler
                pipeline.unsetErrorHandler();
            }
            updateStages(pipeline,pi.getStages());
            PipelineType oldPipeline = oldPipelines.get(plName);
            if (oldPipeline != null)
            {
                // Error-handler pipelines named by old stages but not by the new ones are removed.
                // For example, if the old stages name A and B and the new ones name only B, A is
                // removed from the map.
                List<String> abandonedPipelines = new ArrayList<String>();
                for(BaseStageType stage:oldPipeline.getStageArray()){
                    if(stage.isSetErrorHandler()){
                        abandonedPipelines.add(stage.getErrorHandler());
                    }
                }
                for(BaseStageType stage:pipeline.getStageArray()){
                    if(stage.isSetErrorHandler()){
                        abandonedPipelines.remove(stage.getErrorHandler());
                    }
                }
                for(int j=0; j<abandonedPipelines.size();j++){
                    oldPipelines.remove(abandonedPipelines.get(j));
                }
                // Overwrites the stored pipeline's contents in place, so the map entry reflects
                // the edit.
                oldPipeline.set(pipeline);
            }
        }        
    }     

    /**
     * The service name is split into path parts by Ref.getNames, under the ProxyService type.
     */
    public Ref getServiceRef(String serviceName) {
        return Ref.makeRef("ProxyService",Ref.getNames(serviceName));
    }
    
    /**
     * Adds this flow's route node names first, then recurses into each branch's flow and the
     * default branch's flow; a null flow ends the recursion.
     */
    private static void getRouteNodeNamesList(PipelineFlowType flow, List routenodeNamesList) {
    	if (flow == null)
            return;
        for (RouteNodeType rnt:flow.getRouteNodeArray()) {
        	routenodeNamesList.add(rnt.getName());
        }
        
        for (BranchNodeType branchNode:flow.getBranchNodeArray()) {
            if (branchNode != null) {
                BranchTableType branchTable = branchNode.getBranchTable();
                for (BranchType branch:branchTable.getBranchArray()) {
                    if (branch!=null) {
                    	getRouteNodeNamesList(branch.getFlow(), routenodeNamesList);
                    }
                }
                DefaultBranchType defaultBranch = branchTable.getDefaultBranch();
                if (defaultBranch.getFlow() !=null)
                	getRouteNodeNamesList(defaultBranch.getFlow(), routenodeNamesList);
            }
        }
    }
    
    /**
     * Validates the stage and returns the diagnostics object,
     * or null if no router configuration MBean is available.
     * @param request
     * @param ref
     * @param serviceEntry
     * @param stage
     * @param pipelineTypeType
     * @param location
     */
    public Diagnostics validateStage(HttpServletRequest request, Ref ref, ServiceEntry serviceEntry, BaseStageType stage, PipelineTypeType.Enum pipelineTypeType, RouterDiagnosticLocation location) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            // The pipeline type is passed as its string form, or null when absent.
            return mbean.validateStage(ref, serviceEntry, stage, pipelineTypeType!=null?pipelineTypeType.toString():null, location);
        }
        return null;
    }

    /**
     * Returns the MBean's diagnostics for the route node, or null when no MBean is returned.
     */
    public Diagnostics validateRouteNode(HttpServletRequest request, Ref ref, ServiceEntry serviceEntry, RouteNodeType node, RouterDiagnosticLocation location) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            return mbean.validateRouteNode(ref, serviceEntry, node, location);
        }
        return null;
    }

	/**
	 * Returns the MBean's diagnostics for the stage context, or null when no MBean is returned.
	 */
	public Diagnostics validateStageContext(HttpServletRequest request, Ref ref,
			ServiceEntry serviceEntry, StageContextType context, RouterDiagnosticLocation location) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        RouterConfigurationMBean mbean = JMXHelper.getRouterConfigurationMBean(sessionId, request);
        if(mbean!=null){
            return mbean.validateStageContext(ref, serviceEntry, context, location);
        }
        return null;
	}    
}
