/*
 * Shows a selection dialog around a FilteredTree whose viewer is configured from the content and
 * label providers, comparator, extra filters and input that are set before opening. open first
 * checks whether the input yields any elements after the extra filters; an empty result disables
 * the tree and reports an error status. Each selection change stores the selected elements as the
 * result and recomputes the status through the optional validator, which the status line then
 * shows. Default selection on the tree presses OK when the status allows it, and cancelling clears
 * the result to null.
 */
package com.bea.alsb.ui.common.dialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

public class FilteredTreeSelectionDialog extends SelectionStatusDialog {
	private FilteredTree filteredTree;
	/**
	 * Filter behind the FilteredTree's text box; setPatternFilter only has an effect if it is
	 * called before the tree is created.
	 */
	private PatternFilter fPatternFilter;
	private ILabelProvider fLabelProvider;
	private ITreeContentProvider fContentProvider;
	private ISelectionStatusValidator fValidator = null;
	private ViewerComparator fComparator;
	private boolean fAllowMultiple = true;
	private boolean fDoubleClickSelects = true;
	
	private String fEmptyListMessage = WorkbenchMessages.ElementTreeSelectionDialog_nothing_available; 
	
	private IStatus fCurrStatus = new Status(IStatus.OK, PlatformUI.PLUGIN_ID,
			IStatus.OK, "",null);//$NON-NLS-1$

	private List fFilters;
	private Object fInput;
	
	/**
	 * Computed in open before the widgets exist, then read by createDialogArea and updateOKStatus.
	 */
	private boolean fIsEmpty;
	
	/**
	 * Tree size hints in character units, which createDialogArea converts to pixels.
	 */
	private int fWidth = 60; 
	
	private int fHeight = 18;

	public FilteredTreeSelectionDialog(Shell parent) {
		this(parent, null, null);
	}

	public FilteredTreeSelectionDialog(Shell parent, ILabelProvider labelProvider,
			ITreeContentProvider contentProvider) {
		super(parent);
		fLabelProvider = labelProvider;
		fContentProvider = contentProvider;
		fPatternFilter = new PatternFilter();
		// The result starts as an empty list rather than null until something is selected.
		setResult(new ArrayList(0));
		setStatusLineAboveButtons(true);
		
		// Lets the user maximize and resize the dialog.
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
	}

	public void setInitialSelection(Object selection) {
		setInitialSelections(new Object[] { selection });
	}

	public void setEmptyListMessage(String message) {
		fEmptyListMessage = message;
	}

	public void setAllowMultiple(boolean allowMultiple) {
		fAllowMultiple = allowMultiple;
	}

	public void setDoubleClickSelects(boolean doubleClickSelects) {
		fDoubleClickSelects = doubleClickSelects;
	}

	/**
	 * A ViewerSorter is stored as the comparator, so whichever of setSorter and setComparator is
	 * called last wins.
	 */
	public void setSorter(ViewerSorter sorter) {
		fComparator = sorter;
	}
	
	public void setComparator(ViewerComparator comparator) {
		fComparator = comparator;
	}	
	
	public void addFilter(ViewerFilter filter) {
		// The list is created lazily, so fFilters stays null when no filter is added, and the null
		// checks below rely on that.
		if (fFilters == null) {
			fFilters = new ArrayList(4);
		}
		fFilters.add(filter);
	}

	public void setValidator(ISelectionStatusValidator validator) {
		fValidator = validator;
	}

	public void setInput(Object input) {
		fInput = input;
	}	
	
	public void setSize(int width, int height) {
		fWidth = width;
		fHeight = height;
	}	

	protected void updateOKStatus() {
		// An empty tree always yields an ERROR status carrying fEmptyListMessage; otherwise the
		// status is the validator's verdict on the current result, or OK when no validator is set.
		if (!fIsEmpty) {
			if (fValidator != null) {
				fCurrStatus = fValidator.validate(getResult());
				updateStatus(fCurrStatus);
			} else {
				fCurrStatus =  new Status(IStatus.OK, PlatformUI.PLUGIN_ID,
							IStatus.OK, "",//$NON-NLS-1$
							null);
			}
		} else {
			fCurrStatus =  new Status(IStatus.ERROR, PlatformUI.PLUGIN_ID,
					IStatus.ERROR, fEmptyListMessage,null);
		}
		updateStatus(fCurrStatus);
	}

	public int open() {
		// Emptiness must be known before super.open builds the widgets, because createDialogArea
		// disables them based on it.
		fIsEmpty = evaluateIfTreeEmpty(fInput);
		
		super.open();
		return getReturnCode();
	}

	protected void cancelPressed() {
		// Cancelling leaves a null result, so callers can tell it apart from an empty selection.
		setResult(null);
		super.cancelPressed();
	}

	protected void computeResult() {
		setResult(((IStructuredSelection) getTreeViewer().getSelection())
				.toList());
	}

