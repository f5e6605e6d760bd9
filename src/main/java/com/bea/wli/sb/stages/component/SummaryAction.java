package com.bea.wli.sb.stages.component;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Writes the read-only summary of one kind of action.
 */
public interface SummaryAction
{
    QName getQName();

    String getFormattedType(HttpServletRequest request);

    void generate(SummaryBuilder builder, HttpServletRequest request, StringBuffer body, XmlObject config, String actionId);
}
