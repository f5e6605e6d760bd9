/*
 * A BPEL process model object type that declares no members of its own.
 */
package com.bea.alsb.process.bpel.core.design.correlations;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface ICorrelations extends IBPELProcessModelObject {
}
