/*
 * Defines the pipeline editor's command ids as interface constants, each built once when the
 * interface is first initialized and then shared by every class that names it. Each id combines a
 * console group, a slash-prefixed action path and the permission needed to run that path. Many
 * editing actions have a matching view counterpart that uses the same group but a different path
 * and needs only VIEW_PROXY, such as EDIT_PIPELINE_NODE with VIEW_PIPELINE_NODE or
 * SUBMIT_BRANCH_NODE with VIEW_SUBMIT_BRANCH_NODE. Constant names do not always follow their
 * paths: EDIT_PIPELINE_DETAILS maps to "/PipelineDetailsEntry", while the VIEW_PROXY constant
 * PIPELINE_DETAILS_PORTLET_ACTION maps to "/EditPipelineDetailsEntry". So find a command by its
 * constant name, not by guessing from a path prefix. All the ids are created in one initialization
 * step, so an exception from any CommandId constructor call stops the whole interface from
 * initializing, not just that one field.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * Command ids for the pipeline editor. Each pairs a group, an action path and the permission the
 * action needs. Editing, submitting and cancelling need EDIT_PROXY. Viewing and ExitAllPipeline
 * need only VIEW_PROXY. VIEW_BINDING belongs to the SERVICES_MAIN group, unlike the rest.
 * EDIT_PIPELINE_ENTRY_ACTION is the only one built with the extra boolean argument. Paths must
 * match the action mappings they name. Changing a permission here changes who may run that action.
 */
public interface PipelineActions
{
    //EditPipelineTreeEntry
    public static final CommandId PIPELINE_TREE_PORTLET_ACTION = new CommandId(Group.PIPELINES_MAIN, "/EditPipelineTreeEntry", AuthorizationConstants.VIEW_PROXY);
    
    //EditPipelineDetailsEntry
    public static final CommandId PIPELINE_DETAILS_PORTLET_ACTION = new CommandId(Group.PIPELINES_MAIN, "/EditPipelineDetailsEntry", AuthorizationConstants.VIEW_PROXY);
    
    //EditSessionInMsgFlow
    public static final CommandId EDIT_SESSION_IN_MESSAGE_FLOW = new CommandId(Group.PIPELINES_MAIN, "/EditSessionInMsgFlow", AuthorizationConstants.EDIT_PROXY);


    
    //EditPipelineEntryAction
    public static final CommandId EDIT_PIPELINE_ENTRY_ACTION = new CommandId(Group.PIPELINES_MAIN, "/EditPipelineEntryAction",true, AuthorizationConstants.EDIT_PROXY);

    //ViewPipelineEntryAction
    public static final CommandId VIEW_PIPELINE_ENTRY_ACTION = new CommandId(Group.PIPELINES_MAIN, "/ViewPipelineEntryAction", AuthorizationConstants.VIEW_PROXY);
    
    //EditPipelineNode
    public static final CommandId EDIT_PIPELINE_NODE = new CommandId(Group.PIPELINES_MAIN, "/EditPipelineNode", AuthorizationConstants.EDIT_PROXY);

    //ViewPipelineNode
    public static final CommandId VIEW_PIPELINE_NODE = new CommandId(Group.PIPELINES_MAIN, "/ViewPipelineNode", AuthorizationConstants.VIEW_PROXY);
    
    //SubmitPipelineNode
    public static final CommandId SUBMIT_PIPELINE_NODE = new CommandId(Group.PIPELINES_MAIN, "/SubmitPipelineNode", AuthorizationConstants.EDIT_PROXY);

    //ViewSubmitPipelineNode
    public static final CommandId VIEW_SUBMIT_PIPELINE_NODE = new CommandId(Group.PIPELINES_MAIN, "/ViewSubmitPipelineNode", AuthorizationConstants.VIEW_PROXY);
        
    //EditStages
    public static final CommandId EDIT_STAGES_ACTION = new CommandId(Group.PIPELINES_MAIN, "/EditStages", AuthorizationConstants.EDIT_PROXY);
    
    //Edit ErrorStages
    public static final CommandId EDIT_ERROR_STAGES_ACTION = new CommandId(Group.PIPELINES_MAIN, "/EditErrorStages", AuthorizationConstants.EDIT_PROXY);
    
