/*
 * Builds the XQuery variables, with their schema trees and namespace prefixes, that an expression
 * written against a business service can use, on top of a SystemTypeContext parent. The
 * constructor keeps its arguments, creates the parent and then calls init. init fills the local
 * names, tree nodes and namespace map from the service binding, and looks the binding up from the
 * service metadata when none is given. The lookup methods answer local names from these maps and
 * hand every other name to the parent. copy rebuilds a new instance from the stored constructor
 * arguments.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.metadata.bindings.Binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import oracle.sb.tooling.common.resources.service.variable.INode;

public class BizServiceTypeContext implements TypeContext {

	private Ref _ref;

	private SystemTypeContext _parent;

	private List<String> _variableNames;

	private Map<String, String> _varNsMap;

	private Map<String, INode> _treeMap;

	private boolean _isUsesXQ10;

	private boolean _isRequest;

	private String _providerId;

	private Binding _binding;

	public BizServiceTypeContext(Ref ref, boolean isUsesXQ10, boolean isRequest, String providerId, Binding binding) {
		_ref = ref;
		_isUsesXQ10 = isUsesXQ10;
		_isRequest = isRequest;
		_providerId = providerId;
		_binding = binding;
		// The parent has to exist before init runs, because init passes it to the namespace
		// mapping step.
		_parent = new SystemTypeContext(_isUsesXQ10);
		this.init(isRequest, providerId, binding);
	}

	private void init(boolean isRequest, String providerId, Binding binding) {
		_treeMap = new HashMap<String, INode>();
		_varNsMap = new HashMap<String, String>();
		_variableNames = new ArrayList<String>();

		// A null binding is looked up from the service metadata; if that lookup also gives null,
		// init returns with empty maps and the context only exposes the parent's variables.
		if (binding == null) {
			binding = getBinding(_ref);
		}
		if (binding == null) {
			return;
		}

		// Only SOAP and XML bindings get an operation variable.
		switch (binding.getType()) {
		case SOAP:
		case XML:
			_variableNames.add("operation");
			_treeMap.put("operation", BizServiceVariableTreeFactory.FACTORY.getOperationVariable());
			break;
		}

		_variableNames.add("transportMetaData");
		_treeMap.put("transportMetaData",
				BizServiceVariableTreeFactory.FACTORY.getMetadataVariable(providerId, isRequest));

		// Only the body and header nodes go into this set, so the namespace mapping built at the
		// end leaves out operation and transportMetaData.
		Set<INode> variables = new HashSet<INode> ();

		_variableNames.add("body");
		INode bodyNode = BizServiceVariableTreeFactory.FACTORY.getBodyVariable(binding, isRequest);
		_treeMap.put("body", bodyNode);
		variables.add(bodyNode);

		// Only SOAP and ANY_SOAP add a header, so an XML binding ends with operation,
		// transportMetaData and body.
		switch (binding.getType()) {
		case SOAP:
		case ANY_SOAP:
			_variableNames.add("header");
			INode headerNode = BizServiceVariableTreeFactory.FACTORY.getHeaderVariable(binding, isRequest);
			_treeMap.put("header", headerNode);
			variables.add(headerNode);
			break;
		default:
			break;
		}

		_varNsMap.putAll(VariableTreeFactory.FACTORY.getNamespaceMapping(variables, _parent));
	}

	@Override
	public Collection<String> getVariableNames() {
		// The HashSet merges both sources, so a name the parent also defines appears once, and no
		// order is kept.
		Collection<String> names = new HashSet<String>();
		names.addAll(_parent.getVariableNames());
		names.addAll(_variableNames);
		return names;
	}

	@Override
	public INode getTreeNode(String variable, HttpServletRequest request) {
		// Local names shadow any parent variable of the same name.
		if (!_variableNames.contains(variable)) {
			return _parent.getTreeNode(variable, request);
		}
		return _treeMap.get(variable);
	}

	@Override
	public void getNamespaceMapping(int type, Map<String, String> map) {
		_parent.getNamespaceMapping(type, map);
		// The local prefixes are added only for NS_VAR and after the parent's, so on a clashing
		// prefix the local value wins.
		if (type == NS_VAR) {
			map.putAll(_varNsMap);
		}
	}

	@Override
	public TypeContext copy(HttpServletRequest httpreq) {
		// init does not store a looked-up binding in _binding, so when it was null the copy
		// repeats the metadata lookup.
		return new BizServiceTypeContext(_ref, _isUsesXQ10, _isRequest, _providerId, _binding);
	}

	private Binding getBinding(Ref ref) {
		// The current user's session is entered before the metadata call and left in finally on
		// every path; any exception makes the result null.
		CallContext.enterSession(JMXHelper.getSessionForCurrentUser());
		try {
			return ServicesManager.get().getServiceMetadata(ref).getBinding();
		} catch (Exception e) {
			return null;
		} finally {
			CallContext.leaveSession();
		}
	}

}
