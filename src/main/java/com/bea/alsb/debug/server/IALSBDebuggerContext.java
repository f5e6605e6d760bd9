package com.bea.alsb.debug.server;

import com.bea.alsb.debug.value.IValueProvider;

import java.util.List;

/**
 * Supplies the value providers that read and write values by type name.
 */
public interface IALSBDebuggerContext {
		
	/**
	 * Returns the Value Providers
	 * 
	 * @return the value providers
	 */
    List<IValueProvider> valueProviders(); 
}
