/*
 * Conflict marker that records where in a router's message flow a diagnostic occurred. The
 * constructor reads the location's console editor kind and copies only the fields that kind uses:
 * flow and node names for branch and route nodes, the pipeline name for pipelines, the stage index
 * for stages, and an action id plus a serialized path for action editors. setAttributes then
 * writes the router location type and each field that was filled.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.util.RouterDiagnosticLocation;
import com.bea.wli.sb.util.RouterDiagnosticLocation.ConsoleEditor;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class RouterMarker extends AbstractMarker
{
    /**
     * A value of -1 for an int field and null for a string mean not set, and such fields are never
     * written to the marker.
     */
    private int _nodeType = -1;
    private String _flowName;
    private String _flowNodeName;
    
    private String _pipelineName;
    private int _stageIndex = -1;
    
    private String _actionID;
    private String _path;
    
	public RouterMarker(final IResource resource, final Diagnostic diagnostic, final RouterDiagnosticLocation loc)
	{
		super(resource, MarkerType.conflict, diagnostic);
		
		final ConsoleEditor cediting = loc.getConsoleType();
		
		// Main flow and service error handler set only the node type, so the marker carries no
		// names.
		if (cediting == ConsoleEditor.MAIN_FLOW)
		{
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_FLOW;
		}
		else if (cediting == ConsoleEditor.SVC_ERROR_HANDLER)
		{	
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_FLOW;
		}
		else if (cediting == ConsoleEditor.BRANCH_FLOW)
		{
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_FLOW;
			
			_flowName = loc.getFlowBranchName();
			_flowNodeName = loc.getFlowNodeName();
		}
		else if (cediting == ConsoleEditor.BRANCH_NODE)
		{
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_BRANCH;
			
			_flowName = loc.getFlowBranchName();
			_flowNodeName = loc.getFlowNodeName();
		}
		else if (cediting == ConsoleEditor.ROUTE_NODE_ACTIONS)
		{
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_ROUTE;

			_flowName = loc.getFlowBranchName();
			_flowNodeName = loc.getFlowNodeName();
			
			_actionID = loc.getActionId();
			// The path is the serialized XML text of the location's config, or null when the
			// config is null.
			_path = MarkerUtils.serializePath(loc.getConfig());
		}
		else if (cediting == ConsoleEditor.ROUTE_NODE_ERROR_HANDLER)
		{
			// Route error handlers keep only the names; the action id and path are set only for
			// action editors.
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_ROUTE;

			_flowName = loc.getFlowBranchName();
			_flowNodeName = loc.getFlowNodeName();
		}
		else if (cediting == ConsoleEditor.PIPELINE_ERROR_HANDLER)
		{
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_PIPELINE;
			_pipelineName = loc.getPipelineName();
		}
		else if (cediting == ConsoleEditor.STAGE_ACTIONS)
		{
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_STAGE;
			_pipelineName = loc.getPipelineName();
			
			_stageIndex = loc.getStageIndex();
			
			_actionID = loc.getActionId();
			_path = MarkerUtils.serializePath(loc.getConfig());
		}
		else if (cediting == ConsoleEditor.STAGE_ERROR_HANDLER)
		{	
			// Stage error handlers keep the pipeline name and stage index but, unlike stage
			// actions, no action id or path.
			_nodeType = ConflictMarkerAttributes.ROUTER_NODE_STAGE;

			_pipelineName = loc.getPipelineName();
			_stageIndex = loc.getStageIndex();
		}
	}
	
	@Override
	protected void setAttributes(IMarker m) throws CoreException
	{
        m.setAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR, ConflictMarkerAttributes.ERROR_LOCATION_ROUTER);

		// An editor kind not matched in the constructor leaves the node type at -1, so the marker
		// gets only the router location type.
		if (_nodeType != -1)
		{
	        m.setAttribute(ConflictMarkerAttributes.ROUTER_NODE_TYPE_ATTR, _nodeType);
	
			if (_flowName != null)
			{
				m.setAttribute(ConflictMarkerAttributes.ROUTER_FLOW_NAME_ATTR, _flowName);
			}
	        
	        if (_flowNodeName != null)
	        {
	        	m.setAttribute(ConflictMarkerAttributes.ROUTER_SUB_FLOW_NAME_ATTR, _flowNodeName);
	        }
	        
	        if (_pipelineName != null)
	        {
	        	m.setAttribute(ConflictMarkerAttributes.ROUTER_PIPELINE_NAME_ATTR, _pipelineName);
	        }
	        
	        if (_stageIndex != -1)
	        {
	        	m.setAttribute(ConflictMarkerAttributes.ROUTER_STAGE_INDEX_ATTR, _stageIndex);
	        }
	        
	        if (_actionID != null)
	        {
	        	m.setAttribute(ConflictMarkerAttributes.ROUTER_ACTION_ID_ATTR, _actionID);
	        }

			if (_path != null)
			{
				m.setAttribute(ConflictMarkerAttributes.ROUTER_PATH_ATTR, _path);
			}
		}
	}
}
