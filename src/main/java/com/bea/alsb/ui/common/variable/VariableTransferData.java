package com.bea.alsb.ui.common.variable;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.ui.common.variable.typesystem.ui.IVariableNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.QNamePath;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.TreePath;

public class VariableTransferData extends VariableXPathTransfer.Data 
{
	//
	// Construction and internal state.
	//

	private VariableTransferData(IVariable variable, List<IXSDComponent> components, boolean isAny) 
	{
		// The superclass gets an empty string, null and an empty QNamePath; the path text comes
		// from the getXPath override instead.
		super("", null, new QNamePath(new QName[0]), isAny);
		_variable = variable; 
		_components = components;
		_isAny = isAny;
	}
	
	protected IVariable _variable;
	protected List<IXSDComponent> _components;
	protected boolean _isAny;
	
	//
	// Data overrides.
	//
	
	public String getXPath(IXQuerySnippetContextProvider.NamespaceMap namespaceMap) 
	{
		StringBuilder builder = new StringBuilder();
		builder.append(_variable.getPath());
		if (_components != null && _components.size() > 1) {
			// Steps start at index 1, so the first collected component adds no step. For example,
			// with variable path $v and components [root, Order, id] where id is an attribute in a
			// namespace mapped to p, the result is $v/Order/@p:id.
			for (int ii = 1; ii < _components.size(); ++ii) {
				IXSDComponent component = _components.get(ii);
				builder.append('/');
				if (component instanceof IXSDAttribute) {
					builder.append('@');
				}
				// create keeps only components with a non-empty local name, so getQName is
				// non-null here; without a prefix the bare local name is written.
				String prefix = getPrefix(component.getQName(), namespaceMap);
				if (prefix != null) {
					builder.append(prefix).append(':');
				}
				builder.append(component.getQName().getLocalPart());
			}
		}
		if (_isAny) {
			builder.append("/*");
		}
		return builder.toString();
	}

	private static String getPrefix(
			QName qname, IXQuerySnippetContextProvider.NamespaceMap namespaceMap) 
	{
		String result = null;
		if (qname != null) {
			String namespace = qname.getNamespaceURI();
			// A name with no namespace never gets a prefix, whatever the map holds.
			if (namespace.length() > 0) {
				result = namespaceMap.getPrefix(namespace);
			}
		}
		return result;
	}
	
	//
	// Create Data instances.
	//
	
	public static VariableTransferData create(TreePath treePath) 
	{
		// The first segment is cast as IVariableNode, so the path must start at a variable node.
		IVariableNode variableNode = (IVariableNode) treePath.getFirstSegment();
		IVariable variable = variableNode.getVariable();
		List<IXSDComponent> components = new ArrayList<IXSDComponent>();
		for (int ii = 1; ii < treePath.getSegmentCount(); ++ii) {
			Object object = treePath.getSegment(ii);
			// Tree nodes may wrap the schema object in an ITypeSystemNode, so that wrapper is
			// unwrapped first; nodes with no name or an empty local name add no step.
			if (object instanceof ITypeSystemNode) {
				object = ((ITypeSystemNode) object).getObject();
			}
			if (object instanceof IXSDComponent) {
				IXSDComponent component = (IXSDComponent) object;
				QName qname = component.getQName();
				if (qname != null && qname.getLocalPart().length() > 0) {
					components.add(component);
				}
			}
		}
		boolean isAny = false;
		// A path holding only the variable node is never treated as a wildcard.
		if (treePath.getSegmentCount() > 1) {	
			Object object = treePath.getLastSegment();
			if (object instanceof ITypeSystemNode) {
				object = ((ITypeSystemNode) object).getObject();
			}
			// Particle type 6 marks a wildcard, which adds "/*" to the path.
			if (object instanceof IXSDParticle && ((IXSDParticle)object).getType() == 6) {
				isAny = true;
			}
		}
		return new VariableTransferData(variable, components, isAny);
	}
}
