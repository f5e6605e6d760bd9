/*
 * Supplies the XPath 1.0 editor with the namespaces and variables that are visible from one BPEL
 * process model object. Namespace lookups go straight to the model's source node through
 * SourceNodeUtils. Variables are built lazily into a cached list, and setProcessModel clears that
 * list before it notifies listeners with a CONTEXT_CHANGED_PROPERTY event. A null model gives an
 * empty namespace map, no variables and null lookups. The context offers no functions, so every
 * function query answers false or an empty list.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Variable;
import com.bea.alsb.bpel.xpath10.ui.context.XPath10Variable;
import com.bea.alsb.process.bpel.core.design.FlowSchemaTypes;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;
import com.bea.alsb.typesystem.core.AlsbXSDTypeSystemObjectFactory;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;

public class XPath10Context implements IXPath10ModelContext {

	protected IBPELProcessModelObject _model;

	/**
	 * Cached result of getVariables; null means the list has not yet been built for the current
	 * model.
	 */
	protected List<IXPath10Variable> _variables;

	protected PropertyChangeSupport _listeners = new PropertyChangeSupport(this);

	public XPath10Context(IBPELProcessModelObject model) {
		_model = model;
	}

	public void setProcessModel(IBPELProcessModelObject model) {
		_model = model;
		_variables = null;
		// The cache is cleared before the event fires, so listeners that react to the event
		// rebuild the variables from the new model.
		fireEvent();
	}

	public void addPropertyListener(String propertyName, PropertyChangeListener listener) {
		_listeners.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyListener(String propertyName, PropertyChangeListener listener) {
		_listeners.removePropertyChangeListener(propertyName, listener);
	}

    protected void fireEvent() {
    	// Both values are null, and PropertyChangeSupport still delivers the event, since it
    	// suppresses a change only when the old and new values are equal and non-null.
    	_listeners.firePropertyChange("CONTEXT_CHANGED_PROPERTY", null, null);
    }

	public boolean hasNamespace(String prefix) {
		// A null prefix is looked up as the empty prefix.
		if (getNamespace((prefix == null ? "" : prefix)) != null) {
			return true;
		}
		return false;
	}

	public String getNamespace(String prefix) {
		return (_model == null ? null : SourceNodeUtils.getNamespaceForPrefix((BPELSourceReceptor) _model.getSourceInfo().getSourceNode(), prefix));
	}

	public String getPrefix(String namespace) {
		if (_model == null || namespace == null || namespace.length() == 0) {
			return null;
		}
		return SourceNodeUtils.getOrCreatePrefixForNamespace((BPELSourceReceptor) _model.getSourceInfo().getSourceNode(), namespace, true);
	}
	
	public Map<String, String> getNamespaces() {
		return (_model == null ? Collections.<String, String>emptyMap() : 
			SourceNodeUtils.getPrefixToNamespaceMap((BPELSourceReceptor) _model.getSourceInfo().getSourceNode()));
	}

	public boolean hasVariable(String name) {
		// Names are matched exactly and case-sensitively. Message variables are listed as
		// name.part, so for a message variable order with a part payload,
		// hasVariable("order.payload") is true and hasVariable("order") is false.
		for (IXPath10Variable variable : getVariables()) {
			if (variable.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public IXPath10Variable getVariable(String name) {
		for (IXPath10Variable variable : getVariables()) {
			if (variable.getName().equals(name)) {
				return variable;
			}
		}
		return null;
	}

	public List<IXPath10Variable> getVariables() {
		if (_model == null) {
			return Collections.emptyList();
		}
		if (_variables == null) {
			List<IVariable> vs = _model.getVariablesInScope(true);
			// The metadata may be null, and each meta type below handles that case differently.
			IProcessMetadata md = ((IBPELProcessModel)_model.getProcessModel()).getProcessMetadata();
			IXSDTypeSystem xsdt = ((IBPELProcessModel) _model.getProcessModel()).getXSDTypeSystem();
			List<IXPath10Variable> vc = new ArrayList<IXPath10Variable>();
			for (IVariable v : vs) {
				String name = v.getName();
				IXSDComponent type = null;
				// Example: a message variable request whose message has the parts header and body
				// becomes request.header and request.body. Each part is typed by its element if
				// one is set, otherwise by its type. A message that cannot be found, including
				// when there is no metadata, contributes no entry at all.
				if (v.getMetaType() == IVariable.MetaType.MESSAGE_TYPE) {
					// message variables are expanded into one variable per message part
					IWSDLMessage msg = (md == null ? null : md.findMessage(v.getTypeQName()));
					if (msg != null) {
						for (IWSDLPart p : (Collection<IWSDLPart>) (Collection) msg.getParts()) {
							String n = v.getName() + "." + p.getName();
							type = (p.getElement() != null ? p.getElement() : p.getType());
							vc.add(new XPath10Variable(n, type));
						}
					}
				} else if (v.getMetaType() == IVariable.MetaType.ELEMENT) {
					// for element we add an xml element by reference
					IXSDComponent element = null;
					QName qname = v.getTypeQName();
					// A flow schema element is first resolved from its built-in SchemaType. If
					// that is not a flow schema element or yields nothing, the element is looked
					// up in the file that the metadata maps it to.
					if (FlowSchemaTypes.isFlowSchemaElement(qname)) {
				        SchemaType st = FlowSchemaTypes.getSchemaTypeForElement(qname);
				        if (st != null) {
				        	element = AlsbXSDTypeSystemObjectFactory.createXSDElement(xsdt, st, qname);
				        }
					}
					if (element == null) {
						if (md != null) {
							IFile file = md.findFileForGlobalElement(v.getTypeQName());
							if (file != null) {						
								element = xsdt.findGlobalElement(v.getTypeQName(), file);
							}
						}
					}
					// The variable is added even when no element was found, and then carries a
					// null component.
					vc.add(new XPath10Variable(name, element));
				} else if (v.getMetaType() == IVariable.MetaType.TYPE) {
					if (md != null) {
						IFile file = md.findFileForGlobalType(v.getTypeQName());
						// The type stays null when there is no metadata, but the variable is still
						// added.
						type = xsdt.findGlobalType(v.getTypeQName(), file);
					}
					vc.add(new XPath10Variable(name, type));
				} else {
					// Any other meta type gets a variable with a null type.
					vc.add(new XPath10Variable(name, type));
				}
			}
			// The list stays cached until setProcessModel resets it; nothing else in this class
			// refreshes it.
			_variables = vc;
		}
		return _variables;
	}

	public boolean hasFunction(QName name) {
		// This context contributes no functions.
		return false;
	}

	public List<IXPath10Function> getFunctions(QName name) {
		return Collections.emptyList();
	}

	public List<IXPath10Function> getFunctions() {
		return Collections.emptyList();
	}

}
