/*
 * Holds the state of one message flow: the SOAP message, endpoints, fault, operation, attachments
 * and user variables, and maps the variable names the flow uses onto them. The eight built-in
 * names (body, header, attachments, inbound, outbound, operation, fault, messageID) are answered
 * from dedicated fields, and every other name goes to an insertion-ordered map of user variables.
 * Assignments to XML variables pass through toXml, which converts a Source with the shared
 * Transformer. copy builds a separate context through the copying constructor, which duplicates
 * the XML but shares the endpoint objects.
 */
package com.bea.wli.sb.context;

import com.bea.wli.sb.messages.RouterCatalog;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.sources.XmlObjectSource;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The message context of one message flow.
 */
public class MessageContextImpl implements MessageContext, Message.Properties
{
    private final String _messageId;
    private final boolean _soap12;
    private final Transformer _transformer;
    private final SourceRepository _sources;
    private final ObjectRepository _objects;
    private final SOAPMessageImpl _message;
    private InboundEndpoint _inbound;
    private OutboundEndpoint _outbound;
    private FaultType _fault;
    private String _operation;
    private XmlObject _attachments;
    /**
     * Holds only user variables: setVariableValue reroutes or rejects all eight built-in names
     * before reaching the map. Insertion order is kept, so getVariableNames lists user variables
     * in the order they were first assigned.
     */
    private final Map<String, Object> _variables = new LinkedHashMap<String, Object>();

    public MessageContextImpl(String messageId, boolean soap12, Transformer transformer, SourceRepository sources,
                              ObjectRepository objects)
    {
        _messageId = messageId;
        _soap12 = soap12;
        _transformer = transformer;
        _sources = sources;
        _objects = objects;
        // SOAPMessageImpl receives this context, tying the message to it.
        _message = new SOAPMessageImpl(this);
        // Every context starts with an empty attachments element, so $attachments is non-null
        // unless a later assignment changes it.
        _attachments = AttachmentsDocument.Factory.newInstance().addNewAttachments();
    }

    /** A copy of the parent: its message, endpoints, fault, operation and variables (XML copied). */
    protected MessageContextImpl(MessageContextImpl parent) throws PipelineException
    {
        // The ids, transformer and repositories are reused by reference; only the message parts,
        // fault, attachments and XML user variables below are duplicated.
        this(parent._messageId, parent._soap12, parent._transformer, parent._sources, parent._objects);
        XmlObject headers = parent._message.getHeaders();
        if (headers != null)
        {
            _message.setHeaders(copyElement(headers));
        }
        // The body is read through an XmlObjectSource, so the parent's body must be held in that
        // form for the copy to be made.
        XmlObject body = ((XmlObjectSource) parent._message.getBody()).getXmlObject();
        if (body != null)
        {
            _message.setBody(new XmlObjectSource(copyElement(body)));
        }
        // Endpoints are shared, not copied: assigning $inbound or $outbound in the copy calls
        // setXML on the same endpoint objects the parent holds.
        _inbound = parent._inbound;
        _outbound = parent._outbound;
        _fault = parent._fault == null ? null : (FaultType) parent._fault.copy();
        _operation = parent._operation;
        _attachments = copyElement(parent._attachments);
        for (Map.Entry<String, Object> e : parent._variables.entrySet())
        {
            Object v = e.getValue();
            // Only XmlObject values are deep-copied; any other user value is the same object in
            // both contexts.
            _variables.put(e.getKey(), v instanceof XmlObject ? ((XmlObject) v).copy() : v);
        }
    }

    /** A document holding a copy of the element (or of the root element of a document). */
    private static XmlObject copyElement(XmlObject element)
    {
        XmlObject doc = XmlObject.Factory.newInstance();
        XmlCursor from = element.newCursor();
        XmlCursor to = doc.newCursor();
        try
        {
            // Given a whole document, the cursor steps to its root element, so the element itself
            // is copied rather than the document node.
            if (from.isStartdoc())
            {
                from.toFirstChild();
            }
            // In the new empty document the cursor starts at STARTDOC; one token on is ENDDOC, and
            // copyXml inserts before that position, making the copy the document's content.
            to.toNextToken();
            from.copyXml(to);
        }
        finally
        {
            from.dispose();
            to.dispose();
        }
        // The caller gets the copied root element of the new document, not the document itself.
        return ContextUtils.getRootElement(doc, null);
    }

    /** A copy of this context (of its message, endpoints, fault, operation and variables), e.g. for a publish. */
    public MessageContextImpl copy() throws PipelineException
    {
        return new MessageContextImpl(this);
    }

    public String getMessageId()
    {
        return _messageId;
    }

    public SOAPMessage getMessage()
    {
        return _message;
    }

