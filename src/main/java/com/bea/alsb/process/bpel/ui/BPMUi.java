package com.bea.alsb.process.bpel.ui;

import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.ui.editor.SOMultiPageEditor;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class BPMUi extends AbstractUIPlugin {

  // The shared instance
  private static BPMUi plugin;

  // BPMUi package name, used as the prefix of the debug option key
  private static String pkg = BPMUi.class.getPackage().getName();

  /**
   * Read once at class load, so changing the debug option needs a restart. The key is the package
   * name plus "/debug", and only the value "true" (any case) turns it on. An unset option gives
   * false.
   */
  private static boolean DEBUG = "true".equalsIgnoreCase(Platform
      .getDebugOption(pkg + "/debug"));

  private static Map<String, ResourceBundle> bundleMap = new HashMap<String, ResourceBundle>();

  /**
   * Keep track of the active workbench window
   */
  private IWorkbenchWindow activeWorkbenchWindow;

  /**
   * The listener that tracks the active workbench window
   */
  private IWindowListener windowListener;

  /**
   * The constructor
   */
  public BPMUi() {
    super();
    // Set before the listener is registered, so getDefault() works from the first callback.
    plugin = this;
    // Keep track of the active workbench window
    PlatformUI.getWorkbench().addWindowListener(windowListener = new IWindowListener() {
      public void windowActivated(IWorkbenchWindow window) {
        // Deactivation refreshes too, so the cached window can become null, for example while a
        // dialog is open.
        updateActiveWindow();
      }

      public void windowDeactivated(IWorkbenchWindow window) {
        updateActiveWindow();
      }

      public void windowClosed(IWorkbenchWindow window) {

      }

      public void windowOpened(IWorkbenchWindow window) {

      }

    });
    // The listener only reports later changes, so the window that is already active is captured
    // here.
    updateActiveWindow();
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
   */
  public void stop(BundleContext context) throws Exception {
    if (windowListener != null && PlatformUI.isWorkbenchRunning()) {
      PlatformUI.getWorkbench().removeWindowListener(windowListener);
    }
    windowListener = null;
    super.stop(context);
    // After stop, getDefault() returns null, so log, id, getResource and getImageDescriptor would
    // fail with a NullPointerException.
    plugin = null;
  }

  /**
   * Returns the shared instance
   * @return the shared instance
   */
  public static BPMUi getDefault() {
    return plugin;
  }

  /**
   * Logs the specified message as an error.
   * 
   * @param message message to log
   */
  public static void log(String message) {
    getDefault().getLog().log(new Status(IStatus.ERROR, BPMUi.id(), 0, message, null));
    if (DEBUG) {
      // If in debug mode, also print to stderr
      System.err.println(message);
    }
  }

  /**
   * Logs the specified message and exception as an error.
   * 
   * @param message message to log
   * @param e exception to log
   */
  public static void log(String message, Throwable e) {
    getDefault().getLog().log(new Status(IStatus.ERROR, BPMUi.id(), 0, message, e));
    // In debug mode e must not be null, because its stack trace is printed.
    if (DEBUG) {
      // If in debug mode, also print to stderr
      System.err.println(message);
      e.printStackTrace();
    }
  }

  /**
   * Perform a log operation for informational purposes.
   * 
   * @param message message to log
   */
  public static void logInfo(String message) {
    // Informational messages only reach stdout in debug mode and never go to the platform log.
    if (DEBUG) {
      System.out.println(message);
    }
  }

  /**
   * @return plugin id
   */
  public static String id() {
    return getDefault().getBundle().getSymbolicName();
  }

  /**
   * Update the active workbench window
   */
  private synchronized void updateActiveWindow() {
    // Shares its lock with getActiveWorkbenchWindow, so readers always see the latest assignment.
    this.activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
  }

  /**
   * Return the active workbench window. This is necessary since sometimes the active workbench
   * window, while still exists, might not be actually not longer the active window.
   * 
   * In other cases the null is returned. One case is when window is being closed, or when
   * dialog is opened.
   */
  public synchronized IWorkbenchWindow getActiveWorkbenchWindow() {
    return this.activeWorkbenchWindow;
  }

  /**
   * Show an ErrorDialog with the given title and message, taking the status from
   * the given exception.
   */
  public static void errorDialog(Shell shell, String title, String message, Throwable t) {
    IStatus status = null;
    // A CoreException's own status is shown as is and not logged again. Here message must not be
    // null, because equals is called on it.
    if (t instanceof CoreException) {
      status = ((CoreException) t).getStatus();
      // if the 'message' resource string and the IStatus' message are the same, don't show
      // both in the dialog
      if (status != null && message.equals(status.getMessage())) {
        // A null message lets the dialog show only the status text.
        message = null;
      }
    } else {
      // Any other throwable is wrapped with INTERNAL_ERROR and logged before it is shown.
      status = new Status(IStatus.ERROR, BPMUi.id(), INTERNAL_ERROR, "Error within Debug UI: ", t); //$NON-NLS-1$
      log(status);
    }
    ErrorDialog.openError(shell, title, message, status);
  }

  /**
   * Show a dialog with the given title and message.
   */
  public static void errorDialog(Shell shell, String title, String message) {
    MessageDialog.openError(shell, title, message);
  }

  /**
   * Status code used when errorDialog wraps a throwable that is not a CoreException.
   */
  public static final int INTERNAL_ERROR = 120;

  /**
   * Convenience method to log the status of errors.
   */
  public static void log(IStatus status) {
    getDefault().getLog().log(status);
  }

  /**
   * Returns the resource bundle with the given name, caching it after the first lookup.
   */
  public static ResourceBundle getResourceBundle(String bundleName) {
    // A bundle that is missing throws MissingResourceException and is not cached. A found bundle
    // keeps the locale of its first lookup.
    if (!bundleMap.containsKey(bundleName)) {
      bundleMap.put(bundleName, ResourceBundle.getBundle(bundleName));
    }
    return bundleMap.get(bundleName);
  }

  /**
   * Returns the URL of a resource in this plug-in's bundle.
   * 
   * @param name the resource name
   * @return the resource URL or <code>null</code> if none
   */
  public static java.net.URL getResource(String name) {
    return getDefault().getBundle().getResource(name);
  }

  /**
   * Returns the project container of the file open in the specified site.
   * 
   * @param site the workbench site
   * @return the BPEL Process Project containing the file open in the specified site,
   *         otherwise <code>null</code>
   */
  public static IProject getProject(IWorkbenchSite site) {
    assert site != null : "IWorkbenchSite is null";
    // Uses the page of the given site, not the tracked active window. The result is null when no
    // editor is active or its input is not file based.
    IEditorPart part = site.getPage().getActiveEditor();
    if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
      return ((IFileEditorInput) part.getEditorInput()).getFile().getProject();
    }
    return null;
  }

  /**
   * Return as file of the currently active editor within the active workbench window.
   */
  public static IFile getEditorFile() {
    // Get active window
    final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    // Each level may be null, for example when no window is active or no page is open.
    if (window != null) {
      // Get active page
      final IWorkbenchPage page = window.getActivePage();
      if (page != null) {
        // Get active part
        IEditorPart part = page.getActiveEditor();
        if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
          // Return it resource
          return ((IFileEditorInput) part.getEditorInput()).getFile();
        }
      }
    }
    return null;
  }

  /**
   * Returns the ImageDescriptor for the given image path in this plug-in.
   * 
   * @param name the resource name of the image
   */
  public static ImageDescriptor getImageDescriptor(String name) {
    return AbstractUIPlugin.imageDescriptorFromPlugin(BPMUi.id(), name);
  }

  /**
   * Return the processMetadata of the currently active editor, if this corresponds to a
   * BPELEditor.
   */
  public static IProcessMetadata getProcessMetadata() {

    // Get active window
    final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (window != null) {
      // Get active page
      final IWorkbenchPage page = window.getActivePage();
      if (page != null) {
        // Get active part
        final IEditorPart activeEditor = page.getActiveEditor();
        // Any subclass of SOMultiPageEditor matches, including BPELMultipageEditor. Other editors
        // give null.
        if (activeEditor instanceof SOMultiPageEditor) {
          return ((SOMultiPageEditor) activeEditor).getProcessModel().getProcessMetadata();
        }
      }
    }
    return null;
  }

  /**
   * Set the context help Id for the given Control.
   * 
   * @param control Control for which the context help Id is being set
   * @param idSuffix a simple label for the particular context help item
   */
  public static void setContextHelpID(Control control, String idSuffix) {
    setContextHelpID(control, id(), idSuffix);
  }

  public static void setContextHelpID(Control control, String plugin, String idSuffix) {
    // The parameter named plugin hides the static field, so the field has to be qualified here.
    // For example, plugin "a.b" and suffix "view" give the help id "a.b.view".
    BPMUi.plugin.getWorkbench().getHelpSystem().setHelp(control, plugin + "." + idSuffix);
  }

}
