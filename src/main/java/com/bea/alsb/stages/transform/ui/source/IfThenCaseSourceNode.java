/*
 * Source node for one conditional case of an if-then action, holding a Case with a condition and
 * an action sequence. Construction and setElement make sure both parts exist, and children are
 * built with the subclass's getType. copy() writes the condition and actions from the saved copy
 * back into the live element, then revalidates. validate checks the condition with a runtime
 * validator inside the service's resource container, after using the ancestor chain to decide
 * whether outbound or fault references are allowed.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService.Action;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.IOutbound;
import com.bea.alsb.process.messageflow.core.source.IPipelineType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.stages.RuntimeValidator;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.impl.RuntimeValidatorImpl;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument.IfThenElse.Case;

import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

import stages.transform.TransformText;

public abstract class IfThenCaseSourceNode extends IfThenBranchSourceNode {
    /**
     * The live Case XML; when a case is constructed without one, no condition, actions or children
     * are created.
     */
    private Case element;

    private IfThenCaseSourceNode() {
        super(null);
    }

    public IfThenCaseSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenCaseSourceNode(ISourceManager manager, ISourceNode parent, Case element) {
        super(manager, parent);
        this.element = element;
        if (element != null) {
        	// A missing condition or actions block is added, so getCondition and getActions return
        	// a value for loaded XML.
        	if (!element.isSetCondition()) {
        		element.addNewCondition();
        	}
            if (!element.isSetActions()) {
                element.addNewActions();
            }
            // getType is abstract and called from a constructor, so a subclass implementation must
            // not rely on its own instance fields.
            addChildren(getType(), element.getActions());
        }
    }

    public Case getElement() {
        return this.element;
    }

    /**
     * Receives the typed Case from the parent's setElement, restores it from the saved copy, and
     * then makes sure the condition and actions exist.
     */
    public void setElement(Case element) {
        this.element = element;
        copy();
    	if (!element.isSetCondition()) {
    		element.addNewCondition();
    	}
        if (!element.isSetActions()) {
            element.addNewActions();
        }
    }

    public void setElement(XmlObject element) {
        this.element = (Case)element;
        copy();
    }

    public void copy() {
        // When a saved copy exists, its condition and actions are written into the live Case
        // before the inherited copy runs.
        if (copy != null) {
            Case copy = (Case)this.copy;
            this.element.setCondition(copy.getCondition());
            this.element.setActions(copy.getActions());
        }
        super.copy();
        updateDiagnostics(validate());
    }

    protected ActionSeqType getActions() {
        return this.element.getActions();
    }

    protected abstract String getType();

    public Diagnostics validate() {
        // The manager's model is cast to the ServiceObject that supplies the service ref, core
        // entry and container used below.
        final ServiceObject service = (ServiceObject)manager.getModel();
        // Validation is wrapped in an Action so the resource service runs it against the service's
        // container.
        Action<Diagnostics> action = new Action<Diagnostics>() {
            public Diagnostics run() throws Exception {
                final Diagnostics diagnostics = new Diagnostics(service.getServiceRef());
                RuntimeValidator validator = new RuntimeValidatorImpl(
                service.getCoreEntry(),
                getStageContext(),
                diagnostics,
                actionMap);

                try {
                    // check if this is a response process
                    ISourceNode parentSource = parent;
                    // Walks up the ancestors until the first IOutbound or IPipelineType; the
                    // nearest such ancestor decides which references are allowed.
                    while (parentSource != null) {
                        if (parentSource instanceof IOutbound) {
                            // specified as valid, will always be in response pipeline
                           validator.setOutboundValid(true);
                           break;
                        }
                        // The first pipeline-typed ancestor ends the walk whatever its type: a
                        // response pipeline enables outbound, an error pipeline enables outbound
                        // and fault, and any other type sets neither.
                        if (parentSource instanceof IPipelineType) {
                            IPipelineType pipelineProvider = (IPipelineType)parentSource;
                            if (pipelineProvider != null && pipelineProvider.getPipelineType() == PipelineTypeType.RESPONSE) {
                                validator.setOutboundValid(true);
                             }
                            if (pipelineProvider != null && pipelineProvider.getPipelineType() == PipelineTypeType.ERROR) {
                                validator.setOutboundValid(true);
                                // may have fault
                                validator.setFaultValid(true);
                            }
                            break;
                        }
                        parentSource = parentSource.getParent();
                    }

                    // Only the condition is validated here; the branch's nested actions are not
                    // checked by this call.
                    validator.validate(getElement().getCondition());
                } catch (Exception ae) {
                    // Any failure, including one thrown during the walk, becomes a single
                    // cannot-commit diagnostic whose message carries the exception text.
                    diagnostics.add(Diagnostic.mkCannotCommit(
                        0,
                        null,
                        TransformText.VAL_XQUERY_COND_FAILED.get(
                            Locale.getDefault(),
                            new Object[] { "", ae.getMessage() }
                        ),
                        null));
                }
                return diagnostics;
            }
        };
        // If the resource service run or the container lookup throws, the exception is dropped and
        // validate returns null.
        try {
            IContainer container = service.getContainer();
            return AlsbCore.getResourceService().run(action, container);
        } catch (Exception ex) {

        }
        return null;
    }
}
