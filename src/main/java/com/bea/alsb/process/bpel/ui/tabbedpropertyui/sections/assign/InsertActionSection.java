/*
 * Edits an insert action inside an assign through a tabbed property section: an XQuery expression
 * link, a location combo, an XPath link, a variable combo, and the QOS controls from the base
 * class. setInput keeps the selected activity as an IInsertAction, createControls lays out five
 * rows, and initControls fills them from the action, falling back to empty expressions and a
 * default location. Each listener saves the user's choice in a field and calls commitInsertAction
 * with a mode code, which writes only that part of the action inside one begin/commit pair on the
 * assign's change manager. The XPath dialog receives the current variableName, so the variable and
 * XPath rows depend on each other.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXPathExpressionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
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

public class InsertActionSection extends BaseActionSection {
    /**
     * Labels for the location combo; their order must match the Where enum, since combo index i
     * maps to Where value i+1, e.g. the first entry is Where 1.
     */
    public static String[] WHERE_ITEMS = {
        com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("InsertActionDialog.1"), 
        com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("InsertActionDialog.2"),
        com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("InsertActionDialog.3"),
        com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("InsertActionDialog.4")};
    
    /**
     * Mode codes for commitInsertAction, compared only by value; each selects one of the five
     * parts of the action to write.
     */
    private static int COMMIT_XPATH = 0;
    private static int COMMIT_XQUERY = 1;
    private static int COMMIT_VAR = 2;
    private static int COMMIT_LOC = 3;
    private static int COMMIT_QOS = 4;

    private CCombo locationCombo;

    private Hyperlink xqueryLink;
    private Hyperlink xpathLink;
    private Combo variableCombo;
        
    /**
     * Edited expression values; initControls replaces nulls with empty instances, and the dialogs
     * replace them on OK.
     */
    private DataExprType xqueryExprDataType = null;
    private XpathExprType xpathExprType = null;
    /**
     * Location chosen in the combo, or null when the index lookup finds no enum constant.
     */
    private InsertDocument.Insert.Where.Enum locationEnum = null;
    private String variableName = null;

    private IInsertAction insertAction = null; 
    
    private IHyperlinkListener xqueryBtnListener = new IHyperlinkListener() {
    	
    	public void linkExited(HyperlinkEvent e) {
		}
		
		public void linkEntered(HyperlinkEvent e) {
		}
    	
        // Opens the XQuery dialog on the current expression; on OK the link shows the new text (no
        // tooltip is set here) and the expression is committed, while Cancel leaves the model
        // alone.
        public void linkActivated(HyperlinkEvent e) {        
            FlowExpressionContext context = getExprContext();
            
            FlowXQueryExpressionDialog dialog = new FlowXQueryExpressionDialog(e.widget.getDisplay().getActiveShell(), context, BPMUi.getEditorFile(), xqueryExprDataType, mAssign);

            int res = dialog.open();
            
            if (res == Window.OK) {
                xqueryExprDataType = dialog.getXQueryExpression();
                String exprText = getExpressionText(xqueryExprDataType);
                
                xqueryLink.setText(exprText);
                
                commitInsertAction(COMMIT_XQUERY);
            }
        }        
    };
    
    private IHyperlinkListener xpathBtnListener = new IHyperlinkListener() {
    	
    	public void linkExited(HyperlinkEvent e) {
		}
		
		public void linkEntered(HyperlinkEvent e) {
		}
    	
        // Passes variableName as the context variable, so the dialog sees the variable currently
        // selected in the variable row.
        public void linkActivated(HyperlinkEvent e) {        
            FlowExpressionContext context = getExprContext();
                        
            FlowXPathExpressionDialog dialog = new FlowXPathExpressionDialog(e.widget.getDisplay().getActiveShell(), context, BPMUi.getEditorFile(), xpathExprType, variableName, mAssign);

            int res = dialog.open();
            
            if (res == Window.OK) {
                xpathExprType = dialog.getXPathExpression();
                String exprText = getXpathText(xpathExprType);
                
                xpathLink.setText(exprText);
                
                commitInsertAction(COMMIT_XPATH);
            }
        }        
    };
    
    
    private SelectionListener locationListener = new SelectionListener() {
        
        // An empty selection gives index -1 and asks for Where 0; commitInsertAction skips a null
        // locationEnum, so no location is written then.
        public void widgetSelected(SelectionEvent e) {
            // combo indices are zero-based, the Where enum starts at 1
            locationEnum = InsertDocument.Insert.Where.Enum.forInt(locationCombo.getSelectionIndex()+1);

            commitInsertAction(COMMIT_LOC);
        }
        public void widgetDefaultSelected(SelectionEvent e) {
        }
    };
    
    private SelectionListener variableListener = new SelectionListener() {
        
    	public void widgetDefaultSelected(SelectionEvent e) {
        }
    	
        public void widgetSelected(SelectionEvent e) {
        	int selIndex = variableCombo.getSelectionIndex();
        	
        	String[] items = variableCombo.getItems();
        	
        	// -1 means nothing is selected; the loop ends on the item at the selected index, so
        	// choosing the second entry sets variableName to items[1] and commits once.
        	if(selIndex != -1 && items != null) {
        		for(int i = 0; i < items.length; ++i) {
        			if(selIndex == i) {
                    	variableName = items[i];
                    	commitInsertAction(COMMIT_VAR);
          	            break;
        			}
        		}
        	} 
        }
    };
    
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		
		// The cast requires the selected activity to be an insert action; any other type throws
		// ClassCastException here.
		this.insertAction = (IInsertAction) mActivity;
	}
    
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedpropertysheetpage) {
		super.createControls(parent,tabbedpropertysheetpage);

		Composite subPanel =  new Composite(parent, SWT.NONE);
		subPanel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    FormLayout layout = new FormLayout();
	    layout.marginWidth	= 7;
	    layout.marginHeight = 4;
	    layout.spacing = 7;
	    subPanel.setLayout(layout);
	    
	    CLabel expressionLabel = getWidgetFactory().createCLabel(subPanel, "Expression:");	    
	    createRequiredLabel(subPanel, expressionLabel, getWidgetFactory());
	    xqueryLink = getWidgetFactory().createHyperlink(subPanel, "", SWT.WRAP);
	    
	    CLabel locationLabel = getWidgetFactory().createCLabel(subPanel, "Location:");
	    createRequiredLabel(subPanel, locationLabel, getWidgetFactory());
	    locationCombo = getWidgetFactory().createCCombo(subPanel, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
	    
	    CLabel xpathLabel = getWidgetFactory().createCLabel(subPanel, "XPath:");
	    xpathLink = getWidgetFactory().createHyperlink(subPanel, "", SWT.WRAP);
	    
	    CLabel variableLabel = getWidgetFactory().createCLabel(subPanel, com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("InsertActionDialog.10"), SWT.NONE);
	    createRequiredLabel(subPanel, variableLabel, getWidgetFactory());
	    
	    variableCombo = new Combo(subPanel, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
	    
	    createQOSControls(subPanel);
	    
	    FormData data;
	    
	    data = new FormData();
	    data.left = new FormAttachment(0, 0);
	    data.top = new FormAttachment(0, 0);
	    
        expressionLabel.setLayoutData(data);

	    // The wrapping XQuery link spans from 85 px to the right edge and ends 4 px above the
	    // location row, so long expressions wrap inside that band.
	    data = new FormData();
	    data.left = new FormAttachment(0, 85);
	    data.right = new FormAttachment(100, 0);
	    data.top = new FormAttachment(0, 0);
	    data.bottom = new FormAttachment(locationLabel, -4);
	    
	    xqueryLink.setLayoutData(data);

	    data = new FormData();
	    data.left = new FormAttachment(0, 0);
	    data.top = new FormAttachment(expressionLabel, 4);
	    
	    locationLabel.setLayoutData(data);

	    // Combos run only to mid-width, unlike the links, which use the full width.
	    data = new FormData();
	    data.left = new FormAttachment(0, 85);
	    data.right = new FormAttachment(50, 0);
	    data.top = new FormAttachment(expressionLabel, 4);
	    
	    locationCombo.setLayoutData(data);
	    
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(locationLabel, 4);
        
        xpathLabel.setLayoutData(data);
	    
        // Same band rule as the XQuery link: the XPath link ends 4 px above the variable row.
        data = new FormData();
        data.left = new FormAttachment(0, 85);
        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(locationLabel, 4);
        data.bottom = new FormAttachment(variableLabel, -4);
        
        xpathLink.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(xpathLabel, 4);
        
        variableLabel.setLayoutData(data);
	    
        data = new FormData();
        data.left = new FormAttachment(0, 85);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(xpathLabel, 4);
        
        variableCombo.setLayoutData(data);
        
        // The QOS row sits below the variable row and reuses the base class's label and combo.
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
	 * Each widget may be null before createControls or disposed after the page closes, so it is
	 * checked before its listener is removed.
	 */
	protected void disableListeners() {
	    if(xqueryLink != null && !xqueryLink.isDisposed()) {
	        xqueryLink.removeHyperlinkListener(xqueryBtnListener);
	    }
	    if(locationCombo != null && !locationCombo.isDisposed()) {
	        locationCombo.removeSelectionListener(locationListener);
	    }
	    if(xpathLink != null && !xpathLink.isDisposed()) {
	    	xpathLink.removeHyperlinkListener(xpathBtnListener);
	    }
	    if(variableCombo != null && !variableCombo.isDisposed()) {
	        variableCombo.removeSelectionListener(variableListener);
	    }
	    if(qosCombo != null && !qosCombo.isDisposed()) {
	        qosCombo.removeSelectionListener(qosComboListener);
	    }
	}
	
	protected void enableListeners() {
        xqueryLink.addHyperlinkListener(xqueryBtnListener);
        locationCombo.addSelectionListener(locationListener);
        xpathLink.addHyperlinkListener(xpathBtnListener);
        variableCombo.addSelectionListener(variableListener);
        qosCombo.addSelectionListener(qosComboListener);
	}
	
	
	protected void initControls() {      
		// Missing expressions become empty instances so the text getters and dialogs get non-null
		// values.
		xqueryExprDataType = convertDesignModelToDataExprType(insertAction);
		if(xqueryExprDataType == null) {
			xqueryExprDataType = DataExprType.Factory.newInstance();
	    }

	    String exprText = getExpressionText(xqueryExprDataType);
	    
	    xqueryLink.setText(exprText);
	    
	    xpathExprType = getXPathExprType(insertAction);
	    
	    if(xpathExprType == null) {
	    	xpathExprType = XpathExprType.Factory.newInstance();
	    }	    
        String xpathText = getXpathText(xpathExprType);		        
        xpathLink.setText(xpathText);
	    	    
        // Items are reset on each init, so the indices below always refer to WHERE_ITEMS.
        locationCombo.setItems(WHERE_ITEMS);
		// Default index 2 selects the third label, Where value 3; a stored where string matching a
		// constant overrides it, e.g. value 1 selects index 0.
		int idx = 2;
        this.locationEnum = InsertDocument.Insert.Where.Enum.forString(insertAction.getWhere());
        if(locationEnum != null) {
            idx = locationEnum.intValue()-1;
        } else {
	         // The default location is only held in the field; it reaches the model only when the
	         // user picks a location.
	         locationEnum = InsertDocument.Insert.Where.Enum.forInt(idx+1);
	    }
		locationCombo.select(idx);
			    
		fillAndSelectVariableCombo(mAssign, variableCombo, insertAction.getVariable());
				
        // Taken from the model rather than from the combo, so the XPath dialog gets the stored
        // variable even before any selection.
        variableName = insertAction.getVariable();
        IProcessModelObject parent = insertAction.getParent();
        // QOS controls are loaded only when the parent supports transaction propagation.
        if(parent instanceof ITransactionPropogation) {
            initQOSControls(((ITransactionPropogation)parent).isTransactionPropogated());
        }
	}		

	protected void variablesChanged() {
		fillAndSelectVariableCombo(mAssign, variableCombo, insertAction.getVariable());
	}
	
    protected void commitQOS() {
        commitInsertAction(COMMIT_QOS);
    }
	
	/**
	 * Applies the expression context before every mode, then writes only the part named by mode
	 * inside a single "edit insert action" change.
	 */
	private void commitInsertAction(int mode) {
		mAssign.getChangeManager().beginChanges("edit insert action");
		exprContext.apply();
        
        if(mode == COMMIT_XQUERY) {
        	// A null expression, for example one returned by the dialog, removes the XQuery
        	// expression from the action.
        	if (xqueryExprDataType != null) {
				convertDataExprTypeToDesignModel(insertAction, xqueryExprDataType);
			}
			else {
				insertAction.removeXQueryExpression();
			}
        } else if(mode == COMMIT_LOC) {
        	// A null location writes nothing, though the change is still begun and committed.
        	if (locationEnum != null)
				insertAction.setWhere(locationEnum.toString());
        } else if(mode == COMMIT_XPATH) {
			
			// Only a null object or null text removes the location; an empty string is passed to
			// setXPathLocation as is.
			if(xpathExprType != null) {
			    String text = xpathExprType.getXpathText();
				if (text != null) {
					insertAction.setXPathLocation(text);
			    }
			    else {
					insertAction.removeXPathLocation();
			    }
			}
			else {
				insertAction.removeXPathLocation();
			}
        } else if(mode == COMMIT_VAR) {
        	// A null variable leaves the action's variable unchanged instead of clearing it.
        	if (variableName != null) {
            	insertAction.setVariable(variableName);
        	}
        } else if(mode == COMMIT_QOS) {
            IProcessModelObject parent = insertAction.getParent();
            // When the parent lacks transaction propagation, the QOS value is dropped, but the
            // change is still committed.
            if(parent instanceof ITransactionPropogation) {
                ((ITransactionPropogation)parent).setTransactionPropogated(qosValue);
            }
        }
        
        mAssign.getChangeManager().commitChanges();
	}
	
}
