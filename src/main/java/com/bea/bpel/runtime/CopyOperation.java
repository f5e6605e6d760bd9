/*
 * Carries out one copy of an assign. execute first evaluates the from-spec into a Message, a DOM
 * Element or a string. The static assign then writes that value into the target variable, one of
 * its parts, or the node a query selects there, converting between XmlBeans and DOM through
 * XmlValues. A whole-message copy replaces the variable with a deep copy of the message; any other
 * copy edits the DOM form, where replace overwrites the target node, and store writes the result
 * back. A null source skips the write entirely.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageImpl;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One copy of an assign: the from-spec's value replaces what the to-spec selects. Elements replace the target
 * element's attributes and content (the target keeps its name unless keepSrcElementName); other values replace
 * the target's text. A whole message variable takes a whole message.
 */
final class CopyOperation extends ElementInfo {
    enum FromKind {
        VARIABLE, EXPRESSION, LITERAL
    }

    /**
     * Chooses which fields evaluateFrom reads: fromVariable with fromPart and fromQuery,
     * fromExpression, or literalElement and literalText.
     */
    private final FromKind fromKind;
    private final String fromVariable;
    private final String fromPart;
    private final Expression fromQuery;
    private final Expression fromExpression;
    private final XmlObject literalElement;
    private final String literalText;
    private final String toVariable;
    private final String toPart;
    private final Expression toQuery;
    private final boolean keepSrcElementName;
    /**
     * When set, a missing source makes the copy a no-op instead of a fault. A missing source is an
     * uninitialized variable or part, or a query or expression that selects no nodes.
     */
    private final boolean ignoreMissingFromData;

    CopyOperation(XmlObject copy, FromKind fromKind, String fromVariable, String fromPart, Expression fromQuery,
                  Expression fromExpression, XmlObject literalElement, String literalText, String toVariable,
                  String toPart, Expression toQuery, boolean keepSrcElementName, boolean ignoreMissingFromData) {
        super(copy);
        this.fromKind = fromKind;
        this.fromVariable = fromVariable;
        this.fromPart = fromPart;
        this.fromQuery = fromQuery;
        this.fromExpression = fromExpression;
        this.literalElement = literalElement;
        this.literalText = literalText;
        this.toVariable = toVariable;
        this.toPart = toPart;
        this.toQuery = toQuery;
        this.keepSrcElementName = keepSrcElementName;
        this.ignoreMissingFromData = ignoreMissingFromData;
    }

    String getTargetVariable() {
        return toVariable;
    }

    /** Runs the copy; returns the variable it changed, or null when missing data was ignored. */
    String execute(ExecutionContext context) throws BpelFault {
        Object source = evaluateFrom(context);
        // Returning null here leaves the target untouched, so AssignActivity does not list the
        // variable as changed.
        if (source == null) {
            return null;
        }
        assign(context, toVariable, toPart, toQuery, source, keepSrcElementName);
        return toVariable;
    }

