/*
 * Builds the XQuery variables available to an expression on a proxy service, chosen by which
 * editor invoked it, on top of a SystemTypeContext parent. For operation selection, init adds a
 * header from the operation selector tree. For custom authentication, it adds a header or a body
 * depending on the binding type, plus their namespace prefixes. Any other invoker gets no local
 * variables, only the parent's. Lookups answer local names first and fall back to the parent, and
 * copy rebuilds from the stored arguments.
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
import oracle.sb.tooling.console.editor.ExpressionComponentProxySvc;

public class ProxyServiceTypeContext implements TypeContext {

	private Ref _ref;

	private SystemTypeContext _parent;

	private List<String> _variableNames;

	private Map<String, String> _varNsMap;

	private Map<String, INode> _treeMap;

	private boolean _isUsesXQ10;

	private boolean _isRequest;

	private String _providerId;

	private Binding _binding;

	/**
	 * Kept so that copy passes the same invoker to init; init compares it by identity with the
	 * enum constants.
	 */
	private ExpressionComponentProxySvc.InvokerContext _invokerContext;

	public ProxyServiceTypeContext(Ref ref, boolean isUsesXQ10, boolean isRequest, String providerId, Binding binding,
			ExpressionComponentProxySvc.InvokerContext invokerContext) {
		_ref = ref;
		_isUsesXQ10 = isUsesXQ10;
		_isRequest = isRequest;
		_providerId = providerId;
		_binding = binding;
		// The parent must be built before init, which hands it to the namespace mapping.
		_parent = new SystemTypeContext(_isUsesXQ10);
		_invokerContext = invokerContext;
		this.init(isRequest, providerId, binding, invokerContext);
	}

	private void init(boolean isRequest, String providerId, Binding binding,
			ExpressionComponentProxySvc.InvokerContext invokerContext) {
		_treeMap = new HashMap<String, INode>();
		_varNsMap = new HashMap<String, String>();
		_variableNames = new ArrayList<String>();

		// Operation selection never reads the binding, so no lookup happens, and its header adds
		// nothing to the namespace map.
		if (invokerContext == ExpressionComponentProxySvc.InvokerContext.OPERATION_SELECTION) {
			_variableNames.add("header");
			_treeMap.put("header", ProxyServiceVariableTreeFactory.FACTORY.getOperationSelectorVariable());
		} else if (invokerContext == ExpressionComponentProxySvc.InvokerContext.CUSTOM_AUTHENTICATION) {
			// The metadata lookup only happens for custom authentication; if it also gives null,
			// this context adds no variables.
			if (binding == null) {
				binding = getBinding(_ref);
			}
			if (binding == null) {
				return;
			}
			Set<INode> variables = new HashSet<INode>();
			// SOAP and ANY_SOAP get a header, while XML, ANY_XML and MESSAGING get a body, both
			// from getCustomAuthVariable; any other type adds nothing and maps an empty set.
			switch (binding.getType()) {
			case SOAP:
			case ANY_SOAP:
				_variableNames.add("header");
				INode headerNode = ProxyServiceVariableTreeFactory.FACTORY.getCustomAuthVariable(binding);
				_treeMap.put("header", headerNode);
				variables.add(headerNode);
				break;
			case XML:
			case ANY_XML:
			case MESSAGING:
				_variableNames.add("body");
				INode bodyNode = ProxyServiceVariableTreeFactory.FACTORY.getCustomAuthVariable(binding);
				_treeMap.put("body", bodyNode);
				variables.add(bodyNode);
				break;
			}
			_varNsMap.putAll(VariableTreeFactory.FACTORY.getNamespaceMapping(variables, _parent));
		}
	}

	@Override
	public Collection<String> getVariableNames() {
		// The HashSet removes names duplicated between parent and local lists.
		Collection<String> names = new HashSet<String>();
		names.addAll(_parent.getVariableNames());
		names.addAll(_variableNames);
		return names;
	}

	@Override
	public INode getTreeNode(String variable, HttpServletRequest request) {
		// A local name hides a parent variable of the same name.
		if (!_variableNames.contains(variable)) {
			return _parent.getTreeNode(variable, request);
		}
		return _treeMap.get(variable);
	}

	@Override
	public void getNamespaceMapping(int type, Map<String, String> map) {
		_parent.getNamespaceMapping(type, map);
		// Local prefixes apply only for NS_VAR and override parent entries with the same key.
		if (type == NS_VAR) {
			map.putAll(_varNsMap);
		}
	}

	@Override
	public TypeContext copy(HttpServletRequest httpreq) {
		// A looked-up binding is not stored, so a copy made with a null binding looks it up again.
		return new ProxyServiceTypeContext(_ref, _isUsesXQ10, _isRequest, _providerId, _binding, _invokerContext);
	}

	private Binding getBinding(Ref ref) {
		// The session is always left in finally; any failure during the lookup becomes null.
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
