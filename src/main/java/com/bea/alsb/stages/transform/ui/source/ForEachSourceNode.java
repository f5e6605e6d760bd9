/*
 * Source node for a Foreach action that is also a stage-action parent: its nested action sequence
 * becomes child nodes of type "stage". The constructor makes sure an actions element exists,
 * whether the XML was supplied or freshly made, so getActions has a sequence to return. setElement
 * replaces the XML and calls the inherited copy().
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.ForEachType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.ForeachDocument.Foreach;

import org.apache.xmlbeans.XmlObject;

public class ForEachSourceNode extends StageActionSourceNode implements IStageActionParent {
    private Foreach element;

    private ForEachSourceNode() {
        super(null);
    }

    public ForEachSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public ForEachSourceNode(ISourceManager manager, ISourceNode parent, BaseActionType element) {
        super(manager, parent);
        if (element != null) {
            this.element = (Foreach)element.changeType(Foreach.type);
            // Loaded XML may lack the actions block, so one is added; addChildren and getActions
            // then always have a sequence to work on.
            if (!this.element.isSetActions()) {
                this.element.addNewActions();
            }
            // Children are built only for supplied XML; a new Foreach starts with an empty
            // sequence and therefore no children.
            addChildren("stage", this.element.getActions());
        }
        else {
            this.element = Foreach.Factory.newInstance();
            this.element.addNewActions();
        }
        setActionId(this.element);
    }

    public POType getPOType() {
        return new ForEachType();
    }

    public Foreach getElement() {
        return this.element;
    }

    public void setElement(XmlObject element) {
        this.element = (Foreach)element;
        copy();
    }

    protected ActionSeqType getActions() {
        // Returns the nested sequence, unlike the leaf actions, which return null.
        return this.element.getActions();
    }
}
