package com.bea.wli.sb.stages.component;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Handles an event of the edit form of one kind of action (e.g. a button of it).
 */
public interface EventHandlerAction
{
    QName getQName();

    /** Whether the event was handled (and the page answered). */
    boolean handleAction(HttpServletRequest request, HttpServletResponse response, XmlObject config, String actionId);
}
