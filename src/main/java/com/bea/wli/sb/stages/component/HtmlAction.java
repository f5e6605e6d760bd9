package com.bea.wli.sb.stages.component;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * The console's edit form of one kind of message-flow action: writes the form of an action of its
 * element into the page the HTML builder is building.
 */
public interface HtmlAction
{
    /** The action's element. */
    QName getQName();

    /** The action's type name (as the add-action menu posts it). */
    String getType();

    /** The action's name as users read it. */
    String getFormattedType(HttpServletRequest request);

    /** The path of the action's small icon. */
    String getSmallIcon();

    /** Writes the form of the action (the index-th of its sequence). */
    void doTag(HtmlBuilder builder, HttpServletRequest request, StringBuffer body, XmlObject config, String actionId,
               int index);

    /** Page parts the action's forms need once per page (e.g. scripts); null for none. */
    String getExtendedHtml(String prefix);
}
