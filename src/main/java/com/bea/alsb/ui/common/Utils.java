/*
 * Static helpers for the UI plugin: turning a null string into an empty one, running a Runnable as
 * a workspace modify operation on the UI thread under a scheduling rule, and checking whether a
 * string parses as a non-negative long. The one-argument run method picks the workspace root as
 * the rule and delegates to the two-argument form.
 */
package com.bea.alsb.ui.common;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class Utils {

	public static String convertToString(String value) {
		return value == null ? "" : value;
	}
	
	public static void runWithBuildSyncronization(Runnable runWithRule) throws Exception {
		// The workspace root rule conflicts with every resource rule, so the runnable excludes
		// other jobs that modify workspace resources while it runs.
		ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();
		runWithBuildSyncronization(rule, runWithRule);
	}

	public static void runWithBuildSyncronization(ISchedulingRule rule, final Runnable runWithRule) throws Exception {
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation(rule) {

			protected void execute(IProgressMonitor monitor) throws CoreException {
				// A null runnable turns the operation into a no-op, but the rule is still acquired
				// and released.
				if (runWithRule != null)
					runWithRule.run();
			}
		};
		// The custom context ignores the fork and cancelable flags and passes a
		// NullProgressMonitor, so the operation runs in the calling UI thread with the rule held
		// and shows no progress.
		PlatformUI.getWorkbench().getProgressService().runInUI(new IRunnableContext() {
			public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
					throws InvocationTargetException, InterruptedException {
				IProgressMonitor monitor = new NullProgressMonitor();
				try {
					runnable.run(monitor);
				} finally {
					// Runs even when the operation throws, so the monitor is always finished.
					monitor.done();
				}
			}
		}, operation, rule);
	}

	public static boolean isPositiveLong(String value){
		try{
			// A null or non-numeric string makes parseLong throw, which returns false; for example
			// "0" gives true, "-5" gives false, "abc" gives false.
			Long longValue = Long.valueOf(Long.parseLong(value));
			if(longValue.longValue()>=0){
				return true;
			}
		}catch(Exception e){
			return false;
		}
		return false;
	}
}
