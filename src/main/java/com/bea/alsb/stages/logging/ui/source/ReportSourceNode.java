/*
 * Holds a report action's XML configuration for the stage editor as a typed Report element,
 * converted from a given action or created empty, and tags it with an action id. setElement
 * replaces the element and calls copy() without filling in any defaults, and no synchronizer
 * listener is registered.
 */
package com.bea.alsb.stages.logging.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.logging.ui.types.ReportType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.logging.config.ReportDocument;

import org.apache.xmlbeans.XmlObject;

public class ReportSourceNode extends StageActionSourceNode{
    private ReportDocument.Report element;

    @SuppressWarnings("unused")
    private ReportSourceNode() {
        
        super(null);
    }

    public ReportSourceNode(ISourceManager sourceManager) {
        this(sourceManager, null, null);
    }

    public ReportSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseActionType actionBase) {
        super(sourceManager, parent);

        if (actionBase != null) {

            // changeType retypes the generic action as a Report; a null action base instead yields
            // a fresh empty Report.
            element = (ReportDocument.Report) actionBase.changeType(ReportDocument.Report.type);
        } else {
            
            element = ReportDocument.Report.Factory.newInstance();
        }

        setActionId(element);

        
    }

    public POType getPOType() {
        return new ReportType();
    }

    @Override
    public ReportDocument.Report getElement() {
        return element;
    }

    public void setElement(XmlObject xmlObject) {
        // The cast throws ClassCastException for any XmlObject that is not a Report; unlike the
        // log and alert nodes, no field is defaulted here.
        element = (ReportDocument.Report) xmlObject;
        
        copy();
    }

    /**
     * No nested action sequence is exposed for a report action.
     */
    protected ActionSeqType getActions() {
        return null;
    }

    
}
