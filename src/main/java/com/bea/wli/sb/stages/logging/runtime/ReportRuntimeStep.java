package com.bea.wli.sb.stages.logging.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.logging.config.LabelType;
import com.bea.wli.sb.stages.logging.config.ReportDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlObject;

/**
 * Report: a report record (the value of the expression, and the labels: keys with the values of
 * their XPaths in variables) goes to the reporting log ({@value #LOGGER}).
 */
public class ReportRuntimeStep implements RuntimeStep
{
    public static final String LOGGER = "oracle.osb.reporting";

    private static final Logger LOG = Logger.getLogger(LOGGER);

    private final ExpressionExecutor _expr;
    private final List<String> _keys = new ArrayList<String>();
    private final List<ExpressionExecutor> _labels = new ArrayList<ExpressionExecutor>();

    public ReportRuntimeStep(RuntimeBuilder builder, ReportDocument.Report config) throws StageException
    {
        _expr = config.getExpr() == null ? null : builder.getExecutor(config.getExpr());
        for (LabelType l : config.getLabelsArray())
        {
            _keys.add(l.getKey());
            _labels.add(builder.getExecutor(l.getVarName(), l.getValue()));
        }
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(pc.getPipelineRef() == null ? "" : pc.getPipelineRef().getFullName())
          .append(", ").append(context.getMessageId()).append("]");
        for (int i = 0; i < _keys.size(); i++)
        {
            sb.append(' ').append(_keys.get(i)).append('=');
            for (Object item : RuntimeBuilder.evaluate(_labels.get(i), context))
            {
                sb.append(MessageContextImpl.stringValue(item));
            }
        }
        if (_expr != null)
        {
            sb.append(' ');
            for (Object item : RuntimeBuilder.evaluate(_expr, context))
            {
                sb.append(item instanceof XmlObject ? ((XmlObject) item).xmlText() : MessageContextImpl.stringValue(item));
            }
        }
        LOG.info(sb.toString());
        return true;
    }

    public void dispose()
    {
        if (_expr != null)
        {
            _expr.dispose();
        }
        for (ExpressionExecutor e : _labels)
        {
            e.dispose();
        }
    }
}
