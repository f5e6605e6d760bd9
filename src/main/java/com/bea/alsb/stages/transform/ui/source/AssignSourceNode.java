/*
 * Wraps an Assign action's XML in an editor source node. The constructor either retypes a supplied
 * action or builds a fresh Assign with an empty expression and an empty variable name, then
 * registers its action id. setElement swaps the XML and calls the inherited copy(), and getPOType
 * supplies the design-time type. An Assign holds no nested actions, so getActions returns null.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.AssignType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.AssignDocument.Assign;

import org.apache.xmlbeans.XmlObject;

public class AssignSourceNode extends StageActionSourceNode {
    private Assign element;

    private AssignSourceNode() {
        super(null);
    }

    public AssignSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public AssignSourceNode(ISourceManager manager, ISourceNode parent, BaseActionType element) {
        super(manager, parent);
        if (element != null) {
            // changeType reinterprets the generic action XML as an Assign so its typed accessors
            // work.
            this.element = (Assign)element.changeType(Assign.type);
        }
        else {
            this.element = Assign.Factory.newInstance();
            // A new Assign gets an expression and a variable name up front, so later reads find
            // both present.
            this.element.addNewExpr();
            this.element.setVarName("");
        }
        // Runs after either branch, so the id is set on whichever element is kept.
        setActionId(this.element);
    }

    public POType getPOType() {
        return new AssignType();
    }

    public void setElement(XmlObject assign) {
        this.element = (Assign)assign;
        copy();
    }

    protected ActionSeqType getActions() {
        return null;
    }

    public Assign getElement() {
        return this.element;
    }
}
