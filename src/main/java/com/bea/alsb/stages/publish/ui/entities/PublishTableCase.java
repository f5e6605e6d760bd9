/*
 * Case branch of a publish table. It starts with one default publish action and builds its display
 * title from the parent table's expression plus its own operator and value. It fires
 * property-change events when its expression or expression language changes. Copy is allowed and
 * paste into it is refused; cut follows delete, which refuses when this is the parent table's only
 * case.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.publish.ui.source.PublishTableCaseSourceNode;
import com.bea.alsb.stages.publish.ui.source.PublishTableSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableCaseType;

public class PublishTableCase extends PublishTableBranchActivity implements ICase {

    public PublishTableCase(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public void initializeDefault() {
        PublishActivity publish = new PublishActivity(processModel, null);
        publish.initializeDefault();
        addProcessModelObject(publish);
    }

    public String getDisplayName() {
        // Assumes the source info holds a PublishTableCaseSourceNode whose parent is a
        // PublishTableSourceNode; otherwise the casts fail.
        PublishTableCaseSourceNode sourceNode =
                (PublishTableCaseSourceNode) getSourceInfo().getSourceNode();
        // The operator is stored as a boxed number and unboxed here, so a null operator throws a
        // NullPointerException.
        return StageActionSourceNodeUtils.getCaseTitle(
                ((PublishTableSourceNode) sourceNode.getParent()).getElement().getExpression(),
                sourceNode.getElement().getOperator().intValue(),
                sourceNode.getElement().getValue());
    }

    public void expressionLanguageChanged() {
        // Notifies listeners with the EXPRESSION_LANGUAGE property type; expressionChanged below
        // does the same with EXPRESSION.
        firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
    }

    public void expressionChanged() {
        firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION);
    }

    public POType getPOType() {
        return new PublishTableCaseType();
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canCut() {
        return canDelete();
    }

    @Override
    public boolean canPaste() {
        return false;
    }

    @Override
    public boolean canDelete() {
        // Counts only siblings of this exact class, so the otherwise branch is not counted. With
        // one case left, cut and delete are refused.
        if (this.getParent() instanceof PublishTableActivity) {
            if (((PublishTableActivity) this.getParent()).getChildren(this.getClass()).size() == 1) {
                return false;
            }
        }
        return true;
    }
}
