package com.bea.alsb.console.common.preferences.action;

import java.util.HashMap;

/**
 * Holds a name and detailed information about a set of named properties.
 */
public class ConsoleValueObject
{

	private String name;

	// HashMap of PropertyInfo objects indexed by property name.
	private HashMap validProperties = new HashMap();

	public ConsoleValueObject ()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the stored entry. For an unknown name it returns a new PropertyInfo with all flags
	 * false and a null default. That object is not put in the map, so reads never return null and
	 * never grow the map.
	 */
	public PropertyInfo getPropertyInfo(String propertyName)
	{
		PropertyInfo result = (PropertyInfo) validProperties.get(propertyName);
		if (result == null)
			result = new PropertyInfo();
		return result;
	}

	public void setPropertyInfo(String propertyName, PropertyInfo info)
	{
		validProperties.put(propertyName, info);
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public boolean isPropertyValueValid(String propertyName)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		return info.isValueValid();
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public void setPropertyValueValid(String propertyName, boolean value)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		info.setValueValid(value);
		// This write-back is needed for names not yet in the map. In that case getPropertyInfo
		// returned an object that is not stored, and without this call the new value would be
		// lost.
		setPropertyInfo(propertyName, info);
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public boolean isPropertyRequired(String propertyName)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		return info.isRequired();
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public void setPropertyRequired(String propertyName, boolean value)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		info.setRequired(value);
		// Same write-back as in setPropertyValueValid.
		setPropertyInfo(propertyName, info);
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public boolean isPropertyDynamic(String propertyName)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		return info.isDynamic();
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public void setPropertyDynamic(String propertyName, boolean value)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		info.setDynamic(value);
		// Same write-back as in setPropertyValueValid.
		setPropertyInfo(propertyName, info);
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public Object getPropertyDefaultValue(String propertyName)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		return info.getDefaultValue();
	}

	/**
	 * Rapid access to PropertyInfo value
	 */
	public void setPropertyDefaultValue(String propertyName, Object value)
	{
		PropertyInfo info = getPropertyInfo(propertyName);
		info.setDefaultValue(value);
		// Same write-back as in setPropertyValueValid.
		setPropertyInfo(propertyName, info);
	}

	/**
	 * Represents more detailed information about each property within a
	 * ConsoleValueObject
	 */
	public class PropertyInfo
	{
		/**
		 * This is an inner, non-static class, so each instance is bound to an enclosing
		 * ConsoleValueObject. All flags start false and the default value starts null.
		 */
		private boolean valueValid=false;
		private boolean writeable=false;
		private boolean dynamic=false;
		private boolean required=false;
		private Object defaultValue=null;

		public Object getDefaultValue()
		{
			return defaultValue;
		}

		public void setDefaultValue(Object defaultValue)
		{
			this.defaultValue = defaultValue;
		}

		public boolean isDynamic()
		{
			return dynamic;
		}

		public void setDynamic(boolean dynamic)
		{
			this.dynamic = dynamic;
		}

		public boolean isRequired()
		{
			return required;
		}

		public void setRequired(boolean required)
		{
			this.required = required;
		}

		public boolean isValueValid()
		{
			return valueValid;
		}

		public void setValueValid(boolean valueValid)
		{
			this.valueValid = valueValid;
		}

		public boolean isWriteable()
		{
			return writeable;
		}

		public void setWriteable(boolean writeable)
		{
			this.writeable = writeable;
		}
	}
}
