/*
 * Applies one stage command to the pipeline named in the request, which is looked up in the
 * session RouterInfo, and updates the session PipelineVo and the selected tree node. Stage
 * positions come from stageId, where -9 means none was sent; every command except insert then does
 * nothing. Commands run only when the pipeline is found and the request is not a tree expand or
 * collapse. The PipelineVo is always stored back in the session and the RouterInfo put on the
 * request before forwarding to "success".
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.struts.StrutsUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Applies stage commands (insert, delete, rename, move, cut, copy, paste) to a pipeline
 */
public class EditStagesAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
    {
		HttpSession session = request.getSession();
		RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo");
	    PipelineVo pvo = (PipelineVo)session.getAttribute("objectPipelinVo");
	    if (pvo == null)
	    	pvo = new PipelineVo();
	    
		String pName = StrutsUtils.getReqStrValue(request, "pipelinename");
		String command = StrutsUtils.getReqStrValue(request, "command");
		int stageId = StrutsUtils.getReqIntValue(request, "stageId", -9);
		
		PipelineInfo plInfo = null;
		if(pName != null && ri != null)
			plInfo = ri.getPipeline(pName);
		if(command != null && plInfo != null && !PipelinesUIHelper.isPipelineTreeExpandOrCollapse(request))
		{			
			command = command.trim(); 
			
			// Copy leaves the pipeline unchanged, so only the other commands set edited flags 0
			// and 6.
			if (!command.equals("copy"))
			{
				PipelinesUIHelper.setMessageFlowEditedFlag(session, 0, true);					
				PipelinesUIHelper.setMessageFlowEditedFlag(session, 6, true);
			}
			
			if(command.equals("insert"))
			{ 
				// The new stage is built for this index and the pipeline's type, and its tree id
				// is selected only when the inserted stage has stage XML.
				PipelineStage ps = new PipelineStage(stageId, null, pName, plInfo.getType());
				if (stageId != -9)
				{
					plInfo.insertStage(ps, stageId);
					if (ps.getStageXml() != null)
					{
						String treeId = PipelinesUIHelper.getStageTreeId(pName, ps.getStageXml().getName());
						PipelinesUIHelper.setSelectedNodeId(session, treeId);
					}
				}
				// The pipeline name is recorded even when no index was sent.
				pvo.setPipelineName(pName); 
			}
			else if(command.equals("delete"))
			{ 
				if (stageId != -9)
					plInfo.removeStageFromPipeline(stageId);
			}
			else if(command.equals("rename"))
			{ 
				if (stageId != -9)
				{
					// Rename only records which stage is being edited and its old name; the
					// pipeline itself is not changed here.
					pvo.setEditStage(true);
					pvo.setEditStageId(stageId);
					pvo.setPipelineName(pName);
					
					String oldName = request.getParameter("oldPipelineStageName");
					if (oldName != null)
						session.setAttribute("oldPipelineStageName", oldName);
				}
			}
			else if(command.equals("moveup") || command.equals("movedown"))
			{ 
				ArrayList stages = plInfo.getStages();
				if(stages != null && stages.size() > 0 && stageId != -9)
				{
					// A move is a removal followed by reinsertion one index away; for stageId 2,
					// moveup reinserts at 1 and movedown at 3.
					PipelineStage ps = (PipelineStage)stages.get(stageId);  
					if(ps != null)
						plInfo.removeStageFromPipeline(stageId);
					if(command.equals("moveup"))
						plInfo.insertStage(ps, stageId - 1 );
					else if(command.equals("movedown"))
						plInfo.insertStage(ps, stageId + 1 );
				}
			}
			else if(command.equals("cut") || command.equals("copy"))
			{ 
				ArrayList stages = plInfo.getStages();
				if(stages != null && stages.size() > 0 && stageId != -9)
				{
					PipelineStage ps = (PipelineStage)stages.get(stageId);  
					// copyStage runs before the cut removal, so a cut stage is copied while it is
					// still in the pipeline.
					PipelinesUIHelper.copyStage(session, ps, true, ri);
					
					if(command.equals("cut"))
						plInfo.removeStageFromPipeline(stageId);
					else if (ps != null && ps.getStageXml() != null)
					{					
						String treeId = PipelinesUIHelper.getStageTreeId(pName, ps.getStageXml().getName());
						PipelinesUIHelper.setSelectedNodeId(session, treeId);
					}
				}
			}
			else if(command.equals("paste"))
			{
				if (stageId != -9)
				{
					// pasteStage receives the target index and pipeline; a null result or a stage
					// without XML leaves the selection unchanged.
					PipelineStage newPs = PipelinesUIHelper.pasteStage(session, true, stageId, plInfo, ri);
					if (newPs != null && newPs.getStageXml() != null)
					{
						String treeId = PipelinesUIHelper.getStageTreeId(pName, newPs.getStageXml().getName());
						PipelinesUIHelper.setSelectedNodeId(session, treeId);
					}
				}
			}
		}

		session.setAttribute("objectPipelinVo", pvo);
		request.setAttribute("objectRouterInfo", ri);
	    return mapping.findForward("success");
    }
}
