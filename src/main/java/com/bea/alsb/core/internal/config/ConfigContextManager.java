package com.bea.alsb.core.internal.config;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.service.AlsbConfigService;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.mbeans.SessionMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Helper class used to map ALSB projects to config sessions
 */
public class ConfigContextManager{
	/**
	 * Single shared instance; null before start and after stop.
	 */
	private static ConfigContextManager MANAGER;
		
	//map containing config context for each project
	private HashMap<IContainer, ConfigContext> containerContextMap = new HashMap<IContainer, ConfigContext>();
	private PropertyChangeListener serviceListener; 
	
	private static final String SESSIONS_XML_FILE = "sessions.xml"; //$NON-NLS-1$
	
	private ConfigContextManager(){}
	
	/**
	 * Start the session manager
	 */
	public static void start(){
		// start the service
		if(MANAGER == null){
			// State is loaded before listeners are added, so restored contexts exist before any
			// delete event can discard them.
			MANAGER = new ConfigContextManager();
			MANAGER.loadState();
			MANAGER.addListeners();
		}
	}
	
	/**
	 * Stop the session manager
	 */
	public static void stop(){
		if(MANAGER != null){
			// The mapping is saved before the instance is dropped, otherwise the sessions could
			// not be re-associated on the next start.
			MANAGER.saveState();
			MANAGER.removeListeners();
			MANAGER = null;
		}
	}
	
	public static ConfigContextManager getManager(){
		if(MANAGER == null){
			// Any access starts the manager lazily, which also loads the saved sessions.
			start();
		}
		return MANAGER;
	}
	
	/*
	 * ConfigContext accessor
	 */
	public ConfigContext getConfigContext(IProject project) throws CoreException{
        IContainer container = AlsbCore.getContainerService().getContainer(project);
        return getConfigContext(container);
	}
	
	public ConfigContext getConfigContext(IContainer container) throws CoreException{
		// No container, no context: as for a project outside every container, and no null key
		// for saveState.
        if(container == null){
      	  throw AlsbCore.newCoreException("ALSB Configuration does not exist", null); //$NON-NLS-1$
        }
		// Checked only when assertions are enabled: the container must be registered under its
		// name.
		assert(AlsbCore.getContainerService().getContainer(container.getName()) != null);
		ConfigContext context = containerContextMap.get(container);
		if (context == null) {
			// add context
			String sessionName = "ALSB-IDE_build_"+System.currentTimeMillis(); //$NON-NLS-1$
			for(int i = 1; AlsbConfigService.instance().getConfigService().sessionExists(sessionName); i++){
				sessionName = "ALSB-IDE_build_"+System.currentTimeMillis()+"_"+i; //$NON-NLS-1$ //$NON-NLS-2$
			}
			context = getConfigContext(sessionName);
			containerContextMap.put(container, context);
		}
		return context;
	}

	
	/**
	 * Discards the session associated with the specified container
	 * @param config
	 * @throws CoreException
	 */
	public void discard(IContainer config) throws CoreException{
		ConfigContext context = containerContextMap.get(config);
		if (context != null) {
			try{
				// The session is discarded only when it still exists; the mapping is removed in
				// either case.
				if(AlsbConfigService.instance().getConfigService().sessionExists(context.getSession())){
					AlsbConfigService.instance().getConfigService().getSessionMBean().discardSession(context.getSession());
				}
				containerContextMap.remove(config);
			}catch(Exception ex){
				throw AlsbCore.newCoreException("Error Discarding Session", ex); //$NON-NLS-1$
			}
		}
	}	
	
	/**
	 * Discard and re-create the session associated with the specified
	 * container
	 * @param config the config container
	 * @throws CoreException
	 */
	public void resetSession(IContainer config) throws CoreException{
		try{
			discard(config);
			// Recreates a context only if discard removed the entry; otherwise the existing
			// context is returned.
			getConfigContext(config);
		}catch(CoreException ex){
			throw AlsbCore.newCoreException("Error Resetting Session", ex); //$NON-NLS-1$
		}
	}
		
