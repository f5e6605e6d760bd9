/*
 * Handles every submit from the stage action editor page, working on session state that the editor
 * shares between requests. "xbusStageConfigXML" holds the working ActionSeqType, "stage" holds the
 * RouteNodeType or PipelineStage being edited, and "console.xquery.types.context" holds its
 * StageTypeContext. The save, submit-all, cancel, clear and validate buttons are checked first;
 * after that the "command" parameter picks an edit on the working sequence, which usually runs
 * only after updateConfig has copied the posted form fields into the sequence. The expression
 * commands redirect to a builder page after storing submit and cancel URLs that lead back here,
 * and the returning submit command reaches the action's own event handler through handleAction.
 */
package com.bea.alsb.console.stages.actions;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.stages.ActionClipboardInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.stages.StageActions;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.stages.component.EventHandlerAction;
import com.bea.wli.sb.stages.component.EventHandlerBuilder;
import com.bea.wli.sb.stages.component.FormUpdateBuilder;
import com.bea.wli.sb.stages.component.ModelBuilder;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlObject;

/**
 * Struts Action class to handle the commands submitted from the stage editor page.
 */
public class SubmitStageAction extends Action {

    /**
     * Parameters are tested in a fixed order: save/actionSubmitAll/cancel, then clear, then
     * validate, then "command". The method returns the "reenter" forward to redisplay the editor,
     * a forward to the pipeline or error handler page, or null when it has already written a
     * redirect itself. Most command branches call updateConfig before changing the sequence so
     * that values typed on the page are kept when the page is redrawn.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        HttpSession session = request.getSession();
        // Refreshed on every request so the page renders with the current comment preference; the
        // viewAll/hideAll commands store it again after they change it.
        session.setAttribute("actionCommentState", StageHelper.getActionCommentPreferences(request));
        //get router info
        RouterInfo rInfo = (RouterInfo)session.getAttribute("objectRouterInfo");

        //get xml config
        ActionSeqType seq = (ActionSeqType)session.getAttribute("xbusStageConfigXML");

        // May be null; the save and validate paths treat a null type context as "no context" for
        // the stage.
        StageTypeContext typeCtx = (StageTypeContext)session.getAttribute("console.xquery.types.context");

        //keep track of the pipeline window location
        StageHelper.setWindowLocation(request);

        // this is the actionId specified by the user in case of
        // the copy, cut, edit and delete buttons.
        String actionId = StrutsUtils.getReqStrValue(request, "actionId");

        // These three buttons leave the editor. Each removes "stage" from the session and
        // navigates away, except when a save produces status messages.
        if ( ( request.getParameter("save") != null ) || (request.getParameter("cancel") != null ) ||
             ( request.getParameter("actionSubmitAll") != null ) )
        {
            if ( ( request.getParameter("save") != null ) || ( request.getParameter("actionSubmitAll") != null  ) )
            {
                // A command starting with submitXpath, submitExpr or submitcond means the request
                // comes back from an expression builder, so the action's event handler applies the
                // result. Otherwise the posted form fields are copied into the sequence.
                if ( isSubmitExpression( request ) )
                    handleAction( request, response, seq, actionId );
                else
                    updateConfig(request,seq);

                // Either path above may have set "statusmessages" (updateConfig on form errors, or
                // the event handler). The editor is then redisplayed without writing the sequence
                // to the stage or dropping it from the session, so the user can correct the input.
                if ( request.getAttribute( "statusmessages" ) != null )
                    return mapping.findForward("reenter");

                // edition in action should mark as changed so changes are saved when pipeline is submitted
                PipelinesUIHelper.setMessageFlowEditedFlag( session, 5, true );
                // A null context means the saved node must carry no context element, so any
                // existing one is removed below rather than left stale.
                StageContextType context =( typeCtx == null ) ? null : typeCtx.getContext();

                // The session "stage" is either a route node or a pipeline stage; anything that is
                // not a RouteNodeType is cast to PipelineStage.
                Object obj = session.getAttribute("stage");
                if (obj instanceof RouteNodeType) {
                    RouteNodeType rnt = (RouteNodeType) obj;
                    // The working sequence object from the session becomes the node's actions, and
                    // the node's context is then set or unset to match the type context.
                    rnt.setActions(seq);

                    if ( context == null )
                    {
                        // unsetContext is called only when a context is present.
                        if ( rnt.isSetContext() )
                            rnt.unsetContext();
                    }
                    else
                        rnt.setContext(context);
                } else {
                    // Same steps as the route-node branch, except that the context lives on the
                    // stage's underlying XML.
                    PipelineStage stage = (PipelineStage) obj;
                    stage.setActions(seq);

                    if ( context == null )
                    {
                        if ( stage.getStageXml().isSetContext() )
                            stage.getStageXml().unsetContext();
                    }
                    else
                        stage.getStageXml().setContext(context);
                }
            }
            else if ( request.getParameter("cancel") != null  )
            {
                // user cancelled, mark that no changes are done to pipeline
                PipelinesUIHelper.unsetMessageFlowEditedFlag( session, 3 );
                // Cancel does not touch the stage object; the working sequence is simply abandoned
                // when "stage" is removed below.
                PipelinesUIHelper.unsetTreeNodeEditedFlag( session );
            }

            // clear the stage object
            session.removeAttribute("stage");

            // The presence of "objectErrorHandler" in the session decides whether the editor
            // returns to the error handler page or to the pipeline page.
            boolean isErrorPipeline = false;
            if (session.getAttribute("objectErrorHandler") != null)
                isErrorPipeline = true;

            // Submit-all continues through a Struts forward, while save and cancel redirect to a
            // page URL built from the request.
            if ((request.getParameter("actionSubmitAll") != null))
            {
                if (isErrorPipeline)
                {
                    return mapping.findForward("forwardSuccessToErrorHandler");
                }
                else
                    return mapping.findForward("forwardSuccessToPipeline");
            }
            else
            {
                String returnUrl;

                if (isErrorPipeline)
                {
                    returnUrl = PipelinesUIHelper.getErrorHandlerPageUrl(request);
                } else
                    returnUrl = PipelinesUIHelper.getPipelineDetailsPageUrl(rInfo.getServiceName(), request);

                // After the redirect the method returns null so that Struts does not also forward
                // the already-committed response.
                Utils.safeRedirect(request, response, returnUrl);
                return null;
            }
        } else
            if ( request.getParameter("clear") != null )
            {
                // clear - reset to initial version
                PipelinesUIHelper.unsetMessageFlowEditedFlag( session, 3 );
                // Clear throws away the edits: both edited flags are reset and the working
                // sequence is rebuilt from the actions still stored on the node.
                PipelinesUIHelper.unsetTreeNodeEditedFlag( session );

                Object obj = session.getAttribute("stage");
                if (obj != null )
                {
                    // Stays null when the node has no actions, in which case the working sequence
                    // in the session is left as it is.
                    ActionSeqType orgSeq = null;
                    if ( obj instanceof RouteNodeType)
                    {
                        RouteNodeType rnt = (RouteNodeType) obj;
                        orgSeq = rnt.getActions();
                    }
                    else
                    {
                        PipelineStage stage = (PipelineStage) obj;
                        orgSeq = stage.getActions();
                    }

                    if ( orgSeq != null )
                    {
                        // The node's own actions are re-parsed into an ActionSeqType and stored as
                        // the working sequence, replacing the one holding the edits.
                        seq = (ActionSeqType)BrokerManagerFactory.getStageManager().parseConfig(orgSeq, ActionSeqType.type, null);
                        session.setAttribute("xbusStageConfigXML", seq );
                    }

                    // The type context is restored from the "orgTypeContext" snapshot through
                    // copy(request); the snapshot object itself is not placed in the session.
                    if ( session.getAttribute("orgTypeContext")!= null )
                        session.setAttribute("console.xquery.types.context", ((TypeContext)session.getAttribute("orgTypeContext")).copy(request) );
                }
                // The stored per-action states are dropped along with the edits before the page is
                // redrawn.
                session.removeAttribute("actionsStates");
                return mapping.findForward("reenter");
            }
            else if ( request.getParameter("validate") != null )
            {
                // The form is copied in first so that the values currently on the page are what
                // gets validated.
                updateConfig(request,seq);

                // If no stage is in the session, nothing is validated, no message is set and the
                // page is just redisplayed.
                String name = "";
                Diagnostics diags = null;

                Object obj = session.getAttribute("stage");
                if ( obj != null)
                {
                    // The proxy reference and service entry are both looked up from the service
                    // name held in the router info.
                    Ref serviceRef = ServiceHelper.createProxyRef( rInfo.getServiceName() );
                    ServiceEntry serviceEntry = ServiceHelper.getProxyEntry( rInfo.getServiceName(), request);

                    if ( obj instanceof RouteNodeType)
                    {
                        // A copy of the route node gets the working sequence and context, so
                        // validation never changes the node in the session; only save does that.
                        RouteNodeType node = (RouteNodeType)((RouteNodeType) obj).copy();
                        name = node.getName();
                        node.setActions( seq );
                        StageContextType context = ( typeCtx == null ) ? null : typeCtx.getContext();
                        if ( context == null )
                        {
                            if ( node.isSetContext() )
                                node.unsetContext();
                        }
                        else
                            node.setContext( context );

                        // The location marks these diagnostics as coming from the stage actions
                        // editor; setStatusMessageBySeverities later reads action ids from
                        // RouterDiagnosticLocation instances.
                        RouterDiagnosticLocation location = new RouterDiagnosticLocation(node, RouterDiagnosticLocation.ConsoleEditor.STAGE_ACTIONS);
                        diags = RouterHelper.instance().validateRouteNode( request, serviceRef, serviceEntry, node, location );
                    }
                    else
                    {
                        // duplicate() plays the same role as copy() above, keeping the session
                        // stage unchanged during validation.
                        PipelineStage stage = ((PipelineStage)obj).duplicate();
                        name = stage.getStageXml().getName();
                        stage.setActions( seq );
                        StageContextType context = ( typeCtx == null ) ? null : typeCtx.getContext();
                        if ( context == null )
                        {
                            if ( stage.getStageXml().isSetContext() )
                                stage.getStageXml().unsetContext();
                        }
                        else
                            stage.getStageXml().setContext( context );

                        RouterDiagnosticLocation location = new RouterDiagnosticLocation(stage.getStageXml(), RouterDiagnosticLocation.ConsoleEditor.STAGE_ACTIONS);
                        // Unlike route nodes, stage validation also takes the pipeline type of the
                        // stage.
                        diags = RouterHelper.instance().validateStage( request, serviceRef, serviceEntry, stage.getStageXml(), stage.getPipelineType(), location );
                    }
                    // The diagnostics are sorted into request attributes; when there are none, a
                    // success message naming the stage is shown.
                    setStatusMessageBySeverities( request, diags, name );
                }
                return mapping.findForward("reenter");
            }

        // at this point command should be some action over some stage action
        ModelBuilder builder = StageHelper.instance().getModelBuilder();

        // check which command is being executed
        String cmd = request.getParameter("command");
        // A missing or blank command only redisplays the page, and in that case the edited flag
        // below is never set.
        if (cmd ==  null || cmd.trim().length() == 0)
            return mapping.findForward("reenter");

        // mark that pipeline tree is changed
        if ( !"copy".equals( cmd ) )
            PipelinesUIHelper.setMessageFlowEditedFlag( session, 6, true );

        // The new action is added to the sequence relative to actionId. When it has an id, a UI
        // state is registered under that id together with its type.
        if ("addaction".equals(cmd)) // add action

        {
        	PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
        	// we first need to update config itself
            updateConfig(request,seq);

            //add the requested action
            String actionType = StrutsUtils.getReqStrValue(request,"actionType");
            // A null result means nothing was added, so no state is registered.
            XmlObject obj = builder.addAction(seq,actionId,actionType);

            if (obj != null)
            {
                BaseActionType baseAction = ((BaseActionType)obj);
                if (baseAction.isSetId())
                {
                    String uid = baseAction.getId();
                    StageHelper.addActionState(request,uid,actionType);
                }
            }

            return mapping.findForward("reenter");
        }
        else if ("deleteaction".equals(cmd)) // delete action
        {
        	// Form values are saved first so that edits to the other actions survive the removal.
        	PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            // we first need to update config itself
            updateConfig(request,seq);

            //delete the requested action
            builder.removeAction(seq,actionId);

            return mapping.findForward("reenter");
        }
        else if ("viewActionComment".equals(cmd))
        {
            PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            // we first need to update config itself
            updateConfig(request,seq);

            // Comment visibility is tracked by the action's own id, read from the action that
            // actionId resolves to.
            BaseActionType baseAction = (BaseActionType)builder.getAction(seq,actionId);
            String uid = baseAction.getId();

            StageHelper.updateActionCommentState(request, uid, true );
            return mapping.findForward("reenter");
        }
        else if ("hideActionComment".equals(cmd))
        {
            PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            // we first need to update config itself
            updateConfig(request,seq);

            BaseActionType baseAction = (BaseActionType)builder.getAction(seq,actionId);
            String uid = baseAction.getId();

            StageHelper.updateActionCommentState(request, uid, false );
            return mapping.findForward("reenter");
        }
        else if ("viewAllActionComments".equals(cmd))
        {
            PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            updateConfig(request,seq);

            // The preference is stored as the string "true" and every action's state is updated.
            // The session copy made at the start of the request is then refreshed, because it was
            // read before this change.
            StageHelper.setActionCommentPreferences( request, "true");
            StageHelper.updateAllActionCommentsState(request, true );
            session.setAttribute("actionCommentState", StageHelper.getActionCommentPreferences(request));

            return mapping.findForward("reenter");
        }
        else if ("hideAllActionComments".equals(cmd))
        {
            PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            updateConfig(request,seq);

            // Mirror of viewAllActionComments, storing "false".
            StageHelper.setActionCommentPreferences( request, "false");
            StageHelper.updateAllActionCommentsState(request, false );
            session.setAttribute("actionCommentState", StageHelper.getActionCommentPreferences(request));

            return mapping.findForward("reenter");
        }
        else if ("moveup".equals(cmd)) // move up
        {
        	// The direction is passed to doActionEvent as a string: "-1" for up here and "1" for
        	// down below.
        	PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            // we first need to update config itself
            updateConfig(request,seq);

            //move the requested action up
            builder.doActionEvent(seq, actionId, "-1");

            return mapping.findForward("reenter");
        }
        else if ("movedown".equals(cmd)) // move down
        {
        	PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            // we first need to update config itself
            updateConfig(request,seq);

            //move the requested action down
            builder.doActionEvent(seq, actionId, "1");

            return mapping.findForward("reenter");
        }
        else if ( "copy".equals( cmd ) )  // copy
        {
            // Copy leaves the sequence unchanged, so it skips the edited flags. It still saves the
            // form so that pending edits survive the redisplay.
            updateConfig(request,seq);

            XmlObject xmlObj = builder.getAction(seq,actionId);
            // The type context is stored on the clipboard with the action, so a paste can carry
            // over the namespace declarations the action's expressions may use.
            StageHelper.setActionToClipboard( request, typeCtx, xmlObj );

            return mapping.findForward("reenter");
        }
        else if ( "cut".equals( cmd ) ) // cut
        {
        	// Cut is a copy followed by a removal; the clipboard has to be filled before the
        	// action is removed from the sequence.
        	PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            updateConfig(request,seq);

            XmlObject xmlObj = builder.getAction(seq,actionId);
            StageHelper.setActionToClipboard( request, typeCtx, xmlObj );

            // now delete
            builder.removeAction(seq,actionId);

            return mapping.findForward("reenter");
        }
        else if ( "paste".equals( cmd ) )  // paste
        {
        	// A paste with an empty clipboard only saves the form and redisplays.
        	PipelinesUIHelper.setMessageFlowEditedFlag( session, 3, true );
            updateConfig(request,seq);

            //add the requested action
            if ( session.getAttribute( "actionClipboard") != null )
            {
                ActionClipboardInfo info = (ActionClipboardInfo)session.getAttribute( "actionClipboard");
                if ( info != null )
                {
                    // Namespace declarations from the clipboard's context that the current context
                    // lacks are added first, so prefixes in the pasted action are bound in this
                    // stage.
                    updateStageTypeContext( typeCtx, info.getStageTypeContext() );

                    String xmlText = info.getActionXmlText();
                    // The stored text is parsed as untyped XML, then turned into a typed
                    // configuration object by the stage manager before it is inserted at actionId.
                    XmlObject xmlObj = XmlObject.Factory.parse( xmlText );

                    XmlObject typedObj =  BrokerManagerFactory.getStageManager().parseConfig( xmlObj, null );
                    // Ids are assigned on the parsed action before it goes into the sequence.
                    builder.setActionUids(typedObj);
                    builder.addAction( seq, actionId, typedObj);

                    // After the namespace merge, the context is validated. Any diagnostic gives a
                    // single error message plus the diagnostics under "diags", but the pasted
                    // action stays in the sequence.
                    if ( typeCtx.getContext() != null )
                    {
                        Ref serviceRef = ServiceHelper.createProxyRef( rInfo.getServiceName() );
                        ServiceEntry serviceEntry = ServiceHelper.getProxyEntry( rInfo.getServiceName(), request);
                        Diagnostics diags = RouterHelper.instance().validateStageContext( request, serviceRef, serviceEntry, typeCtx.getContext(), null );
                        if ( ( diags != null) && ( diags.getDiagnostics() != null ) && ( diags.getDiagnostics().size() > 0 ) )
                        {
                            // display error occurs
                            StatusMessage[] msgs = new StatusMessage[1];
                            msgs[0] = new StatusMessage( StatusMessage.StatusCode.Error, Text.VALIDATION_ERRORS.get( request ));
                            Diagnostics[] detailsArray = new Diagnostics[1];
                            detailsArray[0] = diags;

                            request.setAttribute( "statusmessages", msgs );
                            request.setAttribute("diags", detailsArray );
                        }
                    }
                }
            }

            return mapping.findForward("reenter");
        }
        else if ("editxqexpr".equals(cmd)) // edit xquery
        {
            // The XQuery editor is opened by a redirect, so the method returns null instead of a
            // forward.
            updateConfig(request,seq);

            editXqExpr(request, response, actionId);

            return null;
        }
        else if ("cancelbuild".equals(cmd)) // cancel build
        {
            // cancelbuild is the command in the cancel URL the expression builders return to. No
            // form was posted, so there is nothing for updateConfig to read.
            return mapping.findForward("reenter");
        }
        else if ("reloadpage".equals(cmd)) // reload
        {
            // Reload only saves the posted form and redraws the page.
            updateConfig(request, seq);

            return mapping.findForward("reenter");
        }
        else if ("editcondexpr".equals(cmd)) // edit condition
        {
            updateConfig(request,seq);

            editCondExpr(request, response, actionId);

            return null;
        }
        else if ("editxpathexpr".equals(cmd)) // edit xpath
        {
            updateConfig(request,seq);

            editXpathExpr(request, response, actionId);

            return null;
        }
        else
        {
            // A return from an expression builder sets both edited flags, so the changed
            // expression is submitted with the pipeline.
            if ( cmd.startsWith("submitXpath") || cmd.startsWith("submitExpr") || cmd.startsWith("submitcond") )
            {
                //
                // All expressions are saved when building Xquery, so that the Pipeline Tree is marked as modified
                // so changes made to the expression can be submited with pipeline
                //
                PipelinesUIHelper.setMessageFlowEditedFlag( session, 5, true );
                PipelinesUIHelper.setMessageFlowEditedFlag( session, 6, true );
            }
        }

        //
        // Remaining commands are handled by the event handler of the action
        //
        if (!cmd.startsWith("submitXpath") &&
            !cmd.startsWith("submitExpr") &&
            !cmd.startsWith("submitcond"))
            updateConfig(request,seq);

        // Every command not handled above, including expression submissions, goes to the event
        // handler of the action found by actionId. Expression submissions skip updateConfig
        // because they arrive on the builder's submit URL rather than from the editor form.
        boolean result = handleAction(request,response,seq,actionId);

        if (result)
        {
            return mapping.findForward("reenter");
        }
        else
            return mapping.findForward("reenter");

    }


    /**
     * The form update builder writes the request parameters into the sequence, with "S0" as the
     * third argument. Any errors it collected become one generic error message plus the detail
     * list, which replaces earlier "statusmessages"; the save path checks that attribute to decide
     * whether to stay on the page.
     */
    private void updateConfig(HttpServletRequest request, ActionSeqType seq)
    {
        FormUpdateBuilder builder = StageHelper.instance().getFormUpdateBuilder();
        builder.update(request,seq,"S0");

        List errMsgDetailsList = builder.getErrorMessageList();
        if((errMsgDetailsList != null) && (errMsgDetailsList.size()>0))
        {
            // The detail list is placed in a one-element array under "diags", the same attribute
            // name that validation fills with Diagnostics arrays.
            List[] detailsArray = new List[1];
            detailsArray[0] = errMsgDetailsList;

            List<StatusMessage> msgList = new ArrayList<StatusMessage>();
            msgList.add( new StatusMessage( StatusMessage.StatusCode.Error, StageText.ACTION_UNEXPECTED_ERROR_MSG.get( request )));
            request.setAttribute( "statusmessages", msgList.toArray( new StatusMessage[0]));
            request.setAttribute( "diags", detailsArray );
        }
    }

