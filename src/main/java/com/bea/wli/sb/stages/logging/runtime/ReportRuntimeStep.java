/*
 * Turns a report action into a step that both stores a record and logs it. The constructor
 * compiles the optional expression and one executor per label into two index-aligned lists.
 * processMessage first calls report, which fills a map of reporting columns and hands it to the
 * reporting store. It then builds a log line from the message id, the labels and the expression
 * value, and logs it at INFO. The labels and the expression are evaluated twice per message, once
 * for the store and once for the log. A failure while storing only produces a warning.
 */
package com.bea.wli.sb.stages.logging.runtime;

import com.bea.wli.reporting.jmsprovider.runtime.ReportingDataAccess;
import com.bea.wli.reporting.jmsprovider.runtime.ReportingProviderFactory;
import com.bea.wli.reporting.jmsprovider.utils.ReportingUtil;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.InboundEndpoint;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.context.OutboundEndpoint;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.logging.config.LabelType;
import com.bea.wli.sb.stages.logging.config.ReportDocument;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlObject;

/**
 * Report: a report record (the value of the expression, and the labels: keys with the values of
 * their XPaths in variables) goes to the reporting store and to the reporting log ({@value #LOGGER}).
 */
public class ReportRuntimeStep implements RuntimeStep
{
    public static final String LOGGER = "oracle.osb.reporting";

    private static final Logger LOG = Logger.getLogger(LOGGER);

    private final ExpressionExecutor _expr;
    /**
     * _keys and _labels are parallel lists, filled in the same loop, so entry i of each belongs to
     * the same label and both lists always have the same size.
     */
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
        // The record is stored before the log line is built. report catches its own exceptions, so
        // a storage failure does not prevent the log line.
        report(context, pc);
        StringBuilder sb = new StringBuilder();
        // Yields, for example, "[proj/Proxy, id] k1=v1 k2=v2 <x/>". Each label contributes " key="
        // followed by its items joined without separators, so a label with no items prints just
        // "key=".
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

    /**
     * Stores the report in the reporting store: the message's id, services, place in the flow,
     * fault, labels ("key=value" separated by ';') and the value of the expression.
     */
    private void report(MessageContext context, PipelineContext pc)
    {
        try
        {
            // Maps reporting column names to values. Parts that are absent in the message are
            // either stored as null or not put at all.
            Map<String, String> a = new HashMap<String, String>();
            a.put(ReportingDataAccess.GUID, context.getMessageId());
            StringBuilder labels = new StringBuilder();
            for (int i = 0; i < _keys.size(); i++)
            {
                StringBuilder value = new StringBuilder();
                for (Object item : RuntimeBuilder.evaluate(_labels.get(i), context))
                {
                    value.append(MessageContextImpl.stringValue(item));
                }
                // The ';' goes only between entries: keys a and b with values 1 and 2 give
                // "a=1;b=2".
                labels.append(labels.length() == 0 ? "" : ";").append(_keys.get(i)).append('=').append(value);
            }
            // When there are no labels the column is stored as null rather than as an empty
            // string.
            a.put(ReportingDataAccess.LABELS, labels.length() == 0 ? null : labels.toString());
            a.put(ReportingDataAccess.LOCAL_HOST_TIMESTAMP, ReportingUtil.formatWithSecs(System.currentTimeMillis()));
            // getLocalHost can throw UnknownHostException. The catch below handles it, and in that
            // case nothing is stored.
            a.put(ReportingDataAccess.HOST, InetAddress.getLocalHost().getHostName());
            a.put(ReportingDataAccess.STATE, pc.isRequest() ? "REQUEST" : "RESPONSE");
            a.put(ReportingDataAccess.NODE, pc.getNodeName());
            a.put(ReportingDataAccess.PIPELINE, pc.getPipelineName());
            a.put(ReportingDataAccess.STAGE, pc.getStageName());
            // The inbound, outbound and fault columns are put only when that part exists in the
            // context.
            InboundEndpoint in = context.getInbound();
            if (in != null)
            {
                a.put(ReportingDataAccess.INBOUND_SERVICE, in.getServiceRef().getGlobalName());
                a.put(ReportingDataAccess.INBOUND_URI, in.getTransportInfo().getURI());
                a.put(ReportingDataAccess.INBOUND_OPERATION,
                      in.getXML().getService() == null ? null : in.getXML().getService().getOperation());
            }
            OutboundEndpoint out = context.getOutbound();
            if (out != null)
            {
                a.put(ReportingDataAccess.OUTBOUND_SERVICE, out.getServiceRef().getGlobalName());
                a.put(ReportingDataAccess.OUTBOUND_URI,
                      out.getXML().getTransport() == null ? null : out.getXML().getTransport().getUri());
                a.put(ReportingDataAccess.OUTBOUND_OPERATION, out.getServiceInfo().getOperation());
            }
            FaultType fault = context.getFault();
            if (fault != null)
            {
                a.put(ReportingDataAccess.ERROR_CODE, fault.getErrorCode());
                a.put(ReportingDataAccess.ERROR_REASON, fault.getReason());
                a.put(ReportingDataAccess.ERROR_DETAILS, fault.getDetails() == null ? null : fault.getDetails().xmlText());
            }
            // The type starts as text and switches to XML as soon as any item is an XmlObject. All
            // items are still appended, so a string followed by an XML item is stored as DATA_XML.
            int type = ReportingDataAccess.DATA_TEXT;
            StringBuilder data = new StringBuilder();
            if (_expr != null)
            {
                for (Object item : RuntimeBuilder.evaluate(_expr, context))
                {
                    if (item instanceof XmlObject)
                    {
                        type = ReportingDataAccess.DATA_XML;
                        data.append(((XmlObject) item).xmlText());
                    }
                    else
                    {
                        data.append(MessageContextImpl.stringValue(item));
                    }
                }
            }
            ReportingProviderFactory.getReportingDataAccess().storeMessage(a, type, "UTF-8", data.toString());
        }
        catch (Exception e)
        {
            // Any exception raised while evaluating, building or storing is logged at WARNING with
            // the message id, and the step carries on.
            LOG.log(Level.WARNING, "The report of message " + context.getMessageId() + " could not be stored", e);
        }
    }

    /**
     * Releases the expression and every label executor.
     */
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
