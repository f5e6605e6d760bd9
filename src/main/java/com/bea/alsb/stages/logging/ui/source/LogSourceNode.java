/*
 * Holds a log action's XML configuration for the stage editor as a typed Log element, converted
 * from a given action or created empty, and tags it with an action id. setElement swaps in a new
 * element, fills in a default log level when none is set, and then calls copy(). Unlike the alert
 * node, no synchronizer listener is involved.
 */
package com.bea.alsb.stages.logging.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.logging.ui.types.LoggingType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.logging.config.LogDocument;

import org.apache.xmlbeans.XmlObject;

public class LogSourceNode extends StageActionSourceNode {
    private LogDocument.Log element;

    @SuppressWarnings("unused")
    private LogSourceNode() {

        super(null);
    }

    public LogSourceNode(ISourceManager sourceManager) {
        this(sourceManager, null, null);
    }

    public LogSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseActionType actionBase) {
        super(sourceManager, parent);

        if (actionBase != null) {

            // changeType views the generic action under the Log schema type so that log-specific
            // fields are accessible.
            element = (LogDocument.Log) actionBase.changeType(LogDocument.Log.type);
        } else {

            element = LogDocument.Log.Factory.newInstance();
        }

        setActionId(element);
    }

    public POType getPOType() {
        return new LoggingType();
    }

    @Override
    public LogDocument.Log getElement() {
        return element;
    }

    public void setElement(XmlObject xmlObject) {
        element = (LogDocument.Log) xmlObject;

        // A log element without a level gets DEBUG before copy() is called.
        if (element.getLogLevel() == null) {
            element.setLogLevel(LogDocument.Log.LogLevel.DEBUG);
        }

        copy();
        
    }

    /**
     * No nested action sequence is exposed for a log action.
     */
    protected ActionSeqType getActions() {
        return null;
    }
}
