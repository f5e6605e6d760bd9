/*
 * Turns a conflict marker on a pipeline resource into a debug location. The marker's node type
 * picks a location type, and other marker attributes fill in names or an action id. A reference to
 * the marker's resource completes the location. Stage locations also need the router configuration
 * to turn the marker's stage index into a stage name.
 */
package com.bea.alsb.process.messageflow.ui.editor;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IMarker;

public class Utils {

	/**
	 * Default for absent string attributes, so the length checks below see an empty string rather
	 * than null.
	 */
	static public String emptyString = "";
	static public ILocation getLocationFor(IMarker marker, RouterType routerType)
	{
		Map<String, String> map = new HashMap<String, String>();

		// An absent node-type attribute reads as 0.
		Integer nodeType = marker.getAttribute(ConflictMarkerAttributes.ROUTER_NODE_TYPE_ATTR, 0);

        // if it is a flow node
        if (nodeType.equals(ConflictMarkerAttributes.ROUTER_NODE_FLOW)) {
            String flowName = marker.getAttribute(ConflictMarkerAttributes.ROUTER_FLOW_NAME_ATTR, emptyString);
            map.put("location-type", "flow");
            map.put("node-name", flowName);
        }
        // if it is a branch node
        else if (nodeType.equals(ConflictMarkerAttributes.ROUTER_NODE_BRANCH)) {
            String flowName = marker.getAttribute(ConflictMarkerAttributes.ROUTER_SUB_FLOW_NAME_ATTR, emptyString);
            map.put("location-type", "branch");
            map.put("node-name", flowName);
        }
        // if it is a "pair" node
        if (nodeType.equals(ConflictMarkerAttributes.ROUTER_NODE_PIPELINE)) {
            String nodeName = marker.getAttribute(ConflictMarkerAttributes.ROUTER_PIPELINE_NAME_ATTR, emptyString);
            map.put("location-type", "pair");
            map.put("node-name", nodeName);
        }
		else if (nodeType.equals(ConflictMarkerAttributes.ROUTER_NODE_STAGE)) {
			// Example: pipeline name "request1" and stage index 2 give the name of the third stage
			// of the pipeline named "request1"; if no pipeline has that name, stageName stays
			// null.
			String pipelineName = marker.getAttribute(ConflictMarkerAttributes.ROUTER_PIPELINE_NAME_ATTR, emptyString);
			int stageIndex = marker.getAttribute(ConflictMarkerAttributes.ROUTER_STAGE_INDEX_ATTR, 0);

			String stageName = null;
                        
			PipelineType[] pipelineTypes = routerType.getPipelineArray();
			for (PipelineType pipelineType : pipelineTypes)
			{
				if (pipelineType.getName().equals(pipelineName)) {
					stageName = pipelineType.getStageArray(stageIndex).getName();
					break;
				}
			}

            String actionId = marker.getAttribute(ConflictMarkerAttributes.ROUTER_ACTION_ID_ATTR, emptyString);
            // A non-empty action id narrows the location to one action inside the stage.
            if (actionId.length() > 0) {
                map.put("location-type", "stage-action");
                map.put("pipeline-name", pipelineName);
                map.put("stage-name", stageName);
                map.put("action-id", actionId);
            } else {
                map.put("location-type", "stage");
                map.put("pipeline-name", pipelineName);
                map.put("stage-name", stageName);
            }

		} else if (nodeType.equals(ConflictMarkerAttributes.ROUTER_NODE_ROUTE)) {
            String nodeName = marker.getAttribute(ConflictMarkerAttributes.ROUTER_SUB_FLOW_NAME_ATTR, emptyString);
            String actionId = marker.getAttribute(ConflictMarkerAttributes.ROUTER_ACTION_ID_ATTR, emptyString);
            // A route action location carries only the action id, without the node name.
            if (actionId.length() > 0) {
                map.put("location-type", "route-action");
                map.put("action-id", actionId);
            } else {
                map.put("location-type", "route");
                map.put("node-name", nodeName);
            }
        }

		// The reference is null when getRef cannot resolve it.
		return new Location("com.bea.alsb.pipeline.debug", getRef(marker), map);
	}

	/**
	 * Converts the configuration reference of the marker's resource into a debug reference; any
	 * exception from the lookup gives null instead of propagating.
	 */
	protected static Ref getRef(IMarker marker)
	{
		try {
			com.bea.wli.config.Ref ref = AlsbCore.getResourceMetadataService().getRef(marker.getResource());
			return new Ref(ref.getTypeId(), ref.getFullName());
		} catch (Exception e) {
			return null;
		}
	}
}
