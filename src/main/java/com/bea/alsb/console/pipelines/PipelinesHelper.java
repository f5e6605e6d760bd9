/*
 * Gives static helpers for the pipeline editor: copies of branch and route node objects made
 * through their copy() method, and the choice of which flow a RouterInfo is editing, taken from
 * the request's branchNodeName parameter. It also defines string constants for stage name and
 * description fields. A lazily created shared instance exists, but the helper methods are static.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;

import javax.servlet.http.HttpServletRequest;

public class PipelinesHelper
{
    private static PipelinesHelper instance = null;
    
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static PipelinesHelper instance()
    {
        if(instance == null)
            instance = new PipelinesHelper();
        
        return instance;
    }

    public static final String NAME = "name_";
    public static final String DESC = "desc_";
    public static final String NAME_REQ = "name_requeststageId_";
    public static final String DESC_REQ = "desc_requeststageId_";
    public static final String NAME_RES = "name_responsestageId_";
    public static final String DESC_RES = "desc_responsestageId_";
    public static final String NAME_ERROR = "name_stageId_";
    public static final String DESC_ERROR = "desc_stageId_";
    public static final String STAGE_ID = "stageId_";
    
    public static final String STAGE_NAME = "stageName";
    public static final String STAGE_DESC = "stageDesc";
    
    
    private PipelinesHelper()
    {
        super();
    }

	/**
	 * Null input gives null; otherwise the copy() result is cast back to BranchNodeType.
	 */
	public static BranchNodeType duplicateBranchNode(BranchNodeType src) {
		if(src == null) {
			return null;
		}
		BranchNodeType target = (BranchNodeType) src.copy();
		return target;
	}
		
	/**
	 * Same null rule and cast as duplicateBranchNode, for route nodes.
	 */
	public static RouteNodeType duplicateRouteNode(RouteNodeType src) {
		if(src == null) {
			return null;
		}
		RouteNodeType target = (RouteNodeType) src.copy();
		return target;
	
	}
	
    /**
     * A missing or blank branchNodeName leaves rInfo unchanged. The value plmainrootflowname
     * selects the main flow and uses the service name as the branch name. A name ending in
     * _DEFAULT is looked up as a default branch, and any other name as a regular branch.
     */
    public static void setCurrentFlowType(RouterInfo rInfo, HttpServletRequest request) 
    {     
        String branchName = StrutsUtils.getReqStrValue(request, "branchNodeName");
        
        if(branchName != null && branchName.trim().length() > 0) {   
              
            // root of the main flow
            if("plmainrootflowname".equals(branchName) ) {
                
                rInfo.setFlowType(rInfo.getMainFlowType());
                rInfo.setBranchName(rInfo.getServiceName());
                              
            } else {
                if(branchName.endsWith("_DEFAULT")) {
                    DefaultBranchType dbt = rInfo.getDefaultBranchType(branchName);

                    if(dbt != null) {   
						// A branch with no flow yet gets a new one added to it, so this call
						// changes the branch as well as selecting its flow.
						if (dbt.getFlow() == null) {
							rInfo.setFlowType(dbt.addNewFlow());
						} else {
							rInfo.setFlowType(dbt.getFlow());
						}                        
                    }                   
                } else {
                    BranchType bt = rInfo.getBranchType(branchName);
                    if(bt != null) {   
                        if (bt.getFlow() == null) {
                            rInfo.setFlowType(bt.addNewFlow());
                        } else {
                            rInfo.setFlowType(bt.getFlow());
                        }                             
                    }          
                
                }
                // Set even when the lookup found no branch; in that case the flow type keeps its
                // previous value.
                rInfo.setBranchName(branchName);
            }
        }
    }   
}
