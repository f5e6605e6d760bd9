/*
 * Abstract if-then switch entity whose children are condition cases plus at most one otherwise
 * branch. Subclasses supply the concrete case and default classes through createCaseNode and
 * createDefaultNode, so the Stage and Route variants share all of the branch handling written
 * here. Each new branch is created with a null source node and gets initializeDefault before it is
 * added to this group.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.stages.transform.ui.source.IfThenSourceNode;

public abstract class IfThenActivity extends CollapsableEntityGroup implements ISwitch, IHasDescription {

    public IfThenActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public ICase addCaseNode() {
        IfThenCase ithenCase = createCaseNode(processModel, null);
        ithenCase.initializeDefault();
        // The new case is placed by reference to the last existing case, found with
        // getLastChild(ICase.class), rather than added with addProcessModelObject.
        IProcessModelObject lastPO = (IProcessModelObject) getLastChild(ICase.class);
        insertProcessModelObject(lastPO, ithenCase);
        return ithenCase;
    }

    public ICase addCaseNode(ICase currentObject) {
        // A null current case falls back to the no-argument form, which places the new case by the
        // last existing case.
        if (currentObject == null) {
            return addCaseNode();
        }
        IfThenCase ithenCase = createCaseNode(processModel, null);
        ithenCase.initializeDefault();
        insertCase(currentObject, ithenCase);
        return ithenCase;
    }

    /**
     * The entity argument is not used here: a fresh default case is created, placed relative to
     * currentObject and returned.
     */
    public ICase insertEntity(ICase currentObject, IEntity entity) {
        IfThenCase ithenCase = createCaseNode(processModel, null);
        ithenCase.initializeDefault();
        insertProcessModelObject(currentObject, ithenCase);
        return ithenCase;
    }

    public void insertCase(ICase currentCase, ICase insertedCase) {
        insertProcessModelObject(currentCase, insertedCase);
    }

    public IOtherwise getOtherwise() {
        return getFirstChild(IOtherwise.class);
    }

    public IOtherwise addOtherwise() {
        // Only one otherwise branch is kept: when one already exists nothing is added and null is
        // returned, so callers must expect null.
        IOtherwise lastPO = getFirstChild(IOtherwise.class);
        if (lastPO == null) {
            IfThenDefault ithenOtherwise = createDefaultNode(processModel, null);
            ithenOtherwise.initializeDefault();
            addProcessModelObject(ithenOtherwise);
            return ithenOtherwise;
        } else {
            return null;
        }
    }

    /**
     * A new if-then starts with one case and one otherwise; the case is added first, then
     * addOtherwise adds the otherwise because none exists yet.
     */
    public void initializeDefault() {
        IfThenCase ithenCase = createCaseNode(processModel, null);
        ithenCase.initializeDefault();
        addProcessModelObject(ithenCase);
        addOtherwise();
    }

    public boolean canCopy() {
        return true;
    }

    public boolean canCut() {
        return true;
    }

    public boolean canPaste() {
        return true;
    }

    public boolean canDelete() {
        return true;
    }

    public String getDescription() {

        // The cast expects an IfThenSourceNode; any other kind of source node throws
        // ClassCastException here.
        IfThenSourceNode sourceNode = (IfThenSourceNode) this.sourceNode;
        return sourceNode.getElement().getComment();

    }

    /**
     * Factory hooks: the classes that the Stage and Route subclasses return here decide which
     * POType each new branch reports.
     */
    protected abstract IfThenCase createCaseNode(IProcessModel processModel, ISourceNode sourceNode);

    protected abstract IfThenDefault createDefaultNode(IProcessModel processModel, ISourceNode sourceNode);
}
