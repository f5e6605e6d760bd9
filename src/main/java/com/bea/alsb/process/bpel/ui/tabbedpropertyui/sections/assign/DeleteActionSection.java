/*
 * Edits a delete action inside an assign through a tabbed property section: a hyperlink that opens
 * an XPath expression dialog, a read-only variable combo, and the QOS controls built by the base
 * class. setInput keeps the selected activity as an IDeleteAction; createControls builds the
 * widgets; initControls copies the action's expression, variable and transaction propagation into
 * them. Each listener stores the user's choice in a field and then calls commitDeleteAction, which
 * writes one part of the action between a begin and a commit on the assign's change manager.
 * disableListeners tolerates missing or disposed widgets, while enableListeners needs
 * createControls to have run.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXPathExpressionDialog;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DeleteActionSection extends BaseActionSection {
	
	/**
	 * Mode codes for commitDeleteAction, compared only by value, picking whether the expression,
	 * the variable or the parent's transaction propagation is written.
	 */
	private static int COMMIT_EXP = 0;
	private static int COMMIT_VAR = 1;
	private static int COMMIT_QOS = 2;


    private CLabel xpathLabel;
	private Hyperlink link;
	private Combo xpathCombo;
	
	
	/**
	 * Expression being edited; initControls replaces a null with an empty instance, and the dialog
	 * replaces it on OK.
	 */
	private XpathExprType xpathExprType = null;
	/**
	 * Variable currently chosen in the combo, also handed to the XPath dialog as its context
	 * variable.
	 */
	private String variableName = null;
	
	private IDeleteAction deleteAction = null;
	
	private IHyperlinkListener xpathLinkListener = new IHyperlinkListener() {
		
		public void linkExited(HyperlinkEvent e) {
		}
		
		public void linkEntered(HyperlinkEvent e) {
		}
		
		// Opens the dialog on the current expression and variable; Cancel changes nothing, while
		// OK refreshes the link (display text plus raw text as tooltip) and then commits the
		// expression.
		public void linkActivated(HyperlinkEvent e) {
			FlowExpressionContext context = getExprContext();
			
			FlowXPathExpressionDialog dialog = new FlowXPathExpressionDialog(e.widget.getDisplay().getActiveShell(), context, BPMUi.getEditorFile(), xpathExprType, variableName, mAssign);
			
			int res = dialog.open();
			
			if (res == Window.OK) {
				xpathExprType = dialog.getXPathExpression();
				String text = getXpathText(xpathExprType);
				
				link.setText(text);
				link.setToolTipText(getRawXpathText(xpathExprType));
				
				commitDeleteAction(COMMIT_EXP);
			}
		}
	};
	
	private SelectionListener xpathComboListener = new SelectionListener() {
			
		public void widgetSelected(SelectionEvent e) {
			int selIndex = xpathCombo.getSelectionIndex();
			
			String[] items = xpathCombo.getItems();
			
			// An index of -1 means no selection; the loop ends on the item at the selected index,
			// so picking the third entry sets variableName to items[2] and commits once.
			if(selIndex != -1 && items != null) {
				for(int i = 0; i < items.length; ++i) {
					if(selIndex == i) {
						variableName = items[i];
						commitDeleteAction(COMMIT_VAR);
						break;
					}
				}
			} 
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		
		// The cast requires the selected activity to be a delete action; any other type throws
		// ClassCastException here.
		this.deleteAction = (IDeleteAction) mActivity;
	}
	
    
	

	public void createControls(Composite parent, TabbedPropertySheetPage tabbedpropertysheetpage) {
		super.createControls(parent,tabbedpropertysheetpage);

        parent.setBackground(parent.getParent().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		Composite subPanel =  new Composite(parent, SWT.NONE);
		subPanel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    FormLayout layout = new FormLayout();
	    layout.marginWidth	= 7;
	    layout.marginHeight = 4;
	    layout.spacing = 7;
	    subPanel.setLayout(layout);
	    
	    xpathLabel = getWidgetFactory().createCLabel(subPanel, com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("DeleteActionDialog.4"), 16);
	    createRequiredLabel(subPanel, xpathLabel, getWidgetFactory());

	    link = getWidgetFactory().createHyperlink(subPanel, "", SWT.NONE);
	    
	    CLabel variableLabel = getWidgetFactory().createCLabel(subPanel, com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("DeleteActionDialog.6"), SWT.NONE);
	    createRequiredLabel(subPanel, variableLabel, getWidgetFactory());
	    
	    xpathCombo = new Combo(subPanel, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
	    
	    
	    createQOSControls(subPanel);
	    
	    FormData data;
	    
	    data = new FormData();
	    data.left = new FormAttachment(0, 0);
	    data.top = new FormAttachment(0, 0);
	    
        xpathLabel.setLayoutData(data);

	    data = new FormData();
	    data.left = new FormAttachment(0, 85);
	    data.right = new FormAttachment(50, 0);
	    data.top = new FormAttachment(0, 0);
	    data.bottom = new FormAttachment(link, getHyperlinkHeight());
	    
	    link.setLayoutData(data);

	    // Each row hangs 4 px below the label of the row above, stacking expression, variable and
	    // QOS rows; the right-hand controls start 85 px in and stop at mid-width.
	    data = new FormData();
	    data.left = new FormAttachment(0, 0);
	    data.top = new FormAttachment(xpathLabel, 4);
	    
	    variableLabel.setLayoutData(data);

	    data = new FormData();
	    data.left = new FormAttachment(0, 85);
	    data.right = new FormAttachment(50, 0);
	    data.top = new FormAttachment(xpathLabel, 4);
	    
        xpathCombo.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(variableLabel, 4);
        
        qosLabel.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 85);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(variableLabel, 4);
        
        qosCombo.setLayoutData(data);
	}

	
	/**
	 * Widgets may be null before createControls or disposed after the page closes, so each is
	 * checked before its listener is removed.
	 */
	protected void disableListeners() {
		if(link != null && !link.isDisposed()) {
			link.removeHyperlinkListener(xpathLinkListener);
		}
		if(xpathCombo != null && !xpathCombo.isDisposed()) {
			xpathCombo.removeSelectionListener(xpathComboListener);
		}
        if(qosCombo != null && !qosCombo.isDisposed()) {
            qosCombo.removeSelectionListener(qosComboListener);
        }
	}
	
	protected void enableListeners() {
		link.addHyperlinkListener(xpathLinkListener);
		xpathCombo.addSelectionListener(xpathComboListener);
		qosCombo.addSelectionListener(qosComboListener);
	}
	
	/**
	 * Refills the combo with the assign's variables and reselects the one stored on the action.
	 */
	protected void variablesChanged() {
		fillAndSelectVariableCombo(mAssign, xpathCombo, deleteAction.getVariable());
	}
	
	protected void initControls() {
	    
		xpathExprType = getXPathExprType(deleteAction);
		
		// An empty expression keeps getXpathText, the tooltip and the dialog working on a non-null
		// object.
		if (xpathExprType == null)
			xpathExprType = XpathExprType.Factory.newInstance();
		
	    link.setText(getXpathText(xpathExprType));
	    link.setToolTipText(getRawXpathText(xpathExprType));
	    
	    fillAndSelectVariableCombo(mAssign, xpathCombo, deleteAction.getVariable());
	    // Taken from the model, not from the combo, so it holds even if that name is missing from
	    // the combo's items.
	    variableName = deleteAction.getVariable();
    
        IProcessModelObject parent = deleteAction.getParent();
        // QOS controls are loaded only when the parent supports transaction propagation; otherwise
        // they keep their current state.
        if(parent instanceof ITransactionPropogation) {
            initQOSControls(((ITransactionPropogation)parent).isTransactionPropogated());
        }
	}
	
	protected void commitQOS() {
	    commitDeleteAction(COMMIT_QOS);
	}
	
	/**
	 * Wraps exactly one kind of edit, chosen by mode, in a single "edit delete action" change; an
	 * unknown mode still opens and commits an empty change.
	 */
	private void commitDeleteAction(int mode) {
		
		mAssign.getChangeManager().beginChanges("edit delete action");
		
		if(mode == COMMIT_EXP) {
			// The expression context is applied only for expression commits, before the XPath text
			// is read.
			exprContext.apply();

			String text = xpathExprType != null ? xpathExprType.getXpathText() : null;
			
			// An empty string counts as no expression: text "" leads to removeXPathLocation
			// instead of storing an empty location.
			if(text != null && text.equals("")) {
				text = null;
			}
			
			if(text != null) {
				deleteAction.setXPathLocation(text);
		    } else {
		    	deleteAction.removeXPathLocation();
		    }
		} else if(mode == COMMIT_VAR) {
			deleteAction.setVariable(variableName);
		} else if(mode == COMMIT_QOS) {
            IProcessModelObject parent = deleteAction.getParent();
            // When the parent lacks transaction propagation, nothing is written, but the change is
            // still committed.
            if(parent instanceof ITransactionPropogation) {
                ((ITransactionPropogation)parent).setTransactionPropogated(qosValue);
            }
		}
	    
		mAssign.getChangeManager().commitChanges();
	}
	

}
