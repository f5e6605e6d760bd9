/*
 * Describes a callable function by its qualified name and a template string.
 */
package com.bea.alsb.bpel.xpath10.ui.context;

import javax.xml.namespace.QName;

public interface IXPath10Function
{
    public QName getName();

    public String getTemplate();
}
