/*
 * Performs a service callout by building a second message context and filling its body and header
 * from the flow's variables. It dispatches that context synchronously and copies the response back
 * into the flow's variables. The constructor registers the service as a dependency and builds the
 * request and response action lists once; dispose releases them. processMessage runs in a fixed
 * order: build the callout context, fill the request, run the request actions, dispatch, check for
 * a fault, map the response, then run the response actions. Both action lists run on the flow's
 * own context, with only its outbound temporarily replaced by the callout's in withOutbound.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.context.OutboundEndpoint;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.transform.config.MessageType;
import com.bea.wli.sb.stages.transform.config.ParamType;
import com.bea.wli.sb.stages.transform.config.WsCalloutDocument;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Service callout: calls a proxy or business service (and operation) with a message of its own,
 * built from variables (the SOAP body, the payload or the parts as parameters, and the SOAP
 * header), waits for the response and puts it in variables; the flow's message stays as it is.
 * The request actions run before the call and the response actions after it, with $outbound the
 * callout's. A fault of the service fails the stage (its error handler gets it as $fault).
 */
public class WsCalloutRuntimeStep implements RuntimeStep
{
    private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private final Ref _service;
    private final String _operation;
    private final MessageType _request;
    private final MessageType _response;
    private final List<RuntimeStep> _requestActions;
    private final List<RuntimeStep> _responseActions;

    public WsCalloutRuntimeStep(RuntimeBuilder builder, WsCalloutDocument.WsCallout config) throws StageException
    {
        if (config.getService() == null)
        {
            throw new StageException("The service callout names no service");
        }
        _service = XmlRefHelper.toRef(config.getService());
        String op = config.getOperation();
        // A blank operation is kept as null and passed that way to setOutboundService.
        _operation = op == null || op.trim().length() == 0 ? null : op.trim();
        _request = config.getRequest();
        _response = config.getResponse();
        builder.addDependent(_service);
        _requestActions = builder.buildSteps(config.getRequestTransform());
        _responseActions = builder.buildSteps(config.getResponseTransform());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        MessageContextImpl main = (MessageContextImpl) context;
        // The callout gets a fresh message id but reuses the flow's SOAP version, transformer and
        // repositories, and below also the flow's inbound endpoint.
        MessageContextImpl callout = new MessageContextImpl(Guid.generateGuid(), main.isSoap12(), main.getTransformer(),
            main.getSourceRepository(), main.getObjectRepository());
        callout.setInbound(main.getInbound());
        pc.setOutboundService(callout, _service, _operation);

        if (_request != null)
        {
            // The wrapper namespace follows the flow's SOAP version, so a SOAP 1.2 flow builds a
            // SOAP 1.2 Body.
            String bodyNs = main.isSoap12() ? SOAP12 : SOAP11;
            // Only one body source is used, tried in this order: a variable holding the whole
            // body, a payload variable wrapped in a new Body, or the listed parameter variables
            // wrapped together in one Body. Blank names count as absent. The body variable's
            // XmlObject is passed on as it is, while payload and parameters are copied into a new
            // document.
            if (_request.getBody() != null && _request.getBody().getStringValue().trim().length() > 0)
            {
                callout.setVariableValue("body", element(value(main, _request.getBody().getStringValue())));
            }
            else if (_request.getPayload() != null && _request.getPayload().getStringValue().trim().length() > 0)
            {
                callout.setVariableValue("body", body(bodyNs, value(main, _request.getPayload().getStringValue())));
            }
            else if (_request.sizeOfParamArray() > 0)
            {
                List<Object> parts = new ArrayList<Object>();
                for (ParamType p : _request.getParamArray())
                {
                    // Each value is read by its trimmed variable name. body skips null values, so
                    // an unset parameter variable adds nothing to the Body.
                    parts.add(value(main, p.getVariable()));
                }
                callout.setVariableValue("body", body(bodyNs, parts.toArray()));
            }
            if (_request.getHeader() != null && _request.getHeader().trim().length() > 0)
            {
                callout.setVariableValue("header", element(value(main, _request.getHeader())));
            }
        }

        // If a request action returns false, the callout is never dispatched and false is returned
        // to the caller.
        if (!withOutbound(main, callout.getOutbound(), _requestActions, pc))
        {
            return false;
        }

        // The dispatch is synchronous: the callout's fault, body and header are read right after
        // this call returns.
        pc.dispatchSync(callout, new PipelineContext.SyncDispatchResponseHandler() {
            public void handleResponse()
            {
            }

            public void handleError()
            {
            }
        });

        FaultType fault = callout.getFault();
        if (fault != null)
        {
            // the callout's fault (the flow is in error already) is the flow's $fault
            main.setFault(fault);
            // The fault's reason becomes the message, with a fallback naming the service when the
            // reason is null; the error code and details are passed on as given.
            throw new PipelineException(fault.getReason() == null ? "The callout to " + _service.getFullName() + " failed"
                : fault.getReason(), fault.getErrorCode(), fault.getDetails(), null);
        }

        if (_response != null)
        {
            // The callout's body variable after dispatch is treated as the response Body. Each
            // mapping below stores copies made by document, not the callout's own nodes.
            XmlObject body = (XmlObject) callout.getVariableValue("body");
            if (_response.getBody() != null && _response.getBody().getStringValue().trim().length() > 0)
            {
                main.setVariableValue(_response.getBody().getStringValue().trim(), document(body));
            }
            else if (_response.getPayload() != null && _response.getPayload().getStringValue().trim().length() > 0)
            {
                // With a payload target, the first child element of the Body is stored, or null if
                // the Body has no child element.
                XmlObject[] children = children(body);
                main.setVariableValue(_response.getPayload().getStringValue().trim(),
                    children.length == 0 ? null : document(children[0]));
            }
            else if (_response.sizeOfParamArray() > 0)
            {
                // Parameters map to the Body's child elements by position. With three params and
                // two children, the third variable is set to null; children beyond the last param
                // are dropped.
                XmlObject[] children = children(body);
                ParamType[] params = _response.getParamArray();
                for (int i = 0; i < params.length; i++)
                {
                    main.setVariableValue(params[i].getVariable(), i < children.length ? document(children[i]) : null);
                }
            }
            if (_response.getHeader() != null && _response.getHeader().trim().length() > 0)
            {
                Object header = callout.getVariableValue("header");
                // A header that is XML is copied into a new document; any other value, including
                // null, is stored as it is.
                main.setVariableValue(_response.getHeader().trim(), header instanceof XmlObject ? document((XmlObject) header) : header);
            }
        }
        // Response actions run last, so they see the variables just set, and their result becomes
        // the step's result.
        return withOutbound(main, callout.getOutbound(), _responseActions, pc);
    }