	public void create() {
		// The dialog is built under a busy cursor; afterwards the initial selections are applied
		// and revealed, and the status is computed once so OK reflects them.
		BusyIndicator.showWhile(null, new Runnable() {

			public void run() {
				FilteredTreeSelectionDialog.super.create();
				getTreeViewer().setSelection(
						new StructuredSelection(getInitialElementSelections()),
						true);
				updateOKStatus();
			}
		});
	}

	protected Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);

		Label messageLabel = createMessageArea(contents);
		TreeViewer treeViewer = createTreeViewer(contents);
		
		GridData spec = new GridData(GridData.FILL_BOTH);
		spec.widthHint = convertWidthInCharsToPixels(fWidth);
		spec.heightHint = convertHeightInCharsToPixels(fHeight);
		
		Tree treeWidget = treeViewer.getTree();
		treeWidget.setLayoutData(spec);
		treeWidget.setFont(parent.getFont());
		
		if (fIsEmpty) {
			messageLabel.setEnabled(false);
			treeWidget.setEnabled(false);
		}
		return contents;
	}

	protected TreeViewer createTreeViewer(Composite parent) {
		// fAllowMultiple chooses SWT.MULTI or SWT.SINGLE, so it must be set before the dialog is
		// created.
		int flags = (fAllowMultiple ? SWT.MULTI : SWT.SINGLE) | SWT.BORDER;
		filteredTree = new FilteredTree(parent, flags, fPatternFilter);
		getTreeViewer().setContentProvider(fContentProvider);
		getTreeViewer().setLabelProvider(fLabelProvider);
		getTreeViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// Calls the superclass setResult directly, replacing the result with the
						// list of currently selected elements.
						FilteredTreeSelectionDialog.super
								.setResult(((IStructuredSelection) event
										.getSelection()).toList());
						updateOKStatus();
					}
				});
		getTreeViewer().setComparator(fComparator);

		if (fFilters != null) {
			for (int i = 0; i != fFilters.size(); i++) {
				getTreeViewer().addFilter((ViewerFilter) fFilters.get(i));
			}
		}
		if (fDoubleClickSelects) {
			// Default selection on the tree, such as Enter or a double-click, presses OK only when
			// the freshly computed status is OK.
			getTreeViewer().getTree().addSelectionListener(
					new SelectionAdapter() {
						public void widgetDefaultSelected(SelectionEvent e) {
							updateOKStatus();
							if (fCurrStatus.isOK()) {
								FilteredTreeSelectionDialog.super
										.buttonPressed(IDialogConstants.OK_ID);
							}
						}
					});
		}
		getTreeViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				updateOKStatus();
				// When double-click selects and the status is OK, the default-selection listener
				// has already handled the event; otherwise the double-click expands or collapses
				// the first selected item by one level.
				if (fDoubleClickSelects && fCurrStatus.isOK())
					return;
				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object item = ((IStructuredSelection) selection)
							.getFirstElement();
					if (getTreeViewer().getExpandedState(item))
						getTreeViewer().collapseToLevel(item, 1);
					else
						getTreeViewer().expandToLevel(item, 1);
				}
			}
		});

		// Input is set last, after the providers, comparator and filters are installed.
		getTreeViewer().setInput(fInput);

		return getTreeViewer();
	}

	protected TreeViewer getTreeViewer() {
		// Null until createTreeViewer has built the FilteredTree.
		return filteredTree == null ? null : filteredTree.getViewer();
	}

	protected void setPatternFilter(PatternFilter patternFilter) {
		fPatternFilter = patternFilter;
	}

	public ITreeContentProvider getContentProvider() {
		return fContentProvider;
	}

	public void setContentProvider(ITreeContentProvider contentProvider) {
		fContentProvider = contentProvider;
	}

	public ILabelProvider getLabelProvider() {
		return fLabelProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		fLabelProvider = labelProvider;
	}

	private boolean evaluateIfTreeEmpty(Object input) {
		// Each extra filter is applied in turn to the top-level elements; the tree counts as empty
		// when there were none or the filters removed them all, and the pattern filter is not
		// consulted.
		Object[] elements = fContentProvider.getElements(input);
		if (elements.length > 0) {
			if (fFilters != null) {
				for (int i = 0; i < fFilters.size(); i++) {
					ViewerFilter filter = (ViewerFilter) fFilters.get(i);
					elements = filter.filter(getTreeViewer(), input, elements);
				}
			}
		}

		if (elements.length == 0)
			return true;
		return false;
	}
	
	protected void handleShellCloseEvent() {
		super.handleShellCloseEvent();
		// Closing the shell clears the result only when the return code is CANCEL_ID, matching
		// cancelPressed.
		if (getReturnCode() == IDialogConstants.CANCEL_ID) {
			setResult(null);
		}
	}	
}
