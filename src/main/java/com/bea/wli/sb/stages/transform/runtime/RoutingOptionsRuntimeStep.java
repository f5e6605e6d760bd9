/*
 * Sets the transport options of the current route's outbound request from configured values and
 * expressions. Retry interval and count are parsed once in the constructor, so bad numbers fail
 * when the step is built, while the URI and priority are expressions evaluated per message. Each
 * option is applied only when configured; the others keep what the transport info already holds.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.OutboundEndpoint;
import com.bea.wli.sb.context.TransportInfo;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.services.dispatcher.QualityOfService;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.ModeType;
import com.bea.wli.sb.stages.transform.config.QoSType;
import com.bea.wli.sb.stages.transform.config.RoutingOptionsDocument;

/**
 * Routing options: the URI, quality of service, message pattern, priority and retries of the
 * outbound request of the route or publish it stands in.
 */
public class RoutingOptionsRuntimeStep implements RuntimeStep
{
    private final ExpressionExecutor _uri;
    private final QoSType.Enum _qos;
    private final ModeType.Enum _mode;
    private final ExpressionExecutor _priority;
    private final Integer _retryInterval;
    private final Integer _retryCount;

    public RoutingOptionsRuntimeStep(RuntimeBuilder builder, RoutingOptionsDocument.RoutingOptions config)
        throws StageException
    {
        _uri = config.getUriExpr() == null ? null : builder.getExecutor(config.getUriExpr());
        _qos = config.getQualityOfService();
        _mode = config.getMode();
        _priority = config.getPriority() == null ? null : builder.getExecutor(config.getPriority());
        _retryInterval = number(config.getRetryInterval(), "retry interval");
        _retryCount = number(config.getRetryCount(), "retry count");
    }

    /**
     * Blank or missing text means the option is unset and gives null; " 30 " gives 30.
     */
    private static Integer number(String s, String what) throws StageException
    {
        if (s == null || s.trim().length() == 0)
        {
            return null;
        }
        try
        {
            return Integer.valueOf(s.trim());
        }
        catch (NumberFormatException e)
        {
            throw new StageException("The " + what + " " + s + " is no number");
        }
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // With no outbound endpoint there is no request to change, which is why the step fails
        // outside a route's request actions.
        OutboundEndpoint ep = context.getOutbound();
        if (ep == null)
        {
            throw new PipelineException("Routing options can only be set in a route's request actions");
        }
        OutboundEndpoint.OutboundTransportInfoImpl t = ep.getTransportInfo();
        if (_uri != null)
        {
            // The text of all the items is trimmed before it becomes the URI.
            t.setURI(XPathLocator.text(RuntimeBuilder.evaluate(_uri, context)).trim());
        }
        if (_qos != null)
        {
            // EXACTLY_ONCE maps to its own level; any other configured value means best effort.
            t.setQualityOfService(QoSType.EXACTLY_ONCE.equals(_qos) ? QualityOfService.EXACTLY_ONCE : QualityOfService.BEST_EFFORT);
        }
        if (_mode != null)
        {
            // REQUEST means request only; any other configured mode means request and response.
            t.setMode(ModeType.REQUEST.equals(_mode) ? TransportInfo.Mode.REQUEST_ONLY : TransportInfo.Mode.REQUEST_RESPONSE);
        }
        if (_priority != null)
        {
            // The priority is parsed per message after trimming; " 5 " gives 5, and "high" fails
            // the message.
            String p = XPathLocator.text(RuntimeBuilder.evaluate(_priority, context)).trim();
            try
            {
                t.setPriority(Integer.valueOf(p));
            }
            catch (NumberFormatException e)
            {
                throw new PipelineException("The priority " + p + " is no number");
            }
        }
        if (_retryInterval != null)
        {
            t.setRetryInterval(_retryInterval.intValue());
        }
        if (_retryCount != null)
        {
            t.setRetryCount(_retryCount.intValue());
        }
        return true;
    }

    public void dispose()
    {
        // Only executors that were built are released.
        if (_uri != null)
        {
            _uri.dispose();
        }
        if (_priority != null)
        {
            _priority.dispose();
        }
    }
}
