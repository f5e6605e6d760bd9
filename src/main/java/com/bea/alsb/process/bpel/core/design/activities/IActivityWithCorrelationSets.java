package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSets;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Interface for objects that may contain correlation sets
 */
public interface IActivityWithCorrelationSets 
{
  /**
   * Returns correlation sets object
   */
  ICorrelationSets getCorrelationSetsObj();

  /**
   * Create correlation set with specified name and 
   * properties and add its to the correlation set object. 
   * 
   * @param name  the name of new correlation set.
   * @param properties  the correlation set properties
   *          Properties must be one of the properties
   *          defined on the Process model level.
   * @return new correlation set.
   */
  ICorrelationSet addCorrelationSet(String name, List<QName> properties);
}
