/*
 * Applies a stage command to the error handler pipeline that EditErrorHandlerAction left in the
 * session under "objectErrorHandler". The commands are insert, delete, rename, moveup, movedown,
 * cut, copy and paste. Commands are skipped when no handler or command is present or the request
 * only expands or collapses the pipeline tree. Afterwards the handler and the PipelineVo are
 * placed on the request for the page, and the PipelineVo is saved back to the session.
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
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

public class EditErrorHandlerStagesAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();

        String command = StrutsUtils.getReqStrValue(request, "command");
        // -9 marks a missing stage id
        int stageId = StrutsUtils.getReqIntValue(request, "stageId", -9);
        // This is the edit copy made by EditErrorHandlerAction, so these commands change that
        // copy.
        PipelineInfo plInfo = (PipelineInfo) session.getAttribute("objectErrorHandler");
        PipelineVo pvo = (PipelineVo) session.getAttribute("objectPipelinVo");
        // A missing PipelineVo is replaced by a fresh one, which is stored in the session at the
        // end.
        if (pvo == null) {
            pvo = new PipelineVo();
        }
        if (command != null && plInfo != null && !PipelinesUIHelper.isPipelineTreeExpandOrCollapse(request)) {
            command = command.trim();
            // Every command except copy raises edited flags 1 and 6.
            if (!command.equals("copy")) {
                PipelinesUIHelper.setMessageFlowEditedFlag(session, 1, true);
                PipelinesUIHelper.setMessageFlowEditedFlag(session, 6, true);
            }

            if (command.equals("insert")) {
                // The new stage takes the requested index and the handler's name and type, and is
                // inserted only when a stageId was supplied.
                PipelineStage ps = new PipelineStage(stageId, null, plInfo.getPipelineName(), plInfo.getType());
                if (stageId != -9) {
                    plInfo.insertStage(ps, stageId);
                    if (ps.getStageXml() != null) {
                    }
                }
            } else if (command.equals("delete")) {
                if (stageId != -9) {
                    plInfo.removeStageFromPipeline(stageId);
                }
            } else if (command.equals("rename")) {
                if (stageId != -9) {
                    // Rename doesn't change the pipeline: it marks in pvo that the error stage at
                    // stageId is being renamed and keeps the old name in the session.
                    pvo.setEditErrorStage(true);
                    pvo.setEditStageId(stageId);
                    String oldName = request.getParameter("oldPipelineStageName");
                    if (oldName != null) {
                        session.setAttribute("oldPipelineStageName", oldName);
                    }
                }
            } else if (command.equals("moveup") || command.equals("movedown")) {
                ArrayList stages = plInfo.getStages();
                if (stages != null && stages.size() > 0 && stageId != -9) {
                    // A move removes the stage and reinserts it one position away: stage 2 with
                    // moveup is removed and then inserted at index 1.
                    PipelineStage ps = (PipelineStage) stages.get(stageId);
                    if (ps != null) {
                        plInfo.removeStageFromPipeline(stageId);
                    }
                    if (command.equals("moveup")) {
                        plInfo.insertStage(ps, stageId - 1);
                    } else if (command.equals("movedown")) {
                        plInfo.insertStage(ps, stageId + 1);
                    }
                }
            } else if (command.equals("cut") || command.equals("copy")) {
                ArrayList stages = plInfo.getStages();
                if (stages != null && stages.size() > 0 && stageId != -9) {
                    PipelineStage ps = (PipelineStage) stages.get(stageId);
                    // copyStage stores the stage in the session; cut also removes it from the
                    // handler, while copy leaves the pipeline unchanged.
                    PipelinesUIHelper.copyStage(session, ps, false, null);
                    if (command.equals("cut")) {
                        plInfo.removeStageFromPipeline(stageId);
                    }
                }
            } else if (command.equals("paste")) {
                if (stageId != -9) {
                    // pasteStage inserts the stage held in the session at stageId of this handler.
                    PipelinesUIHelper.pasteStage(session, false, stageId, plInfo, null);
                }
            }
        }
        session.setAttribute("objectPipelinVo", pvo);
        request.setAttribute("objectErrorHandler", plInfo);
        request.setAttribute("objectPipelinVo", pvo);
        return mapping.findForward("success");
    }
}