	/*
	 * Store the current container->session mapping so that it can
	 * be reconstructed
	 * across plugin invocations
	 */
	private void saveState(){
		//save session list
		IPath stateLocation = AlsbCore.getPlugin().getStateLocation();
		File sessionFile = new File(stateLocation.toFile(), SESSIONS_XML_FILE);
		
		Properties props = new Properties();
		// Keyed by container name, so two containers sharing a name keep only one entry in the
		// file.
		for(IContainer config:containerContextMap.keySet()){
			props.put(config.getName(), containerContextMap.get(config).getSession());
		}
		try(FileOutputStream out = new FileOutputStream(sessionFile)){
			// A failure to write is logged, not thrown, so stopping always completes.
			props.storeToXML(out, null);
		}catch(IOException e){
			AlsbCore.logError("Error Saving Sessions", e); //$NON-NLS-1$
		}
	}
	
	/*
	 * Load previously saved sessions and re-associated
	 * containers with these sessions
	 */
	private void loadState(){
		//load session list and associate with containers
		IPath stateLocation = AlsbCore.getPlugin().getStateLocation();
		File sessionFile = new File(stateLocation.toFile(), SESSIONS_XML_FILE);
		
		Properties props = new Properties();
		try(FileInputStream in = new FileInputStream(sessionFile)){
			// A missing or unreadable file leaves the map unchanged and is not an error.
			props.loadFromXML(in);
		}catch(IOException e){
			//if there are any problems that is ok
			return;
		}
		
		// Cleared only after a successful load, so a failed read keeps any current mappings.
		containerContextMap.clear();
		for(Object key:props.keySet()){
			String configName = String.valueOf(key);
			String sessionName = String.valueOf(props.get(key));
			try {
				IContainer container = AlsbCore.getContainerService().getContainer(configName);
				// Saved names with no matching container are dropped.
				if(container != null){
					// Reuses the saved session if it still exists, otherwise creates one with the
					// same name.
					containerContextMap.put(container, getConfigContext(sessionName));
				}
			} catch (CoreException e) {
				//if loading the session fails just log it
				AlsbCore.logError("Error Loading Sessions", e); //$NON-NLS-1$
			}
		}
	}
	
	/*
	 * Create/retrieve the session corresponding to the specified String
	 * Session names dont need to be associated with a container
	 */
	private ConfigContext getConfigContext(String sessionName) throws CoreException{
		ConfigContext context;
		SessionMBean sessionBean;

		sessionBean = AlsbConfigService.instance().getConfigService().getSessionMBean();

		// Creates the session only when absent, so a repeated call with the same name reuses it.
		if (!sessionBean.sessionExists(sessionName)){
			 try{
				 sessionBean.createSession(sessionName);
			 }
			 catch(Exception ex){
				throw AlsbCore.newCoreException("Error Creating Session", ex); //$NON-NLS-1$
			}
		}
		context = AlsbConfigService.instance().getConfigService().getConfigContext(sessionName);

		return context;
	}
	
	private void addListeners(){
		//add listener so that if the container is deleted 
		//so is the corresponding session
        serviceListener = new ContainerServicerListener();
		// Deleting a container triggers discard of its session, so sessions do not outlive their
		// containers.
		AlsbCore.getContainerService().addPropertyListener("CONTAINER_DELETED_PROPERTY", //$NON-NLS-1$
        		serviceListener);
	}
	
	private void removeListeners(){
		AlsbCore.getContainerService().removePropertyListener("CONTAINER_DELETED_PROPERTY", //$NON-NLS-1$
        		serviceListener);	
		// Cleared so a later start creates a fresh listener.
		serviceListener = null;
	}
	
	/**
	 * Listener for container service events that delete the session
	 * associated with a deleted configuration
	 */
	private class ContainerServicerListener implements PropertyChangeListener{
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The deleted container is delivered as the event's new value.
			IContainer newValue = (IContainer)evt.getNewValue();
			try {
				discard(newValue);
			} catch (CoreException e) {
				// Logged rather than thrown, since the listener cannot report failure to the
				// firing service.
				AlsbCore.logError("Error discarding container", e); //$NON-NLS-1$
			}
		}
	}
}
