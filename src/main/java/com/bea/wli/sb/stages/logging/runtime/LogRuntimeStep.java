/*
 * Writes one pipeline log record for each message that passes through. The constructor converts
 * the configured level to a java.util.logging level and compiles the optional expression once.
 * processMessage then builds a bracketed prefix that places the message in the flow, appends the
 * optional message and the expression's items, and logs the result. Every path that completes
 * returns true, so logging does not change the flow. dispose releases the compiled expression.
 */
package com.bea.wli.sb.stages.logging.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.logging.config.LogDocument;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlObject;

/**
 * Log: writes the value of the expression, with the action's message, at the action's level to
 * the pipeline log ({@value #LOGGER}), naming the service, node, pipeline and stage.
 */
public class LogRuntimeStep implements RuntimeStep
{
    public static final String LOGGER = "oracle.osb.logging.pipeline";

    private static final Logger LOG = Logger.getLogger(LOGGER);

    private final Level _level;
    private final String _message;
    private final ExpressionExecutor _expr;

    public LogRuntimeStep(RuntimeBuilder builder, LogDocument.Log config) throws StageException
    {
        _level = level(config.getLogLevel());
        _message = config.getMessage();
        _expr = config.getExpr() == null ? null : builder.getExecutor(config.getExpr());
    }

    /**
     * Maps DEBUG to FINE, WARNING to WARNING and ERROR to SEVERE, and any other value to INFO. The
     * constant is the receiver of equals, so a null argument falls through to INFO rather than
     * throwing.
     */
    static Level level(LogDocument.Log.LogLevel.Enum l)
    {
        if (LogDocument.Log.LogLevel.DEBUG.equals(l))
        {
            return Level.FINE;
        }
        if (LogDocument.Log.LogLevel.WARNING.equals(l))
        {
            return Level.WARNING;
        }
        if (LogDocument.Log.LogLevel.ERROR.equals(l))
        {
            return Level.SEVERE;
        }
        return Level.INFO;
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // This check runs first, so a record the logger would drop costs nothing: no prefix is
        // built and no expression is evaluated. For example, a DEBUG action maps to FINE and is
        // skipped under an INFO threshold.
        if (!LOG.isLoggable(_level))
        {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        // With no pipeline reference the first field is empty, for example "[, node1, pipeline1,
        // stage1, REQUEST] ".
        sb.append('[').append(pc.getPipelineRef() == null ? "" : pc.getPipelineRef().getFullName())
          .append(", ").append(pc.getNodeName())
          .append(", ").append(pc.getPipelineName())
          .append(", ").append(pc.getStageName())
          .append(", ").append(pc.isRequest() ? "REQUEST" : "RESPONSE").append("] ");
        if (_message != null)
        {
            sb.append(_message).append(": ");
        }
        if (_expr != null)
        {
            // Items are joined with no separator between them. XML items are written as their XML
            // text and all other items go through stringValue.
            for (Object item : RuntimeBuilder.evaluate(_expr, context))
            {
                sb.append(item instanceof XmlObject ? ((XmlObject) item).xmlText() : MessageContextImpl.stringValue(item));
            }
        }
        LOG.log(_level, sb.toString());
        return true;
    }

    public void dispose()
    {
        if (_expr != null)
        {
            _expr.dispose();
        }
    }
}
