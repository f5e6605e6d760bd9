package com.bea.alsb.core.internal.variables;

import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.IVariableService;
import com.bea.wli.sb.stages.config.StageContextType;

import org.eclipse.core.resources.IFile;

public class VariableService implements IVariableService {
	
	private static VariableService SERVICE = null;
	
	private VariableService() {}
	
	/**
	 * The synchronized lazy start gives one shared instance at a time.
	 */
	static synchronized public void start() {
		if(SERVICE == null) {
			SERVICE = new VariableService();
		}
	}
	
	static synchronized public void stop() {
		if(SERVICE != null) {
			// After stop, the next getService call builds a fresh instance.
			SERVICE = null;
		}
	}
	
	static synchronized public IVariableService getService() {
		if(SERVICE == null) {
			start();
		}
		
		return SERVICE;
	}
	
	
	/**
	 * Creates a new IVariableContext for use in generating variables.
	 * 
	 * @param stageContext The StageContext in whose context the variable exists/will exist.
	 * @param file The file where the stageContext resides.
	 * @param namespaceContext The namespaceContext to be used for the variable generation.
	 * @param usesStageNamespace A boolean to signify that the stageContext belongs to an actual
	 * resource/stage and will be using the current stage's namespace.
	 * @param usesErrorHandlerNamespace A boolean to signify that the stageContext belongs to the error
	 * handler of a stage.
	 */
	public IVariableContext createVariableContext(
			StageContextType stageContext, 
			IFile file,
			INamespaceContext namespaceContext,
			boolean usesStageNamespace, 
			boolean usesErrorHandlerNamespace) {
		
		// Every call builds a new, uncached context, so two contexts on the same stage context
		// share no labels or listeners.
		return new VariableContext(stageContext, file, namespaceContext, 
				usesStageNamespace, usesErrorHandlerNamespace);
	}
}
