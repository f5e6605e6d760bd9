/*
 * Otherwise branch of a publish table. It starts with one default publish action and, unlike a
 * case, allows copy, cut, paste and delete without any check. A table can therefore lose this
 * branch and later get one back through addOtherwise.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.stages.publish.ui.types.PublishTableOtherwiseType;

public class PublishTableOtherwise extends PublishTableBranchActivity implements IOtherwise {

    public PublishTableOtherwise(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public void initializeDefault() {
        // Seeded with a publish action so the branch is never created empty.
        PublishActivity publish = new PublishActivity(processModel, null);
        publish.initializeDefault();
        addProcessModelObject(publish);
    }

    public POType getPOType() {
        return new PublishTableOtherwiseType();
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canCut() {
        return true;
    }

    @Override
    public boolean canPaste() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

}