    //View ErrorStages
    public static final CommandId VIEW_ERROR_STAGES_ACTION = new CommandId(Group.PIPELINES_MAIN, "/ViewErrorStages", AuthorizationConstants.VIEW_PROXY);
    
    //EditErrorHandler
    public static final CommandId EDIT_ERROR_ACTION = new CommandId(Group.PIPELINES_MAIN, "/EditErrorHandler", AuthorizationConstants.EDIT_PROXY);
    
    //ViewErrorHandler
    public static final CommandId VIEW_ERROR_ACTION = new CommandId(Group.PIPELINES_MAIN, "/ViewErrorHandler", AuthorizationConstants.VIEW_PROXY);
                            
    //SubmitErrorHandler
    public static final CommandId SUBMIT_ERROR_HANDLER = new CommandId(Group.PIPELINES_MAIN, "/SubmitErrorHandler", AuthorizationConstants.EDIT_PROXY);
    
    //ViewSubmitErrorHandler
    public static final CommandId VIEW_SUBMIT_ERROR_HANDLER = new CommandId(Group.PIPELINES_MAIN, "/ViewSubmitErrorHandler", AuthorizationConstants.VIEW_PROXY);
    
    //ViewBinding
    public static final CommandId VIEW_BINDING = new CommandId(Group.SERVICES_MAIN, "/ViewBinding", AuthorizationConstants.VIEW_PROXY);
    
    //CancelAllPipeline
    public static final CommandId CANCEL_ALL_PIPELINE = new CommandId(Group.PIPELINES_MAIN, "/CancelAllPipeline", AuthorizationConstants.EDIT_PROXY); 
    
    //ExitAllPipeline
    public static final CommandId EXIT_ALL_PIPELINE = new CommandId(Group.PIPELINES_MAIN, "/ExitAllPipeline", AuthorizationConstants.VIEW_PROXY); 
    
    //PipelineDetailsEntry
    public static final CommandId EDIT_PIPELINE_DETAILS = new CommandId(Group.PIPELINES_MAIN, "/PipelineDetailsEntry", AuthorizationConstants.EDIT_PROXY);
    
    //EditBranchNode
    public static final CommandId EDIT_BRANCH_NODE = new CommandId(Group.PIPELINES_MAIN, "/EditBranchNode", AuthorizationConstants.EDIT_PROXY);
    
    //ViewBranchNode
    public static final CommandId VIEW_BRANCH_NODE = new CommandId(Group.PIPELINES_MAIN, "/ViewBranchNode", AuthorizationConstants.VIEW_PROXY);
    

    //SubmitBranchNode
    public static final CommandId SUBMIT_BRANCH_NODE = new CommandId(Group.PIPELINES_MAIN, "/SubmitBranchNode", AuthorizationConstants.EDIT_PROXY);

    //ViewSubmitBranchNode
    public static final CommandId VIEW_SUBMIT_BRANCH_NODE = new CommandId(Group.PIPELINES_MAIN, "/ViewSubmitBranchNode", AuthorizationConstants.VIEW_PROXY);

    //EditBranchNodeFlow
    public static final CommandId EDIT_BRANCH_NODE_FLOW = new CommandId(Group.PIPELINES_MAIN, "/EditBranchNodeFlow", AuthorizationConstants.EDIT_PROXY);
    
    //ViewBranchNodeFlow
    public static final CommandId VIEW_BRANCH_NODE_FLOW = new CommandId(Group.PIPELINES_MAIN, "/ViewBranchNodeFlow", AuthorizationConstants.VIEW_PROXY);

    /**
     * VIEW_SHARED_VARS is the only constant here without a preceding comment giving its path, but
     * it is built the same way as the other read-only ids: group PIPELINES_MAIN and only
     * VIEW_PROXY. CommandId is an object, not a primitive or String constant, so the Java compiler
     * does not copy this value into the classes that use it. Those classes read the field at run
     * time, which means a change to the group, path or permission here takes effect for every
     * caller. When you add a new id, keep the path unique and match it to an existing action
     * mapping.
     */
    public static final CommandId VIEW_SHARED_VARS = new CommandId(Group.PIPELINES_MAIN, "/ViewSharedVars", AuthorizationConstants.VIEW_PROXY);
}