    /** Runs actions with $outbound the callout's. */
    private static boolean withOutbound(MessageContextImpl main, OutboundEndpoint outbound, List<RuntimeStep> steps,
                                        PipelineContext pc) throws PipelineException
    {
        if (steps.isEmpty())
        {
            return true;
        }
        // The flow's own outbound is restored in finally, even when an action throws, so later
        // steps never see the callout's endpoint.
        OutboundEndpoint saved = main.getOutbound();
        main.setOutbound(outbound);
        try
        {
            return RuntimeBuilder.runSteps(steps, main, pc);
        }
        finally
        {
            main.setOutbound(saved);
        }
    }

    private static Object value(MessageContext context, String variable) throws PipelineException
    {
        return context.getVariableValue(variable.trim());
    }

    /** The element a value holds (the root element of a document). */
    private static XmlObject element(Object value) throws PipelineException
    {
        // Any value that is not XML, null included, fails the callout with a PipelineException.
        if (!(value instanceof XmlObject))
        {
            throw new PipelineException("The service callout's variable holds no XML");
        }
        return (XmlObject) value;
    }

    /** A SOAP body holding (copies of) the elements the values hold. */
    private static XmlObject body(String ns, Object... values) throws PipelineException
    {
        // Builds a new document whose root is a Body element with the prefix soap-env. toNextToken
        // followed by beginElement leaves the cursor inside that Body, where each non-null value's
        // element is copied; a document value contributes its root element.
        XmlObject doc = XmlObject.Factory.newInstance();
        XmlCursor to = doc.newCursor();
        try
        {
            to.toNextToken();
            to.beginElement(new javax.xml.namespace.QName(ns, "Body", "soap-env"));
            for (Object v : values)
            {
                if (v == null)
                {
                    continue;
                }
                XmlCursor from = element(v).newCursor();
                try
                {
                    if (from.isStartdoc())
                    {
                        from.toFirstChild();
                    }
                    from.copyXml(to);
                }
                finally
                {
                    from.dispose();
                }
            }
        }
        finally
        {
            to.dispose();
        }
        return doc;
    }

    /** The child elements of an element (or of the root element of a document). */
    private static XmlObject[] children(XmlObject xml)
    {
        // Null gives an empty array. Otherwise only element children are listed, because
        // toFirstChild and toNextSibling move between elements and pass over text. The objects are
        // live nodes of the body, not copies.
        List<XmlObject> l = new ArrayList<XmlObject>();
        if (xml == null)
        {
            return new XmlObject[0];
        }
        XmlCursor c = xml.newCursor();
        try
        {
            if (c.isStartdoc())
            {
                c.toFirstChild();
            }
            if (c.toFirstChild())
            {
                do
                {
                    l.add(c.getObject());
                }
                while (c.toNextSibling());
            }
        }
        finally
        {
            c.dispose();
        }
        return l.toArray(new XmlObject[l.size()]);
    }

    /** A document holding a copy of the element. */
    private static XmlObject document(XmlObject element)
    {
        // Null passes through as null, which lets the response mapping store null when a child is
        // missing.
        if (element == null)
        {
            return null;
        }
        XmlObject doc = XmlObject.Factory.newInstance();
        XmlCursor from = element.newCursor();
        XmlCursor to = doc.newCursor();
        try
        {
            if (from.isStartdoc())
            {
                from.toFirstChild();
            }
            // Moving from STARTDOC to ENDDOC makes the copied element the new document's root.
            to.toNextToken();
            from.copyXml(to);
        }
        finally
        {
            from.dispose();
            to.dispose();
        }
        return doc;
    }

    public void dispose()
    {
        RuntimeBuilder.dispose(_requestActions);
        RuntimeBuilder.dispose(_responseActions);
    }
}
