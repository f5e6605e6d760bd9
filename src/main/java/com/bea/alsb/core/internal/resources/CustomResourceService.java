/*
 * Singleton that fronts the custom resource manager: it lists resource type ids, looks up
 * providers, hands out UI bindings, and turns resource data objects into bytes and back. Every
 * call into a provider or value representation runs inside the session of the container's
 * ConfigContext. That session is entered just before the call and left in a finally block, so a
 * failure does not leave it open. If the manager could not be obtained at construction, getTypeIds
 * reports no types and getProvider throws.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.service.persistence.IdentityImpl;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentationFactory;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.resources.custom.ResourceProvider;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.custom.ResourceDataObject;
import com.bea.wli.sb.resources.custom.ResourceManagerImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public class CustomResourceService implements ICustomResourceService{
  private static CustomResourceService INSTANCE;
  /**
   * Maps a container to its ConfigContext, whose session is entered around provider and
   * representation calls.
   */
  private ConfigContextManager _cfgCtxMgr = ConfigContextManager.getManager();
  /**
   * Stays null when getInstance failed in the constructor; getTypeIds and getProvider test for
   * that case.
   */
  private ResourceManagerImpl _resMgr;
  private ValueRepresentationFactory _vrFactory;
    
  private CustomResourceService() {
    try {
      _resMgr = ResourceManagerImpl.getInstance();
    }catch(Throwable t) {
      AlsbCore.logError("Error accessing the Custom Resource Manager instance.", t);
    }
    _vrFactory = ValueRepresentationFactory.get(); 
  }
  
  /** Initializes the service. */
  public static void start() {
    if(INSTANCE == null) {
      INSTANCE = new CustomResourceService();
    }
  }
  
  /** Returns the singleton instance. */  
  public static ICustomResourceService instance() {
    // Creates the instance on first use, so callers need not call start() beforehand.
    if(INSTANCE == null) {
      start();
    }
    return (ICustomResourceService)INSTANCE;
  }
    
  public Set<String> getTypeIds() {
    if(_resMgr == null) {
      return Collections.emptySet();
    }
    try {
      String[] tids = _resMgr.getTypeIds();
      // Copying into a HashSet collapses duplicate ids, and the result is read-only; any lookup
      // failure yields an empty set instead.
      return Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(tids)));
    }catch(Exception e) {
      return Collections.emptySet();      
    }
  }  

  public ResourceProvider getProvider(String typeId) throws ResourceException, CoreException {
    assert typeId!=null;
    if(_resMgr == null) {
      // A missing manager is reported as CoreException, while lookup failures below are wrapped as
      // ResourceException.
      throw AlsbCore.newCoreException("Custom Resource Manager Not started.", null);
    }
    try {
      return _resMgr.getProvider(typeId);
    }catch(Exception e) {
      throw new ResourceException(e);
    }
  }

  public ResourceUIBinding getUIBinding(String typeId, IContainer container) throws ResourceException, CoreException {
    assert typeId!=null;
    assert container != null;
    // getProvider and getConfigContext run before the try, so their exceptions propagate
    // unwrapped; only failures inside the try become "Custom Resource Manager Error".
    ResourceProvider provider = getProvider(typeId);
    final ConfigContext configContext = getConfigContext(container);
    ResourceUIBinding binding;
    CallContext.enterSession(configContext.getSession());
    try {
      binding = provider.getUIBinding(Locale.getDefault());
      // The binding is built inside this session, but the session ends in the finally block, so
      // the proxy re-enters the same session on each later call.
      return CustomResourceProxyFactory.create(configContext.getSession(), binding);
    }catch(Exception e) {
      throw AlsbCore.newCoreException("Custom Resource Manager Error", e);
    } finally {
      CallContext.leaveSession();
    }    
  }
  
	public byte[] serialize(Ref ref, ResourceDataObject rdo, IContainer container) throws CoreException {
		assert ref != null;
		assert container != null;
		assert rdo != null;
		CallContext.enterSession(getConfigContext(container).getSession());
		try {
			// The identity hands the representation both the resource reference and its owning
			// container.
			IdentityImpl id = new IdentityImpl();
			id._ref = ref;
			id._container = container;
			// The representation is chosen by the data object's own type id.
			return _vrFactory.getValueRepresentation(rdo.getTypeId()).serialize(id, rdo);
		} catch(Exception e) {
			throw AlsbCore.newCoreException("Custom Resource Serialization Error", e);
		} finally {
			CallContext.leaveSession();
		}
	}

	public ResourceDataObject parse(Ref ref, byte[] data, IContainer container) throws CoreException {
		assert ref != null;
		assert container != null;
		assert data != null;
		CallContext.enterSession(getConfigContext(container).getSession());
		try {
			IdentityImpl id = new IdentityImpl();
			id._ref = ref;
			id._container = container;
			// There is no data object yet, so the representation is chosen by the reference's type
			// id; the caught exception is neither logged nor rethrown.
			return (ResourceDataObject)_vrFactory.getValueRepresentation(ref.getTypeId()).parse(id, data);
		} catch(Exception e) {
			// error parsing the representation. Return null.
			return null;
		} finally {
			CallContext.leaveSession();
		}
	}
  
	private ConfigContext getConfigContext(IContainer container) throws CoreException {
		return _cfgCtxMgr.getConfigContext(container);
	}
}
