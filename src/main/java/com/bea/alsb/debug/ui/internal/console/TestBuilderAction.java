/*
 * Runs a test of a configured builder expression through the server test launcher. run first
 * validates the expression within the container through the resource service; on failure it shows
 * an error dialog and stops. It then resolves the optional XQuery transform resource of a data
 * expression. Finally it passes the container, the resource and the configuration's XML text to
 * TestLaunchShortcut as a single-element selection in "run" mode. Errors from each step are shown
 * in modal dialogs on a temporary shell.
 */
package com.bea.alsb.debug.ui.internal.console;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.deployables.ALSBXPathHelper;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;
import com.bea.alsb.debug.ui.internal.messages.Messages;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.expressions.ExpressionValidator;
import com.bea.wli.sb.stages.expressions.ExpressionValidatorImpl;
import com.bea.wli.sb.test.config.BuilderType;

import org.eclipse.core.resources.IResource;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides an action to launch builder test in console
 */
public final class TestBuilderAction
{
	/**
	 * Passed to the launch shortcut, which hands it to the delegate as its launch mode.
	 */
	private static final String SERVER_MODE = "run";
	
	private final IContainer _container;
	private final BuilderType _config;
	
	public TestBuilderAction(IContainer container, BuilderType config)
	{
		_container = container;
		_config = config;
	}

	public void run()
	{
		if(!validate())
		{
			return;
		}
		
		// The resource stays null unless the data expression's XQuery transform names a resource.
		// A failed lookup ends the action.
		IResource resource = null;
		
		if(_config.isSetDataExpr()) 
		{
			if(_config.getDataExpr().getXqueryTransform() != null) 
			{
				if(_config.getDataExpr().getXqueryTransform().getResource() != null)
				{	
					Ref ref  = ResourceUtils.makeRef(_config.getDataExpr().getXqueryTransform().getResource());
					IResourceMetadataService metadataService = AlsbCore.getResourceMetadataService();
				
					try 
					{
						// Looks up the workspace resource that the reference names within this
						// container.
						resource = metadataService.getResource(ref, _container);
					} 
					catch (InvalidResourceException e) 
					{
						AlsbDebugUIPlugin.logError(e.getMessage(), e);
						// After the error dialog, the action ends without launching.
						openError(e.getMessage());
						return;
					} 
					catch (NotInContainerException e)
					{
						AlsbDebugUIPlugin.logError(e.getMessage(), e);
						openError(e.getMessage());
						return;
					}
				}
			}	
		}
		
		ILaunchShortcut launcher = new TestLaunchShortcut();
		
		// The resource may be null here when there is no data expression or no transform resource.
		ALSBXPathHelper helper = new ALSBXPathHelper(_container, resource, _config.xmlText()); 
		
		launcher.launch(new StructuredSelection(helper), SERVER_MODE);
	}
	
	private boolean validate() 
	{	
		// Both flags are set before validation; which expression gets validated follows the order
		// in the action below.
		final ExpressionValidator validator = new ExpressionValidatorImpl(_config.getContext());
		validator.setOutboundValid(true);
		validator.setFaultValid(true);
		
		final IResourceService.Action action = new IResourceService.Action<Boolean>()
		{
			public Boolean run() throws Exception
			{
				try
				{
					// Only the first set expression in the order data, condition, XPath is
					// validated; e.g. with both data and condition set, only data is checked.
					if (_config.isSetDataExpr())
					{
						validator.validate(_config.getDataExpr());
					}
					else if (_config.isSetCondExpr())
					{
						validator.validate(_config.getCondExpr());
					}
					else if (_config.isSetXpathExpr())
					{
						validator.validate(_config.getXpathExpr());
					}
					else
					{
						openError(Messages.ExpressionNotConfigured);
						return false;
					}
				}
				catch (Exception e)
				{
					// The validator's exception message is appended to the "not valid" text.
					openError(Messages.ExpressionNotValid+  e.getMessage());
					return false;
				}
				
				return true;
			}
		};
	
		try
		{
			final IResourceService resourceService = AlsbCore.getResourceService();
			
			// Runs the action in the context of the container; exceptions thrown by the service
			// itself lead to the unexpected-error dialog and false.
			return (Boolean) resourceService.run(action, _container);
		}
		catch (Exception e)
		{
			openError(Messages.UnexpectedError + e.getMessage());
		}
		
		// Reached only when the service call throws.
		return false;
	}

	
	private void openError(String message) 
	{
		// A fresh shell gives the dialog a parent without depending on any window; the finally
		// block disposes it even if opening the dialog throws.
		Shell shell = new Shell();
		try
		{
			MessageDialog.openError(shell, Messages.TestConsoleErrorDialog_title, message);	
		}
		finally
		{
			shell.dispose();
		}
	}
}
