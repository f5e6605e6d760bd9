/*
 * Runs one assign operation through a local variable context, then hands the result to the BPEL
 * compiler's extension contract. A subclass implements the protected evaluate, reading and writing
 * variables through an ActionMessageContext. That context caches what it reads from the outer
 * AssignOperationContext and keeps what the subclass writes. After the subclass returns, the
 * public evaluate reads the output variable back from that same context. Pipeline errors are
 * turned into EvaluationExceptions along the way.
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.wli.common.xquery.iterators.XQueryVariableMapper;
import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.pipeline.PipelineException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;
import weblogic.xml.query.xdbc.iterators.TokenIterator;

/**
 * The variable names, output variable and in-place flag are fixed at construction and only
 * reported back to the caller; this class acts on the output variable alone, when it reads the
 * result.
 */
public abstract class ActionAssignOperation implements AssignOperation {

    protected Set<String> _inputVars;
    protected String _outputVar;
    protected boolean _isInPlaceUpdate;

    public ActionAssignOperation(Set<String> inputVars, String outputVar, boolean isInPlaceUpdate) {
        _inputVars = inputVars;
        _outputVar = outputVar;
        _isInPlaceUpdate = isInPlaceUpdate;
    }

    /**
     * Builds a read-only operation: with no output variable, isReadOnly is true and evaluate
     * returns null.
     */
    public ActionAssignOperation(Set<String> inputVars) {
        this(inputVars, null, false);
    }

    public Set<String> getInputVars() {
        return _inputVars;
    }

    public String getOutputVar() {
        return _outputVar;
    }

    public boolean isReadOnly() {
        return (_outputVar == null);
    }

    public boolean isInPlaceUpdate() {
        return _isInPlaceUpdate;
    }

    /**
     * A fresh ActionMessageContext is built for each call, so no values are carried from one
     * evaluation to the next. The result is the output variable's value as the subclass left it,
     * or as first read from the outer context if the subclass never set it.
     */
    public Object evaluate(AssignOperation.AssignOperationContext context)
        throws EvaluationException {

        try {
            ActionMessageContext msgCtx = new ActionMessageContext(context);
            evaluate(msgCtx);
            return (isReadOnly() ? null : msgCtx.getVariableValue(_outputVar));
        } catch (PipelineException e) {
            String msg = e.getMessage();
            // Errors with code BEA-382000 keep their message as it is; any other code is put in
            // front, so code X with message m becomes "[X] m".
            if (!"BEA-382000".equals(e.getErrorCode())) {
                msg = "[" + e.getErrorCode() + "] " + msg;
            }
            throw new EvaluationException(msg, e);
        }
    }

    protected abstract void evaluate(ActionMessageContext messageContext)
        throws EvaluationException, PipelineException;

    /**
     * Holds variable values for one evaluation; writes stay in the local map and are never pushed
     * to the outer context here.
     */
    protected static class ActionMessageContext implements VariableValuesContext {

        protected AssignOperationContext _context;
        protected Map<String, Object> _values;

        public ActionMessageContext(AssignOperationContext context) {
            _context = context;
            _values = new HashMap<String, Object>();
        }

        public Object getVariableValue(String name)
            throws PipelineException {

            // A local value shadows the outer context. The lookup falls through to the outer
            // context only when no local value exists, since setVariableValue never stores null.
            // The value read is kept, so that every read of the operation sees (and changes) the
            // same value: the outer context gives the output variable as a new copy each time.
            Object value = _values.get(name);
            if (value == null) {
                try {
                    value = _context.getVariableValue(name);
                } catch (EvaluationException e) {
                    throw new PipelineException(e.getMessage(), e);
                }
                if (value != null) {
                    _values.put(name, value);
                }
            }
            return value;
        }

        /**
         * Stores only XmlObject, String, Number or Boolean values. TokenIterator results and
         * arrays are unwrapped recursively until one of those is reached, so a one-element array
         * holding an XmlObject is stored as that XmlObject. Null, an empty array or an array of
         * two or more elements raises a logged PipelineException.
         */
        public void setVariableValue(String name, Object value)
            throws PipelineException {

            if (value == null) {
                Loggable l = KernelLogLogger.assignExtNullValueLoggable(name);
                throw new PipelineException(l.getMessage());
            }
            if (value instanceof org.apache.xmlbeans.XmlObject) {
                _values.put(name, value);
            } else if ((value instanceof String) || value.getClass().isPrimitive()
                       || (value instanceof Number) || (value instanceof Boolean)) {
                _values.put(name, value);
            } else if (value instanceof TokenIterator) {
                try {
                    // Call the XQueryVariableMapper function to finish converting
                    // XDBC results to their original types as var values.
                    setVariableValue(name, XQueryVariableMapper.getObjects((TokenIterator) value));
                } catch (Exception e) {
                    throw new PipelineException(e.getMessage(), e);
                }
            } else if (value.getClass().isArray()) {
                Object[] values = (Object[]) value;
                switch (values.length) {
                    case 0: {
                            Loggable l = KernelLogLogger.assignExtNullValueLoggable(name);
                            throw new PipelineException(l.getMessage());
                        }
                    case 1:
                        setVariableValue(name, values[0]);
                        break;
                    default: {
                            Loggable l = KernelLogLogger.assignExtArrayValueLoggable(name);
                            throw new PipelineException(l.getMessage());
                        }
                }
            } else {
                throw new
                    PipelineException("ALERT: unknown value type: " + value.getClass().getName());
            }
        }

        public AssignOperationContext getAssignOperationContext() {
            return _context;
        }

        /**
         * No variable is ever reported as streamed.
         */
        public boolean isVariableStreamed(String name) {
            return false;
        }
    }
}
