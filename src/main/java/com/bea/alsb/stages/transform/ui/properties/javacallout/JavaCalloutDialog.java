/*
 * Shows an archive summary as a two-level tree of classes and their methods and lets the user pick
 * exactly one method for a Java callout. The constructor passes a label provider and a shared
 * static content provider to the inherited tree selection dialog, then adds a filter and a
 * validator. The filter asks JavaCalloutHelper, through the resource service run against the
 * dialog's container, whether each class or method qualifies, and hides any element whose check
 * throws. After selection, getMethodInfo returns the first result and getClassInfo finds its
 * owning class by scanning the summary the content provider stored.
 */
package com.bea.alsb.stages.transform.ui.properties.javacallout;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.stages.transform.ui.internal.JavaCalloutMessages;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.archive.utils.JavaCalloutHelper;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class JavaCalloutDialog extends ElementTreeSelectionDialog {
	private IContainer container;
	/**
	 * Static, so every dialog instance shares one provider and its stored summary; getClassInfo
	 * depends on that summary being the input set most recently.
	 */
	private static JavaCalloutTreeContentProvider treeContentProvider = new JavaCalloutTreeContentProvider();
	/**
	 * Constructor for dialog.
	 * @param parent
	 *            parent shell
	 * @param arcSummary
	 *            archive model to display
	 * @param container
	 *            container so information can be retrieved
	 */
	public JavaCalloutDialog(Shell parent, ArchiveSummary arcSummary,
			IContainer container) {
		// Instance fields cannot be used before super() runs, so the content provider comes from
		// the static field rather than being built here from arcSummary.
		super(parent, new JavaCalloutLabelProvider(), treeContentProvider);

		this.container = container;

		// The summary reaches the content provider's inputChanged once the tree viewer receives
		// it, which is where getParent gets the summary it searches.
		setInput(arcSummary);

		addFilter(new JavaCalloutViewerFilter());
		// With this validator, OK is allowed only when a single method is selected.
		setValidator(new JavaCalloutSelectionValidator());
		setTitle(JavaCalloutMessages.JavaCalloutDialog_title);
	}

	/**
	 * Return class info so we can display which class selected method belongs to
	 * @return class info
	 */
	public ArchiveClassInfo getClassInfo() {
		// Returns null when no method is selected or no class in the stored summary contains it,
		// since getParent matches only ArchiveMethodInfo elements.
		return (ArchiveClassInfo) treeContentProvider
				.getParent(getMethodInfo());
	}

	/**
	 * Return selected method info
	 * @return method info
	 */
	public ArchiveMethodInfo getMethodInfo() {
		// When the validator passed, the first result is the one selected ArchiveMethodInfo.
		return (ArchiveMethodInfo) getFirstResult();
	}

	/**
	 * Hides classes without qualifying methods and methods that do not qualify; elements of any
	 * other type are hidden as well.
	 */
	private class JavaCalloutViewerFilter extends ViewerFilter {
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element instanceof ArchiveClassInfo) {
				return hasJavaCalloutMethods((ArchiveClassInfo) element);
			} else if (element instanceof ArchiveMethodInfo) {
				return isJavaCalloutMethod((ArchiveMethodInfo) element);
			}

			return false;
		}

		boolean hasJavaCalloutMethods(final ArchiveClassInfo info) {
			// The helper check is run as an action through the resource service together with the
			// dialog's container; any exception hides the class rather than breaking the tree.
			IResourceService.Action action = new IResourceService.Action<Boolean>() {
				public Boolean run() throws Exception {
					return JavaCalloutHelper.hasJavaCalloutMethods(info);
				}
			};

			try {
				return (Boolean) AlsbCore.getResourceService().run(action,
						JavaCalloutDialog.this.container);
			} catch (Exception e) {
				return false;
			}
		}

		boolean isJavaCalloutMethod(final ArchiveMethodInfo info) {
			// Same pattern as for classes: a method whose check throws is treated as not
			// qualifying and is hidden.
			IResourceService.Action action = new IResourceService.Action<Boolean>() {
				public Boolean run() throws Exception {
					return JavaCalloutHelper.isJavaCalloutMethod(info);
				}
			};

			try {
				return (Boolean) AlsbCore.getResourceService().run(action,
						JavaCalloutDialog.this.container);
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Classes get their name and the class icon, methods their pretty string and the public-method
	 * icon; other elements get neither image nor text.
	 */
	private static class JavaCalloutLabelProvider extends LabelProvider {
		public Image getImage(Object element) {
			if (element instanceof ArchiveClassInfo) {
				return ImagesRegistry.getImage(ImagesRegistry.JAVA_CLASS);
			} else if (element instanceof ArchiveMethodInfo) {
				return ImagesRegistry
						.getImage(ImagesRegistry.JAVA_METHOD_PUBLIC);
			}

			return null;
		}

		public String getText(Object element) {
			if (element instanceof ArchiveClassInfo) {
				return ((ArchiveClassInfo) element).getName();
			} else if (element instanceof ArchiveMethodInfo) {
				return ((ArchiveMethodInfo) element).getPrettyStringRep();
			}

			return null;
		}
	}

	private static class JavaCalloutSelectionValidator implements
			ISelectionStatusValidator {
		/**
		 * Two or more selected elements give the multiple-selection error; exactly one method
		 * gives OK with an empty message; one class or an empty selection gives the
		 * class-selection error.
		 */
		public IStatus validate(Object[] selection) {
			if (selection.length > 1) {
				return new Status(IStatus.ERROR, getClass().getName(),
						IStatus.ERROR,
						JavaCalloutMessages.JavaCalloutDialog_multipleSelectionError,
						null);
			} else if ((selection.length == 1)
					&& (selection[0] instanceof ArchiveMethodInfo)) {
				return new Status(IStatus.OK, getClass().getName(), IStatus.OK,
						"", null);
			}

			return new Status(IStatus.ERROR, getClass().getName(),
					IStatus.ERROR,
					JavaCalloutMessages.JavaCalloutDialog_classSelectionError,
					null);
		}
	}

	private static class JavaCalloutTreeContentProvider implements
			ITreeContentProvider {
		private ArchiveSummary arcSummary;

		public JavaCalloutTreeContentProvider() {
		}

		/**
		 * The summary yields its classes at the root, a class used as input yields its methods,
		 * and anything else yields an empty array.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof ArchiveSummary) {
				return ((ArchiveSummary) inputElement).getClassInfos()
						.toArray();
			} else if (inputElement instanceof ArchiveClassInfo) {
				return ((ArchiveClassInfo) inputElement).getMethodInfos()
						.toArray();
			}

			return new Object[] {};
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof ArchiveClassInfo) {
				return ((ArchiveClassInfo) parentElement).getMethodInfos()
						.toArray();
			} else {
				return null;
			}
		}

		/**
		 * Linear scan over the stored summary's classes, returning the first whose method list
		 * contains the element; it relies on inputChanged having stored a summary.
		 */
		public Object getParent(Object element) {
			if (element instanceof ArchiveMethodInfo) {
				for (Iterator iter = arcSummary.getClassInfos().iterator(); iter
						.hasNext();) {
					ArchiveClassInfo info = (ArchiveClassInfo) iter.next();

					if (info.getMethodInfos().contains(element)) {
						return info;
					}
				}
			}

			return null;
		}

		/**
		 * Every class reports children, even when the filter later hides all of its methods.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof ArchiveClassInfo) {
				return true;
			}

			return false;
		}

		public void dispose() {
		}

		/**
		 * A null new input is ignored, so the last summary stays available to getParent, which
		 * getClassInfo may call after the dialog has closed.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (newInput != null) {
				arcSummary = (ArchiveSummary) newInput;
			}
		}
	}
}
