/*
 * Creates expression executors through the base builder and records every variable name they
 * reference in one set that grows across calls. A request for a variable plus an XPath gets a
 * LocationExecutor around the base executor. When the variable's value is an XmlObject, that
 * executor selects the matching nodes straight from the value with XPathLocator. Any other value,
 * and every other kind of execution, goes to the base executor unchanged.
 */
package com.bea.alsb.flow.extensions;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionBuilderImpl;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.runtime.XPathLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Expression builder that also records every variable name referenced by the executors it creates.
 * This lets callers learn an action's input variables.
 */
public class ActionExpressionBuilder extends ExpressionBuilderImpl {
    

    /**
     * Filled by both getExecutor overloads and never reset, so one builder used for several
     * actions collects the names of all of them.
     */
    protected Set<String> _inputVars;

    public ActionExpressionBuilder(StageContextType context) {
        super(context);
        _inputVars = new HashSet<String>();
    }

    public Set<String> getInputVars() {
        return _inputVars;
    }

    public ExpressionExecutor getExecutor(DataExprType expr)
        throws StageException {

        ExpressionExecutor executor = super.getExecutor(expr);
        // The set accumulates across all calls and is never cleared. Duplicate names collapse.
        for (String var : executor.getVariableNames()) {
            _inputVars.add(var);
        }
        return executor;
    }

    public ExpressionExecutor getExecutor(String variable, XpathExprType xpath)
        throws StageException {
        
        ExpressionExecutor executor = super.getExecutor(variable, xpath);
        // Names come from the inner executor before it is wrapped; the wrapper reports the same
        // names through getVariableNames.
        for (String var : executor.getVariableNames()) {
            _inputVars.add(var);
        }
        // A null xpath is passed on as null text. The builder's namespaces are taken at this point
        // and held by the new executor.
        return new LocationExecutor(executor, variable, xpath == null ? null : xpath.getXpathText(), getNamespaces());
    }

    /**
     * A location in a variable: its nodes are those of the variable's value itself (not copies),
     * so that the actions change the variable in place, as the message flow's actions do.
     */
    static final class LocationExecutor implements ExpressionExecutor {
        private final ExpressionExecutor _executor;
        private final String _variable;
        private final String _xpath;
        private final Map<String, String> _namespaces;

        LocationExecutor(ExpressionExecutor executor, String variable, String xpath, Map<String, String> namespaces) {
            _executor = executor;
            _variable = variable;
            _xpath = xpath;
            _namespaces = namespaces;
        }

        public XmlObject[] executeXmlObject(VariableValuesContext context, ExecutionOptions options)
            throws ExpressionException {
            List<XPathLocator.Location> found;
            try {
                // When the context is an ActionMessageContext, this read keeps the value there, so
                // the nodes selected below belong to the value that later reads of the same
                // variable see.
                Object value = context.getVariableValue(_variable);
                // A null or non-XML value is evaluated the ordinary way by the wrapped executor.
                if (!(value instanceof XmlObject)) {
                    return _executor.executeXmlObject(context, options);
                }
                found = XPathLocator.select((XmlObject) value, _xpath, _namespaces);
            } catch (ExpressionException e) {
                throw e;
            } catch (PipelineException e) {
                throw new ExpressionException(e.getMessage(), e);
            }
            try {
                List<XmlObject> nodes = new ArrayList<XmlObject>();
                for (XPathLocator.Location l : found) {
                    XmlObject node = l.cursor.getObject();
                    // Locations whose cursor gives no object are dropped, so the array can be
                    // shorter than the match list, and is empty when nothing matches.
                    if (node != null) {
                        nodes.add(node);
                    }
                }
                return nodes.toArray(new XmlObject[nodes.size()]);
            } finally {
                // The locations are disposed on every path, even when building the array fails;
                // the node objects were already taken from their cursors.
                XPathLocator.dispose(found);
            }
        }

        public XmlObject[] executeXmlObject(VariableValuesContext context) throws ExpressionException {
            return executeXmlObject(context, null);
        }

        public String[] getVariableNames() {
            return _executor.getVariableNames();
        }

        public String[] getAllVariableNames() {
            return _executor.getAllVariableNames();
        }

        /**
         * Only executeXmlObject reads the variable's own nodes; results in this and the Java
         * object form come from the wrapped executor.
         */
        public XQResult execute(VariableValuesContext context) throws ExpressionException {
            return _executor.execute(context);
        }

        public XQResult execute(VariableValuesContext context, ExecutionOptions options) throws ExpressionException {
            return _executor.execute(context, options);
        }

        public Object[] executeJavaObject(VariableValuesContext context) throws ExpressionException {
            return _executor.executeJavaObject(context);
        }

        public Object[] executeJavaObject(VariableValuesContext context, ExecutionOptions options)
            throws ExpressionException {
            return _executor.executeJavaObject(context, options);
        }

        public void dispose() {
            // Disposes only the wrapped executor, since each executeXmlObject call already
            // disposed its own locations.
            _executor.dispose();
        }
    }
}
