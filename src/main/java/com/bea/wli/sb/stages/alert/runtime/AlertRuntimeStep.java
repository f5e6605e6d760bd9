package com.bea.wli.sb.stages.alert.runtime;

import com.bea.alsb.alert.AlertImpl;
import com.bea.alsb.alert.AlertService;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.pipeline.PipelineAlertManager;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationRepository;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.alert.config.AlertDocument;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.util.XmlRefHelper;

import org.apache.xmlbeans.XmlObject;

/**
 * Alert: a pipeline alert of the proxy, with the action's summary and severity and the value of
 * its expression as the alert's body, raised through the pipeline alert manager: it counts in the
 * proxy's alert statistics and goes to the action's alert destination (the alert log, e-mail,
 * JMS). A failed delivery is an error of the message flow.
 */
public class AlertRuntimeStep implements RuntimeStep
{
    private final Ref _destination;
    private final String _summary;
    private final AlertSeverity _severity;
    private final ExpressionExecutor _payload;

    public AlertRuntimeStep(RuntimeBuilder builder, AlertDocument.Alert config) throws StageException
    {
        _destination = config.getDestination() == null ? null : XmlRefHelper.toRef(config.getDestination());
        _summary = config.getDescription();
        _severity = config.getSeverity() == null ? AlertSeverity.normal : AlertSeverity.valueOf(config.getSeverity().toString());
        _payload = config.getPayload() == null ? null : builder.getExecutor(config.getPayload());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        StringBuilder body = new StringBuilder();
        if (_payload != null)
        {
            for (Object item : RuntimeBuilder.evaluate(_payload, context))
            {
                body.append(item instanceof XmlObject ? ((XmlObject) item).xmlText() : MessageContextImpl.stringValue(item));
            }
        }
        PipelineAlertManager alerts;
        try
        {
            alerts = AlertService.getInstance().getPipelineAlertManager();
        }
        catch (IllegalStateException e)
        {
            // a kernel without alerting (the standalone starter's)
            alerts = null;
        }
        if (alerts == null)
        {
            // pipeline alerts are raised only where alerting runs with the runtime enabled
            return true;
        }
        try
        {
            alerts.processAlert(new AlertImpl(PlatformFactory.get().getInstanceConfiguration().getInstanceName(),
                                              pc.getPipelineRef(), _severity, body.toString(), null, _summary,
                                              PlatformFactory.get().getDomainConfiguration().getDomainName(), _destination),
                                _destination == null ? null : AlertDestinationRepository.get().getEntry(_destination));
        }
        catch (Exception e)
        {
            throw new PipelineException("The alert of " + pc.getPipelineRef().getFullName() + " could not be raised: " + e.getMessage(), e);
        }
        return true;
    }

    public void dispose()
    {
        if (_payload != null)
        {
            _payload.dispose();
        }
    }
}
