package com.bea.wli.sb.stages.component;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Takes what the edit form of one kind of action posted into the action.
 */
public interface FormUpdateAction
{
    QName getQName();

    void update(FormUpdateBuilder builder, HttpServletRequest request, XmlObject config, String actionId);
}
