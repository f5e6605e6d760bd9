package com.bea.bpel.runtime;

import com.bea.bpel.listener.event.ExecutionStepEvent;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Runs its activity in a frame of its own, where its variables live; its fault handlers take the faults the
 * activity raises. The process itself is the outermost scope.
 */
class ScopeActivity extends Activity {
    /** A variable of the scope, with the copy that initializes it (if any). */
    static final class Declaration {
        final VariableDefinitionImpl definition;
        final CopyOperation initializer;

        Declaration(VariableDefinitionImpl definition, CopyOperation initializer) {
            this.definition = definition;
            this.initializer = initializer;
        }
    }

    private final List<Declaration> variables;
    private final FaultHandlers faultHandlers;
    private final Activity activity;

    ScopeActivity(XmlObject element, List<Declaration> variables, FaultHandlers faultHandlers, Activity activity) {
        super(element);
        this.variables = variables;
        this.faultHandlers = faultHandlers;
        this.activity = activity;
    }

    void run(ExecutionContext context) throws BpelFault {
        context.checkTerminated();
        ExecutionContext scopeContext = context.withFrame(frame(context));
        scopeContext.fireActivity(this, ExecutionStepEvent.ExecutionState.START);
        try {
            execute(scopeContext);
        } catch (BpelFault | RuntimeException e) {
            scopeContext.fireActivity(this, ExecutionStepEvent.ExecutionState.EXCEPTION);
            throw e;
        }
        scopeContext.fireActivity(this, ExecutionStepEvent.ExecutionState.END);
    }

    /** The frame the scope runs in: a new one nested in the enclosing frame. */
    ScopeFrameImpl frame(ExecutionContext context) {
        return context.newFrame();
    }

    void execute(ExecutionContext scopeContext) throws BpelFault {
        for (Declaration declaration : variables) {
            scopeContext.frame.declare(new VariableImpl(declaration.definition));
        }
        for (Declaration declaration : variables) {
            if (declaration.initializer != null && declaration.initializer.execute(scopeContext) != null) {
                scopeContext.fireUpdated(this, declaration.definition.getName());
            }
        }
        try {
            activity.run(scopeContext);
        } catch (BpelFault fault) {
            faultHandlers.handle(scopeContext, fault);
        }
    }

    /**
     * The process: its frame is the instance's root frame.
     */
    static final class ProcessActivity extends ScopeActivity {
        ProcessActivity(XmlObject element, List<Declaration> variables, FaultHandlers faultHandlers, Activity activity) {
            super(element, variables, faultHandlers, activity);
        }

        ScopeFrameImpl frame(ExecutionContext context) {
            return context.frame;
        }
    }
}
