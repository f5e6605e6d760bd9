package com.bea.alsb.ui.resources.service.support.cache;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;

/**
 * <P>Encapsulates the context evaluating a XPQuery Expression for the the Result Cache support.</P>
 *
 *
 */
public class ResultCacheExpressionContext implements IExpressionContext {

  private INamespaceContext _nsCtx;
  private IVariableContext _varCtx;

  /**
   * @param resource the resource file
   * @param serviceDef the service definition
   * @param stageConfig the stage context holding the user namespaces
   * @param isRequest whether the request side variables are built
   */
  public ResultCacheExpressionContext(IFile resource, ServiceDefinition serviceDef, StageContextType stageConfig, boolean isRequest) {
    // The namespace context is seeded from the user namespace declarations in stageConfig.
    _nsCtx = AlsbCore.getNamespaceService().createNamespaceContext(stageConfig);
    // The variables are built once, here. isRequest selects which direction's body, header and
    // metadata are exposed.
    _varCtx = new ResultCacheVariableContext(resource, serviceDef, isRequest);
  }

  //============================================================================
  //UDT-interface: IExpressionContext
  //============================================================================

  @Override
public boolean isFaultSupported() {
    return false;
  }

  @Override
public boolean isOutboundSupported() {
    return false;
  }

  @Override
public INamespaceContext getNamespaceContext() {
    return _nsCtx;
  }

  @Override
public IVariableContext getVariableContext() {
    return _varCtx;
  }

  @Override
public StageContextType getStageContext() {
    // A new StageContextType is built on every call from the current user namespaces. This
    // includes namespaces added while the editor looked up prefixes, so they round-trip back into
    // the stage configuration.
    StageContextType stageConfig = StageContextType.Factory.newInstance();

    Collection namespaces = _nsCtx.getUserNamespaces();
    for (Iterator iter = namespaces.iterator(); iter.hasNext();) {
      INamespace ns = (INamespace) iter.next();
      NsDeclType usrNsDecl = stageConfig.addNewUserNsDecl();
      usrNsDecl.setPrefix(ns.getPrefix());
      usrNsDecl.setNamespace(ns.getURI());
    }

    return stageConfig;
  }

}
