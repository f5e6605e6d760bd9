package com.bea.alsb.debug.client;

import com.bea.alsb.debug.value.IValueProvider;

import java.util.List;

/**
 * The debugger context provides the context related state for the
 * debugger connection.
 *
 */
public interface IALSBDebuggerContext {

	/**
	 * Access the list of value providers that may be used by the debugger
	 * to query object values.
	 */
	List<IValueProvider> valueProviders();
}
