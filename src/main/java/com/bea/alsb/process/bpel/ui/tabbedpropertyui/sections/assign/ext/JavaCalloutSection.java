/*
 * Property-sheet section for a Java callout action: the user picks an archive in a resource
 * dialog, then a class and method in JavaCalloutDialog, and the choice is written to the action
 * model inside a change-manager transaction that also rebuilds one input expression per method
 * parameter. Below the method row sits a dynamic area holding the parameter table, the return type
 * with its result variable combo, and the service account row. That area stays collapsed under the
 * zero-sized hidden layout until a class resolves; layoutDynamicAreaControls then swaps in real
 * layout data and relayouts the page. createControls must run before initValues, which loads the
 * model through initControls and only then enables listeners; clearValues and cleanup detach those
 * listeners again. The cached arcSummary, classInfo and methodInfo, together with the visible
 * flag, carry the current selection between the listeners and the layout methods.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign.ext;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.AssignTransformUtilities;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.control.EditorControlUtils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.Reference;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class JavaCalloutSection extends ActivityPropertySection implements IPropertySection, Listener  {
	private Composite pageComposite;
	private Composite dynamicComposite;
	private FormData dynamicCompositeData;
	private Text javaText;
	private Button jarBrowseButton;
	private Table table;
	/**
	 * Holds two TableEditors per parameter row, the type cell then the value cell, so clearTable
	 * can dispose their items and composites.
	 */
	ArrayList<TableEditor> editorList = new ArrayList<TableEditor>();
	private CLabel resultTypeLabel;
	private CLabel resultType;
	private CLabel resultValueLabel;
	private FormData resultValueLabelData;
	private CLabel resultRequiredLabel;
	private FormData resultTextData;
	private Composite serviceComposite;
	FormData serviceCompositeData;
	CLabel serviceLabel;
	private Text serviceText;
	private Button serviceBrowseButton;
	/**
	 * Cached archive, class and method for the current callout; a non-null methodInfo is what lets
	 * the parameter table, result row and service row be filled.
	 */
	ArchiveSummary arcSummary = null;
	ArchiveClassInfo classInfo = null;
	ArchiveMethodInfo methodInfo = null;
	IResourceMetadataService resourceMetadataService =AlsbCore.getResourceMetadataService();
	IResourceService resourceService=AlsbCore.getResourceService();
	
	/**
	 * When true the dynamic composite gets dynamicCompositeData; when false it gets the collapsed
	 * hidden layout and the QOS row is anchored under javaText instead.
	 */
	boolean visible = false;
	/**
	 * Shared by every instance and rebuilt by each constructor; all four sides attach at offset 0
	 * of the parent, so any control given this data collapses to zero size.
	 */
	static FormData hidden;
	protected IContainer container = null;
	private IJavaCalloutAction javaCallout = null;
	/**
	 * Cached across all instances; -1 means the height has not been measured yet by
	 * getHyperlinkHeight.
	 */
	protected static int hyperlinkHeight = -1;
	protected TabbedPropertySheetPage tabbedPropertySheetPage = null;
	protected ScrolledComposite scrolledComposite = null;
	/**
	 * Built in initValues for the current action; each parameter hyperlink hands it to the
	 * expression dialog and calls apply on OK.
	 */
	protected FlowExpressionContext exprContext;
	private Combo variableCombo;	

    /**
     * Drives the main selection flow: archive dialog, then class/method dialog, then model update
     * and rebuild of the dynamic area.
     */
    private SelectionListener browseButtonListener = new SelectionListener() {
		
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}
	
		public void widgetSelected(SelectionEvent arg0) {
			
			// Preselects the archive already stored on the action, if any, so reopening the dialog
			// starts at the current choice.
			AlsbTreeSelectionDialog dialog = createResourceSelectionDialog("Archive",
					Messages.getString("JavaCalloutSection.0"),
					javaCallout.getArchiveName() != null ? ResourceUtils.makeRef("Archive", javaCallout.getArchiveName()) : null,false );
			

			
			if (dialog.open() == Window.OK) {				
				Ref selectedRef = (Ref)dialog.getFirstResult();
				try{
					ArchiveSummary summary = null; 
					if (selectedRef != null) {
						// The summary lists the archive's classes and methods; without a selection
						// it stays null and the table is just cleared.
						summary = resourceService.getArchiveSummary(selectedRef,container);
					}	
					if(summary != null) {
						
						JavaCalloutDialog classSelectionDialog = 
								new JavaCalloutDialog(getPart().getSite().getShell(), summary,container);
						
						// A known method is preferred over a known class as the starting
						// selection, so the dialog opens as deep as the model allows.
						if(methodInfo != null) {
							classSelectionDialog.setInitialSelection(methodInfo);
						} else if(classInfo != null) {
							classSelectionDialog.setInitialSelection(classInfo);
						} 
						if(classSelectionDialog.open() == Window.OK) {
							methodInfo = classSelectionDialog.getMethodInfo();
							classInfo = classSelectionDialog.getClassInfo();
							// Only a change of archive, class or method rewrites the model;
							// picking the same method again keeps the existing parameter
							// expressions.
							if(!selectedRef.getFullName().equals(javaCallout.getArchiveName()) ||
									!methodInfo.getId().equals(javaCallout.getMethodName()) ||
									!classInfo.getName().equals(javaCallout.getClassName())) {
							
								arcSummary = summary;							
								javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.1"));
								javaCallout.setArchiveName(selectedRef.getFullName());
								javaCallout.setClassName(classInfo.getName());
								javaCallout.setMethodName(methodInfo.getId());
								DataExprType[] inputExpressions = new DataExprType[methodInfo.getNumParameters()];
								// Old parameters are dropped first, then one fresh expression is
								// added per parameter, e.g. a method with three parameters ends up
								// with exactly three empty expressions.
								javaCallout.removeInputParameters();
								
								for(int i=0;i<methodInfo.getNumParameters();i++) {
									inputExpressions[i] = DataExprType.Factory.newInstance();
									javaCallout.addInputParameter(javaCallout.createXQueryExpression());
								}
								javaCallout.getChangeManager().commitChanges();

								visible = true;

								// The table is emptied before rebuilding, otherwise rows from the
								// previous method would stay above the new ones.
								clearTable();
								
								// methodInfo is now set, so the display name is built from it as
								// archive/Class.method.
								javaText.setText(getServiceTextDisplayName(selectedRef.getFullName()));
								
								// Layout runs before init so the result and service rows are
								// placed for the new return type before they are filled.
								layoutDynamicAreaControls();
								initDynamicAreaControls();
								
							}
						}
					} else {
						clearTable();
					}
					
				}catch(Exception e){
					// Any failure while loading the archive is logged under the plugin id; the
					// controls keep whatever state they had reached.
					CommonPlugin.logError(
						BPMUi.id(), "Unable to load Archive : "+selectedRef.getFullName(), e);
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Chooses the service account; the dialog is created with multi-selection enabled but only the
	 * first result is used.
	 */
	private SelectionListener serviceBrowseButtonListener = new DefaultSelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent arg0) {
			AlsbTreeSelectionDialog dialog = createResourceSelectionDialog(
					"ServiceAccount",
					Messages.getString("JavaCalloutSection.2"),
					javaCallout.getServiceAccountName() != null ? ResourceUtils.makeRef("ServiceAccount", javaCallout.getServiceAccountName()) : null, 
							true);
			if (dialog.open() == Window.OK) {
				Ref result = (Ref)dialog.getFirstResult();
				if(result != null) {
					
					// The model is written only when the chosen account differs from the stored
					// one, so confirming the same account adds no change.
					if(!result.getFullName().equals(javaCallout.getServiceAccountName())) {
						
						javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.3"));
						javaCallout.setServiceAccountName(result.getFullName());
						javaCallout.getChangeManager().commitChanges();
						
						serviceText.setText(result.getFullName());
					}
				} else {
					// Confirming the dialog with nothing selected removes any stored service
					// account and empties the text field.
					if(javaCallout.getServiceAccountName()!= null) {
						javaCallout.removeServiceAccount();
						serviceText.setText("");
					}
				}
			}
		}
	};

	private ModifyListener resultTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent arg0) {
	    // do nothing for now
		}
	};
	
	/**
	 * Writes every non-empty text into the model in its own transaction; empty text is ignored, so
	 * clearing the field alone does not unset the account. Because setText fires Modify,
	 * programmatic updates also reach this listener while it is attached.
	 */
	private ModifyListener serviceAccountTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent arg0) {
			String value = serviceText.getText();
			if(value != null && !value.equals("")) {

				javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.4"));
				javaCallout.setServiceAccountName(value);
				javaCallout.getChangeManager().commitChanges();

			} 
		}
	};

	private SelectionListener variableListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent arg0) {
		// we do nothing here		
		}
	
		// Finds the entry at the selected index and stores its name as the result variable; index
		// -1, meaning no selection, changes nothing.
		public void widgetSelected(SelectionEvent arg0) {
			int selectedIndex = variableCombo.getSelectionIndex();
			String[] variables = variableCombo.getItems();

			if((selectedIndex != -1) && (variables != null)){			
				for(int i=0; i<variables.length;i++) {

					if(selectedIndex == i){						
						javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.15"));
						javaCallout.setVariableName(variables[i]);
						javaCallout.getChangeManager().commitChanges();
					}
				}
			} 		
			return;
		}
	};	

	/**
	 * Rebuilds the shared hidden layout with every edge at offset 0, the collapsed state used for
	 * controls not yet shown.
	 */
	public JavaCalloutSection() {
		hidden = new FormData();
		hidden.left = new FormAttachment(0, 0);
		hidden.right = new FormAttachment(0, 0);
		hidden.top = new FormAttachment(0, 0);
		hidden.bottom = new FormAttachment(0, 0);
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		try {
			javaCallout = (IJavaCalloutAction) mActivity;
            // The listener is removed from the previous scope object first, so repeated selections
            // do not stack listeners.
            if (declarationsInScope != null) {
                declarationsInScope.removeListener(declarationsInScopeListener);
            }
            declarationsInScope = new DeclarationsInScope(javaCallout);
            declarationsInScope.addListener(declarationsInScopeListener);
            declarationsInScope.getVariablesInScope(true);
			// The container scopes later archive lookups and resource dialogs; if the project has
			// none, the error is logged and the old container is kept.
			container = AlsbCore.getResourceMetadataService().getContainer(mActivity.getProcessModel().getProject());
		} catch (NotInContainerException e) {
			CommonPlugin.logError(
				BPMUi.id(), "Resource is not asscociated with an ALSB Container", e);
			e.printStackTrace();
		}
	}

	@Override
	public void cleanup() {
		disableListeners();
	}

	@Override
	public void clearValues() {
		clearControls();
		disableListeners();
	}

	@Override
	public void initValues(Object o) {
		javaCallout = (IJavaCalloutAction) o;
		initControls();
		enableListeners();
		exprContext = new FlowExpressionContext(javaCallout);
	}

	@Override
	public void createControls(final Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		tabbedPropertySheetPage = aTabbedPropertySheetPage;
		Composite current = parent;
		// The section must sit inside a ScrolledComposite; the loop climbs parents until it finds
		// one, and handleResize later updates its minimum size.
		while(!(current instanceof ScrolledComposite)) {
			current = current.getParent();
		}
		
		scrolledComposite = (ScrolledComposite)current;
		scrolledComposite.setExpandVertical(true);

		pageComposite = getWidgetFactory().createFlatFormComposite(parent);

		createCalloutArea(pageComposite);

		createDynamicArea();
		
		createQOSControls(pageComposite);
		
		mSection = this;
	}

	/**
	 * The label sits top-left, the text starts 85 pixels in and stops 5 pixels before the browse
	 * button, whose right edge is at half the width.
	 */
	void createCalloutArea(Composite parent) {		
		CLabel classNameLabel = getWidgetFactory().createCLabel(parent, "Method:"); 
		javaText = getWidgetFactory().createText(parent, ""); 
		createRequiredLabel(parent, classNameLabel);
		jarBrowseButton = getWidgetFactory().createButton(parent, Messages.getString("JavaCalloutSection.5"), SWT.PUSH); 
		
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(0, 0);
		classNameLabel.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 85);
		fd.right = new FormAttachment(jarBrowseButton, -5);
		fd.top = new FormAttachment(0, 0);
		
		javaText.setLayoutData(fd);

		fd = new FormData();
		fd.right = new FormAttachment(50, 0);
		// The -2 offset lifts the taller button so it lines up with the text field.
		fd.top = new FormAttachment(0, -2);
		fd.height = getButtonHeight();
		
		jarBrowseButton.setLayoutData(fd);
		
	}

	protected void initCalloutAreaControls() {
		String archiveName = javaCallout.getArchiveName();
		if(archiveName != null) {
			javaText.setText(getServiceTextDisplayName(archiveName));
		} 
		// The field is read-only for the user; its value only changes through the browse dialog.
		javaText.setEnabled(false);
	}
	
	/**
	 * Two 300-pixel columns: parameter type and value expression. Clicking a header packs that
	 * column to its content.
	 */
	void createTableArea(Composite parent) {		
		table = getWidgetFactory().createTable(parent, SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL);
		
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		final TableColumn column0 = new TableColumn(table, SWT.NONE);
		column0.setWidth(300);
		column0.setText(Messages.getString("JavaCalloutSection.6")); 
		final TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setWidth(300);
		column1.setText(Messages.getString("JavaCalloutSection.7")); 
		
		column0.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				column0.pack();
			}
		});
		
		column1.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				column1.pack();
			}
		});
		
		// Every row is forced to 30 pixels high so the composites placed by TableEditors fit
		// inside a row.
		table.addListener(SWT.MeasureItem, new Listener() {
	        public void handleEvent(Event event) {
	            event.width = 300;
	            event.height = 30;
	        }
	    });		

		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 2);
		fd.right = new FormAttachment(50, 0);
		fd.top = new FormAttachment(0, 2);
		fd.height = 100;
		
		table.setLayoutData(fd);	
	}

	/**
	 * Each row gets two editors, one for the type composite and one for the value composite, both
	 * recorded in editorList for later disposal.
	 */
	private void addTableItem(String type, IXQueryExpression xqueryExpr, DataExprType expr) {
		TableItem item = new TableItem(this.table, SWT.NONE);
		    		    
		Composite typeArea = createTypeArea(table, type);
		Composite valueArea = createValueArea(table, xqueryExpr, expr);
		
		TableEditor editor = new TableEditor(table);
	    editor.grabVertical = true;
	    editor.grabHorizontal = true;
	    editor.setEditor(typeArea, item, 0);			    
	    editorList.add(editor);
		
	    editor = new TableEditor(table);
	    editor.grabVertical = true;
	    editor.grabHorizontal = true;
	    editor.setEditor(valueArea, item, 1);
	    editorList.add(editor);
	}
	
	/**
	 * Builds a composite holding a single label with the parameter's type name, placed inside the
	 * table.
	 */
	private Composite createTypeArea(Composite parent, String type) {		
		Composite typeArea = getWidgetFactory().createFlatFormComposite(table);
		CLabel clabel = getWidgetFactory().createCLabel(typeArea, type, 16);		
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(0, 0);
		
		clabel.setLayoutData(fd);		
		return typeArea;
	}

	/**
	 * Builds the value cell: a required-field marker and a hyperlink whose text is the formatted
	 * expression and whose tooltip is the raw expression.
	 */
	private Composite createValueArea(Composite parent, final IXQueryExpression xqueryExpr, final DataExprType expr) {		
		Composite valueArea = getWidgetFactory().createFlatFormComposite(table);
		final CLabel text = getWidgetFactory().createCLabel(valueArea, Messages.getString("JavaCalloutSection.8")); 
		createRequiredLabel(valueArea, text);
		final Hyperlink link = getWidgetFactory().createHyperlink(valueArea, "", 0);

		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(0, 0);
		
		text.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 70);
		fd.right = new FormAttachment(100, 0);
		fd.top = new FormAttachment(0, 0);
		fd.bottom = new FormAttachment(link, getHyperlinkHeight());
		
		link.setLayoutData(fd);
		link.setText(getExpressionText(expr));
		link.setToolTipText(getRawExpressionText(expr));

	    link.addHyperlinkListener(new XQueryHyperlinkListener() {
	    	@Override
	        protected void addNewExpression() {}
	        
	        @Override
	        protected DataExprType getExpression() {
	        	return expr;
	        }

        	@Override
	        protected Hyperlink getHyperlink() {
	        	return link;
	        }
        	
        	// Copies the edited value into the row's DataExprType, then converts it into the
        	// design-model expression within one change transaction.
        	@Override
	        protected void setExpression(DataExprType value) {
	        	expr.set(value); 
	    		javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.9"));
	    		AssignTransformUtilities.convertDataExprTypeToDesignModel(xqueryExpr, expr);
	    		javaCallout.getChangeManager().commitChanges();
	        }

	    	@Override
	        protected void unsetExpression() {
	    		// Clearing is done by storing a brand-new empty DataExprType through the same path
	    		// as an edit.
	    		DataExprType value = DataExprType.Factory.newInstance();
	    		setExpression(value);
	        }
	    });	
	    
		return valueArea;	
	}

	/**
	 * Pairs input parameters with type names by position, e.g. a method taking (String, int) with
	 * two stored expressions yields rows "String" and "int". Callers reach this only when
	 * methodInfo is non-null.
	 */
	private void initTableAreaControls() {		
		List<String> types = methodInfo.getPrettyParameterClassNames();
		int index = 0;
		
		for(IXQueryExpression xqueryExpr : (Collection<IXQueryExpression>) (Collection) javaCallout.getInputParameters()) {			
			addTableItem(types.get(index++), xqueryExpr, AssignTransformUtilities.convertDesignModelToDataExprType(xqueryExpr));
		}	
				
		// Columns are packed after all rows exist so their widths fit the longest type or
		// expression.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumn(i).pack();
	    }
	}

	/**
	 * The return-type row is placed under the table right away; the layout data for the variable
	 * label and combo is only stored here and applied by layoutDynamicAreaControls when the method
	 * returns a value.
	 */
	private void createResultArea(Composite parent) {		
		resultTypeLabel = getWidgetFactory().createCLabel(parent, "");
		resultTypeLabel.setText(Messages.getString("JavaCalloutSection.10")); 
		resultType = getWidgetFactory().createCLabel(parent, "");
		resultValueLabel = getWidgetFactory().createCLabel(parent, "");
		resultValueLabel.setText(Messages.getString("JavaCalloutSection.11")); 
		variableCombo = new Combo(parent, SWT.READ_ONLY);

		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(table, 4);
		
		resultTypeLabel.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 85);
		fd.right = new FormAttachment(50, 0);
		fd.top = new FormAttachment(table, 4);
		
		resultType.setLayoutData(fd);
		
		resultValueLabelData = new FormData();		
		resultValueLabelData.left = new FormAttachment(0, 0);
		resultValueLabelData.top = new FormAttachment(resultTypeLabel, 4);
		
		resultTextData = new FormData();
		resultTextData.left = new FormAttachment(0, 85);
		resultTextData.right = new FormAttachment(30, 0);
		resultTextData.top = new FormAttachment(resultTypeLabel, 4);
	}

	private void initResultAreaControls() {		
		if(methodInfo != null) {
			resultType.setText(methodInfo.getPrettyReturnClassName());
		}
		// Fills the combo with the variables in scope and selects the one stored on the action.
		AssignTransformUtilities.fillAndSelectVariableCombo(javaCallout, variableCombo, javaCallout.getVariableName());
	}

	/**
	 * The service composite starts collapsed; layoutServiceComposite later gives it real bounds
	 * under the result row.
	 */
	private void createServiceArea(Composite parent) {	
		serviceComposite = getWidgetFactory().createFlatFormComposite(parent);

		FormLayout flayout = (FormLayout) serviceComposite.getLayout ();
		flayout.marginWidth = 0;
		flayout.marginLeft = 0;
		serviceComposite.setLayout(flayout);
		serviceComposite.setLayoutData(hidden);

		serviceLabel = getWidgetFactory().createCLabel(serviceComposite, Messages.getString("JavaCalloutSection.12"), SWT.NONE); 
		serviceText = getWidgetFactory().createText(serviceComposite, "", SWT.SINGLE);
		serviceBrowseButton = getWidgetFactory().createButton(serviceComposite, Messages.getString("JavaCalloutSection.13"), SWT.PUSH); 

		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(0, 0);
		serviceLabel.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 85);
		fd.right = new FormAttachment(serviceBrowseButton, -5);
		fd.top = new FormAttachment(0, 2);
		
		serviceText.setLayoutData(fd);

		fd = new FormData();
		fd.right = new FormAttachment(50, 0);
		fd.top = new FormAttachment(0, 0);
		fd.height = getButtonHeight();
		
		serviceBrowseButton.setLayoutData(fd);
	}

	/**
	 * Mirrors the stored account, showing empty text when none is set; the field is disabled so
	 * edits go through the browse dialog.
	 */
	private void initServiceAreaControls() {
		if(javaCallout.getServiceAccountName() != null) {
			serviceText.setText(javaCallout.getServiceAccountName());
		} else {
			serviceText.setText("");
		}
		serviceText.setEnabled(false);
	}

	/**
	 * dynamicCompositeData, placed 4 pixels below the method text, is only built here; it is
	 * applied later when the area becomes visible.
	 */
	private void createDynamicComposite() {		
		dynamicComposite = getWidgetFactory().createFlatFormComposite(pageComposite);
		FormLayout formLayout = new FormLayout();
		formLayout.marginWidth = 0;
		formLayout.marginHeight = 0;
		formLayout.marginLeft = 0;
		formLayout.marginTop = 0;
		formLayout.marginBottom = 0;
				
		dynamicCompositeData = new FormData();
		dynamicCompositeData.left = new FormAttachment(0, 0);
		dynamicCompositeData.right = new FormAttachment(100, 0);
		dynamicCompositeData.top = new FormAttachment(javaText, 4);
				
		dynamicComposite.setLayout(formLayout);
		dynamicComposite.setLayoutData(hidden);
	}

	/**
	 * The table must exist before the result area, whose labels attach to the table's bottom.
	 */
	private void createDynamicArea() {
		createDynamicComposite();
		createTableArea(dynamicComposite);
		createResultArea(dynamicComposite);
		createServiceArea(dynamicComposite);
		pageComposite.getParent().layout();
	}

	private void initDynamicAreaControls() {
		initTableAreaControls();
		initResultAreaControls();
		initServiceAreaControls();
	}

	/**
	 * For a void method the variable row is hidden, so the service row anchors under the
	 * return-type label; otherwise it anchors under the variable combo.
	 */
	private void layoutServiceComposite() {
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);
		
		boolean isVoidReturn = methodInfo.getReturnClassName().equals(void.class.getName());
		fd.top = getTopAttachment(isVoidReturn, resultTypeLabel, variableCombo);
		fd.bottom = new FormAttachment(100, 0);

		serviceComposite.setLayoutData(fd);		
	}

	/**
	 * Applies or collapses the dynamic area, then re-anchors QOS, lays out the page and refreshes
	 * the scroll size. If the class resolves but the method does not, the area is shown but the
	 * result and service rows keep their previous layout data.
	 */
	private void layoutDynamicAreaControls() {
		if (visible) {
			
			dynamicComposite.setLayoutData(dynamicCompositeData);
	
			if (methodInfo != null) {
				if (methodInfo.getReturnClassName().equals(void.class.getName())) {
					resultValueLabel.setLayoutData(hidden);
					variableCombo.setLayoutData(hidden);					
					// A void method has no result to assign, so any stored variable name is
					// cleared in its own transaction.
					if(javaCallout.getVariableName() != null) {
						javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.16"));
						javaCallout.setVariableName(null);
						javaCallout.getChangeManager().commitChanges();
					}
				} else {
					resultValueLabel.setLayoutData(resultValueLabelData);
					// The red marker for the variable row is created once and recreated only after
					// it has been disposed.
					if (resultRequiredLabel == null || resultRequiredLabel.isDisposed()) {
						resultRequiredLabel = createRequiredLabel(resultValueLabel.getParent(), resultValueLabel);
					}
					variableCombo.setLayoutData(resultTextData);					
				}
				
				layoutServiceComposite();
			}
		} else {
			dynamicComposite.setLayoutData(hidden);
		}
		layoutQOS();
		pageComposite.getParent().getParent().layout();
		handleResize();		
	}

	private void layoutQOS() {
		// qosLabel and qosCombo come from the superclass; they follow the dynamic area when it is
		// shown and the method text otherwise.
		Control top = visible ? dynamicComposite : javaText;
		
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(top, 4);
		qosLabel.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(0, 85);
		fd.right = new FormAttachment(20, 0);
		fd.top = new FormAttachment(top, 4);
		qosCombo.setLayoutData(fd);
	}

	/**
	 * Without methodInfo the name is rebuilt from the stored signature: "public String
	 * greet(java.lang.String)" keeps the text before '(', then the part after the last space,
	 * giving "archive/Class.greet". An exception returns whatever was appended so far, e.g.
	 * "archive/Class." when the name has no '('.
	 */
	private String getServiceTextDisplayName(String archiveName) {
		if (methodInfo == null) {
			StringBuffer value = new StringBuffer("");
	
			try {
				value.append(archiveName);
				value.append('/');
				value.append(javaCallout.getClassName());
				value.append(".");
				String jcmethodName = javaCallout.getMethodName();
				String jcmethodNameBeforeParameters =  jcmethodName.substring(0, jcmethodName.indexOf('('));
				String jcmethodNameWithoutReturnType = jcmethodNameBeforeParameters.substring(jcmethodNameBeforeParameters.lastIndexOf(' ') + 1);
				value.append(jcmethodNameWithoutReturnType);
			} catch (Exception e) {
				// do nothing
			}
			return value.toString();
		} 
		
		// With methodInfo the name comes from its class and method names; String.valueOf renders a
		// null archive name as "null".
		return new StringBuilder(String.valueOf(archiveName))
			.append('/')
			.append(methodInfo.getClassName())
			.append(".")
			.append(methodInfo.getMethodName()).toString();
		
	}

	protected void clearControls() {
		javaText.setText("");		
		clearTable();
		serviceText.setText("");
	}
	
	/**
	 * Takes editors from the front of the list as many times as it held at the start, disposing
	 * each editor's item, composite and the editor itself; removeAll then drops any rows left in
	 * the table.
	 */
	private void clearTable() {		
		int size = editorList.size();
		
		for(int i=0;i<size;i++) {
			TableEditor temp = editorList.remove(0);	
			TableItem item = temp.getItem();
			item.dispose();
			Control control = temp.getEditor();
			control.dispose();
			temp.dispose();
		}
	    table.removeAll();
	}

	/**
	 * readMethodClassInfo runs first because it sets methodInfo and visible, which the later steps
	 * depend on.
	 */
	protected void initControls() {
		readMethodClassInfo();
		
		initCalloutAreaControls();
		
		if(methodInfo != null) {
			initDynamicAreaControls();
		}
		
	    IProcessModelObject parent = javaCallout.getParent();
	    // The QOS state is loaded only when the action's parent supports transaction propagation.
	    if (parent instanceof ITransactionPropogation) {	    	
	    	initQOSControls (((ITransactionPropogation)parent).isTransactionPropogated());
	    }
	}
	
    /**
     * Each removal checks for a live widget because this also runs from cleanup, when widgets may
     * already be disposed.
     */
    protected void disableListeners() {
    	if (jarBrowseButton != null && !jarBrowseButton.isDisposed()) {
    		jarBrowseButton.removeSelectionListener (browseButtonListener);
    	}	
    	if (javaText != null && !javaText.isDisposed()) {
    		javaText.removeListener (SWT.Modify, this);
    	}
    	
    	disableDynamicListeners();
    	
    	if (qosCombo != null && !qosCombo.isDisposed() ){
    		qosCombo.removeSelectionListener(qosComboListener);
        }
    }
    
    protected void disableDynamicListeners() {
    	if (variableCombo != null && !variableCombo.isDisposed() ){
			variableCombo.removeSelectionListener(variableListener);
        }
		if (serviceText != null && !serviceText.isDisposed()) {
			serviceText.removeModifyListener(serviceAccountTextListener);
			serviceText.removeListener(SWT.Modify, this);
    	}
    	if (serviceBrowseButton != null && !serviceBrowseButton.isDisposed()) {
    		serviceBrowseButton.removeSelectionListener (serviceBrowseButtonListener);
    	}
    }

    /**
     * No disposal checks here: createControls must have created every widget before this is
     * called.
     */
    protected void enableListeners() {
        jarBrowseButton.addSelectionListener (browseButtonListener);
        javaText.addListener (SWT.Modify, this);
        enableDynamicListeners();
        qosCombo.addSelectionListener(qosComboListener);
    }
    
    protected void enableDynamicListeners() {
    	variableCombo.addSelectionListener(variableListener);
    	serviceText.addModifyListener(serviceAccountTextListener);
        serviceText.addListener (SWT.Modify, this);
        serviceBrowseButton.addSelectionListener (serviceBrowseButtonListener);
    } 
    
    /**
     * An absent or empty archive name collapses the dynamic area and resets the cache. Otherwise
     * the summary, class and method are looked up again, and the area is visible only if the class
     * is found.
     */
    private void readMethodClassInfo() {
		Ref selRef = null;
		try {
			clearTable();
			if(javaCallout == null || javaCallout.getArchiveName() == null || javaCallout.getArchiveName().length()==0 ){
				visible = false;
				layoutDynamicAreaControls();
				arcSummary = null;
				classInfo = null;
				methodInfo = null;
			} else {
				selRef = ResourceUtils.makeRef("Archive",javaCallout.getArchiveName());
				arcSummary = resourceService.getArchiveSummary(selRef,container);
				classInfo = arcSummary.getClassInfo(javaCallout.getClassName());
				methodInfo = null;
				visible = false;
				if (classInfo != null) {
					methodInfo = classInfo.getMethodInfo(javaCallout.getMethodName());
					visible = true;
				}
				layoutDynamicAreaControls();				
			}
		}catch(Exception e){
			CommonPlugin.logError(
				BPMUi.id(), "Unable to load Archive : "+selRef.getFullName(), e);
			e.printStackTrace();
		}
    }

	/**
	 * A single type is wrapped into an array for the general dialog factory below.
	 */
	protected AlsbTreeSelectionDialog createResourceSelectionDialog(String type, String title, Ref initialSelection, boolean isMultiSelection) {
		return createResourceSelectionDialog(new String[]{type}, title, initialSelection, isMultiSelection);
	}

	/**
	 * Converts the Reference into a Ref before delegating.
	 */
	protected AlsbTreeSelectionDialog createResourceSelectionDialog(String type, String title, Reference initialSelection, boolean isMultiSelection) {
		return createResourceSelectionDialog(new String[]{type}, title, ResourceUtils.makeRef(initialSelection), isMultiSelection);
	}

	/**
	 * The dialog is scoped to the current container; an initial selection is applied only when one
	 * is given.
	 */
	protected AlsbTreeSelectionDialog createResourceSelectionDialog(String[] types, String title, Ref initialSelection, boolean isMultiSelection) {
		AlsbTreeSelectionDialog dialog = new AlsbTreeSelectionDialog(getPart().getSite().getShell(), types, container,isMultiSelection);
		dialog.setTitle(title);

		if (initialSelection != null) {
			dialog.setInitialSelections (new Ref[] { initialSelection });
		}
		return dialog;
	}		
    
    /**
     * Returns a 10x10 red asterisk, with a tooltip, attached against the given widget's edges so
     * it sits beside it.
     */
    protected CLabel createRequiredLabel(Composite parent, Control widget) {
    	CLabel label = getWidgetFactory().createCLabel(parent, "");
    	label.setForeground (ColorConstants.red);
    	label.setText ("*");
		label.setToolTipText(Messages.getString("JavaCalloutSection.14")); 
		FormData fd = new FormData();
		fd.left = new FormAttachment(widget, -10);
		fd.bottom = new FormAttachment(widget, 15);
		fd.height = 10;
		fd.width = 10;
		label.setLayoutData(fd);
		return label;
    }    
    
	@Override
	protected void commitQOS() {
		javaCallout.getChangeManager().beginChanges(Messages.getString("JavaCalloutSection.15"));
		IProcessModelObject parent = javaCallout.getParent();
	    if (parent instanceof ITransactionPropogation) {
	    	((ITransactionPropogation)parent).setTransactionPropogated (qosValue);
	    }		    	
		javaCallout.getChangeManager().commitChanges();		
	}

	public void handleEvent(Event event) {
		// do nothing right now.
	}	
	protected int getButtonHeight() {
		return EditorControlUtils.getButtonHeight();
	}	
	/**
	 * A null formatted result becomes the "<Expression>" placeholder, which linkActivated compares
	 * against to tell an empty expression.
	 */
	public static String getExpressionText(DataExprType expr) {
       String text = ExpressionFormatHelper.getFormattedXQueryExpr(expr);
       if(text == null) {
    	   text = "<Expression>";
       }
       return text;
	}

	public static String getRawExpressionText(DataExprType expr) {
       String text = ExpressionFormatHelper.getXQueryExpr(expr);
       if(text == null) {
    	   text = "<Expression>";
       }
       return text;
	}
	/**
	 * Edits a row's expression in a dialog; subclasses supply the hyperlink, the current value and
	 * how to add, store and clear it.
	 */
	protected abstract class XQueryHyperlinkListener implements IHyperlinkListener {
        protected abstract Hyperlink getHyperlink();
        protected abstract DataExprType getExpression();
        protected abstract void addNewExpression();
        protected abstract void setExpression(DataExprType value);
        protected abstract void unsetExpression();
        
    	/**
    	 * The dialog works on a copy, so Cancel leaves the model untouched. On OK the link text is
    	 * refreshed; an unchanged expression stops there, placeholder text clears the expression,
    	 * and anything else stores it.
    	 */
    	public void linkActivated(HyperlinkEvent e) {
			if (getExpression() == null) {
				addNewExpression();
			}
			DataExprType originalValue = getExpression(); // save to enable a
			// diff and update of
			// the design model
			DataExprType copiedExpression = (DataExprType) getExpression().copy();
			FlowXQueryExpressionDialog dialog = new FlowXQueryExpressionDialog(getShell(), exprContext, BPMUi.getEditorFile(), copiedExpression, javaCallout);
			if (dialog.open() == Window.OK) {
				exprContext.apply();
				DataExprType updatedExpression = dialog.getXQueryExpression();
				String hyperlinkText = getExpressionText(updatedExpression);
				getHyperlink().setText(hyperlinkText);
				getHyperlink().setToolTipText(getRawExpressionText(updatedExpression));

				// Goes on unless the dialog returned null and the original was already shown as
				// the placeholder.
				if ((updatedExpression != null) || !getExpressionText(originalValue).equals(getExpressionText(null))) {
					if (XBeanUtils.lenientlyCompare(updatedExpression,originalValue, null,new StringBuilder())) {
						return;
					}

					if (!hyperlinkText.equals(getExpressionText(null))) {
						setExpression(updatedExpression);
					} else {
						unsetExpression();
					}
					handleEvent(null);
				}
	        } else {
	        	getHyperlink().setToolTipText(getHyperlink().getToolTipText());
	        }
    	}

    	public void linkEntered(HyperlinkEvent e) {
        }
      
    	public void linkExited(HyperlinkEvent e) {
        }
    
	}	
	
	/**
	 * Falls back to 5 pixels below the parent's top when the chosen anchor control is null.
	 */
	protected FormAttachment getTopAttachment(boolean anchorToReturnType, Control returnTypeLabel, Control variableCombo) {
		Control anchor = anchorToReturnType ? returnTypeLabel : variableCombo; 
        if (anchor == null)
            return new FormAttachment(0, 5);
        return new FormAttachment(anchor, 4);
    }
	
    /**
     * The height is measured once with a temporary Shell and GC: the text height of an empty
     * string in the default font plus 10 pixels. Both are disposed right away.
     */
    protected int getHyperlinkHeight() {
        if (hyperlinkHeight == -1) {
        	Shell shell = new Shell();
            GC gc = new GC(shell);
            gc.setFont(shell.getFont());
            hyperlinkHeight = gc.textExtent("").y + 10;//$NON-NLS-1$
            gc.dispose();
            shell.dispose();
        }
        return hyperlinkHeight;
    }

    /**
     * Resets the minimum size to the content's preferred size (-1 is SWT.DEFAULT) so scroll bars
     * follow the dynamic area as it grows or collapses.
     */
    protected void handleResize() {
    	Composite content = (Composite) scrolledComposite.getContent();
    	scrolledComposite.setMinSize(content.computeSize(-1, -1));
    }

	protected Shell getShell() {
		return getPart().getSite().getShell();
	}
	
	@Override
	protected void variablesChanged() {
		AssignTransformUtilities.fillAndSelectVariableCombo(javaCallout, variableCombo, javaCallout.getVariableName());
	}
    
}