    /**
     * The submit URL points back to this action with the posted eventId as its "command" and
     * carries actionId and actionsubId, so the builder's return reaches handleAction for the same
     * action. If eventId starts with submitcond, execute treats the return as an expression
     * submission. The cancel URL uses cancelbuild, which only redisplays the editor.
     */
    private void editCondExpr(HttpServletRequest request, HttpServletResponse response, String actionId) throws Exception
    {
        //keep track of action id
        String subId = request.getParameter("actionsubId");
        String eventId = request.getParameter("eventId");
        String serviceName = request.getParameter("servicename");

        // the current page that will be redirected to when done with XQuery editing
        String submitUrl = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                StageActions.SUBMIT_STAGE.getActionPathWithPrefix(),
                new String[] {"command", "servicename", "actionId", "actionsubId"},
                new String[] {eventId, serviceName, actionId, subId} );

        String cancelUrl = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                StageActions.SUBMIT_STAGE.getActionPathWithPrefix(),
                new String[] {"command", "servicename"},
                new String[] {"cancelbuild", serviceName} );

        HttpSession session = request.getSession();
        // The builder page reads both URLs from the session, so these must be stored before the
        // redirect below.
        session.setAttribute("xbusSubmitUrl", submitUrl);
        session.setAttribute("xbusReturnUrl", cancelUrl);

        //set stage type context
        StageTypeContext typeCtx = (StageTypeContext)session.getAttribute("console.xquery.types.context");
        // A new XqueryTypeContext wraps the stage type context each time the builder opens.
        XqueryTypeContext exprCtx = new XqueryTypeContext(typeCtx);
        session.setAttribute("cfgTypes", exprCtx);

        String expr = request.getParameter("cfgExpr");
        // The condition builder receives the expression under "cfgCondXml", while the XQuery and
        // XPath builders use "cfgExprXml".
        session.setAttribute("cfgCondXml", expr);

         String condbuilderUrl = ActionUrl.getXQPageURL(request,
                "Edit_XQuery_Condition",
                "EditXQueryConditionPortlet",
                null,
                null);

         Utils.safeRedirect(request, response, condbuilderUrl);
    }

    /**
     * Same sequence as editCondExpr (store return URLs, wrap the type context, store the
     * expression, redirect), aimed at the XQuery expression builder.
     */
    private void editXqExpr(HttpServletRequest request, HttpServletResponse response, String actionId) throws Exception
    {
        String subId   = request.getParameter("actionsubId");
        String eventId = request.getParameter("eventId");
        String serviceName = request.getParameter("servicename");

        //keep track of action id
        String submitUrl = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                StageActions.SUBMIT_STAGE.getActionPathWithPrefix(),
                new String[] {"command", "servicename", "actionId", "actionsubId"},
                new String[] {eventId, serviceName, actionId, subId} );

        String cancelUrl = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                StageActions.SUBMIT_STAGE.getActionPathWithPrefix(),
                new String[] {"command", "servicename"},
                new String[] {"cancelbuild", serviceName} );

        HttpSession session = request.getSession();

        session.setAttribute("xbusSubmitUrl", submitUrl);
        session.setAttribute("xbusReturnUrl", cancelUrl);

        //set stage type context
        StageTypeContext typeCtx = (StageTypeContext)session.getAttribute("console.xquery.types.context");
        XqueryTypeContext exprCtx = new XqueryTypeContext(typeCtx);
        session.setAttribute("cfgTypes", exprCtx);

        String expr = request.getParameter("cfgExpr");
        // The posted "cfgExpr" value is passed on unchanged as the builder's starting expression.
        session.setAttribute("cfgExprXml", expr);

        String exprbuilderUrl = ActionUrl.getXQPageURL(request,
                "Edit_XQuery_Expression",
                "EditXQueryExpressionPortlet",
                null,
                null);

        Utils.safeRedirect(request, response, exprbuilderUrl);
    }

    /**
     * Same sequence again for the XPath builder, which shares the "cfgExprXml" attribute with the
     * XQuery builder.
     */
    private void editXpathExpr(HttpServletRequest request, HttpServletResponse response, String actionId) throws Exception
    {
        String subId = request.getParameter("actionsubId");

        //keep track of action id
        String eventId = request.getParameter("eventId");
        String serviceName = request.getParameter("servicename");

        // the current page that will be redirected to when done with XPath editing
        String submitUrl = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                StageActions.SUBMIT_STAGE.getActionPathWithPrefix(),
                new String[] {"command", "servicename", "actionId", "actionsubId"},
                new String[] {eventId, serviceName, actionId, subId} );

        String cancelUrl = ActionUrl.getPlainPageURL(request,
                "Stage_Details",
                "StageDetailsPortlet",
                StageActions.SUBMIT_STAGE.getActionPathWithPrefix(),
                new String[] {"command", "servicename"},
                new String[] {"cancelbuild", serviceName} );

        HttpSession session = request.getSession();

        session.setAttribute("xbusSubmitUrl", submitUrl);
        session.setAttribute("xbusReturnUrl", cancelUrl);

        //set xpath context
        StageTypeContext typeCtx = (StageTypeContext)session.getAttribute("console.xquery.types.context");
        XqueryTypeContext exprCtx = new XqueryTypeContext(typeCtx);
        session.setAttribute("cfgTypes", exprCtx);

        String expr = request.getParameter("cfgExpr");
        session.setAttribute("cfgExprXml", expr);

        String xpathbuilderUrl = ActionUrl.getXQPageURL(request,
                "Edit_XPath_Expression",
                "EditXPathExpressionPortlet",
                null,
                null);

        Utils.safeRedirect(request, response, xpathbuilderUrl);
    }

    /**
     * Collects every prefix-to-namespace binding of the current context, then adds as new user
     * declarations each cached declaration whose exact pair is not already bound. For example,
     * with current a→urn:x and cached a→urn:x and b→urn:y, only b is added. A cached a→urn:z would
     * be added as well, because the prefix matches but the namespace does not.
     */
    private void updateStageTypeContext( StageTypeContext currTypeCtx, StageTypeContext cachedTypeCtx )
    {
        Map<String,String> currAllNSMap = new HashMap<String,String>();
        List newNSList = new ArrayList();
        
        // Bindings from getNamespaceMapping go into the map first; the context's own declarations
        // below overwrite entries that have the same prefix.
        currTypeCtx.getNamespaceMapping(0, currAllNSMap );
        if ( currTypeCtx.getContext() != null )
        {
            NsDeclType[] currNameSpaces = currTypeCtx.getContext().getVarNsDeclArray();
            if ( currNameSpaces != null & currNameSpaces.length > 0)
            {
                for (int i = 0; i < currNameSpaces.length; i++)
                {
                    currAllNSMap.put(currNameSpaces[i].getPrefix(), currNameSpaces[i].getNamespace());
                }
            }
            // User declarations are read after variable declarations, so for a shared prefix the
            // user binding is the one kept in the map.
            currNameSpaces = currTypeCtx.getContext().getUserNsDeclArray();
            if ( currNameSpaces != null & currNameSpaces.length > 0)
            {
                for (int i = 0; i < currNameSpaces.length; i++)
                {
                    currAllNSMap.put(currNameSpaces[i].getPrefix(), currNameSpaces[i].getNamespace());
                }
            }
        }

        // When the cached context is null, nothing is added and the current context is left as it
        // is.
        if ( cachedTypeCtx.getContext() != null )
        {
            NsDeclType[] cachedNameSpaces = cachedTypeCtx.getContext().getVarNsDeclArray();
            if ( cachedNameSpaces != null && cachedNameSpaces.length > 0)
            {
                newNSList.addAll( getNewNS(currAllNSMap, cachedNameSpaces) );
            }
            
            cachedNameSpaces = cachedTypeCtx.getContext().getUserNsDeclArray();
            if ( cachedNameSpaces != null && cachedNameSpaces.length > 0)
            {
                newNSList.addAll( getNewNS(currAllNSMap, cachedNameSpaces) );
            }
        }

        // A context element is created only when there is at least one declaration to add.
        if ( newNSList.size() > 0 )
        {
            StageContextType context = currTypeCtx.getContext();
            if ( context == null )
            {
                context = StageContextType.Factory.newInstance();
                currTypeCtx.setContext(context);
            }

            Iterator i = newNSList.iterator();
            while ( i.hasNext() )
            {
                NsDeclType ns = (NsDeclType) i.next();
                // New bindings always become user declarations, even when they came from the
                // cached context's variable declarations.
                NsDeclType nsdecl = context.addNewUserNsDecl();
                nsdecl.setPrefix(ns.getPrefix());
                nsdecl.setNamespace(ns.getNamespace());
            }
        }
    }

    /**
     * A cached declaration counts as present only when some key equals its prefix and that key
     * maps to the same namespace. Unmatched declaration objects are returned as they are, in their
     * original order.
     */
    private List getNewNS(Map nsMap, NsDeclType[] cachedNameSpaces )
    {
        List newNSList = new ArrayList();
        // A null or empty array yields an empty list.
        if (cachedNameSpaces == null || cachedNameSpaces.length == 0)
        {
            return new ArrayList();                
        }
        
        for (int i = 0; i < cachedNameSpaces.length; i++)
        {
            String cachedPrefix = cachedNameSpaces[i].getPrefix();
            String cachedNS = cachedNameSpaces[i].getNamespace();
            
            boolean found = false;
            // The keys are scanned one by one; at most one key can equal the prefix, so the scan
            // stops at the first full match.
            Iterator prefixIt = nsMap.keySet().iterator();
            while ( prefixIt.hasNext() )
            {
                Object prefix = prefixIt.next();
            
                if ( cachedPrefix.equals(prefix) )
                {
                    if ( cachedNS.equals( nsMap.get(prefix) ) )
                    {
                        found = true;
                        break;
                    }
                }
            }
            
            if ( !found )
                newNSList.add(cachedNameSpaces[i]);
        }
        return newNSList;
    }

    /**
     * Splits the diagnostics into stage-level ones (no action id) grouped by severity, and
     * action-level ones grouped by action id and then by severity; severities other than Error and
     * Warning are ignored. actionErrorLevel records the worst action-level severity: 0 none, 1
     * warning, 2 error.
     */
    private void setStatusMessageBySeverities(HttpServletRequest request, Diagnostics diags, String name )
    {
        Map<Diagnostic.UserSeverity, Diagnostics> diagsMap = new HashMap<Diagnostic.UserSeverity, Diagnostics>();
        Map<String, Map<Diagnostic.UserSeverity, Diagnostics>> actionsMap = new HashMap<String, Map<Diagnostic.UserSeverity, Diagnostics>>();

        int actionErrorLevel = 0;
        if ( ( diags != null) && ( diags.getDiagnostics() != null ) && ( diags.getDiagnostics().size() > 0 ) )
        {
            for (Diagnostic d : diags.getDiagnostics())
            {
                String uid = null;
                // Only RouterDiagnosticLocation carries an action id; diagnostics with any other
                // location are treated as stage-level.
                if (d.getLocation() instanceof RouterDiagnosticLocation)
                {
                    RouterDiagnosticLocation location = (RouterDiagnosticLocation) d.getLocation();
                    uid = location.getActionId();
                }

                // A fresh map is used for a new id; the stored map is reused when this id was seen
                // before, so every severity for one action collects in one map.
                Map<Diagnostic.UserSeverity, Diagnostics> actionDiagsMap = new HashMap<Diagnostic.UserSeverity, Diagnostics>();
                if (uid != null && actionsMap.get(uid) != null)
                {
                    actionDiagsMap = actionsMap.get(uid);
                }
                Diagnostic.UserSeverity userSeverity = d.getUserSeverity();
                switch (userSeverity)
                {
                    case Error:
                        if (uid != null)
                        {
                            if (actionDiagsMap.containsKey(Diagnostic.UserSeverity.Error))
                            {
                                Diagnostics subDiags = actionDiagsMap.get(Diagnostic.UserSeverity.Error);
                                subDiags.add(d);
                            }
                            else
                            {
                                // Each new group is a Diagnostics set built with the same ref as
                                // the incoming set.
                                Diagnostics subDiags = new Diagnostics(diags.getRef());
                                subDiags.add(d);
                                actionDiagsMap.put(Diagnostic.UserSeverity.Error, subDiags);
                            }

                            // set error level for all actions in the stage
                            if (actionErrorLevel < 2)
                            {
                                actionErrorLevel = 2;
                            }
                            actionsMap.put(uid, actionDiagsMap);
                        }
                        else
                        {
                            if (diagsMap.containsKey(Diagnostic.UserSeverity.Error))
                            {
                                Diagnostics subDiags = diagsMap.get(Diagnostic.UserSeverity.Error);
                                subDiags.add(d);
                            }
                            else
                            {
                                Diagnostics subDiags = new Diagnostics(diags.getRef());
                                subDiags.add(d);
                                diagsMap.put(Diagnostic.UserSeverity.Error, subDiags);
                            }
                        }
                        break;
                    case Warning:
                        if (uid != null)
                        {
                            if (actionDiagsMap.containsKey(Diagnostic.UserSeverity.Warning))
                            {
                                Diagnostics subDiags = actionDiagsMap.get(Diagnostic.UserSeverity.Warning);
                                subDiags.add(d);
                            }
                            else
                            {
                                Diagnostics subDiags = new Diagnostics(diags.getRef());
                                subDiags.add(d);
                                actionDiagsMap.put(Diagnostic.UserSeverity.Warning, subDiags);
                            }

                            // set error level for all actions in the stage
                            if (actionErrorLevel < 1)
                            {
                                actionErrorLevel = 1;
                            }
                            actionsMap.put(uid, actionDiagsMap);
                        }
                        else
                        {
                            if (diagsMap.containsKey(Diagnostic.UserSeverity.Warning))
                            {
                                Diagnostics subDiags = diagsMap.get(Diagnostic.UserSeverity.Warning);
                                subDiags.add(d);
                            }
                            else
                            {
                                Diagnostics subDiags = new Diagnostics(diags.getRef());
                                subDiags.add(d);
                                diagsMap.put(Diagnostic.UserSeverity.Warning, subDiags);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        List<StatusMessage> msgList = new ArrayList<StatusMessage>();
        List<Diagnostics> diagsList = new ArrayList<Diagnostics>();
        // Stage-level errors are listed before warnings, and "diags" holds the matching
        // Diagnostics sets in the same order as the messages.
        if (!diagsMap.isEmpty())
        {
            if (diagsMap.containsKey(Diagnostic.UserSeverity.Error))
            {
                msgList.add(new StatusMessage(StatusMessage.StatusCode.Error, Text.VALIDATION_ERRORS.get(request)));
                diagsList.add(diagsMap.get(Diagnostic.UserSeverity.Error));
            }
            if (diagsMap.containsKey(Diagnostic.UserSeverity.Warning))
            {
                msgList.add( new StatusMessage( StatusMessage.StatusCode.Warning, Text.VALIDATION_WARNING.get( request )));
                diagsList.add(diagsMap.get(Diagnostic.UserSeverity.Warning));
            }

            request.setAttribute( "statusmessages", msgList.toArray(new StatusMessage[0]));
            request.setAttribute( "diags", diagsList.toArray( new Diagnostics[0] ));
        }

        // actionsMap is filled only in the Error and Warning cases, so actionErrorLevel is 1 or 2
        // here. For example, a stage-level warning together with an error on one action leaves
        // only the warning message, because msgList is already non-empty, while "actionDiags"
        // still receives the action error.
        if (!actionsMap.isEmpty())
        {
            if (msgList.size() == 0)
            {
                if (actionErrorLevel == 1)
                {
                    msgList.add( new StatusMessage( StatusMessage.StatusCode.Warning, Text.VALIDATION_WARNING.get( request )));
                }
                else if (actionErrorLevel == 2)
                {
                    msgList.add( new StatusMessage( StatusMessage.StatusCode.Error, Text.VALIDATION_ERRORS.get( request )));
                }
                request.setAttribute("statusmessages", msgList.toArray(new StatusMessage[0]));
            }
            request.setAttribute("actionDiags", actionsMap);
        }

        // With no usable diagnostic at all, a single success message naming the stage is shown.
        if( diagsMap.isEmpty() && actionsMap.isEmpty() )
        {
            StatusMessage[] msgs = new StatusMessage[1];
            msgs[0] = new StatusMessage( StatusMessage.StatusCode.Success, Text.VALIDATION_SUCCESS.get( request, name ));
            request.setAttribute( "statusmessages", msgs );
        }
    }

    /**
     * Recognises the same three command prefixes execute tests for builder returns; a missing
     * command gives false.
     */
    private boolean isSubmitExpression( HttpServletRequest request )
    {
         boolean isSubmitExpression = false;
        //check which command is being executed
        String cmd = request.getParameter("command");
        if ( ( cmd != null  ) &&
             ( cmd.startsWith("submitXpath") ||
               cmd.startsWith("submitExpr") ||
               cmd.startsWith("submitcond")   ) )
        {
            isSubmitExpression = true;
        }

        return isSubmitExpression;
    }
    
     
    /**
     * Looks up the action by actionId in the sequence, asks the event handler builder for the
     * handler that fits that action, and returns that handler's result. The caller has already
     * updated the sequence from the form when that was needed.
     */
    private boolean handleAction(HttpServletRequest request, HttpServletResponse response, ActionSeqType seq, String actionId)
    {
        ModelBuilder builder = StageHelper.instance().getModelBuilder();
        XmlObject obj = builder.getAction(seq,actionId);

        EventHandlerBuilder eventBuilder = StageHelper.instance().getEventHandlerBuilder();
        EventHandlerAction eaction = eventBuilder.getAction(obj);
        return eaction.handleAction(request,response,obj,actionId);
    }

}
