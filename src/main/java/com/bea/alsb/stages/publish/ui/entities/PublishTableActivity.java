/*
 * Model group for a publish table, a switch whose children are case branches plus an otherwise
 * branch. Every case it creates is a PublishTableCase seeded with a default publish action, so a
 * new case never starts empty. The no-argument addCaseNode uses the last existing case as the
 * insertion anchor, and the other creation methods use a caller-supplied case. initializeDefault
 * builds one case and then the otherwise branch.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.stages.publish.ui.source.PublishTableSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableType;

public class PublishTableActivity extends CollapsableEntityGroup implements ISwitch, IHasDescription {

    public PublishTableActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    @Override
    public ICase addCaseNode() {
        PublishTableCase publishTableCase = new PublishTableCase(processModel, null);
        publishTableCase.initializeDefault();
        // getLastChild(ICase.class) supplies the last existing case as the anchor handed to
        // insertProcessModelObject.
        insertProcessModelObject((IProcessModelObject) getLastChild(ICase.class), publishTableCase);
        return publishTableCase;

    }

    /**
     * Inserts a fresh default case anchored at iCase and returns the new case.
     */
    public ICase insertEntity(ICase iCase, IEntity entity) {
        PublishTableCase publishTableCase = new PublishTableCase(processModel, null);
        publishTableCase.initializeDefault();
        insertProcessModelObject(iCase, publishTableCase);
        return publishTableCase;
    }

    /**
     * Inserts an already built case, anchored at the first argument, without seeding it.
     */
    public void insertCase(ICase iCase, ICase iCase1) {
        insertProcessModelObject(iCase, iCase1);
    }

    public IOtherwise getOtherwise() {
        return getFirstChild(IOtherwise.class);
    }

    public IOtherwise addOtherwise() {
        // Returns null instead of adding when an otherwise branch already exists, so callers must
        // check the result.
        if (getFirstChild(IOtherwise.class) == null) {
            PublishTableOtherwise publishTableOtherwise = new PublishTableOtherwise(processModel, null);
            publishTableOtherwise.initializeDefault();
            this.addProcessModelObject(publishTableOtherwise);
            return publishTableOtherwise;
        } else {
            return null;
        }
    }

    @Override
    public void initializeDefault() {
        PublishTableCase publishTableCase = new PublishTableCase(processModel, null);
        publishTableCase.initializeDefault();
        addProcessModelObject(publishTableCase);
        // Runs after the case is added; on a new table the guard finds no otherwise branch and
        // adds one.
        addOtherwise();
    }

    public POType getPOType() {
        return new PublishTableType();
    }

    public String getDescription() {
        return ((PublishTableSourceNode)sourceNode).getElement().getComment();
    }

    public ICase addCaseNode(ICase ic) {
        // A null anchor falls back to the no-argument form, which anchors at the last case.
        // Otherwise the new case goes through insertCase with ic as the anchor.
        if (ic == null) {
            return addCaseNode();
        } else {
            PublishTableCase publishTableCase = new PublishTableCase(processModel, null);
            publishTableCase.initializeDefault();
            insertCase(ic, publishTableCase);
            return publishTableCase;
        }
    }

}
