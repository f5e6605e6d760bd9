/*
 * An event that carries its source object and a tag naming which kind of property changed. A
 * listener's single propertyChanged callback can then tell changes apart by checking getPropType
 * instead of needing one method per property.
 */
package com.bea.alsb.process.common.core.design.events;

import java.util.EventObject;

public class ProcessObjectPropertyChangeEvent extends EventObject
{

	private static final long serialVersionUID = 1L;

	/**
	 * The set of tags one event can carry; an implementation raising a change picks the one
	 * matching the property it altered.
	 */
	public enum PropType { NAME,
        DISPLAY_NAME,
        INDICATOR_BRANCH_NAME,
        TARGET_NAMESPACE,
        STATUS,
        COLLAPSED,
        OPERATION_NAME,
        DEBUG_DATA,
        DIAGNOSTICS,
        EXPRESSION_LANGUAGE,
        ITERATOR_VARIABLE_NAME,
        ITERATOR_VARIABLE_TYPE,
        EXPRESSION,
        VARIABLE_METATYPE,
        PARTNERLINK_NAME,
        FAULT_NAME,
        VARIABLE_NAME,
        INPUT_VARIABLE_NAME,
        OUTPUT_VARIABLE_NAME,
        HANDLERS_COLLAPSED,
        DECLARATIONS_COLLAPSED,
        LINK_NAME,
        PART_NAME,
        TEXT_CONTENT,
        ID,
        FAULT_VARIABLE,
        FAULT_MESSAGE_TYPE,
        FAULT_ELEMENT_TYPE,
        PATTERN,
        PROPERTIES,
        COUNTER_NAME,
        SOAPFAULT_VARIABLE,
        VARNAME,
        REPLACE_CONTENTS_ONLY,
        OPEN_AND_SELECT
        };

    /**
     * Assigned once in the constructor and never changed afterwards; it may be null if the caller
     * passes null.
     */
    private PropType propType;
    
	public ProcessObjectPropertyChangeEvent(Object source, PropType p)
    {
        super(source);
        propType = p;
    }

    public PropType getPropType()
    {
        return propType;
    }

}
