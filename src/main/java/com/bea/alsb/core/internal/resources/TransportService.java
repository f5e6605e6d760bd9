package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.resources.ITransportService;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.util.BindingTypeInfoUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * This class centralizes the access to the transport manager.
 */
public class TransportService implements ITransportService {
	
	/**
	 * An Instance of the service
	 */
	private static TransportService INSTANCE;
	
	/**
	 * The config context Manager
	 */
	private ConfigContextManager _cfgCtxMgr;
	
	/**
	 * The Transport Manager
	 */
	private ALSBTransportManager _tpMgr;
	
	/**
	 * Singleton
	 */
	private TransportService() {
		// The config context manager is taken before the transport manager, so it is set even when
		// the transport lookup below fails.
		this._cfgCtxMgr = ConfigContextManager.getManager();
		try {
			// Any Throwable from this lookup is logged and swallowed so the service still builds;
			// _tpMgr then stays null, and the methods below treat null as "not started".
			this._tpMgr = ALSBTransportManager.getInstance();
		} catch (Throwable e) {
			AlsbCore.logError("Error accessing the Transport Manager instance.", e);
		}
	}
	
	static public void start(){
		if(INSTANCE == null){
			INSTANCE = new TransportService();
		}
	}
	
	/**
	 * Starts the service on first use, so callers need not call start() first.
	 */
	static public ITransportService instance(){
		if(INSTANCE == null){
			start();
		}
		return INSTANCE;
	}
	
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.core.resources.ITransportService#getTransportIds()
	 */
	public Set<String> getTransportIds() {
		// With no manager an empty set is returned rather than an exception.
		if(this._tpMgr == null){
			return Collections.<String>emptySet();
		}
		try{
			// A failing lookup also gives the empty set, without logging, so an empty result means
			// either no providers or a failed call.
			String[] ids = this._tpMgr.getAllProviderIds();
			// Duplicate ids collapse into one entry, and the returned set is read-only.
			return Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(ids)));
		}catch (Exception e) {
			//Note: we do not log any exceptions here.
		}
		return Collections.<String>emptySet();
	}
	
	/**
	 * Return the provider with the given id. If the manager is not
	 * properly started a <code>CoreException</code> is thrown. Any problems
	 * encountered in the execution of the transport manager are wrapped in a
	 * <code>ResourceException</code>.
	 * @see com.bea.alsb.core.resources.ITransportService#getProvider(java.lang.String)
	 */
	public TransportProvider getProvider(String userTransportProviderName) 
	throws ResourceException, CoreException {
		assert (userTransportProviderName) != null;
		// Unlike getTransportIds, a missing manager is an error here.
		if(this._tpMgr == null){
			throw AlsbCore.newCoreException("Transport Manager Not started.", null);
		}
		try {
			return this._tpMgr.getProvider(userTransportProviderName);
		} catch (Exception e) {
			throw new ResourceException(e);
		}
	}
	
	
	/**
	 * Will get the UI contributed by the transport identified by the provider id.
	 * The UI is contributed for the <code>context</code>.
	 * 
	 * @see com.bea.alsb.core.resources.ITransportService#getTransportUIBinding(
	 * java.lang.String, com.bea.wli.sb.transports.ui.TransportUIContext,
	 * com.bea.alsb.core.containers.IContainer)
	 */
	public TransportUIBinding getTransportUIBinding(String providerId, 
	                               TransportUIContext context, IContainer container) 
	throws ResourceException, CoreException {
		assert(providerId) != null;
		assert(container) != null;
		// The provider is looked up before the session is entered, so its CoreException or
		// ResourceException reaches the caller unwrapped and needs no leaveSession.
		TransportProvider provider = this.getProvider(providerId);
		// getConfigContext runs before enterSession; if it throws, the try is never reached and no
		// session is left.
		CallContext.enterSession(this.getConfigContext(container).getSession());
		try {
			// Any failure while building the binding, checked or not, comes back as a
			// CoreException, and the session is always left in finally.
			return TransportProxyFactory.create(container, provider.getUIBinding(context));
		} catch (Exception e) {
			throw AlsbCore.newCoreException("Transport Manager Error", e);
		} finally{
			CallContext.leaveSession();
		}
	}
	
	/**
	 * This method returns the BindingTypeInfo for the given service definition. 
	 * @see com.bea.alsb.core.resources.ITransportService#getBindgingTypeInfo(
	 * com.bea.wli.config.Ref, com.bea.wli.sb.services.ServiceDefinition,
	 * com.bea.alsb.core.containers.IContainer)
	 */
	public BindingTypeInfo getBindgingTypeInfo(Ref resourceRef, 
			ServiceDefinition serviceDefinition, IContainer container) 
	throws CoreException {
		assert(resourceRef) != null;
		assert(serviceDefinition) != null;
		assert(container) != null;
		// Same session pattern as getTransportUIBinding: enter the container's config session,
		// wrap every failure as a CoreException, always leave.
		CallContext.enterSession(this.getConfigContext(container).getSession());
		try {
			return TransportProxyFactory.create(container, BindingTypeInfoUtil.getBindingTypeInfo(resourceRef, serviceDefinition));
		} catch (Exception e) {
			throw AlsbCore.newCoreException("Transport Manager Error", e);
		} finally{
			CallContext.leaveSession();
		}
	}
	
	/**
	 * Will Lookup the config context for this container.
	 */
	private ConfigContext getConfigContext(IContainer container) throws CoreException {
		return this._cfgCtxMgr.getConfigContext(container);
	}
}
