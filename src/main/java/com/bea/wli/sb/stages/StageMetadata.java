package com.bea.wli.sb.stages;

import javax.xml.namespace.QName;

/**
 * What the stage manager tells of an action: its element and where it may stand.
 */
public class StageMetadata
{
    private final QName _name;
    private final boolean _inPipeline;
    private final boolean _inRouteNode;
    private String _group;
    private com.bea.wli.sb.stages.component.HtmlAction _htmlAction;

    public StageMetadata(QName name, boolean inPipeline, boolean inRouteNode)
    {
        _name = name;
        _inPipeline = inPipeline;
        _inRouteNode = inRouteNode;
    }

    public QName getQName()
    {
        return _name;
    }

    public boolean isAllowedInPipeline()
    {
        return _inPipeline;
    }

    /** Whether the action may stand in a pipeline of that type (request, response or error). */
    public boolean isAllowedInPipeline(String pipelineType)
    {
        return _inPipeline;
    }

    public boolean isAllowedInRouteNode()
    {
        return _inRouteNode;
    }

    /** The group the console's action menu lists the action under; null for the default group. */
    public String getGroup()
    {
        return _group;
    }

    public void setGroup(String group)
    {
        _group = group;
    }

    /** The console's form of the action; null when the action has none. */
    public com.bea.wli.sb.stages.component.HtmlAction getHtmlAction()
    {
        return _htmlAction;
    }

    public void setHtmlAction(com.bea.wli.sb.stages.component.HtmlAction htmlAction)
    {
        _htmlAction = htmlAction;
    }
}
