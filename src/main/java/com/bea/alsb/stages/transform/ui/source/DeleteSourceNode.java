/*
 * Wraps a Delete action's XML in an editor source node, either retyping a supplied action or
 * creating an empty Delete, then registering its action id. setElement replaces the XML and
 * triggers the inherited copy(). getActions returns null because a Delete carries no nested action
 * sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.DeleteType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.DeleteDocument.Delete;

import org.apache.xmlbeans.XmlObject;

public class DeleteSourceNode extends StageActionSourceNode {
    private Delete element;

    private DeleteSourceNode() {
        super(null);
    }

    public DeleteSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public DeleteSourceNode(ISourceManager manager, ISourceNode parent, BaseActionType element) {
        super(manager, parent);
        if (element != null) {
            // changeType views the generic action XML as a Delete so typed access works.
            this.element = (Delete)element.changeType(Delete.type);
        }
        else {
            // A null element means a brand-new action, so an empty Delete is built with nothing
            // else preset.
            this.element = Delete.Factory.newInstance();
        }
        setActionId(this.element);
    }

    public POType getPOType() {
        return new DeleteType();
    }

    protected ActionSeqType getActions() {
        return null;
    }

    public Delete getElement() {
        return this.element;
    }

    public void setElement(XmlObject delete) {
        this.element = (Delete)delete;
        copy();
    }
}
