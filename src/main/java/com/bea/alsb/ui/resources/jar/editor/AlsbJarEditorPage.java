/*
 * Editor page that shows no content of its own. It forwards the user to the jar-dependency dialog.
 * When the form is created, it registers a part listener on the workbench page. When any part
 * opens, the listener schedules a task that closes this page's editor without saving and runs
 * JarDependencyAction for the stored container and jar. dispose unregisters the listener.
 */
package com.bea.alsb.ui.resources.jar.editor;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.jar.actions.JarDependencyAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

public class AlsbJarEditorPage extends AlsbEditorPage {

	public static final String PAGE_NAME = "AlsbJarEditorPage";
	public static final String ID = "com.bea.alsb.ui.editors.AlsbJarEditorPage"; //$NON-NLS-1$
	
	private IPartListener2 partListener = null;
	private final IFile _jarFile;
	private final IContainer _container;
	
	public AlsbJarEditorPage( FormEditor editor, IContainer container, IFile jarFile ) {
		super(editor, ID);
		_container = container;
		_jarFile = jarFile;
	}
	
	@Override
	public boolean canFinish() {
		return false;
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public String getSectionTitle() {
		return "";
	}

	@Override
	public String getTabTitle() {
		return "";
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public String getToolTipText() {
		return "";//$NON-NLS-1$
	}

	@Override
	protected boolean isMarkerForPage(IMarker marker) {
		return false;
	}

	@Override
	protected void createFormContent(IManagedForm form) {
		// Registration happens here rather than in the constructor because the site's workbench
		// page is needed. Each call adds the same lazily created listener instance.
		getSite().getPage().addPartListener(getPartListener());
	}
	
	/**
	 * No client composite is built; the page's only job is the listener redirect.
	 */
	@Override
	protected AlsbComposite createClient(Composite parent) {
		// Do nothing
		return null;
	}

	/**
	 * Creates the listener once and caches it, so dispose can remove the same instance that was
	 * added.
	 */
	private IPartListener2 getPartListener() {
		if (partListener == null) {
			partListener = new IPartListener2() {

				public void partActivated(IWorkbenchPartReference partRef) {
					// do nothing
				}

				public void partBroughtToTop(IWorkbenchPartReference partRef) {
					// do nothing
				}

				public void partClosed(IWorkbenchPartReference partRef) {
					// do nothing
				}

				public void partDeactivated(IWorkbenchPartReference partRef) {
					// do nothing
				}

				public void partHidden(IWorkbenchPartReference partRef) {
					// do nothing
				}

				public void partInputChanged(IWorkbenchPartReference partRef) {
					// do nothing
				}

				// The part reference is not inspected, so the redirect fires on any part-opened
				// event received while the listener is registered.
				public void partOpened(IWorkbenchPartReference partRef) {
					// asyncExec runs the task later on the UI thread, after this listener callback
					// has returned.
					Display.getDefault().asyncExec(new Runnable() {

						@Override
						public void run() {
							// Passing false closes the editor without prompting to save.
							getSite().getWorkbenchWindow().getActivePage().closeEditor(editor, false);
							new JarDependencyAction( _container, _jarFile )
									.run(null);
						}
					});
				}

				public void partVisible(IWorkbenchPartReference partRef) {
					// do nothing
				}
			};
		}
		return partListener;
	}

	@Override
	public void dispose() {
		// The listener exists only if createFormContent ran. Clearing it afterwards keeps a second
		// dispose from removing it again.
		if (partListener != null) {
			this.getSite().getPage().removePartListener(partListener);
			this.partListener = null;
		}
		super.dispose();
	}
}
