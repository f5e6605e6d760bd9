/*
 * Edits the transport headers of either the outbound request or the inbound response held in the
 * message context. processMessage picks the target metadata (made when missing), the opposite
 * endpoint's metadata as copy source and the provider's headers schema type. It then copies every
 * source header when asked, before applying the configured headers in order, so named entries
 * override copied ones. Helpers work on the headers element by cursor: list reads name and value
 * pairs, get and remove match names ignoring case, and set replaces a header, writing it as a
 * schema element when the type names it and as a user-header otherwise.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.EndpointType;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.TransportType;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.service.ServiceManager;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.HeaderSetType;
import com.bea.wli.sb.stages.transform.config.HeaderValueType;
import com.bea.wli.sb.stages.transform.config.TransportHeadersDocument;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportProvider;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Transport headers: sets, copies or deletes headers of the outbound request ($outbound's request
 * metadata) or of the inbound response ($inbound's response metadata). A header the transport
 * knows is written as its own element, any other as a user header.
 */
public class TransportHeadersRuntimeStep implements RuntimeStep
{
    /**
     * Reading compares only the local parts of these names; the namespace is used when elements
     * are made.
     */
    static final String TRANSPORTS_NS = "http://www.bea.com/wli/sb/transports";
    static final QName HEADERS = new QName(TRANSPORTS_NS, "headers");
    static final QName USER_HEADER = new QName(TRANSPORTS_NS, "user-header");

    /**
     * True for the outbound request, including when no header set is configured.
     */
    private final boolean _outboundRequest;
    private final boolean _copyAll;
    /**
     * The three lists run in parallel by index, one entry per configured header; a value executor
     * exists only for expression headers and is null otherwise.
     */
    private final List<String> _names = new ArrayList<String>();
    private final List<HeaderValueType.Enum> _modes = new ArrayList<HeaderValueType.Enum>();
    private final List<ExpressionExecutor> _values = new ArrayList<ExpressionExecutor>();

    public TransportHeadersRuntimeStep(RuntimeBuilder builder, TransportHeadersDocument.TransportHeaders config)
        throws StageException
    {
        _outboundRequest = !HeaderSetType.INBOUND_RESPONSE.equals(config.getHeaderSet());
        _copyAll = config.isSetCopyAll() && config.getCopyAll();
        for (TransportHeadersDocument.TransportHeaders.Header h : config.getHeaderArray())
        {
            // A header with no mode is read as an expression, whose config is the header element
            // itself.
            HeaderValueType.Enum mode = h.getValue() == null ? HeaderValueType.EXPRESSION : h.getValue();
            _names.add(h.getName());
            _modes.add(mode);
            _values.add(HeaderValueType.EXPRESSION.equals(mode) ? builder.getExecutor(h) : null);
        }
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        XmlObject target;
        XmlObject source;
        SchemaType type;
        if (_outboundRequest)
        {
            if (context.getOutbound() == null)
            {
                throw new PipelineException("The outbound request headers can only be set in a route's request actions");
            }
            target = metadata(context.getOutbound().getXML(), true);
            // For the request, the inbound request headers are the copy source; there is none when
            // there is no inbound.
            source = context.getInbound() == null ? null : existing(context.getInbound().getXML(), true);
            // A service or provider that cannot be found gives a null type, so every header is
            // then written as a user-header.
            type = headersType(provider(context.getOutbound().getServiceRef()), true);
        }
        else
        {
            target = metadata(context.getInbound().getXML(), false);
            source = context.getOutbound() == null ? null : existing(context.getOutbound().getXML(), false);
            type = headersType(TransportManagerImpl.getInstance().findProvider(context.getInbound().getProviderId()), false);
        }
        // The target headers element is created when absent, the source one never.
        XmlObject headers = child(target, HEADERS, true);
        XmlObject from = source == null ? null : child(source, HEADERS, false);
        if (_copyAll && from != null)
        {
            // Copied headers go first so that the named entries below can override them.
            for (String[] h : list(from))
            {
                set(headers, type, h[0], h[1]);
            }
        }
        for (int i = 0; i < _names.size(); i++)
        {
            String name = _names.get(i);
            HeaderValueType.Enum mode = _modes.get(i);
            if (HeaderValueType.DELETE.equals(mode))
            {
                remove(headers, name);
            }
            else if (HeaderValueType.COPY.equals(mode))
            {
                // A header missing in the source is removed from the target instead of keeping an
                // old value.
                String v = from == null ? null : get(from, name);
                if (v == null)
                {
                    remove(headers, name);
                }
                else
                {
                    set(headers, type, name, v);
                }
            }
            else
            {
                set(headers, type, name, XPathLocator.text(RuntimeBuilder.evaluate(_values.get(i), context)));
            }
        }
        return true;
    }

