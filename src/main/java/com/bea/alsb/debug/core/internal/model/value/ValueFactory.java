/*
 * Sends runtime values to per-model factories keyed by model id. The single instance is built on
 * first use: it registers CoreValueFactory for com.bea.alsb.debug.core, then adds the valueFactory
 * contributions from the extension point, so a contribution with that same model id replaces the
 * core one. create looks up the value's model id and lets the matching factory convert the value.
 * It falls back to DefaultValue when no factory matches or the factory returns null.
 */
package com.bea.alsb.debug.core.internal.model.value;

import com.bea.alsb.debug.core.DebugCore;
import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.value.IValue;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugException;

public class ValueFactory implements IValueFactory {

	private static IValueFactory INSTANCE;
	/**
	 * Maps model id to factory; filled once by the static create and not changed afterwards.
	 */
	private Map<String, IValueFactory> _factories;
	private static final String VALUE_FACTORY_EXTID = "valueFactory";
	private static final String VALUE_FACTORY_ELT = "valueFactory";
	private static final String VALUE_FACTORY_CLASS = "class";
	private static final String VALUE_FACTORY_MODELID = "modelID";

	private ValueFactory(Map<String, IValueFactory> factories) {

		_factories = factories;

	}

	/**
	 * Synchronized so that concurrent first calls build only one instance, which means the
	 * extension registry is read once for the life of the class.
	 */
	public synchronized static IValueFactory instance() {

		if (INSTANCE == null) {
			INSTANCE = create();
		}
		return INSTANCE;
	}

	public IAlsbValue create(final AlsbDebugTarget target, final IValue value)
			throws DebugException {

		if (value == null) {
			throw new DebugException(DebugCore.newStatus(
					"unexpected null value", null));
		}

		IAlsbValue debugValue = null;

		IValueFactory factory = _factories.get(value.modelID());
		if (factory != null) {
			debugValue = factory.create(target, value);
		}

		// Covers both an unknown model id and a factory that returned null for this value.
		if (debugValue == null) {
			debugValue = new DefaultValue(target, value);
		}
		return debugValue;
	}

	private static IValueFactory create() {
		IValueFactory valueFactory;
		Map<String, IValueFactory> factories = new HashMap<String, IValueFactory>();
		factories.put("com.bea.alsb.debug.core", new CoreValueFactory());

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtension[] extensions = registry.getExtensionPoint(
				"com.bea.alsb.debug.core", VALUE_FACTORY_EXTID).getExtensions();
		for (IExtension ext : extensions) {

			// The try wraps the whole element loop of one extension. A failure, including a class
			// that does not implement IValueFactory, skips that extension's remaining elements,
			// but later extensions still load.
			try {
				for (IConfigurationElement elt : ext
						.getConfigurationElements()) {
					if (VALUE_FACTORY_ELT.equals(elt.getName())) {
						// Keyed by the modelID attribute. An element without that attribute
						// registers under a null key, which HashMap accepts, and a later entry for
						// the same id overwrites an earlier one.
						factories.put(
								elt.getAttribute(VALUE_FACTORY_MODELID),
								(IValueFactory) elt
										.createExecutableExtension(VALUE_FACTORY_CLASS));
					}
				}
			} catch (Exception e) {
				DebugCore.logError("ValueFactory:", e);
			}
		}

		valueFactory = new ValueFactory(factories);

		return valueFactory;
	}

}
