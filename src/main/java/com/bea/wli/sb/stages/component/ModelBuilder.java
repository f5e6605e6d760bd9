package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.config.ActionSeqType;

import java.util.HashMap;

import org.apache.xmlbeans.XmlObject;

/**
 * The console's model of an action sequence: actions by id, added, moved and removed.
 */
public interface ModelBuilder
{
    XmlObject getAction(ActionSeqType seq, String id);

    ModelAction getAction(XmlObject action);

    HashMap getActionUids(ActionSeqType seq, HashMap uids);

    boolean doActionEvent(ActionSeqType seq, String srcId, String targetId);

    boolean removeAction(ActionSeqType seq, String id);

    XmlObject addAction(ActionSeqType seq, String id, String type);

    XmlObject addAction(ActionSeqType seq, String pid, XmlObject config);

    void setActionUids(XmlObject config);

    /** The index of the action of that id counting the actions before it, from the index passed. */
    int getActionIndex(ActionSeqType seq, String currentSeqId, String actionId, int index, Boolean found);
}