    private static TransportProvider provider(Ref service)
    {
        try
        {
            return TransportManagerImpl.getInstance().findProvider(ServiceManager.getInstance().getService(service).getProviderId());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private static SchemaType headersType(TransportProvider p, boolean request)
    {
        try
        {
            return p == null ? null : request ? p.getRequestHeadersSchemaType() : p.getResponseHeadersSchemaType();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** The request (or response) metadata element of the endpoint, made when missing. */
    static XmlObject metadata(EndpointType ep, boolean request)
    {
        // Transport and request or response elements are added when absent, so the caller always
        // gets an element to write into.
        TransportType t = ep.getTransport() != null ? ep.getTransport() : ep.addNewTransport();
        if (request)
        {
            return t.getRequest() != null ? t.getRequest() : t.addNewRequest();
        }
        return t.getResponse() != null ? t.getResponse() : t.addNewResponse();
    }

    static XmlObject existing(EndpointType ep, boolean request)
    {
        TransportType t = ep.getTransport();
        if (t == null)
        {
            // Unlike metadata, nothing is created here; a missing element gives null.
            return null;
        }
        return request ? t.getRequest() : t.getResponse();
    }

    /** The child element of the name (by local name), made when asked and missing. */
    static XmlObject child(XmlObject parent, QName name, boolean create)
    {
        XmlCursor c = parent.newCursor();
        try
        {
            if (c.toFirstChild())
            {
                do
                {
                    // Only local names are compared, so a headers element in any namespace
                    // matches; the first match wins.
                    if (name.getLocalPart().equals(c.getName().getLocalPart()))
                    {
                        return c.getObject();
                    }
                }
                while (c.toNextSibling());
            }
            if (!create)
            {
                return null;
            }
            c.toEndToken();
            // beginElement adds the element at the end of the parent and leaves the cursor between
            // its start and end; toPrevToken goes back to its start so that getObject returns the
            // new element.
            c.beginElement(name);
            c.toPrevToken();
            return c.getObject();
        }
        finally
        {
            c.dispose();
        }
    }

    /** The headers as name and value pairs. */
    static List<String[]> list(XmlObject headers)
    {
        List<String[]> l = new ArrayList<String[]>();
        XmlCursor c = headers.newCursor();
        try
        {
            if (c.toFirstChild())
            {
                do
                {
                    if (USER_HEADER.getLocalPart().equals(c.getName().getLocalPart()))
                    {
                        // A user-header contributes its name and value attributes, either of which
                        // is null if absent; any other element gives its local name and text.
                        l.add(new String[] { c.getAttributeText(new QName("name")), c.getAttributeText(new QName("value")) });
                    }
                    else
                    {
                        l.add(new String[] { c.getName().getLocalPart(), c.getTextValue() });
                    }
                }
                while (c.toNextSibling());
            }
        }
        finally
        {
            c.dispose();
        }
        return l;
    }

    static String get(XmlObject headers, String name)
    {
        for (String[] h : list(headers))
        {
            // Names match ignoring case, so content-type finds Content-Type; the first match wins,
            // and user-headers without a name are skipped.
            if (h[0] != null && h[0].equalsIgnoreCase(name))
            {
                return h[1];
            }
        }
        return null;
    }

    static void remove(XmlObject headers, String name)
    {
        XmlCursor c = headers.newCursor();
        try
        {
            if (!c.toFirstChild())
            {
                return;
            }
            boolean more = true;
            while (more)
            {
                // Every match is removed, not just the first.
                String n = USER_HEADER.getLocalPart().equals(c.getName().getLocalPart())
                    ? c.getAttributeText(new QName("name")) : c.getName().getLocalPart();
                if (n != null && n.equalsIgnoreCase(name))
                {
                    c.removeXml();
                    // removeXml leaves the cursor on the token that followed; if that is already
                    // the next element, it is checked without moving, since toNextSibling would
                    // skip it.
                    more = c.isStart() || c.toNextSibling();
                }
                else
                {
                    more = c.toNextSibling();
                }
            }
        }
        finally
        {
            c.dispose();
        }
    }

    static void set(XmlObject headers, SchemaType type, String name, String value)
    {
        // Removing first keeps one header per name, whatever its case or form.
        remove(headers, name);
        QName standard = null;
        if (type != null)
        {
            for (SchemaProperty p : type.getElementProperties())
            {
                // The schema element whose local name equals the header name, ignoring case, gives
                // the standard name; the last such property wins.
                if (p.getName().getLocalPart().equalsIgnoreCase(name) && !USER_HEADER.equals(p.getName()))
                {
                    standard = p.getName();
                }
            }
        }
        XmlCursor c = headers.newCursor();
        try
        {
            // Headers are appended as the last children.
            c.toEndToken();
            if (standard != null)
            {
                c.insertElementWithText(standard, value);
            }
            else
            {
                // Unknown headers become user-header elements, for example with name X-Trace and
                // its value as attributes; beginElement leaves the cursor inside the new element,
                // so the attributes go on it.
                c.beginElement(USER_HEADER);
                c.insertAttributeWithValue("name", name);
                c.insertAttributeWithValue("value", value);
            }
        }
        finally
        {
            c.dispose();
        }
    }

    public void dispose()
    {
        for (ExpressionExecutor e : _values)
        {
            // Non-expression headers have no executor.
            if (e != null)
            {
                e.dispose();
            }
        }
    }
}
