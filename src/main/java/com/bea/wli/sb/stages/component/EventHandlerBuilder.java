package com.bea.wli.sb.stages.component;

import org.apache.xmlbeans.XmlObject;

/**
 * Finds the event handler of an action.
 */
public interface EventHandlerBuilder
{
    EventHandlerAction getAction(XmlObject action);
}
