/*
 * Wraps another INamespaceContext and forwards every call to it unchanged, returning its results
 * and letting its exceptions pass through. With nothing overridden it behaves exactly like the
 * wrapped context. A subclass can override single methods to change their behaviour while
 * inheriting the rest, and can reach the target through the protected field. Listeners added here
 * are registered on the wrapped context, so their events come from it.
 */
package com.bea.alsb.core.namespace;

import com.bea.alsb.core.namespace.exceptions.InvalidPrefixException;
import com.bea.alsb.core.namespace.exceptions.InvalidURIException;
import com.bea.alsb.core.namespace.exceptions.NamespaceAdditionException;
import com.bea.alsb.core.namespace.exceptions.NamespaceRemovalException;

import java.util.Collection;

public class FilterNamespaceContext implements INamespaceContext {

	/**
	 * The wrapped context, set once in the constructor and read by every method.
	 */
	protected INamespaceContext _nsCtx;
	
	public FilterNamespaceContext(INamespaceContext nsCtx) {
		// The assert runs only when assertions are enabled; otherwise a null is stored and the
		// first forwarded call throws NullPointerException.
		assert nsCtx != null;
		
		this._nsCtx = nsCtx;
	}

	public void validatePrefix(String prefix) throws InvalidPrefixException {
		this._nsCtx.validatePrefix(prefix);
	}

	public void validateURI(String uri) throws InvalidURIException {
		this._nsCtx.validateURI(uri);
	}

	public INamespace getNamespace(String prefix) {
		return this._nsCtx.getNamespace(prefix);
	}

	public Collection<INamespace> getNamespaces() {
		// Collections are returned straight from the wrapped context, with no wrapping or copying
		// here.
		return this._nsCtx.getNamespaces();
	}

	public Collection<INamespace> getNamespaceByURI(String uri) {
		return this._nsCtx.getNamespaceByURI(uri);
	}

	public boolean inSystemNamespaces(INamespace namespace) {
		return this._nsCtx.inSystemNamespaces(namespace);
	}

	public Collection<INamespace> getSystemNamespaces() {
		return this._nsCtx.getSystemNamespaces();
	}

	public boolean inVariableNamespaces(INamespace namespace) {
		return this._nsCtx.inVariableNamespaces(namespace);
	}

	public Collection<INamespace> getVariableNamespaces() {
		return this._nsCtx.getVariableNamespaces();
	}

	public INamespace addVariableNamespace(String prefix, String uri)
		throws InvalidPrefixException, InvalidURIException, NamespaceAdditionException {

		// No check runs here before forwarding; validation and the choice of exception are left to
		// the wrapped context.
		return this._nsCtx.addVariableNamespace(prefix, uri);
	}

	public boolean inUserNamespaces(INamespace namespace) {
		return this._nsCtx.inUserNamespaces(namespace);
	}

	public Collection<INamespace> getUserNamespaces() {
		return this._nsCtx.getUserNamespaces();
	}

	public INamespace addUserNamespace(String prefix, String uri)
		throws InvalidPrefixException, InvalidURIException, NamespaceAdditionException {

		return this._nsCtx.addUserNamespace(prefix, uri);
	}

	public void removeNamespace(INamespace namespace)
		throws NamespaceRemovalException {

		this._nsCtx.removeNamespace(namespace);
	}

	public void promoteNamespace(INamespace namespace) {
		this._nsCtx.promoteNamespace(namespace);
	}

	public void addNamespaceListener(INamespaceListener listener) {
		this._nsCtx.addNamespaceListener(listener);
	}

	public void removeNamespaceListener(INamespaceListener listener) {
		this._nsCtx.removeNamespaceListener(listener);
	}
}
