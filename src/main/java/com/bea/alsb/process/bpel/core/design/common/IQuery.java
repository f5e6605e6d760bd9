/*
 * A model object that carries a query language URI as a plain string.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IQuery extends IBPELProcessModelObject {
    public String getQueryLanguageURI();
    public void setQueryLanguageURI(String newQueryLanguageURI);
}
