/*
 * Source node for the default (else) branch of an if-then action, wrapping a bare action sequence
 * with no condition. On construction the sequence is turned into children of the subclass's
 * getType. copy revalidates, and through IfThenBranchSourceNode the parent if-then also refreshes
 * its diagnostics.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.wli.sb.stages.config.ActionSeqType;

import org.apache.xmlbeans.XmlObject;

public abstract class IfThenDefaultSourceNode extends IfThenBranchSourceNode {
    private ActionSeqType element;

    private IfThenDefaultSourceNode() {
        super(null);
    }

    public IfThenDefaultSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenDefaultSourceNode(ISourceManager manager, ISourceNode parent, ActionSeqType element) {
        super(manager, parent);

        // The sequence is stored unchanged and serves both as the element and as the action list.
        this.element = element;

        // getType is called from a constructor, so subclasses must return a value that does not
        // rely on their own instance fields.
        addChildren(getType(), element);
    }


    public void setElement(XmlObject element) {
        this.element = (ActionSeqType)element;
        copy();
    }

    protected ActionSeqType getActions() {
        return this.element;
    }

    public ActionSeqType getElement() {
        return this.element;
    }

    public void copy() {
        super.copy();
        updateDiagnostics(validate());
    }

    protected abstract String getType();
}
