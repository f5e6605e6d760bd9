/*
 * Editor node for an if-then-else action that keeps its child list aligned with the XML: cases
 * first in order, then an optional default last. The constructor turns each case and the default
 * into branch nodes through abstract addChild overloads, which subclasses fill with route or stage
 * variants. insert and removeChild edit both the children and the XML at matching positions.
 * setElement pushes replacement XML down to the existing children by position.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument.IfThenElse;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument.IfThenElse.Case;

import org.apache.xmlbeans.XmlObject;

public abstract class IfThenSourceNode extends StageActionSourceNode {
    private IfThenElse element;

    private IfThenSourceNode() {
        super(null);
    }

    public IfThenSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenSourceNode(ISourceManager manager, ISourceNode parent, BaseActionType element) {
        super(manager, parent);
        if (element != null) {
            this.element = (IfThenElse)element.changeType(IfThenElse.type);
            // Cases are added before the default, so a default, if present, is the last child.
            for (Case c : this.element.getCaseArray()) {
                addChild(c);
            }
            if (this.element.isSetDefault()) {
                addChild(this.element.getDefault());
            }
        }
        else {
            this.element = IfThenElse.Factory.newInstance();
        }
        setActionId(this.element);
    }

    protected abstract void addChild(Case element);
    
    protected abstract void addChild(ActionSeqType element);

    public void insert(ISourceNode reference, ISourceNode node) {
        // The new node goes right after the reference; if the reference is not a child, indexOf
        // gives -1 and the node lands at position 0.
        int index = children.indexOf(reference);

        children.insertElementAt(node, index+1);

        StageActionSourceNode actionNode = (StageActionSourceNode)node;
        if (element != null) {
            // index becomes the new node's child position (for example, a reference at 1 gives 2),
            // which is also used as the case insert position in the XML.
            index++;
            // Without a saved copy the branch gets a fresh XML element; with one it keeps what it
            // already has.
            if (copy == null) {
                if (node instanceof IfThenCaseSourceNode) {
                    ((IfThenCaseSourceNode)node).setElement(element.insertNewCase(index));
                }
                else if (node instanceof IfThenDefaultSourceNode) {
                    ((IfThenDefaultSourceNode)node).setElement(element.addNewDefault());
                }
            }
            // Validating the new branch also revalidates this node through
            // IfThenBranchSourceNode.updateDiagnostics.
            actionNode.updateDiagnostics(actionNode.validate());
        }

        // With more than two children, the second child is sent a display-name change event.
        if (children.size() > 2) {
            ((SourceNode)children.get(1)).listener.propertyChanged(PropType.DISPLAY_NAME);
        }
    }

    public void removeChild(ISourceNode node) {
        // The child index doubles as the case index in the XML, which holds because cases come
        // before the default.
        int index = children.indexOf(node);
        if (node instanceof IfThenCaseSourceNode) {
            this.element.removeCase(index);
        }
        else if (node instanceof IfThenDefaultSourceNode) {
            this.element.unsetDefault();
        }

        children.remove(node);

        // Revalidates after the structure change; the first remaining child then gets a
        // display-name change event.
        updateDiagnostics(validate());

        ((SourceNode)children.get(0)).listener.propertyChanged(PropType.DISPLAY_NAME);
    }

    public IfThenElse getElement() {
        return this.element;
    }

    /**
     * After the inherited copy, case i of the new XML goes to child i and the default goes to the
     * last child, so the child list must already match the shape of the XML.
     */
    public void setElement(XmlObject element) {
        this.element = (IfThenElse)element;
        copy();
        int i = 0;
        for (Case c : this.element.getCaseArray()) {
            IfThenCaseSourceNode node = (IfThenCaseSourceNode)children.get(i);
            node.setElement(c);
            i++;
        }
        if (this.element.isSetDefault()) {
            IfThenDefaultSourceNode node = (IfThenDefaultSourceNode)children.lastElement();
            node.setElement(this.element.getDefault());
        }
    }

    protected ActionSeqType getActions() {
        // The if-then node has no direct action list; its actions live under the branch nodes.
        return null;
    }
}
