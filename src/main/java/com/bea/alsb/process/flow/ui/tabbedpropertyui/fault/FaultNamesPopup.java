/*
 * Shows a small floating tree of fault names next to a property cell and passes the fault the user
 * picks to the catch helper. showPopup builds a fresh tool shell each time. The tree has three
 * root groups: WSDL faults, application faults and standard faults. The OK button is enabled or
 * disabled by tree selection changes, and on OK the chosen fault is handed to
 * newFaultNameSelected. Every path that ends the popup (OK, closing it or deactivating it) goes
 * through disposePopupShell, which is the only place mPopupShell is cleared.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.ui.graphcomponent.fault.ICatchComponentHelper;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.flow.ui.swt.WSDLFaultParentNode;
import com.bea.ide.common.ui.INode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class FaultNamesPopup {

	private Shell mParent = null;
	/**
	 * Only one popup exists at a time; it is non-null from showPopup until disposePopupShell runs.
	 */
	private Shell mPopupShell = null;
	private TreeViewer mFaultNamesViewer = null;
	private IBPELCatch mCatch = null;
	private ICatchComponentHelper mCatchComponentHelper = null;

	public FaultNamesPopup(Shell parentShell, IBPELCatch bpelCatch, ICatchComponentHelper catchComponentHelper) {
		mParent = parentShell;
		mCatch = bpelCatch;
		mCatchComponentHelper = catchComponentHelper;
	}

	public void showPopup(Rectangle cellControlDimension, Point location) {
		// Disposes any popup still open from an earlier call, so repeated calls never leave stray
		// shells.
		disposePopupShell();
		mPopupShell = new Shell(mParent, (SWT.TOOL | SWT.ON_TOP | SWT.RESIZE | SWT.BORDER));
		mPopupShell.setLayout(new GridLayout(2, false));
		mFaultNamesViewer = new TreeViewer(mPopupShell, SWT.SINGLE);
		mFaultNamesViewer.setContentProvider(new FaultNamesContentProvider());
		mFaultNamesViewer.setLabelProvider(new FaultNamesLabelProvider());

		// The viewer's input is this list; its three parent nodes become the visible roots through
		// FaultNamesContentProvider.getElements, and their children come from INode.getChildren.
		List<Object> treeNodes = new ArrayList<Object>();
		treeNodes.add(new WSDLFaultParentNode(null, mCatch));
		treeNodes.add(BPMTreeNodes.createCatchApplicationParentNode(null, mCatch));
		treeNodes.add(BPMTreeNodes.createCatchStandardParentNode(null, mCatch));
		mFaultNamesViewer.setInput(treeNodes);

		mPopupShell.addShellListener(new ShellAdapter() {
			public void shellClosed(ShellEvent e) {
				// Disposal is posted with asyncExec rather than done inside the shell event, so it
				// runs later on the UI thread after the current event is handled. Either a close
				// or a focus loss dismisses the popup.
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
					public void run() {
						disposePopupShell();
					}
				});
			}

			public void shellDeactivated(ShellEvent e) {
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
					public void run() {
						disposePopupShell();
					}
				});
			}
		});

		// Sizes the tree at one seventh of the parent monitor's client area; for example 1920x1080
		// gives width and height hints of 274 and 154 pixels.
		Rectangle clientArea = mParent.getMonitor().getClientArea();
		int width = clientArea.width / 7;
		int height = clientArea.height / 7;
		GridData ld = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		ld.widthHint = width;
		ld.heightHint = height;
		mFaultNamesViewer.getControl().setLayoutData(ld);

		// Moves the caller's Point object itself down by the cell height, so the popup opens just
		// below the cell.
		location.y += cellControlDimension.height;
		mPopupShell.setLocation(location);

		final Button btnOk = new Button(mPopupShell, SWT.PUSH | SWT.CENTER);
		btnOk.setText("OK");
		GridData okld = new GridData(SWT.END, SWT.CENTER, true, false, 1, 1);
		okld.widthHint = 61;
		btnOk.setLayoutData(okld);
		// Makes Enter in the popup trigger OK.
		mPopupShell.setDefaultButton(btnOk);

		btnOk.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// If nothing usable is selected, none of the checks match and OK only closes the
				// popup without notifying the helper.
				ISelection selection = mFaultNamesViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object selectedElement = ((IStructuredSelection) selection).getFirstElement();
					
					if (selectedElement instanceof BPMTreeNodes.BPMTreeNode) {
						Object object = ((BPMTreeNodes.BPMTreeNode) selectedElement).getObject();
						if(object instanceof IBPELCatch.ICatchFault) {
							mCatchComponentHelper.newFaultNameSelected((IBPELCatch.ICatchFault) object);
						}
					}
				}

				disposePopupShell();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Enables OK only when the first selected node wraps an ICatchFault, so group nodes such
		// as the three parents cannot be chosen. It runs on each selection change.
		mFaultNamesViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				boolean buttonEnabled = false;

				ISelection selection = mFaultNamesViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object element = ((IStructuredSelection) selection).getFirstElement();
					if (element instanceof BPMTreeNodes.BPMTreeNode) {
						Object obj = ((BPMTreeNodes.BPMTreeNode) element).getObject();
						if (obj instanceof IBPELCatch.ICatchFault) {
							buttonEnabled = true;
						}
					}
				}
				btnOk.setEnabled(buttonEnabled);
			}
		});

		mPopupShell.pack();
		mPopupShell.open();
	}

	private void disposePopupShell() {
		if (mPopupShell != null) {
			mPopupShell.dispose();
			mPopupShell = null;
		}
	}

	/**
	 * Every tree element is cast to INode, so all nodes reachable from the input list must
	 * implement it.
	 */
	private class FaultNamesContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			return ((INode) parentElement).getChildren().toArray();
		}

		public Object getParent(Object element) {
			return ((INode) element).getParent();
		}

		public boolean hasChildren(Object element) {
			return ((INode) element).hasChildren();
		}

		/**
		 * Expects the input to be the root list built in showPopup; any other input yields an
		 * empty tree.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Collection<?>) {
				return ((Collection<?>) inputElement).toArray();
			}
			return new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	private class FaultNamesLabelProvider extends LabelProvider {

		public Image getImage(Object element) {
			return null;
		}

		/**
		 * Uses the node's default label; elements that are not BPMTreeNodes show as blank rows.
		 */
		public String getText(Object element) {
			if (element instanceof BPMTreeNodes.BPMTreeNode) {
				return ((BPMTreeNodes.BPMTreeNode) element).getDefaultLabel();
			}

			return "";
		}
	}

}
