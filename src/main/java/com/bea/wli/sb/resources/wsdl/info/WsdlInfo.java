package com.bea.wli.sb.resources.wsdl.info;

import com.bea.wli.sb.resources.schema.info.SchemaInfo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TBinding;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPort;
import org.xmlsoap.schemas.wsdl.TPortType;
import org.xmlsoap.schemas.wsdl.TService;
import org.xmlsoap.schemas.wsdl.TTypes;

/**
 * What a WSDL 1.1 document defines itself (not what it imports): its messages, port types,
 * bindings and ports, and the global elements and types of the schemas in its types section, by
 * qualified name; with the document as XMLBeans.
 */
public class WsdlInfo
{
    private final DefinitionsDocument _wsdl;
    private final String _targetNamespace;
    private final Map<QName, TMessage> _messages = new LinkedHashMap<QName, TMessage>();
    private final Map<QName, TPortType> _portTypes = new LinkedHashMap<QName, TPortType>();
    private final Set<QName> _bindings = new LinkedHashSet<QName>();
    private final Set<QName> _ports = new LinkedHashSet<QName>();
    private final Map<QName, TPort> _portsByName = new LinkedHashMap<QName, TPort>();
    private final Set<QName> _elements = new LinkedHashSet<QName>();
    private final Set<QName> _types = new LinkedHashSet<QName>();

    /** @param wsdl the text of a WSDL 1.1 document */
    public WsdlInfo(String wsdl) throws XmlException
    {
        _wsdl = DefinitionsDocument.Factory.parse(wsdl);
        TDefinitions defs = _wsdl.getDefinitions();
        if (defs == null)
        {
            throw new XmlException("The document is not a WSDL 1.1 document");
        }
        _targetNamespace = defs.getTargetNamespace() == null ? "" : defs.getTargetNamespace();
        for (TMessage m : defs.getMessageArray())
        {
            _messages.put(new QName(_targetNamespace, m.getName()), m);
        }
        for (TPortType pt : defs.getPortTypeArray())
        {
            _portTypes.put(new QName(_targetNamespace, pt.getName()), pt);
        }
        for (TBinding b : defs.getBindingArray())
        {
            _bindings.add(new QName(_targetNamespace, b.getName()));
        }
        for (TService s : defs.getServiceArray())
        {
            for (TPort p : s.getPortArray())
            {
                _ports.add(new QName(_targetNamespace, p.getName()));
                _portsByName.put(new QName(_targetNamespace, p.getName()), p);
            }
        }
        for (TTypes types : defs.getTypesArray())
        {
            XmlCursor c = types.newCursor();
            try
            {
                for (boolean more = c.toFirstChild(); more; more = c.toNextSibling())
                {
                    if (SchemaInfo.isSchema(c))
                    {
                        SchemaInfo.collect(c, _elements, _types);
                    }
                }
            }
            finally
            {
                c.dispose();
            }
        }
    }

    /** The document; the caller must not change it. */
    public DefinitionsDocument getWsdl()
    {
        return _wsdl;
    }

    /** The target namespace, "" for a document without one. */
    public String getTargetNamespace()
    {
        return _targetNamespace;
    }

    public Set<QName> getMessages()
    {
        return Collections.unmodifiableSet(_messages.keySet());
    }

    /** The message of that name, or null. */
    public TMessage getMessage(QName name)
    {
        return _messages.get(name);
    }

    public Set<QName> getPortTypes()
    {
        return Collections.unmodifiableSet(_portTypes.keySet());
    }

    /** The port type of that name, or null. */
    public TPortType getPortType(QName name)
    {
        return _portTypes.get(name);
    }

    public Set<QName> getBindings()
    {
        return Collections.unmodifiableSet(_bindings);
    }

    /** The ports of all services, each named in the document's namespace. */
    public Set<QName> getPorts()
    {
        return Collections.unmodifiableSet(_ports);
    }

    /** The port of that name (of any service), or null. */
    public TPort getPort(QName name)
    {
        return _portsByName.get(name);
    }

    /** The global elements of the inline schemas. */
    public Set<QName> getElements()
    {
        return Collections.unmodifiableSet(_elements);
    }

    /** The global types of the inline schemas. */
    public Set<QName> getTypes()
    {
        return Collections.unmodifiableSet(_types);
    }
}