    public boolean isSoap12()
    {
        return _soap12;
    }

    public Transformer getTransformer()
    {
        return _transformer;
    }

    public SourceRepository getSourceRepository()
    {
        return _sources;
    }

    public ObjectRepository getObjectRepository()
    {
        return _objects;
    }

    public InboundEndpoint getInbound()
    {
        return _inbound;
    }

    public void setInbound(InboundEndpoint inbound)
    {
        _inbound = inbound;
    }

    public OutboundEndpoint getOutbound()
    {
        return _outbound;
    }

    public void setOutbound(OutboundEndpoint endpoint)
    {
        _outbound = endpoint;
    }

    public FaultType getFault()
    {
        return _fault;
    }

    /** The fault as an element of a $fault document. */
    public void setFault(FaultType fault)
    {
        if (fault == null)
        {
            _fault = null;
            return;
        }
        // Placing the fault in a fresh FaultDocument stores the document's own element, separate
        // from the object the caller passed, so later edits to one do not reach the other.
        FaultDocument doc = FaultDocument.Factory.newInstance();
        doc.setFault(fault);
        _fault = doc.getFault();
    }

    public String getOperation()
    {
        return _operation;
    }

    public void setOperation(String operation)
    {
        _operation = operation;
    }

    public XmlObject getAttachments()
    {
        return _attachments;
    }

    private static boolean builtIn(String name)
    {
        return VAR_BODY.equals(name) || VAR_HEADER.equals(name) || VAR_ATTACHMENTS.equals(name)
            || VAR_INBOUND.equals(name) || VAR_OUTBOUND.equals(name) || VAR_OPERATION.equals(name)
            || VAR_FAULT.equals(name) || VAR_MESSAGE_ID.equals(name);
    }

    public boolean hasVariable(String name)
    {
        // $inbound and $outbound exist only while their endpoint is set; the other built-in names
        // always count as present, and user names count once they have been assigned.
        if (VAR_OUTBOUND.equals(name))
        {
            return _outbound != null;
        }
        if (VAR_INBOUND.equals(name))
        {
            return _inbound != null;
        }
        return builtIn(name) || _variables.containsKey(name);
    }

    public Object getVariableValue(String name) throws PipelineException
    {
        // Built-in names are checked first, so a user variable of the same name can never shadow
        // them.
        if (VAR_BODY.equals(name))
        {
            return ((XmlObjectSource) _message.getBody()).getXmlObject();
        }
        if (VAR_HEADER.equals(name))
        {
            return _message.getHeaders();
        }
        if (VAR_ATTACHMENTS.equals(name))
        {
            return _attachments;
        }
        if (VAR_INBOUND.equals(name))
        {
            // Endpoints are exposed as their XML; an unset endpoint reads as null rather than
            // raising an error.
            return _inbound == null ? null : _inbound.getXML();
        }
        if (VAR_OUTBOUND.equals(name))
        {
            return _outbound == null ? null : _outbound.getXML();
        }
        if (VAR_OPERATION.equals(name))
        {
            // An unset operation reads as empty text, so $operation is "" until an operation is
            // set.
            return _operation == null ? "" : _operation;
        }
        if (VAR_FAULT.equals(name))
        {
            return _fault;
        }
        if (VAR_MESSAGE_ID.equals(name))
        {
            return _messageId;
        }
        // containsKey is used rather than a null check: a user variable assigned null is still
        // found and returns null, while a name never assigned throws.
        if (!_variables.containsKey(name))
        {
            throw new PipelineException(RouterCatalog.variableNotFound(name));
        }
        return _variables.get(name);
    }

