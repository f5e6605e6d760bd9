/*
 * Routes each message to a service named in the message itself. The constructor compiles the
 * service expression and builds the outbound and response actions. processMessage evaluates the
 * expression, uses target to turn the resulting XML into a service reference and optional
 * operation, and passes them to RouteRuntimeStep.route. The step returns whatever route returns.
 * target is public and static so the dynamic publish can resolve its service the same way.
 */
package com.bea.wli.sb.stages.routing.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.routing.config.DynamicRouteDocument;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Dynamic route: the expression gives the service to route to, as
 * {@code <ctx:route><ctx:service isProxy="false">project/folder/name</ctx:service><ctx:operation>op</ctx:operation></ctx:route>}.
 */
public class DynamicRouteRuntimeStep implements RuntimeStep
{
    private final ExpressionExecutor _service;
    private final List<RuntimeStep> _outbound;
    private final List<RuntimeStep> _response;

    public DynamicRouteRuntimeStep(RuntimeBuilder builder, DynamicRouteDocument.DynamicRoute config) throws StageException
    {
        _service = builder.getExecutor(config.getService());
        _outbound = builder.buildSteps(config.getOutboundTransform());
        _response = builder.buildSteps(config.getResponseTransform());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // A one-element out parameter that target fills with the operation, or null.
        String[] operation = new String[1];
        Ref ref = target(RuntimeBuilder.evaluate(_service, context), operation);
        return RouteRuntimeStep.route(ref, operation[0], _outbound, _response, context, pc);
    }

    /**
     * The service a dynamic route's (or publish's) expression gives, its operation (or null) in
     * operation[0].
     */
    public static Ref target(Object[] r, String[] operation) throws PipelineException
    {
        // Only the first item is read, and it has to be XML.
        if (r.length == 0 || !(r[0] instanceof XmlObject))
        {
            throw new PipelineException("The dynamic route's expression gives no route element");
        }
        String service = null;
        String op = null;
        boolean proxy = false;
        XmlCursor c = ((XmlObject) r[0]).newCursor();
        try
        {
            // Visits every token in document order and matches any element whose local name is
            // "service" or "operation", whatever its namespace or depth. If such an element is
            // repeated, the last one wins.
            while (!c.toNextToken().isNone())
            {
                if (c.isStart())
                {
                    String n = c.getName().getLocalPart();
                    if ("service".equals(n))
                    {
                        // isProxy is looked up with no namespace, and only the exact text "true"
                        // selects a proxy service.
                        proxy = "true".equals(c.getAttributeText(new QName("isProxy")));
                        service = c.getTextValue().trim();
                    }
                    else if ("operation".equals(n))
                    {
                        op = c.getTextValue().trim();
                    }
                }
            }
        }
        finally
        {
            // The cursor is disposed even when the walk throws.
            c.dispose();
        }
        if (service == null || service.length() == 0)
        {
            throw new PipelineException("The dynamic route's expression names no service");
        }
        operation[0] = op == null || op.length() == 0 ? null : op;
        // The path is split on '/': "project/folder/name" gives three parts, looked up as a
        // ProxyService or a BusinessService depending on isProxy.
        return Ref.makeRef(proxy ? "ProxyService" : "BusinessService", service.split("/"));
    }

    /**
     * Releases the expression and both lists of actions.
     */
    public void dispose()
    {
        _service.dispose();
        RuntimeBuilder.dispose(_outbound);
        RuntimeBuilder.dispose(_response);
    }
}
