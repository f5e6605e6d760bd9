/*
 * A collapsible model object whose wildcard list type lets callers read ICorrelationSet entries
 * but not add entries other than null.
 */
package com.bea.alsb.process.bpel.core.design.correlations;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;

import java.util.List;

public interface ICorrelationSets extends IBPELProcessModelObject, ICollapsable {
    public List<? extends ICorrelationSet> getCorrelationSets();
}