    public void setVariableValue(String name, Object value) throws PipelineException
    {
        if (VAR_BODY.equals(name))
        {
            // A Source is stored as the body unchanged; any other value must convert to XML and is
            // then wrapped in an XmlObjectSource.
            _message.setBody(value instanceof Source ? (Source) value : new XmlObjectSource(toXml(name, value)));
            return;
        }
        if (VAR_HEADER.equals(name))
        {
            _message.setHeaders(toXml(name, value));
            return;
        }
        if (VAR_ATTACHMENTS.equals(name))
        {
            // The value must have an attachments root element; anything else fails with a
            // wrong-type error and leaves $attachments unchanged.
            XmlObject x = ContextUtils.getRootElement(toXml(name, value), AttachmentsDocument.type.getDocumentElementName());
            if (x == null)
            {
                throw ContextUtils.newAssignFailedWrongType(name, AttachmentsDocument.type.getDocumentElementName(), null);
            }
            _attachments = x;
            return;
        }
        if (VAR_INBOUND.equals(name) || VAR_OUTBOUND.equals(name))
        {
            // The value must have an endpoint root element; it is then parsed into an EndpointType
            // that replaces the XML of the existing endpoint.
            XmlObject x = ContextUtils.getRootElement(toXml(name, value), EndpointDocument.type.getDocumentElementName());
            if (x == null)
            {
                throw ContextUtils.newAssignFailedWrongType(name, EndpointDocument.type.getDocumentElementName(), null);
            }
            EndpointType ep;
            try
            {
                ep = (EndpointType) com.bea.wli.sb.util.XBeanUtils.parse(x, EndpointType.type);
            }
            catch (Exception e)
            {
                throw new BindingLayerException(e);
            }
            // Assignment cannot create an endpoint: while _inbound or _outbound is null, that name
            // is reported as read-only.
            if (VAR_INBOUND.equals(name) && _inbound != null)
            {
                _inbound.setXML(ep);
                return;
            }
            if (VAR_OUTBOUND.equals(name) && _outbound != null)
            {
                _outbound.setXML(ep);
                return;
            }
            throw new PipelineException(RouterCatalog.variableReadOnly(name));
        }
        // The remaining built-ins ($operation, $fault, $messageID) cannot be assigned here;
        // operation and fault change only through setOperation and setFault.
        if (builtIn(name))
        {
            throw new PipelineException(RouterCatalog.variableReadOnly(name));
        }
        // User variables take any value, null included, stored as given without conversion;
        // reassigning a name keeps its original position in the map.
        _variables.put(name, value);
    }

    private XmlObject toXml(String name, Object value) throws PipelineException
    {
        // An XmlObject is returned as is, so the variable then shares that object with the caller.
        if (value instanceof XmlObject)
        {
            return (XmlObject) value;
        }
        if (value instanceof Source)
        {
            try
            {
                // A Source is converted to XML by the context's Transformer, and any failure is
                // wrapped in a BindingLayerException.
                return _transformer.transform((Source) value, XmlObjectSource.class, null).getXmlObject();
            }
            catch (Exception e)
            {
                throw new BindingLayerException(e);
            }
        }
        // Any other value, null included, is rejected as a wrong-type assignment.
        throw ContextUtils.newAssignFailedWrongType(name, null, null);
    }

    public void deleteVariable(String name) throws PipelineException
    {
        // Header and body are cleared to null and attachments are reset to an empty element;
        // deleting any other built-in is reported as read-only. Removing a user name that does not
        // exist does nothing.
        if (builtIn(name))
        {
            if (VAR_HEADER.equals(name))
            {
                _message.setHeaders(null);
                return;
            }
            if (VAR_BODY.equals(name))
            {
                _message.setBody(null);
                return;
            }
            if (VAR_ATTACHMENTS.equals(name))
            {
                _attachments = AttachmentsDocument.Factory.newInstance().addNewAttachments();
                return;
            }
            throw new PipelineException(RouterCatalog.variableReadOnly(name));
        }
        _variables.remove(name);
    }

    public Set<String> getVariableNames()
    {
        // Names come in this order: header, body, attachments, then inbound and outbound when set,
        // operation, fault when set, messageID, then the user variables. For example, with only
        // $outbound set and a user variable x, the result is [header, body, attachments, outbound,
        // operation, messageID, x].
        Set<String> names = new LinkedHashSet<String>();
        names.add(VAR_HEADER);
        names.add(VAR_BODY);
        names.add(VAR_ATTACHMENTS);
        if (_inbound != null)
        {
            names.add(VAR_INBOUND);
        }
        if (_outbound != null)
        {
            names.add(VAR_OUTBOUND);
        }
        names.add(VAR_OPERATION);
        if (_fault != null)
        {
            names.add(VAR_FAULT);
        }
        names.add(VAR_MESSAGE_ID);
        names.addAll(_variables.keySet());
        return names;
    }

    public boolean isVariableStreamed(String name)
    {
        // No variable of this context is read as a stream, so each one can be read more than once.
        return false;
    }

    /** The text of an XML value's content, or the string form of a plain value. */
    public static String stringValue(Object value)
    {
        // null gives "". For XML, getTextValue joins the text of all descendants, so
        // <a>1<b>2</b></a> gives "12".
        if (value == null)
        {
            return "";
        }
        if (value instanceof XmlObject)
        {
            XmlCursor c = ((XmlObject) value).newCursor();
            try
            {
                return c.getTextValue();
            }
            finally
            {
                c.dispose();
            }
        }
        if (value instanceof StringSource)
        {
            return ((StringSource) value).getString();
        }
        return value.toString();
    }

    public String toString()
    {
        // Lists only names, not values, by way of getVariableNames.
        return "[MessageContext " + _messageId + " variables=" + getVariableNames() + "]";
    }
}
