/*
 * Provides a dialog that creates or edits a BPEL correlation set. It has a name field, an opaque
 * check box, and two tables; property QNames move between the available table and the selected
 * table. The available list is built from the property definitions in every WSDL definition of the
 * project's WSDL type system, minus those already selected. After each change, the button-state
 * helpers and enableOK() run again, so Add, Remove, Add All, Remove All and OK follow the table
 * contents, the current selection and the opaque flag. On OK the target scope is resolved and the
 * name is checked against that scope's existing correlation sets. In edit mode the name and
 * properties are then written between beginChanges and commitChanges before the dialog closes.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSets;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.ide.common.util.XMLChar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateCorrelationSetDialog extends Dialog {

	/**
	 * Localized strings for titles, labels, tooltips and warning text, looked up by key throughout
	 * the dialog.
	 */
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.swt.dialogs.createcorrelationsetdialog");

	private IProject mProject = null;
	/**
	 * The model object the dialog was opened on. Its change manager records edits, and its scope
	 * chain decides where a new set belongs and whether the global/local choice is offered.
	 */
	private IBPELProcessModelObject mProcess = null;
	/**
	 * Null in create mode. In edit mode this is the set whose name and properties are rewritten on
	 * OK, and whose enclosing scope is searched for name clashes.
	 */
	private ICorrelationSet mCorrelationSet = null;
	/**
	 * Properties of the edited set. The list is used as is as the selected table's input and is
	 * subtracted from the available list; it stays null in create mode.
	 */
	private List<QName> mProperties = null;
	private String mCorrelationSetName = null;
	private Text mCorrelationSetNameText = null;
	private Button mIsCorrelationSetOpaqueButton = null;
	/**
	 * Starts true and is only cleared in createDialogArea when an existing set was passed, so it
	 * reads true for every instance until the dialog area is built.
	 */
	private boolean mCreateMode = true;
	private TableViewer mAvailablePropertiesTableViewer = null;
	private TableViewer mSelectedPropertiesTableViewer = null;
	private Button mAddBtn = null;
	private Button mRemoveBtn = null;
	private Button mAddAllBtn = null;
	private Button mRemoveAllBtn = null;
	/**
	 * Radio buttons for the scope of a new set. Both stay null unless createDialogArea adds them,
	 * and okPressed treats a null global button as "use the process".
	 */
	private Button mGlobalBtn = null;
	private Button mLocalBtn = null;
	/**
	 * Bold 9-point font shared by the two table headings, created once when the class is
	 * initialized.
	 */
	private static Font HEADING_FONT  = null;


	static {
		FontData fd = new FontData();
		fd.setHeight(9);
		fd.setStyle(SWT.BOLD);
		// Display.getCurrent() yields the display bound to the thread that initializes the class,
		// or null on a thread without one.
		HEADING_FONT = new Font(Display.getCurrent(), fd);
	}

	public CreateCorrelationSetDialog(Shell parent, IBPELProcessModelObject process,
			ICorrelationSet correlationSet, IProject project) {
		super(parent);
		mProject = project;
		mProcess = process;
		mCorrelationSet = correlationSet;
		if(mCorrelationSet != null) {
			mCorrelationSetName = mCorrelationSet.getName();
			mProperties = mCorrelationSet.getProperties();
		}
		// Adds SWT.RESIZE to the default shell style; the grabbing GridData in the dialog area
		// lets the tables grow with the shell.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	public void create() {
		super.create();

		// super.create() builds the button bar, and createButtonBar disables OK. Recomputing it
		// here lets an edited set that already has a name and properties open with OK enabled.
		enableOK();
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		// The title depends on whether a set was passed in, and this is also the point where edit
		// mode is recorded.
		if (mCorrelationSet == null) {
			getShell().setText(PROPS.getString("createCorrelationSet"));

		} else {
			mCreateMode = false;
			getShell().setText(PROPS.getString("editCorrelationSet"));
		}

		Composite dialogArea = new Composite(parent, SWT.NONE);
		dialogArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		GridLayout gridLayout = new GridLayout(2, false);
		dialogArea.setLayout(gridLayout);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;

		final Label nameLabel = new Label(dialogArea, SWT.LEFT);
		GridData gridData = new GridData(SWT.LEFT, SWT.CENTER, false,false,1,1);
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(PROPS.getString("name"));

		mCorrelationSetNameText = new Text(dialogArea, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		if(mCorrelationSetName != null){
			mCorrelationSetNameText.setText(mCorrelationSetName);
		}
		Rectangle rect = getShell().getMonitor().getClientArea();
		// Set the initial width of the text box as a fifth of the monitor's client area width
		int textWidth = rect.width/5;
		// With a monitor client area 1920 pixels wide the hint is 1920/5 = 384 pixels; FILL with
		// horizontal grab lets the field widen beyond that.
		GridData textGridData = new GridData(SWT.FILL, SWT.CENTER, true,false,1,1);
		textGridData.widthHint = textWidth;
		mCorrelationSetNameText.setLayoutData(textGridData);
		mCorrelationSetNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String name = mCorrelationSetNameText.getText();
				// The OK button is null until the button bar exists. Only names that are valid
				// NCNames re-run enableOK(). Any other name disables the button.
				if(getButton(IDialogConstants.OK_ID)!=null){
					if(name != null && XMLChar.isValidNCName(name)){
						enableOK();
					} else {
						getButton(IDialogConstants.OK_ID).setEnabled(false);
					}
				}
			}
		});

		final Label opaqueLabel = new Label(dialogArea, SWT.LEFT);
		// Reuses the name label's GridData, so both labels get the same left-aligned, non-grabbing
		// placement in the first column.
		opaqueLabel.setLayoutData(gridData);
		opaqueLabel.setText(PROPS.getString("opaque"));

		mIsCorrelationSetOpaqueButton = new Button(dialogArea,SWT.CHECK);
		final GridData gridData2 = new GridData(SWT.FILL, SWT.CENTER,true,false,1,1);
		mIsCorrelationSetOpaqueButton.setLayoutData(gridData2);
		mIsCorrelationSetOpaqueButton.setText(PROPS.getString("opaqueLabel"));
		// Toggling opaque greys or restores the selected table and the move buttons, then rechecks
		// OK, which for an opaque set only needs a name.
		mIsCorrelationSetOpaqueButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				changeSelectedPropertiesState();
				enableOK();
			}

		});

		createChoosePropertiesComposite(dialogArea);

		// For a new Correlation Set ask if it is global or local.
		if( mCreateMode && (( mProcess instanceof IScope && !(mProcess instanceof IProcess) || !(mProcess.getEnclosingScope() instanceof IProcess)))) {
			mGlobalBtn = new Button(dialogArea, SWT.RADIO);
			gridData = new GridData(SWT.RIGHT, SWT.CENTER,true,false,1,1);
			mGlobalBtn.setLayoutData(gridData);
			mGlobalBtn.setText(PROPS.getString("globalCorrelationSet"));

			mLocalBtn = new Button(dialogArea, SWT.RADIO);
			gridData = new GridData(SWT.LEFT, SWT.CENTER,true,false,1,1);
			mLocalBtn.setLayoutData(gridData);
			mLocalBtn.setText(PROPS.getString("localCorrelationSet"));
		}

		// Sets the initial enablement of all four move buttons from the starting table contents
		// and selections.
		changeAddAllBtnState();
		changeRemoveAllBtnState();
		enableBtns();

		return dialogArea;
	}

	private void changeSelectedPropertiesState() {
		// Every move-button check also tests the opaque flag, so after the table is greyed all
		// four buttons are re-evaluated.
		mSelectedPropertiesTableViewer.getTable().setEnabled(!mIsCorrelationSetOpaqueButton.getSelection());
		enableBtns();
		changeAddAllBtnState();
		changeRemoveAllBtnState();
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		// The OK button only exists after super.createButtonBar. It starts disabled and is enabled
		// later by enableOK() from create() or from the listeners.
		Control control = super.createButtonBar(parent);
		Button okBtn = getButton(IDialogConstants.OK_ID);
		okBtn.setEnabled(false);
		return control;
	}

	/**
	 * Builds a three-column group. The first row holds the headings, the second holds the
	 * available table, a vertical column of move buttons and the selected table, and the
	 * new-property button wraps to a third row.
	 */
	private void createChoosePropertiesComposite(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;
		gridLayout.marginRight = 5;
		gridLayout.marginLeft = 5;
		group.setLayout(gridLayout);
		group.setText(PROPS.getString("chooseProperties"));
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2,
				1);
		group.setLayoutData(gridData);

		//Title
		Label availablePropTitle = new Label(group, SWT.CENTER);
		availablePropTitle.setText(PROPS.getString("availableProperties"));
		availablePropTitle.setFont(HEADING_FONT);
		gridData = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1,1);
		availablePropTitle.setLayoutData(gridData);

		// Empty label filling the middle heading cell so each heading sits over its own table.
		Label separator = new Label(group, SWT.CENTER);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,1));

		Label selectedPropTitle = new Label(group, SWT.CENTER);
		selectedPropTitle.setText(PROPS.getString("selectedProperties"));
		selectedPropTitle.setFont(HEADING_FONT);
		gridData = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1,1);
		selectedPropTitle.setLayoutData(gridData);

		// Available Properties Table
		mAvailablePropertiesTableViewer = new TableViewer(group, SWT.BORDER);
		mAvailablePropertiesTableViewer.setContentProvider(new PropertiesTableContentProvider());
		mAvailablePropertiesTableViewer.setLabelProvider(new PropertiesTableLabelProvider());
		// Lists the property QNames of every WSDL definition in the project, less those already
		// selected.
		List<QName> availableProperties = getAvailableProperties();
		// Removes every entry equal to a selected QName, repeats included; QName equality compares
		// namespace URI and local part.
		if(mProperties != null){
			availableProperties.removeAll(mProperties);
		}
		mAvailablePropertiesTableViewer.setInput(availableProperties);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1,1);
		// Sizes both tables from the workbench window's monitor: a 1920x1080 client area gives
		// each table a hint 192 pixels wide and 135 tall.
		Rectangle rect = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMonitor().getClientArea();
		gridData.widthHint = rect.width/10;
		gridData.heightHint = rect.height/8;
		mAvailablePropertiesTableViewer.getControl().setLayoutData(gridData);
		// Add is allowed only while a row is selected and the set is not opaque.
		mAvailablePropertiesTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection propertySelection = mAvailablePropertiesTableViewer.getSelection();
				mAddBtn.setEnabled((propertySelection instanceof IStructuredSelection
						&& ((IStructuredSelection)propertySelection).getFirstElement() != null)
						&& !mIsCorrelationSetOpaqueButton.getSelection());

			}
		});

		Composite btnComposite = new Composite(group, SWT.NONE);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.pack = false;
		rowLayout.marginWidth = 3;
		rowLayout.spacing = 6;
		btnComposite.setLayout(rowLayout);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true,1,1);
		btnComposite.setLayoutData(gridData);

		mAddBtn = new Button(btnComposite, SWT.PUSH);
		mAddBtn.setText(PROPS.getString("add"));
		mAddBtn.setToolTipText(PROPS.getString("addTooltip"));
		mAddBtn.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				ISelection propertySelection = mAvailablePropertiesTableViewer.getSelection();
				if(propertySelection instanceof IStructuredSelection){
					// The tables are created without SWT.MULTI, so the first selected element is
					// the only one.
					QName property = (QName) ((IStructuredSelection)propertySelection).getFirstElement();
					if(property != null){
						mSelectedPropertiesTableViewer.add(property);
						mAvailablePropertiesTableViewer.remove(property);
					}
				}
				// Moving a row can empty or fill either table, so both bulk buttons and OK are
				// recomputed.
				changeAddAllBtnState();
				changeRemoveAllBtnState();
				enableOK();
			}

		});

		mAddAllBtn = new Button(btnComposite, SWT.PUSH);
		mAddAllBtn.setText(PROPS.getString("addAll"));
		mAddAllBtn.setToolTipText(PROPS.getString("addAllTooltip"));
		mAddAllBtn.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Collects the rows into a separate list first, so the available table is not
				// changed while its rows are being indexed.
				List properties = new ArrayList();
				for(int i=0; i < mAvailablePropertiesTableViewer.getTable().getItemCount(); i++){
					if(mAvailablePropertiesTableViewer.getElementAt(i) instanceof QName){
						properties.add((QName) mAvailablePropertiesTableViewer.getElementAt(i));
					}
				}
				mSelectedPropertiesTableViewer.add(properties.toArray());
				mAvailablePropertiesTableViewer.remove(properties.toArray());
				changeAddAllBtnState();
				changeRemoveAllBtnState();
				enableOK();
			}

		});

		mRemoveBtn = new Button(btnComposite, SWT.PUSH);
		mRemoveBtn.setText(PROPS.getString("remove"));
		mRemoveBtn.setToolTipText(PROPS.getString("removeTooltip"));
		mRemoveBtn.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				ISelection propertySelection = mSelectedPropertiesTableViewer.getSelection();
				if(propertySelection instanceof IStructuredSelection){
					QName property = (QName) ((IStructuredSelection)propertySelection).getFirstElement();
					if(property != null){
						mAvailablePropertiesTableViewer.add(property);
						mSelectedPropertiesTableViewer.remove(property);
					}
				}
				changeAddAllBtnState();
				changeRemoveAllBtnState();
				enableOK();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		mRemoveAllBtn = new Button(btnComposite, SWT.PUSH);
		mRemoveAllBtn.setText(PROPS.getString("removeAll"));
		mRemoveAllBtn.setToolTipText(PROPS.getString("removeAllTooltip"));
		mRemoveAllBtn.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				List properties = new ArrayList();
				// Same pattern as Add All in the opposite direction: gather every selected row,
				// then add it to the available table and remove it from the selected one.
				for(int i=0; i <mSelectedPropertiesTableViewer.getTable().getItemCount(); i++){
					if(mSelectedPropertiesTableViewer.getElementAt(i) instanceof QName){
						properties.add((QName) mSelectedPropertiesTableViewer.getElementAt(i));
					}
				}
				mAvailablePropertiesTableViewer.add(properties.toArray());
				mSelectedPropertiesTableViewer.remove(properties.toArray());
				changeAddAllBtnState();
				changeRemoveAllBtnState();
				enableOK();
			}

		});

		// Selected Properties Table
		mSelectedPropertiesTableViewer = new TableViewer(group, SWT.BORDER);
		mSelectedPropertiesTableViewer.setContentProvider(new PropertiesTableContentProvider());
		mSelectedPropertiesTableViewer.setLabelProvider(new PropertiesTableLabelProvider());
		if(mProperties != null){
			mSelectedPropertiesTableViewer.setInput(mProperties);
		}
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1,1);
		gridData.widthHint = rect.width/10;
		gridData.heightHint = rect.height/8;
		mSelectedPropertiesTableViewer.getControl().setLayoutData(gridData);
		mSelectedPropertiesTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection propertySelection = mSelectedPropertiesTableViewer.getSelection();
				mRemoveBtn.setEnabled((propertySelection instanceof IStructuredSelection
						&& ((IStructuredSelection)propertySelection).getFirstElement() != null));
			}
		});

		Button createDataButton = new Button(group, SWT.PUSH);
		createDataButton.setText(PROPS.getString("createNewProperty"));
		gridData = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1,1);
		createDataButton.setLayoutData(gridData);
		createDataButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// Once the property dialog has returned, rebuilds the available list from the project
			// so a newly defined property shows up, still excluding what is already selected.
			public void widgetSelected(SelectionEvent e) {
				CreateDataPropertyDialog dialog = new CreateDataPropertyDialog(getShell(),null,mProject);
				dialog.open();
				List<QName> properties = getAvailableProperties();
				properties.removeAll(getSelectedProperties());
				mAvailablePropertiesTableViewer.setInput(properties);
				changeAddAllBtnState();
				enableBtns();
			}
		});
	}

	/**
	 * Recomputes Add and Remove from the current selections; each needs a selected row and a
	 * non-opaque set.
	 */
	private void enableBtns() {
		ISelection availablePropsSelection = mAvailablePropertiesTableViewer.getSelection();
		mAddBtn.setEnabled(availablePropsSelection instanceof IStructuredSelection
				&& ((IStructuredSelection)availablePropsSelection).getFirstElement() != null
				&& !mIsCorrelationSetOpaqueButton.getSelection());

		ISelection selectedPropsSelection = mSelectedPropertiesTableViewer.getSelection();
		mRemoveBtn.setEnabled(selectedPropsSelection instanceof IStructuredSelection
				&& ((IStructuredSelection)selectedPropsSelection).getFirstElement() != null
				&& !mIsCorrelationSetOpaqueButton.getSelection());

	}

	/**
	 * Add All needs at least one available row and a non-opaque set.
	 */
	private void changeAddAllBtnState() {
		TableItem[] availableTableItems = mAvailablePropertiesTableViewer.getTable().getItems();
		mAddAllBtn.setEnabled(availableTableItems != null && availableTableItems.length > 0
				&& !mIsCorrelationSetOpaqueButton.getSelection());
	}

	private void changeRemoveAllBtnState() {
		TableItem[] selectedTableItems = mSelectedPropertiesTableViewer.getTable().getItems();
		mRemoveAllBtn.setEnabled(selectedTableItems != null && selectedTableItems.length > 0
				&& !mIsCorrelationSetOpaqueButton.getSelection());
	}

    /**
     * Walks every namespace URI known to the project's WSDL type system, gathers the properties of
     * each definition under it, and returns their QNames in that order. The list is new and
     * mutable, so callers remove the selected entries from it. Nothing drops repeated QNames, so
     * the same name found in two definitions is listed twice.
     */
    private List<QName> getAvailableProperties() {
    	List<QName> propQNames = new ArrayList<QName>();
    	List<IBPELProperty> allProperties = new ArrayList<IBPELProperty>();
    	final IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mProject);
    	Collection namespaceURIs = wsdlTypeSystem.getNamespaceURIs();
        for (Iterator iter = namespaceURIs.iterator(); iter.hasNext();) {
            String namespaceURI = (String) iter.next();
            for (IWSDLDefinitions definition : (Collection<IWSDLDefinitions>) wsdlTypeSystem.getDefinitions(namespaceURI)) {
                allProperties.addAll(definition.getProperties());
            }
        }
        for (IBPELProperty property : allProperties) {
            propQNames.add(property.getQName());
        }
        return propQNames;

    }

	/**
	 * Resolves the scope that owns the set or will own it, and refuses a name already used by
	 * another set there. In edit mode it then writes the name and properties; a refused name
	 * returns early and leaves the dialog open.
	 */
	@Override
	protected void okPressed() {

		IScope scope = null;
		List correlationSets = null;
		if(mCreateMode){
			if(mGlobalBtn != null){
				if(mGlobalBtn.getSelection()){
					// Global means the process object that contains mProcess.
					scope = DesignModelUtilities.getProcessObject(mProcess);
				} else {
					// Local
					if(mProcess instanceof IScope){
						scope = (IScope) mProcess;
					} else {
						scope = mProcess.getEnclosingScope();
					}
				}

			// else the scope is a process itself
			} else {
				scope = DesignModelUtilities.getProcessObject(mProcess);
			}
		} else {
			// Editing always checks against, and writes within, the scope the set already lives
			// in.
			scope = mCorrelationSet.getEnclosingScope();
		}

		// Only the scope's first correlation-sets child is searched; a scope without one skips the
		// duplicate check.
		ICorrelationSets scopeSets = scope != null ? scope.getFirstChild(ICorrelationSets.class) : null;
		if(scopeSets != null){
			correlationSets = scopeSets.getCorrelationSets();
		}
		if(correlationSets != null){
			for (Iterator iter = correlationSets.iterator(); iter.hasNext();) {
				ICorrelationSet cSet = (ICorrelationSet) iter.next();
				// The text is compared exactly, so names differing only in case are not treated as
				// duplicates. The set being edited does not clash with itself.
				if(cSet != mCorrelationSet && cSet.getName() != null && cSet.getName().equals(mCorrelationSetNameText.getText())){
					StringBuilder mesg = new StringBuilder();
					mesg.append(PROPS.getString("duplicateCorrelationSetName_mesg1")).append(" ");
					mesg.append("'").append(mCorrelationSetNameText.getText()).append("' ");
					mesg.append(PROPS.getString("duplicateCorrelationSetName_mesg2")).append("\n");
					mesg.append(PROPS.getString("duplicateCorrelationSetName_mesg3"));
			        MessageDialog.openWarning(
			                getShell(),
			                PROPS.getString("duplicateCorrelationSetName"),
			                mesg.toString());
					return;
				}
			}
		}

		correlationSets = null;
		if(correlationSets != null){
			for (Iterator iter = correlationSets.iterator(); iter.hasNext();) {
				ICorrelationSet cSet = (ICorrelationSet) iter.next();
				if(cSet.getName() != null && cSet.getName().equals(mCorrelationSetNameText.getText())){
					StringBuilder mesg = new StringBuilder();
					mesg.append(PROPS.getString("overrideCorrelationSetName_mesg1")).append("\n");
					mesg.append(PROPS.getString("overrideCorrelationSetName_mesg2"));
					mesg.append(cSet.getName()).append("' ");
					mesg.append(PROPS.getString("overrideCorrelationSetName_mesg4")).append("\n");
					mesg.append(PROPS.getString("overrideCorrelationSetName_mesg5"));
			        if(!MessageDialog.openQuestion(
			                getShell(),
			                PROPS.getString("overrideCorrelationSetName"),
			                mesg.toString())){
						return;
					}
				}
			}
		}

		if(mCreateMode){
			mProcess.getChangeManager().beginChanges("add Correlation Set");

			mProcess.getChangeManager().commitChanges();
		} else {
			// The rename and the new property list are applied between beginChanges and
			// commitChanges on the process's change manager; the properties come from the selected
			// table's rows in display order.
			mProcess.getChangeManager().beginChanges("edit Correlation Set");

			mCorrelationSet.setName(mCorrelationSetNameText.getText());
			mCorrelationSet.setProperties(getSelectedProperties());

			mProcess.getChangeManager().commitChanges();
		}

		// Only reached when no clash was found; closes the dialog with the OK return code.
		super.okPressed();
	}

	/**
	 * OK needs a name that ParseUtils.isEmpty does not reject and, unless the set is opaque, at
	 * least one selected property. The NCName test is made in the name listener, not here. This
	 * must not run before the button bar exists, because getButton would return null.
	 */
	private void enableOK(){
		final String name = mCorrelationSetNameText.getText();
		Button okBtn = getButton(IDialogConstants.OK_ID);
		if(mIsCorrelationSetOpaqueButton.getSelection()){
			okBtn.setEnabled(!ParseUtils.isEmpty(name));
		} else{
			okBtn.setEnabled(!ParseUtils.isEmpty(name) && !getSelectedProperties().isEmpty());
		}
	}

	/**
	 * Reads the selected table's rows rather than its input list, so the result reflects adds and
	 * removes made through the viewer.
	 */
	private List<QName> getSelectedProperties(){
		List<QName> properties = new ArrayList<QName>();
		for(int i=0; i< mSelectedPropertiesTableViewer.getTable().getItemCount(); i++){
			if(mSelectedPropertiesTableViewer.getElementAt(i) instanceof QName){
				properties.add((QName) mSelectedPropertiesTableViewer.getElementAt(i));
			}
		}
		return properties;
	}

	/**
	 * Shared by both tables: a List input is shown element by element, and any other input yields
	 * null.
	 */
	private class PropertiesTableContentProvider implements
			IStructuredContentProvider {
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List) {
				return ((List)inputElement).toArray();
			}
			return null;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	private class PropertiesTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Only the local part is shown, so properties with the same local name in different
		 * namespaces look alike in the tables.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof QName) {
				return ((QName)element).getLocalPart();
			}
			return null;
		}
	}

}
