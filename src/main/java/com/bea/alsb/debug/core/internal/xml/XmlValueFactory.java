package com.bea.alsb.debug.core.internal.xml;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.value.IValueFactory;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.xml.IMessageValue;
import com.bea.alsb.debug.xml.IXMLValue;

/**
 * High-level XmlBeans value factory.
 */
public class XmlValueFactory implements IValueFactory {
	
	/**
	 * Creates an ALSB XML value wrapper selecting appropriate wrapper value for a passed value.
	 * 
	 * @param debugTarget
	 * @param value a value from debug agent.
	 * @return an appropriate value model or <code>null</code>
	 */
	public IAlsbValue create(final AlsbDebugTarget debugTarget, final IValue value) {
		// IXMLValue is checked first, so a value implementing both interfaces becomes an XmlValue.
		// Any other kind of value yields null, meaning this factory does not model it.
		if (value instanceof IXMLValue) {
			return new XmlValue(debugTarget, (IXMLValue) value);
		} else
		if (value instanceof IMessageValue) {
			return new MessageValue(debugTarget, (IMessageValue) value);
		}
		return null;
	}
}