    private Object evaluateFrom(ExecutionContext context) throws BpelFault {
        switch (fromKind) {
            case LITERAL:
                // A literal element is handed over as the root element of its DOM form; otherwise
                // the literal text is used, which may be null.
                return literalElement != null ? XmlValues.toDom(literalElement).getDocumentElement() : literalText;
            case EXPRESSION:
                Object value = fromExpression.evaluateValue(context, null);
                // A node-set result must reduce to exactly one node. Any other value, such as a
                // string, number or boolean, passes through and is later written as text via
                // String.valueOf.
                return value instanceof NodeList ? single((NodeList) value, fromExpression) : value;
            default:
                VariableImpl variable = context.variable(fromVariable);
                // A whole message variable yields its Message itself; assign deep copies it before
                // storing, so source and target never share parts.
                if (variable.isMessage() && fromPart == null) {
                    return variable.getValue();
                }
                // Parts are addressed as variable name, dot, part name; for example, variable
                // order with part body gives "order.body".
                XmlObject element = Expression.variableValue(context, new BPELVariableBinding(
                    fromPart == null ? fromVariable : fromVariable + "." + fromPart));
                if (element == null) {
                    if (ignoreMissingFromData) {
                        return null;
                    }
                    throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + fromVariable
                                        + (fromPart == null ? "" : "." + fromPart) + "' is not initialized");
                }
                Element root = XmlValues.toDom(element).getDocumentElement();
                // The query runs from the value's root element, and single reduces its result to
                // one node.
                return fromQuery == null ? root : single(fromQuery.select(context, root), fromQuery);
        }
    }

    /** The one node selected: an element as such, any other node as its text. */
    private Object single(NodeList nodes, Expression expression) throws BpelFault {
        // Zero nodes end the copy quietly only under ignoreMissingFromData; two or more nodes
        // still fault below.
        if (nodes.getLength() == 0 && ignoreMissingFromData) {
            return null;
        }
        // For example, a query matching three nodes faults with "selects 3 nodes instead of one".
        if (nodes.getLength() != 1) {
            throw new BpelFault(BPELConstants.SELECTION_FAILURE,
                "'" + expression + "' selects " + nodes.getLength() + " nodes instead of one");
        }
        Node node = nodes.item(0);
        // Nodes reached through a variable come back as the XPath engine's own views of them: an element is
        // copied into a DOM document of its own before it is used.
        return node.getNodeType() == Node.ELEMENT_NODE
            ? XmlValues.toDom(XmlValues.fromDom(node)).getDocumentElement() : node.getTextContent();
    }

    /**
     * Writes a value (a message, a DOM element or a string) into a variable, a part of it, or the node a query
     * selects in it.
     */
    static void assign(ExecutionContext context, String variableName, String partName, Expression query,
                       Object source, boolean keepSourceName) throws BpelFault {
        VariableImpl variable = context.variable(variableName);
        // A whole message variable only takes a Message. Its type must match the variable's unless
        // either type name is null, and it is stored as a deep copy.
        if (variable.isMessage() && partName == null) {
            if (!(source instanceof Message)) {
                throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE,
                    "Message variable '" + variableName + "' can only take a whole message");
            }
            Message message = (Message) source;
            QName type = variable.getDefinition().getTypeName();
            if (type != null && message.getName() != null && !type.equals(message.getName())) {
                throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE, "A message " + message.getName()
                                    + " cannot be copied to variable '" + variableName + "' of type " + type);
            }
            variable.setValue(copy(message));
            return;
        }
        // Past this point the target is an element or a part, and a whole Message cannot be
        // written into one.
        if (source instanceof Message) {
            throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE,
                "A whole message cannot be copied to '" + variableName + (partName == null ? "" : "." + partName) + "'");
        }
        XmlObject current = Expression.variableValue(context, new BPELVariableBinding(
            partName == null ? variableName : variableName + "." + partName));
        XmlObject value;
        // There are three cases. With a query, the target must already hold a value and the query
        // must select exactly one node, which is overwritten. Without a query, an uninitialized
        // target gets its value from initialValue. Otherwise the target's root element is
        // overwritten.
        if (query != null) {
            if (current == null) {
                throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + variableName
                                    + (partName == null ? "" : "." + partName) + "' is not initialized");
            }
            // The edit happens on the DOM form of the current value, which is converted back to an
            // XmlObject and written through store.
            Document document = XmlValues.toDom(current);
            NodeList targets = query.select(context, document.getDocumentElement());
            if (targets.getLength() != 1) {
                throw new BpelFault(BPELConstants.SELECTION_FAILURE,
                    "'" + query + "' selects " + targets.getLength() + " nodes instead of one");
            }
            replace(targets.item(0), source, keepSourceName);
            value = XmlValues.fromDom(document);
        } else if (current == null) {
            value = initialValue(variable, partName, source, keepSourceName);
        } else {
            Document document = XmlValues.toDom(current);
            replace(document.getDocumentElement(), source, keepSourceName);
            value = XmlValues.fromDom(document);
        }
        store(variable, partName, value);
    }

    static void store(VariableImpl variable, String partName, XmlObject value) {
        // Without a part, the whole variable takes the value. With a part, the named part of the
        // message the variable already holds gets it as content.
        if (partName == null) {
            variable.setValue(value);
        } else {
            ((Message) variable.getValue()).getPart(partName).setContent(value);
        }
    }

    static Message copy(Message message) {
        // A MessageImpl copies itself. Any other Message is rebuilt as a MessageImpl with the same
        // name and parts, each part's content deep copied and null content kept null.
        if (message instanceof MessageImpl) {
            return ((MessageImpl) message).copy();
        }
        List<String> names = new ArrayList<String>();
        for (Message.Part part : message.getParts()) {
            names.add(part.getName());
        }
        MessageImpl copy = new MessageImpl(message.getName(), names);
        for (Message.Part part : message.getParts()) {
            XmlObject content = part.getContent();
            copy.getPart(part.getName()).setContent(content == null ? null : XmlValues.copyElement(content));
        }
        return copy;
    }

    /** The value an uninitialized target takes: the source element, named as the target is declared. */
    private static XmlObject initialValue(VariableImpl variable, String partName, Object source, boolean keepSourceName) {
        // Finds the declared element name. For a whole variable it is the type name, but only when
        // the variable is declared by schema element. For a part it is the part's element from the
        // definition.
        QName declared = partName == null
            ? (variable.getDefinition().getType() == VariableDefinition.Type.SCHEMA_ELEMENT
               ? variable.getDefinition().getTypeName() : null)
            : variable.getDefinition().getPartElement(partName);
        if (source instanceof Element) {
            Element element = (Element) source;
            // Example: if the declared name is {urn:a}order, the source is {urn:b}item and
            // keepSourceName is false, a new order element is built and takes item's attributes
            // and children. When the names already match, or keepSourceName is set, the source
            // element is used as it is.
            if (declared != null && !keepSourceName
                && !(declared.getNamespaceURI().equals(nullToEmpty(element.getNamespaceURI()))
                     && declared.getLocalPart().equals(element.getLocalName()))) {
                Document document = XmlValues.newDocument();
                Element renamed = document.createElementNS(emptyToNull(declared.getNamespaceURI()), declared.getLocalPart());
                document.appendChild(renamed);
                replace(renamed, element, false);
                return XmlValues.fromDom(document);
            }
            return XmlValues.fromDom(element);
        }
        // A non-element value becomes the text of a new element. The element is named as declared
        // or, when nothing is declared, by the part or variable name without a namespace. For
        // example, the string abc copied to undeclared variable count gives element count with
        // text abc.
        QName name = declared != null ? declared : new QName(partName != null ? partName : variable.getName());
        return XmlValues.newElement(name, String.valueOf(source));
    }

    private static void replace(Node target, Object source, boolean keepSourceName) {
        if (target instanceof Element && source instanceof Element) {
            Element element = (Element) target;
            Element from = (Element) source;
            Document document = element.getOwnerDocument();
            // Element onto element: the target loses all its children and its attributes, then the
            // source's attributes and children are imported as deep copies into the target's
            // document.
            while (element.getFirstChild() != null) {
                element.removeChild(element.getFirstChild());
            }
            NamedNodeMap attributes = element.getAttributes();
            // The loop walks backwards because the attribute map is live and removing an entry
            // shifts the indexes after it.
            for (int i = attributes.getLength() - 1; i >= 0; i--) {
                Attr attribute = (Attr) attributes.item(i);
                // Namespace declarations stay, so any prefixes the target element relies on remain
                // bound.
                if (!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI())) {
                    element.removeAttributeNode(attribute);
                }
            }
            NamedNodeMap fromAttributes = from.getAttributes();
            for (int i = 0; i < fromAttributes.getLength(); i++) {
                element.setAttributeNodeNS((Attr) document.importNode(fromAttributes.item(i), true));
            }
            for (Node child = from.getFirstChild(); child != null; child = child.getNextSibling()) {
                element.appendChild(document.importNode(child, true));
            }
            // The rename takes the source's namespace and qualified name, prefix included.
            if (keepSourceName) {
                document.renameNode(element, from.getNamespaceURI(), from.getNodeName());
            }
        } else {
            // Any other pairing copies text only: a source node gives its text content, any other
            // value gives String.valueOf. An element target has its children replaced by that
            // text, while other targets, such as attributes or text nodes, get it as their node
            // value.
            String text = source instanceof Node ? ((Node) source).getTextContent() : String.valueOf(source);
            if (target instanceof Element) {
                target.setTextContent(text);
            } else {
                target.setNodeValue(text);
            }
        }
    }

    /**
     * DOM reports no namespace as null, while QName uses the empty string; these two helpers
     * convert between the two forms for comparison and for createElementNS.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }
}
