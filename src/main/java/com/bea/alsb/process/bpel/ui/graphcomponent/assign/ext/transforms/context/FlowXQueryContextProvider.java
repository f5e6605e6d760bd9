/*
 * Feeds an XQuery snippet editor with the variables in scope at a BPEL process node and the
 * namespaces of an expression context. Variables are built once on first request and then cached.
 * Message-typed variables expand into one entry per WSDL part, named variable.part; element-typed
 * variables are resolved first against flow schema elements and then against user schema files;
 * type-typed variables are resolved against user global types. configure resets a snippet provider
 * and pushes into it the prefix map, the cached variable names and the built-in configuration. A
 * namespace listener registered in the constructor turns every namespace change into a
 * CONTEXT_CHANGED_PROPERTY event until dispose removes it.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.process.bpel.core.design.FlowSchemaTypes;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.util.FlowNamespaceUtil;
import com.bea.alsb.typesystem.core.AlsbXSDTypeSystemObjectFactory;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.ALSBBuiltinConfiguration;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;

/**
 * Provides the XQuery snippet context (variables and namespaces) for flow expressions.
 */
public class FlowXQueryContextProvider implements IExpressionContextProvider {

	private IBPELProcessModelObject processNode;
	private IExpressionContext context;
    /**
     * Taken once from the context in the constructor; all namespace lookups and the registered
     * listener use this object.
     */
    private INamespaceContext namespaceContext;
    /**
     * Lazy caches, null until first computed and never reset afterwards, so a provider reflects
     * the scope as it was at its first request.
     */
    private List<IXQuerySnippetContextProvider.Variable> variables;
    private List<String> variableNames;
    private XQuerySnippetNamespaceMap namespaceMap;
	private INamespaceListener ctxListener;
	/**
	 * Holds the property listeners added by callers, keyed by property name.
	 */
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private ALSBBuiltinConfiguration builtinConfig = new ALSBBuiltinConfiguration();

	  

	public FlowXQueryContextProvider(IExpressionContext context, IBPELProcessModelObject node)
	{
		this.processNode = node;
		this.context = context;

		// set up namespace context
        this.namespaceContext = context.getNamespaceContext();

		// All four namespace events raise the same context-changed event, carrying no detail about
		// which namespace changed.
		ctxListener = new INamespaceListener() {

			public void namespaceAdded(INamespace ns) {
				fireContextChange();
			}

			public void namespaceRemoved(INamespace ns) {
				fireContextChange();
			}

			public void prefixChanged(INamespace ns) {
				fireContextChange();
			}

			public void uriChanged(INamespace ns) {
				fireContextChange();
			}
			
		};
		// This registration stays on the namespace context until dispose is called.
		namespaceContext.addNamespaceListener(ctxListener);
	}
	
	public IExpressionContext getExpressionContext() {
		return context;
	}

	public void dispose() {
		namespaceContext.removeNamespaceListener(ctxListener);
	}


    // variable
    public List<IXQuerySnippetContextProvider.Variable> getVariables() {
        if (variables == null) {
			IProcessMetadata metadata = ((IBPELProcessModel)processNode.getProcessModel()).getProcessMetadata();
            
			List<IVariable> varsInScope = processNode.getVariablesInScope(true);
			
			List<IXQuerySnippetContextProvider.Variable> varList = new ArrayList<IXQuerySnippetContextProvider.Variable>();
                        
            IXSDTypeSystem typeSystem = ((IBPELProcessModel)processNode.getProcessModel()).getXSDTypeSystem();
			for (Iterator<IVariable> vs = varsInScope.iterator(); vs.hasNext();) {
				IVariable curr = vs.next();
                QName typeQName = curr.getTypeQName();

				// A message variable is expanded only when process metadata exists. For example, a
				// variable "order" whose message has parts "header" and "body" yields
				// "order.header" and "order.body". Without metadata, the variable gets no entry.
				if ((curr.getMetaType() == IVariable.MetaType.MESSAGE_TYPE)
						&& (metadata != null)) {
					// A messageType variable needs to be expanded into parts.
					IWSDLMessage message = metadata.findMessage(typeQName);
					if (message != null) {
						for (Iterator<? extends IWSDLPart> parts = message.getParts().iterator(); parts.hasNext();) {
							IWSDLPart wsdlPart = parts.next();
							String partName = wsdlPart.getName();
							String varPartName = curr.getName() + "." + partName;
							
							// A part's element is preferred; its type is used only when the part
							// has no element.
							IXSDComponent type = (wsdlPart.getElement()!=null)?wsdlPart.getElement():wsdlPart.getType(); 
									
							varList.add(new XQuerySnippetVariable(varPartName, type));
						}
					}
				} else if (curr.getMetaType() == IVariable.MetaType.ELEMENT) {
					// An element variable is added only if one of the two lookups finds an
					// element; otherwise it is left out of the list.
					IXSDElement xsdElement = null;
					
					// First try a flow implicit variable.
					if (FlowSchemaTypes.isFlowSchemaElement(typeQName)) {
						SchemaType xbSchemaType = FlowSchemaTypes.getSchemaTypeForElement(typeQName);
						if (xbSchemaType != null) {
							xsdElement = AlsbXSDTypeSystemObjectFactory.createXSDElement(typeSystem,xbSchemaType,typeQName);
						}
					}
					if (xsdElement==null && metadata!=null) {
						// Then a user-schema-based global element.
						IFile schemaFile = metadata.findFileForGlobalElement(typeQName);
						if (schemaFile!=null) {
							xsdElement = typeSystem.findGlobalElement(typeQName,schemaFile);
						}
					}
					
					if (xsdElement != null) {
						varList.add(new XQuerySnippetVariable(curr.getName(), xsdElement));
					}
				} else if (curr.getMetaType() == IVariable.MetaType.TYPE) {
					// Type-based variables need metadata to locate the schema file, so they are
					// skipped without it.
					if ((metadata == null))
						continue;
					IXSDType xsdType = typeSystem.findGlobalType(
							typeQName,metadata.findFileForGlobalType(typeQName));
					varList.add(new XQuerySnippetVariable(curr.getName(), xsdType));
				}

			}

            // The cache is assigned only after the whole loop, so getVariableNames and later calls
            // see the complete list.
            variables = varList;
        }

        return variables;
    }

