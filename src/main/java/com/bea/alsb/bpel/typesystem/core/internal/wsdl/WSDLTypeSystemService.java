/*
 * Hands out one WSDL type system per project and flavor, creating it lazily from a registered
 * factory and caching it until the project is removed. Factories are stored per flavor under an
 * enablement expression. getTypeSystem takes the first factory whose expression evaluates to TRUE
 * for the project, and addFactory keeps only the highest-priority factory for each flavor and
 * expression. The constructor registers a resource delta processor with the workspace, and dispose
 * must be called to unregister it. Of the delta callbacks only projectRemoved acts, disposing that
 * project's cached type systems.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystemFactory;
import com.bea.ide.common.util.DualHashMap;
import com.bea.ide.common.util.DualMap;
import com.bea.ide.common.util.ResourceDeltaHandler;
import com.bea.ide.common.util.ResourceDeltaProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class WSDLTypeSystemService extends ResourceDeltaHandler {

	private static final Expression DEFAULT_TYPE_SYSTEM_ENABLEMENTS = Expression.TRUE;
	
	/**
	 * Keyed by flavor, then by enablement expression; each pair holds at most one factory,
	 * replaced only by a higher priority in addFactory.
	 */
	private DualMap<String, Expression, IWSDLTypeSystemFactory> factories = new DualHashMap<String, Expression, IWSDLTypeSystemFactory>();
	
	/**
	 * Cache of created type systems keyed by project, then flavor; entries leave only through
	 * projectRemoved.
	 */
	private DualMap<IProject, String, IWSDLTypeSystem> projectTypeSystemMap =  new DualHashMap<IProject, String, IWSDLTypeSystem>();

	private ResourceDeltaProcessor resourceDeltaProcessor = new ResourceDeltaProcessor(this);

	/**
	 * Priority of each factory currently stored in factories, used to decide replacement; a
	 * displaced factory's entry is removed.
	 */
	private Map<IWSDLTypeSystemFactory, Integer> priorities = new HashMap<IWSDLTypeSystemFactory, Integer>();
	
	
	public WSDLTypeSystemService() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceDeltaProcessor);
		initialize();
	}

	/**
	 * Runs from the constructor after the listener is added, so a subclass's field initializers
	 * have not yet run when it is called.
	 */
	protected void initialize() {
		
	}

	public final synchronized IWSDLTypeSystem getTypeSystem(IProject project, String flavor) {
		if (!projectTypeSystemMap.containsKey(project, flavor)) {
			IWSDLTypeSystemFactory factory = getCompatibleTypeSystem(project, factories.get(flavor));
			// Null is returned and not cached, so a later call can still succeed once a matching
			// factory is added.
			if (factory == null) {
				return null;
			}
			IWSDLTypeSystem typeSystem = factory.newTypeSystem(project);
			projectTypeSystemMap.put(project, flavor, typeSystem);
		}		
		return projectTypeSystemMap.get(project, flavor);
	}
	
	/**
	 * Evaluates the flavor's expressions in the inner map's key order and returns the factory of
	 * the first that matches; returns null for a null map or project.
	 */
	private IWSDLTypeSystemFactory getCompatibleTypeSystem(IProject project, Map<Expression, IWSDLTypeSystemFactory> factories) {
		IWSDLTypeSystemFactory ret = null;
		if (factories != null && project != null) {
			for (Iterator<Expression> it = factories.keySet().iterator(); it.hasNext(); ) { 
				Expression expression = it.next();
				
				ret = getCompatibleTypeSystem(project, factories, expression);
				if (ret != null) {
					break;
				}
			}
		}
		return ret;
	}

	private IWSDLTypeSystemFactory getCompatibleTypeSystem(IProject project, Map<Expression, IWSDLTypeSystemFactory> factories,
			Expression expression) {

		return match(project, expression) 
					? factories.get(expression) 
					: null;
	}

	private boolean match(IProject project, Expression expression) {
		try {
			EvaluationContext evaluationContext = createEvaluationContext(project);
			// Plugin activation lets property testers from plugins that have not started yet take
			// part in the evaluation.
			evaluationContext.setAllowPluginActivation(true);
			
			EvaluationResult result = expression.evaluate(evaluationContext);
			return EvaluationResult.TRUE.equals(result);
		} catch (CoreException e) {
			// An evaluation error counts as no match, so the caller's loop moves on to the next
			// expression.
			return false;
		}
			
	}

	private EvaluationContext createEvaluationContext(IProject project) {
		
		List<IProject> projectList = new ArrayList<IProject>();
		projectList.add(project);
		
		// The single project is both the default variable and the affectedProjects variable, so
		// expressions can test it either way.
		EvaluationContext ret = new EvaluationContext(null, projectList);
		ret.addVariable("affectedProjects", projectList);

		return ret;
	}

	/**
	 * Looks up the factory stored under exactly this expression, without evaluating anything
	 * against a project.
	 */
	private IWSDLTypeSystemFactory getCompatibleTypeSystem(Map<Expression, IWSDLTypeSystemFactory> factorys, Expression expression) {
		IWSDLTypeSystemFactory ret = null;
		if (factorys != null) {
			
			ret = factorys.get(expression);
			// re-insert the default entry so it is iterated last
			IWSDLTypeSystemFactory defaultFactory = factorys.remove(DEFAULT_TYPE_SYSTEM_ENABLEMENTS);
			if (defaultFactory != null) {
				factorys.put(DEFAULT_TYPE_SYSTEM_ENABLEMENTS, defaultFactory);
			}
		}
		
		return ret;
	}

	@Override
	public final void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceDeltaProcessor);
	}

	@Override
	public final void fileAdded(IFile file) {
		// no-op
	}

	@Override
	public final void fileChanged(IFile file) {
		// no-op
	}

	@Override
	public final void fileRemoved(IFile file) {
		// no-op
	}

	@Override
	public final boolean isFileInteresting(IFile file) {
		return false;
	}

	@Override
	public final synchronized void projectRemoved(IProject project) {
		Map<String, IWSDLTypeSystem> projectTypeSystems =  projectTypeSystemMap.remove(project);
		
		if (projectTypeSystems != null) {
			for (IWSDLTypeSystem typeSystem : projectTypeSystems.values()) {
				
				Map<Expression, IWSDLTypeSystemFactory> factorys = factories.get(typeSystem.getFlavor());
				// The factory is found again by evaluating expressions against the removed
				// project, and the first match disposes the system.
				IWSDLTypeSystemFactory factory = getCompatibleTypeSystem(project, factorys);
				if (factory != null) {
					factory.dispose(typeSystem);
				}
			}
			BPELTypeSystemCore.logInfo("WSDLTypeSystemService: removed project " + project);
		} else {
			return;
		}
	}
	
	public void addFactory(IWSDLTypeSystemFactory factory) {
		addFactory(factory, null);
	}

	public void addFactory(IWSDLTypeSystemFactory factory, String priority) {
		// Expression.TRUE matches every project.
		addFactory(factory, priority, DEFAULT_TYPE_SYSTEM_ENABLEMENTS);
	}

	public void addFactory(IWSDLTypeSystemFactory factory, String priority, Expression expression) {
		// "high" gives 1 and anything else, null included, gives 0; a missing current factory
		// counts as -1. For example, a first default add (0 > -1) is stored, a second default add
		// (0 > 0) is ignored, and a later high add (1 > 0) replaces it.
		int p = this.getPriorityInt(priority);
		
		Map<Expression, IWSDLTypeSystemFactory> factorys = this.factories.get(factory.getFlavor());
		IWSDLTypeSystemFactory f  = getCompatibleTypeSystem(factorys, expression);
		
		Integer lastPriority = f != null ? priorities.get(f) : null;
		lastPriority = lastPriority != null ? lastPriority : -1;
		if (p > lastPriority) {
			this.factories.put(factory.getFlavor(), expression, factory);
			priorities.put(factory, p);
			priorities.remove(f);
		}
	}

	private int getPriorityInt(String priority) {
		return "high".equals(priority) ? 1 : 0;
	}

}
