package com.bea.wli.sb.util;

import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Where in the message flow (router) of a proxy service a diagnostic was found: the editor that
 * shows it, and the branch, node, pipeline, stage and action leading to it. The validator clones
 * the location of a parent for each child and adds what the child names.
 */
public class RouterDiagnosticLocation extends DiagnosticLocation implements Cloneable
{
    private static final long serialVersionUID = 1L;

    /** The suffix of the name of a branch node's default branch. */
    public static final String DEFAULT_BRANCH_SUFFIX = "_DEFAULT";

    /** The editor pages of the message flow a location opens. */
    public enum ConsoleEditor
    {
        MAIN_FLOW,
        SVC_ERROR_HANDLER,
        BRANCH_FLOW,
        BRANCH_NODE,
        ROUTE_NODE_ACTIONS,
        ROUTE_NODE_ERROR_HANDLER,
        PIPELINE_ERROR_HANDLER,
        STAGE_ACTIONS,
        STAGE_ERROR_HANDLER
    }

    private ConsoleEditor _consoleType;
    private String _flowBranchName;
    private String _flowNodeName;
    private int _flowNodeIndex;
    private String _pipelineName;
    private String _stageName;
    private int _stageIndex;
    private String _actionId;
    private Object _detail;

    public RouterDiagnosticLocation(XmlObject config, ConsoleEditor consoleType)
    {
        super(config);
        _consoleType = consoleType;
    }

    /**
     * The name of a branch of a branch node as the editors show it: "node : branch", or
     * "node_DEFAULT" for the default branch (a null branch name).
     */
    public static String getFormattedBranchName(String branchNodeName, String branchName)
    {
        if (branchName == null)
        {
            return branchNodeName + DEFAULT_BRANCH_SUFFIX;
        }
        return branchNodeName + " : " + branchName;
    }

    /** Whether the configuration fragment is (part of) the message flow of a proxy service. */
    public static boolean isInRouter(XmlObject config)
    {
        if (config == null)
        {
            return false;
        }
        if (config instanceof RouterType)
        {
            return true;
        }
        XmlCursor cursor = config.newCursor();
        try
        {
            while (cursor.toParent())
            {
                if (cursor.getObject() instanceof RouterType)
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            cursor.dispose();
        }
    }

    public ConsoleEditor getConsoleType()
    {
        return _consoleType;
    }

    public void setConsoleType(ConsoleEditor consoleType)
    {
        _consoleType = consoleType;
    }

    /**
     * Sets the editor of an error handler from the configuration owning it: the service's (the
     * router), a route node's, a pipeline's or a stage's error handler.
     */
    public void setConsoleType(XmlObject owner)
    {
        if (owner instanceof RouteNodeType)
        {
            _consoleType = ConsoleEditor.ROUTE_NODE_ERROR_HANDLER;
        }
        else if (owner instanceof PipelineType)
        {
            _consoleType = ConsoleEditor.PIPELINE_ERROR_HANDLER;
        }
        else if (owner instanceof BaseStageType)
        {
            _consoleType = ConsoleEditor.STAGE_ERROR_HANDLER;
        }
        else
        {
            _consoleType = ConsoleEditor.SVC_ERROR_HANDLER;
        }
    }

    public String getFlowBranchName()
    {
        return _flowBranchName;
    }

    public void setFlowBranchName(String flowBranchName)
    {
        _flowBranchName = flowBranchName;
    }

    public String getFlowNodeName()
    {
        return _flowNodeName;
    }

    public void setFlowNodeName(String flowNodeName)
    {
        _flowNodeName = flowNodeName;
    }

    public int getFlowNodeIndex()
    {
        return _flowNodeIndex;
    }

    public void setFlowNodeIndex(int flowNodeIndex)
    {
        _flowNodeIndex = flowNodeIndex;
    }

    public String getPipelineName()
    {
        return _pipelineName;
    }

    public void setPipelineName(String pipelineName)
    {
        _pipelineName = pipelineName;
    }

    public String getStageName()
    {
        return _stageName;
    }

    public void setStageName(String stageName)
    {
        _stageName = stageName;
    }

    public int getStageIndex()
    {
        return _stageIndex;
    }

    public void setStageIndex(int stageIndex)
    {
        _stageIndex = stageIndex;
    }

    public String getActionId()
    {
        return _actionId;
    }

    public void setActionId(String actionId)
    {
        _actionId = actionId;
    }

    /** The location an action's own validator gave, kept under the action's location. */
    public Object getDetail()
    {
        return _detail;
    }

    public void setDetail(Object detail)
    {
        _detail = detail;
    }

    @Override
    public RouterDiagnosticLocation clone()
    {
        try
        {
            return (RouterDiagnosticLocation) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String toString()
    {
        return _consoleType + (_flowBranchName == null ? "" : " branch " + _flowBranchName)
            + (_flowNodeName == null ? "" : " node " + _flowNodeName)
            + (_pipelineName == null ? "" : " pipeline " + _pipelineName)
            + (_stageName == null ? "" : " stage " + _stageName)
            + (_actionId == null ? "" : " action " + _actionId);
    }
}
