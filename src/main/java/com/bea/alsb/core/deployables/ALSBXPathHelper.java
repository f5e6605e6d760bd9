/*
 * Immutable value holder pairing a container, a workspace resource and an XPath string for
 * building a deployable path; it only stores and returns them.
 */
package com.bea.alsb.core.deployables;

import com.bea.alsb.core.containers.IContainer;

import org.eclipse.core.resources.IResource;

/**
 * Encapsulates the information to create a corresponding
 * ALSB deployable path
 */
public final class ALSBXPathHelper{

	private final IContainer _resource;
	private final String _xpath;
	private final IResource _resourceRef;
	
	/**
	 * No argument is checked, so getters can return null.
	 */
	public ALSBXPathHelper(IContainer resource, IResource resourceRef, 
			                String xpath){
		_resource = resource;
		_resourceRef = resourceRef;
		_xpath = xpath;
	}

	public IContainer getResource() {
		return _resource;
	}

	public String getXPath() {
		return _xpath;
	}

	public IResource getResourceRef() {
		return _resourceRef;
	}
	
}
