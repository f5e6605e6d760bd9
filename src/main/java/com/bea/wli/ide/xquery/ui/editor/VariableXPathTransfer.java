package com.bea.wli.ide.xquery.ui.editor;

import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

import javax.xml.namespace.QName;

/**
 * Drags a variable, or a part of its schema, into an expression: it is dropped as its XPath.
 */
public class VariableXPathTransfer extends ObjectTransfer {

    private static final VariableXPathTransfer INSTANCE = new VariableXPathTransfer();

    private VariableXPathTransfer() {
        super("com.bea.wli.ide.xquery.variableXPath");
    }

    public static VariableXPathTransfer getInstance() {
        return INSTANCE;
    }

    /**
     * A dragged variable: its name, the schema component at the variable's root, the path of
     * names from there down to the dragged component, and whether any element below it is meant
     * (a wildcard).
     */
    public static class Data {

        protected String _name;
        protected IXSDComponent _component;
        protected IQNamePath _path;
        protected boolean _isAny;

        public Data(String name, IXSDComponent component, IQNamePath path, boolean isAny) {
            _name = name;
            _component = component;
            _path = path;
            _isAny = isAny;
        }

        public String getName() {
            return _name;
        }

        public IXSDComponent getComponent() {
            return _component;
        }

        public IQNamePath getPath() {
            return _path;
        }

        public boolean isAny() {
            return _isAny;
        }

        /**
         * "$name/p:step/...": a step for each name of the path, prefixed as the namespace map
         * prefixes its namespace; "/*" at the end for a wildcard.
         */
        public String getXPath(IXQuerySnippetContextProvider.NamespaceMap namespaceMap) {
            StringBuilder xpath = new StringBuilder("$").append(_name);
            for (IQNamePath path = _path; path != null && path.firstComponent() != null; path = path.subPath(1)) {
                QName step = path.firstComponent();
                xpath.append('/');
                String uri = step.getNamespaceURI();
                String prefix = uri == null || uri.length() == 0 || namespaceMap == null ? null : namespaceMap.getPrefix(uri);
                if (prefix != null && prefix.length() > 0) {
                    xpath.append(prefix).append(':');
                }
                xpath.append(step.getLocalPart());
            }
            if (_isAny) {
                xpath.append("/*");
            }
            return xpath.toString();
        }
    }
}
