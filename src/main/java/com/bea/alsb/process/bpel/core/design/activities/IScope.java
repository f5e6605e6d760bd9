package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.bpel.core.design.events.IScopeListener;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.handler.IEntityWithDataFlyout;
import com.bea.alsb.process.common.core.design.handler.IEntityWithFaults;
import com.bea.alsb.process.common.core.design.handler.IEntityWithHandlers;

import java.util.List;

import javax.xml.namespace.QName;

/*
 * Interface for Scope 
 *
 */
public interface IScope extends ICollapsable, IEntityParent,
                                IEntityWithHandlers, IEntityWithFaults, IEntityWithDataFlyout,
                                IActivityWithDeclarations, IActivityWithPartnerLinks, IActivityWithVariables, IVariableOwner
{
  /**
   * Returns list of partner links activity objects.
   */
  List<? extends IPartnerLink> getPartnerLinks();

  /**
   * Creates - adds and returns partner link object
   * 
   * @param name
   * @param partnerLinkType
   * @param myRole
   * @param partnerRole
   * 
   * @return partner link object
   */
  IPartnerLink addPartnerLink(String name, QName partnerLinkType, String myRole, String partnerRole);

  /**
   * Creates - adds and returns variable object
   * 
   * @param name
   * @param type
   * @param metaType
   * @return variable object
   */
  @Override
  IVariable addVariable(String name, QName type, IVariable.MetaType metaType);

  /**
   * Adds a scope listener
   */
  void addScopeListener(IScopeListener listener);

  /**
   * Removes a scope listener
   */
  void removeScopeListener(IScopeListener listener);
}
