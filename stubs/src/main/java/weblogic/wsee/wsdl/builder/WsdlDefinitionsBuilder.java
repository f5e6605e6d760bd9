// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.builder): the
// definitions read from a WSDL 1.1 document by wsdl4j, turned into the model (messages, port
// types, bindings, services and ports of the document and of those it imports), and written back
// as a document.
package weblogic.wsee.wsdl.builder;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlMessage;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.WsdlPortType;
import weblogic.wsee.wsdl.WsdlService;

public class WsdlDefinitionsBuilder implements WsdlDefinitions {
    private final Definition definition;
    private final String encoding;
    private final Map<QName, WsdlMessage> messages = new LinkedHashMap<QName, WsdlMessage>();
    private final Map<QName, WsdlPortType> portTypes = new LinkedHashMap<QName, WsdlPortType>();
    private final Map<QName, WsdlBinding> bindings = new LinkedHashMap<QName, WsdlBinding>();
    private final Map<QName, WsdlPort> ports = new LinkedHashMap<QName, WsdlPort>();

    /** @throws WsdlException when an element refers to a message, port type or binding that is not defined */
    public WsdlDefinitionsBuilder(Definition definition, String encoding) throws WsdlException {
        this.definition = definition;
        this.encoding = encoding;
        List<Definition> documents = new ArrayList<Definition>();
        collect(definition, documents, new IdentityHashMap<Definition, Boolean>());
        for (Definition document : documents) {
            for (Object o : document.getMessages().values()) {
                javax.wsdl.Message message = (javax.wsdl.Message) o;
                if (!message.isUndefined()) {
                    messages.put(message.getQName(), new WsdlMessage(message));
                }
            }
        }
        for (Definition document : documents) {
            for (Object o : document.getPortTypes().values()) {
                javax.wsdl.PortType portType = (javax.wsdl.PortType) o;
                if (!portType.isUndefined()) {
                    portTypes.put(portType.getQName(), new WsdlPortType(portType, messages));
                }
            }
        }
        for (Definition document : documents) {
            for (Object o : document.getBindings().values()) {
                javax.wsdl.Binding binding = (javax.wsdl.Binding) o;
                if (binding.isUndefined()) {
                    continue;
                }
                QName portTypeName = binding.getPortType() == null ? null : binding.getPortType().getQName();
                WsdlPortType portType = portTypes.get(portTypeName);
                if (portType == null) {
                    throw new WsdlException("Binding " + binding.getQName() + " refers to port type " + portTypeName
                            + ", which is not defined");
                }
                bindings.put(binding.getQName(), new WsdlBinding(binding, portType));
            }
        }
        for (Definition document : documents) {
            for (Object o : document.getServices().values()) {
                javax.wsdl.Service service = (javax.wsdl.Service) o;
                WsdlService wsdlService = new WsdlService(service.getQName());
                for (Object p : service.getPorts().values()) {
                    javax.wsdl.Port port = (javax.wsdl.Port) p;
                    QName bindingName = port.getBinding() == null ? null : port.getBinding().getQName();
                    WsdlBinding binding = bindings.get(bindingName);
                    if (binding == null) {
                        throw new WsdlException("Port " + port.getName() + " of service " + service.getQName()
                                + " refers to binding " + bindingName + ", which is not defined");
                    }
                    WsdlPort wsdlPort = new WsdlPort(port, wsdlService, binding);
                    ports.put(wsdlPort.getName(), wsdlPort);
                }
            }
        }
    }

    /** The document first, then the documents it imports, each once. */
    private static void collect(Definition document, List<Definition> documents, Map<Definition, Boolean> seen) {
        if (document == null || seen.put(document, Boolean.TRUE) != null) {
            return;
        }
        documents.add(document);
        for (Object list : document.getImports().values()) {
            for (Object o : (List<?>) list) {
                collect(((javax.wsdl.Import) o).getDefinition(), documents, seen);
            }
        }
    }

    public String getName() {
        return definition.getQName() == null ? null : definition.getQName().getLocalPart();
    }

    public String getTargetNamespace() {
        return definition.getTargetNamespace();
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<QName, WsdlMessage> getMessages() {
        return messages;
    }

    public Map<QName, WsdlBinding> getBindings() {
        return bindings;
    }

    public Map<QName, WsdlPort> getPorts() {
        return ports;
    }

    /**
     * Writes the document (without the documents it imports) as read, less the extensions removed
     * from its elements, in the given encoding (null: the encoding it was read in).
     *
     * @param addressInfo port addresses to write in place of those read; this stand-in writes
     *                    the addresses as read and takes only null
     */
    public void write(OutputStream out, Object addressInfo, String encoding) throws WsdlException {
        if (addressInfo != null) {
            throw new IllegalArgumentException("Rewriting port addresses is not supported");
        }
        List<WsdlExtensible> elements = new ArrayList<WsdlExtensible>(bindings.values());
        elements.addAll(ports.values());
        for (WsdlBinding binding : bindings.values()) {
            for (weblogic.wsee.wsdl.WsdlBindingOperation operation : binding.getOperations().values()) {
                elements.add(operation);
                if (operation.getInput() != null) {
                    elements.add(operation.getInput());
                }
                if (operation.getOutput() != null) {
                    elements.add(operation.getOutput());
                }
                elements.addAll(operation.getFaults().values());
            }
        }
        for (WsdlExtensible element : elements) {
            element.syncExtensions();
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding != null ? encoding : this.encoding);
            transformer.transform(new DOMSource(WSDLFactory.newInstance().newWSDLWriter().getDocument(definition)),
                    new StreamResult(out));
        } catch (Exception e) {
            throw new WsdlException("Cannot write the WSDL document: " + e.getMessage(), e);
        }
    }
}
