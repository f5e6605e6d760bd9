package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.List;

/**
 * Base interface for any object in the BPEL Process Model
 */
public interface IBPELProcessModelObject extends IProcessModelObject
{

  /**
   * Returns the enclosing scope
   * 
   * @return enclosing scope.
   *         null if there is no enclosing scope.
   */
  IScope getEnclosingScope();

  /**
   * Returns the enclosing flow
   * 
   * @return enclosing flow.
   *         null if there is no enclosing flow.
   */
  IFlow getAncestorFlow();

  /**
   * Returns an Id for activity
   */
  int getId();

  /**
   * Returns all the variables found by searching the enclosing scopes up to
   * the root. The returned list includes also variables declared on the Process root.
   * @param includeRoot <code>true</code> if the variables of the root scope 
   * have to be included.
   * @return the list of the found variables
   */
  List<IVariable> getVariablesInScope(boolean includeRoot);

  /**
   * Returns all partner links visible from this object (in included scopes)
   * @param includeRoot <code>true</code> if the partner links of the root scope 
   * have to be included.
   * @return the list of partner links found
   */
  List<IPartnerLink> getPartnerLinksInScope(boolean includeRoot);

}
