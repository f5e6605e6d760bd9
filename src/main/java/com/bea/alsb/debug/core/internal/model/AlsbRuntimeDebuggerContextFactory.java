/*
 * Builds the debugger context given to the runtime client, whose one content is the value
 * providers contributed through the valueProvider extension point of com.bea.alsb.debug.core.
 * getContext first triggers a one-time load of those providers into a static set. It then returns
 * a context that hands out a new unmodifiable copy of the set on every call. The set is only
 * loaded when it is still null, so contributions appearing after the first load are not picked up.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.debug.client.IALSBDebuggerContext;
import com.bea.alsb.debug.core.DebugCore;
import com.bea.alsb.debug.value.IValueProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class AlsbRuntimeDebuggerContextFactory {
	
	private static final String VALUE_PROVIDER_ID = "valueProvider";
	private static final String VALUE_PROVIDER_ELEMENT_NAME = "valueProvider", CLASS_ATTRIBUTE_NAME = "class";
	/**
	 * Null until the first getContext call; afterwards it holds each provider that was created
	 * successfully. Being a HashSet, it stores providers that are equal to each other once, and it
	 * keeps no order.
	 */
	private static Set <IValueProvider> _valueProviders;

	protected static IALSBDebuggerContext getContext() {
		// initialize value providers
		getValueProviders();
		IALSBDebuggerContext ctx = new IALSBDebuggerContext () {
			public List<IValueProvider> valueProviders() {
				final List<IValueProvider> copy 
					= new ArrayList<IValueProvider>(_valueProviders);
				//copy the value providers and return unmodifiable list.
				return Collections.unmodifiableList(copy);
			}
		};
		return ctx;
	}
	
	private static void getValueProviders () {
		if (_valueProviders != null) {
			//value providers have already been initialized
			return;
		}
		
		_valueProviders = new HashSet <IValueProvider> ();
		
		//Get any valueProvider extensions in this bundle
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IExtension[] configs 
			= reg.getExtensionPoint("com.bea.alsb.debug.core", VALUE_PROVIDER_ID).getExtensions();
		
		IValueProvider provider;
		for (IExtension ext : configs) {
			for (IConfigurationElement c : ext.getConfigurationElements()) {
				// parseValueProvider returns null for elements with another name or for classes
				// that fail to load. Those are skipped, so one bad contribution does not stop the
				// others from loading.
				provider = parseValueProvider (c);
				if (provider != null) {
					DebugCore.logInfo("AlsbDebugger: Added ValueProvider: " + provider.getClass().getName());
					_valueProviders.add (provider);
				}
			}
		}
	}
	
	private static IValueProvider parseValueProvider (IConfigurationElement c) {
		// Only elements named valueProvider are read; any other element in the extension yields
		// null.
		if (c.getName ().equals(VALUE_PROVIDER_ELEMENT_NAME)) {
            try {
                // Instantiates the class named by the element's class attribute. Only
                // CoreException is caught here, so a ClassCastException from the cast propagates
                // to the caller.
                return (IValueProvider)c.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
            } catch (CoreException e) {
				DebugCore.logError("Could not load class:", e);
            }
        }
		return null;
	}

}
