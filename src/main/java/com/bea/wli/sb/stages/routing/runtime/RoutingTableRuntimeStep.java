/*
 * Makes a routing table into a chain of XQuery tests. The constructor compiles one test per case
 * by joining the reserved variable, the case's operator symbol and the case's value text, and
 * builds a RouteRuntimeStep for each route of each case and of the default case. processMessage
 * evaluates the main expression once and exposes its first item through an ExecutionContextImpl
 * subclass. It runs the tests in case order: the first test that yields true runs its case's
 * routes, and if none does, the default routes run.
 */
package com.bea.wli.sb.stages.routing.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.impl.ExecutionContextImpl;
import com.bea.wli.sb.stages.routing.config.CaseType;
import com.bea.wli.sb.stages.routing.config.RouteDocument;
import com.bea.wli.sb.stages.routing.config.RoutingTableDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Routing table: the value of the expression is compared with the value of each case in turn
 * (an XQuery value, with the case's operator); the routes of the first case that matches run,
 * else those of the default case.
 */
public class RoutingTableRuntimeStep implements RuntimeStep
{
    /**
     * The reserved name under which the tests read the table's value. A context variable with the
     * same name is hidden from the tests.
     */
    private static final String VALUE = "__routingTableValue";

    private final ExpressionExecutor _expr;
    private final List<ExpressionExecutor> _tests = new ArrayList<ExpressionExecutor>();
    private final List<List<RuntimeStep>> _cases = new ArrayList<List<RuntimeStep>>();
    private final List<RuntimeStep> _default = new ArrayList<RuntimeStep>();

    public RoutingTableRuntimeStep(RuntimeBuilder builder, RoutingTableDocument.RoutingTable config) throws StageException
    {
        _expr = builder.getExecutor(config.getExpression());
        for (CaseType c : config.getCaseArray())
        {
            // For GREATER_THAN with value 10 this compiles "$__routingTableValue > 10". The value
            // text goes in unquoted, so it is read as an XQuery expression.
            _tests.add(builder.getExecutor("$" + VALUE + " " + operator(c.getOperator()) + " " + c.getValue()));
            List<RuntimeStep> routes = new ArrayList<RuntimeStep>();
            for (RouteDocument.Route r : c.getRouteArray())
            {
                routes.add(new RouteRuntimeStep(builder, r));
            }
            _cases.add(routes);
        }
        // With no default case, _default stays an empty list.
        if (config.getDefaultCase() != null)
        {
            for (RouteDocument.Route r : config.getDefaultCase().getRouteArray())
            {
                _default.add(new RouteRuntimeStep(builder, r));
            }
        }
    }

    public static String operator(OperatorType.Enum op) throws StageException
    {
        // A missing operator counts as equality.
        if (op == null || OperatorType.EQUALS.equals(op))
        {
            return "=";
        }
        if (OperatorType.NOT_EQUAL_TO.equals(op))
        {
            return "!=";
        }
        if (OperatorType.LESS_THAN.equals(op))
        {
            return "<";
        }
        if (OperatorType.LESS_THAN_EQUAL_TO.equals(op))
        {
            return "<=";
        }
        if (OperatorType.GREATER_THAN.equals(op))
        {
            return ">";
        }
        if (OperatorType.GREATER_THAN_EQUAL_TO.equals(op))
        {
            return ">=";
        }
        // Any other operator fails while the table is being built, not while a message is
        // processed.
        throw new StageException("Unknown operator " + op);
    }

    public boolean processMessage(final MessageContext context, PipelineContext pc) throws PipelineException
    {
        Object[] r = RuntimeBuilder.evaluate(_expr, context);
        // Only the first item of the result is compared; an empty result compares as null.
        final Object value = r.length == 0 ? null : r[0];
        ExecutionContextImpl withValue = new ExecutionContextImpl(context) {
            public Object getVariableValue(String name) throws ExpressionException
            {
                // Only the reserved name is intercepted, and every other variable resolves as
                // usual.
                return VALUE.equals(name) ? value : super.getVariableValue(name);
            }
        };
        for (int i = 0; i < _tests.size(); i++)
        {
            Object[] t;
            try
            {
                // Each test runs against withValue and not the plain context, so that
                // $__routingTableValue resolves.
                t = _tests.get(i).executeJavaObject(withValue);
            }
            catch (ExpressionException e)
            {
                throw RuntimeBuilder.toPipelineException(e);
            }
            // A case matches only when the first item is Boolean.TRUE. An empty or non-Boolean
            // result counts as no match.
            if (t.length > 0 && Boolean.TRUE.equals(t[0]))
            {
                // Once a case matches, the later tests are not run.
                return RuntimeBuilder.runSteps(_cases.get(i), context, pc);
            }
        }
        return RuntimeBuilder.runSteps(_default, context, pc);
    }

    public void dispose()
    {
        // Releases the main expression, every case test and every route built in the constructor.
        _expr.dispose();
        for (ExpressionExecutor e : _tests)
        {
            e.dispose();
        }
        for (List<RuntimeStep> l : _cases)
        {
            RuntimeBuilder.dispose(l);
        }
        RuntimeBuilder.dispose(_default);
    }
}
