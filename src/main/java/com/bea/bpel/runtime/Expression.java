package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.utils.xml.NamespaceContextMapFactory;
import com.bea.bpel.utils.xml.XmlValues;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An XPath 1.0 expression or query of a process. Variables are written as in WS-BPEL: "$variable" for element
 * and typed variables, "$variable.part" for a part of a message variable; each stands for (a copy of) its
 * element.
 */
final class Expression {
    private static final XPathFactory FACTORY = XPathFactory.newDefaultInstance();
    private static final ThreadLocal<ExecutionContext> CURRENT = new ThreadLocal<ExecutionContext>();
    private static final ThreadLocal<BpelFault> PENDING_FAULT = new ThreadLocal<BpelFault>();

    private static final XPathVariableResolver VARIABLES = new XPathVariableResolver() {
        public Object resolveVariable(QName name) {
            ExecutionContext context = CURRENT.get();
            if (context == null) {
                return null;
            }
            try {
                // A DOM element is also the list of its children: it is handed over in a list of its own, so that
                // the variable stands for the element itself.
                final Node node = variableNode(context, name.getLocalPart());
                return new NodeList() {
                    public Node item(int index) {
                        return index == 0 ? node : null;
                    }

                    public int getLength() {
                        return 1;
                    }
                };
            } catch (BpelFault fault) {
                PENDING_FAULT.set(fault);
                throw new IllegalStateException(fault.getMessage());
            }
        }
    };

    private final String text;
    private final XPathExpression compiled;

    private Expression(String text, XPathExpression compiled) {
        this.text = text;
        this.compiled = compiled;
    }

    /**
     * @param owner    the element the expression is written in (its namespace declarations are the expression's)
     * @param language the expressionLanguage or queryLanguage given, null for the default
     */
    static Expression compile(String text, XmlObject owner, String language) throws CompilerException {
        if (language != null && !BPELConstants.XPATH_1_0.equals(language.trim())) {
            throw new CompilerException("The expression language " + language + " is not supported");
        }
        if (text == null || text.trim().length() == 0) {
            throw new CompilerException("An expression is empty");
        }
        XPath xpath;
        synchronized (FACTORY) {
            xpath = FACTORY.newXPath();
        }
        xpath.setNamespaceContext(NamespaceContextMapFactory.newInstance(owner));
        xpath.setXPathVariableResolver(VARIABLES);
        try {
            return new Expression(text.trim(), xpath.compile(text.trim()));
        } catch (XPathExpressionException e) {
            throw new CompilerException("The expression '" + text.trim() + "' is not valid XPath 1.0: " + message(e), e);
        }
    }

    String getText() {
        return text;
    }

    boolean evaluateBoolean(ExecutionContext context) throws BpelFault {
        return (Boolean) evaluate(context, null, XPathConstants.BOOLEAN);
    }

    double evaluateNumber(ExecutionContext context) throws BpelFault {
        return (Double) evaluate(context, null, XPathConstants.NUMBER);
    }

    String evaluateString(ExecutionContext context) throws BpelFault {
        return (String) evaluate(context, null, XPathConstants.STRING);
    }

    /** The nodes selected from the context node. */
    NodeList select(ExecutionContext context, Node contextNode) throws BpelFault {
        return (NodeList) evaluate(context, contextNode, XPathConstants.NODESET);
    }

    /**
     * The value of the expression: the nodes it selects, or the string of any other result (number, boolean or
     * string).
     */
    Object evaluateValue(ExecutionContext context, Node contextNode) throws BpelFault {
        try {
            return run(context, contextNode, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            return evaluate(context, contextNode, XPathConstants.STRING);
        }
    }

    private Object evaluate(ExecutionContext context, Node contextNode, QName type) throws BpelFault {
        try {
            return run(context, contextNode, type);
        } catch (XPathExpressionException e) {
            throw new BpelFault(BPELConstants.SUB_LANGUAGE_EXECUTION_FAULT,
                "The expression '" + text + "' failed: " + message(e), e);
        }
    }

    private Object run(ExecutionContext context, Node contextNode, QName type) throws BpelFault, XPathExpressionException {
        ExecutionContext previous = CURRENT.get();
        CURRENT.set(context);
        PENDING_FAULT.remove();
        try {
            synchronized (this) {
                // Paths rooted in a variable still need some context node: an empty document stands in.
                return compiled.evaluate(contextNode != null ? contextNode : XmlValues.newDocument(), type);
            }
        } catch (XPathExpressionException | RuntimeException e) {
            BpelFault fault = PENDING_FAULT.get();
            if (fault != null) {
                throw fault;
            }
            if (e instanceof RuntimeException) {
                throw new BpelFault(BPELConstants.SUB_LANGUAGE_EXECUTION_FAULT,
                    "The expression '" + text + "' failed: " + e.getMessage(), e);
            }
            throw (XPathExpressionException) e;
        } finally {
            PENDING_FAULT.remove();
            if (previous == null) {
                CURRENT.remove();
            } else {
                CURRENT.set(previous);
            }
        }
    }

    /** The element a variable reference stands for, as a DOM node of a document of its own. */
    static Node variableNode(ExecutionContext context, String reference) throws BpelFault {
        BPELVariableBinding binding = new BPELVariableBinding(reference);
        XmlObject value = variableValue(context, binding);
        if (value == null) {
            throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + binding + "' is not initialized");
        }
        return XmlValues.toDom(value).getDocumentElement();
    }

    /** The element value of a variable or message part; null while uninitialized. */
    static XmlObject variableValue(ExecutionContext context, BPELVariableBinding binding) throws BpelFault {
        VariableImpl variable = context.variable(binding.getVariableName());
        if (variable.isMessage()) {
            if (binding.getPartName() == null) {
                throw new BpelFault(BPELConstants.SUB_LANGUAGE_EXECUTION_FAULT,
                    "Message variable '" + binding.getVariableName() + "' is used without a part");
            }
            Message message = (Message) variable.getValue();
            try {
                return message == null ? null : message.getPart(binding.getPartName()).getContent();
            } catch (IllegalArgumentException e) {
                throw new BpelFault(BPELConstants.SELECTION_FAILURE, e.getMessage(), e);
            }
        }
        if (binding.getPartName() != null) {
            throw new BpelFault(BPELConstants.SELECTION_FAILURE,
                "Variable '" + binding.getVariableName() + "' is not a message variable and has no part '"
                + binding.getPartName() + "'");
        }
        return (XmlObject) variable.getValue();
    }

    private static String message(Exception e) {
        Throwable cause = e;
        while (cause.getMessage() == null && cause.getCause() != null) {
            cause = cause.getCause();
        }
        return cause.getMessage() != null ? cause.getMessage() : cause.toString();
    }

    public String toString() {
        return text;
    }
}