	/**
	 * Names are in the same order as getVariables, and are cached separately on first use.
	 */
	private List<String> getVariableNames() {
		if (variableNames == null) {
			List<IXQuerySnippetContextProvider.Variable> variables = getVariables();
			List<String> varNames = new ArrayList<String>();
			for (IXQuerySnippetContextProvider.Variable var: variables) {
				varNames.add(var.getName());
			}
			variableNames = varNames;
		}
		return variableNames;
	}

	public List<IXQuerySnippetContextProvider.Variable> getVariables(Object context) {
        return new ArrayList<IXQuerySnippetContextProvider.Variable>();
    }

    public void addVariable(List<IXQuerySnippetContextProvider.Variable> variableList, String name, IXSDComponent component) {
        // not implemented
    }
    
    // Namespace
    public IXQuerySnippetContextProvider.NamespaceMap getNamespaceMap() {
        // The map holds no state of its own; each call reads namespaceContext live, so one
        // instance stays current.
        if (namespaceMap == null) {
            namespaceMap = new XQuerySnippetNamespaceMap();
        }

        return namespaceMap;
    }

    // Function
    public List<IXQuerySnippetContextProvider.ExternalFunction> getExternalFunctions() {
        return new ArrayList<IXQuerySnippetContextProvider.ExternalFunction>();
    }

    public List<IXQuerySnippetContextProvider.Variable> getFunctionVariables() {
        return new ArrayList<IXQuerySnippetContextProvider.Variable>();
    }

    public List<IXQuerySnippetContextProvider.Variable> getFunctionVariables(Object context) {
        return new ArrayList<IXQuerySnippetContextProvider.Variable>();
    }
   
	
	public void addPropertyListener(String aProperty, PropertyChangeListener aListener) {
		listeners.addPropertyChangeListener(aProperty,aListener);
	}
	
	public void removePropertyListener(String aProperty, PropertyChangeListener aListener) {
		listeners.removePropertyChangeListener(aProperty,aListener);
	}

	protected void fireContextChange()
	{
		// Both values are null because PropertyChangeSupport skips an event only when old and new
		// are equal and non-null. With nulls, every call notifies the listeners for this property
		// name.
		listeners.firePropertyChange("CONTEXT_CHANGED_PROPERTY", null, null);
	}

    public void configure(XQuerySnippetContextProvider provider)
	{
        // The reset comes first so that earlier settings are cleared; the built-in configuration
        // is applied last, on top of the namespaces and variables.
        provider.reset();
        provider.setNamespaces(getNamespaceMap().getPrefixToNamespaceMap());
        provider.setVariables(getVariableNames());

		// Add the built-in configuration
		builtinConfig.configure(provider);

	}

    private class XQuerySnippetNamespaceMap implements IXQuerySnippetContextProvider.NamespaceMap {

        /**
         * A known URI returns the prefix of its first match. An unknown URI gets a suggested
         * prefix that is added as a user namespace, which fires namespaceAdded and thus a context
         * change. If adding fails, the prefix is still returned.
         */
        public String getPrefix(String uri) {
            if (uri == null || uri.length() == 0) {
                return null;
            }

            Collection<INamespace> nsCollection = namespaceContext.getNamespaceByURI(uri);
            if (nsCollection.isEmpty() == false) {
                return (nsCollection.iterator().next()).getPrefix();
            }
            
            // The namespace is not known so create a prefix for it
            String prefix = FlowNamespaceUtil.suggestPrefix(uri, namespaceContext);
            try {
                namespaceContext.addUserNamespace(prefix, uri);
            } catch (NamespaceException e) {
                // if there is an exception we do not need to do anything, it is
                // enough to return prefix back to XQuery snippet control
            }

            return prefix;            
        }

        public String getUri(String prefix) {
            // Returns null when the prefix is unbound.
            INamespace ns = namespaceContext.getNamespace(prefix);
            return ns == null ? null : ns.getURI();
        }

        public Map getPrefixToNamespaceMap() {
            // A new map on each call; if two namespaces share a prefix, the one iterated last
            // wins.
            Map<String,String> prefixToNamespaceMap = new HashMap<String,String>();
            Collection<INamespace> nsCollection = namespaceContext.getNamespaces();

            for (final INamespace ns : nsCollection) {
                prefixToNamespaceMap.put(ns.getPrefix(), ns.getURI());
            }

            return prefixToNamespaceMap;
        }
    }

    /**
     * Pairs a variable name with its schema component, which may be an element or a type.
     */
    private class XQuerySnippetVariable implements IXQuerySnippetContextProvider.Variable {

        private String varName;
        private IXSDComponent schemaComp;

        public XQuerySnippetVariable(String varName, IXSDComponent schemaComp) {
            this.varName = varName;
            this.schemaComp = schemaComp;
        }

        public String getName() {
            return varName;
        }

        public IXSDComponent getXSDType() {
            return schemaComp;
        }

    }

}
