/*
 * Builds the property-sheet panel for a throw activity, where the user either types a fault QName
 * or picks a fault declared in one of the project's WSDLs. initValues reads the activity's fault
 * QName and searches the project's WSDL type system tree to decide which of the two radio rows
 * applies. It then fills both hyperlinks and attaches the shared link and selection listeners.
 * clearValues detaches those listeners and resets the panel to a default name, which is why
 * refreshUI calls it before initValues. Both link paths end in setFault, which writes the QName to
 * the activity inside one change-manager change.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IThrow;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.BaseOperationComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.flow.ui.swt.dialogs.WSDLOperationSelectionDialog;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ThrowComposite extends BaseOperationComposite implements
		IPropertySection {
	/**
	 * Static bundle for every label and message text; it is static because the static
	 * SelectionValidator reads it as well.
	 */
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.fault.throwcomposite");
	/**
	 * Pixel offset from the form's left edge where both hyperlinks start, leaving room for the
	 * fault labels, which are indented 15 pixels.
	 */
	public static final int STANDARD_LABEL_WIDTH = 85;
	
	/**
	 * Throw activity whose fault this panel edits; it is null until initValues is first called.
	 */
	private IThrow mActivity;
	private TabbedPropertySheetWidgetFactory mWidgetFactory = new TabbedPropertySheetWidgetFactory();
	/**
	 * Gray and blue link colors, created on the first toggleDefineBtn call and disposed, then
	 * nulled, in cleanup.
	 */
	private Color mGrayColor = null;
	private Color mBlueColor = null;
	
	Hyperlink mPickLink, mFaultnameLink;
	Button mDefineBtn, mWsdlBtn;
	/**
	 * Each listener is created once and reused, so the exact instance can be removed again in
	 * clearValues.
	 */
	SelectionListener mSelectionListener;
	IHyperlinkListener mLinkListener;
	/**
	 * Provider shared by isDefinedInWSDL and findMathcedFault to walk the WSDL tree; it is created
	 * lazily.
	 */
	protected BPELTypeSystemContentProvider mWSDLProvider = null;
	
	/**
	 * Flow target namespace with spaces replaced by underscores, cached after the first successful
	 * lookup.
	 */
	private String mFlowTns = null;

	/**
	 * All widgets are built here, but they show no activity values until initValues is called.
	 */
	public ThrowComposite(Composite aParent) {
		super(aParent, SWT.NONE);
		initGUI();
	}

	/**
	 * A non-null QName found in any project WSDL selects the WSDL row, and any other non-null
	 * QName selects the user row. A null QName shows the default name. Listeners are added on
	 * every call and removed only by clearValues, which is why refreshUI clears first.
	 */
	public void initValues(Object inActivity) {
		mActivity = (IThrow)inActivity;
		// init property sheet depending on whether the fault is defined in wsdl or not
		QName lQname = mActivity.getFaultQName();
		if(lQname != null){
			if(this.isDefinedInWSDL(lQname)){
				initFaultDefinedInWSDL(lQname);
				clearUserFaultUI();
			}else{
				this.initFaultDefinedByUser(lQname);
				clearWsdlFaultUI();
			}
		}else{
			initDefaultFault();
		}
		
		mPickLink.addHyperlinkListener(this.getLinkListener());
		mFaultnameLink.addHyperlinkListener(this.getLinkListener());
		mDefineBtn.addSelectionListener(this.getSelectionListener());
		mWsdlBtn.addSelectionListener(this.getSelectionListener());
	}
	
	/**
	 * Selects the WSDL radio and shows the QName in its toString form, {namespace}local, on the
	 * pick link. The user name link is then disabled and grayed.
	 */
	private void initFaultDefinedInWSDL(QName aFaultQname){
		mDefineBtn.setSelection(false);
		mWsdlBtn.setSelection(true);
		mPickLink.setText(aFaultQname.toString());
		this.toggleDefineBtn(false);
	}
	
	/**
	 * Mirror of initFaultDefinedInWSDL: the user row is selected and enabled, and the pick link is
	 * grayed.
	 */
	private void initFaultDefinedByUser(QName aFaultQname){
		mDefineBtn.setSelection(true);
		mWsdlBtn.setSelection(false);
		mFaultnameLink.setText(aFaultQname.toString());
		this.toggleDefineBtn(true);
	}
	
	private void clearUserFaultUI(){
		mFaultnameLink.setText("Define Fault");
	}
	
	/**
	 * Resets the pick link to its prompt text; handleUserFaultnameChange compares against this
	 * same text to tell whether a WSDL fault is shown.
	 */
	private void clearWsdlFaultUI(){
		mPickLink.setText(PROPS.getString("pick_fault"));
	}
	
	/**
	 * Used when the activity has no fault yet, and by clearValues whatever the activity holds. The
	 * name link shows the flow namespace followed by two bundle strings, so a namespace "urn:my
	 * flow" contributes "urn:my_flow" before those suffixes.
	 */
	private void initDefaultFault(){
		mDefineBtn.setSelection(true);
		mWsdlBtn.setSelection(false);
		String lFlowTns = this.getCurrentFlowTargetNamespace();
		mFaultnameLink.setText(lFlowTns + PROPS.getString("defaultTargetNamespace_end") 
								+ PROPS.getString("fault"));
		mPickLink.setText(PROPS.getString("pick_fault"));
		this.toggleDefineBtn(true);
	}
	
	/**
	 * Returns the cached value if one is set; otherwise it reads the process root's target
	 * namespace and caches it. With no activity or process model it returns an empty string
	 * without caching, so a later call can still fill the cache.
	 */
	private String getCurrentFlowTargetNamespace(){
		if(mFlowTns != null) return mFlowTns;
		if(mActivity != null && mActivity.getProcessModel() != null){
			mFlowTns = ((IProcess)mActivity.getProcessModel().getProcessRoot()).getTargetNamespace().replace(" ", "_");
			return mFlowTns;
		}
		return "";
	}
	
	/**
	 * Removal is skipped for listeners that were never created. Afterwards the widgets are reset
	 * to the default user-defined state.
	 */
	public void clearValues() {
		if(mLinkListener != null){
			mPickLink.removeHyperlinkListener(this.getLinkListener());
			mFaultnameLink.removeHyperlinkListener(this.getLinkListener());
		}
		if(mSelectionListener != null){
			mDefineBtn.removeSelectionListener(mSelectionListener);
			mWsdlBtn.removeSelectionListener(mSelectionListener);
		}
		this.initDefaultFault();
	}

	/**
	 * Unregisters the synchronizer listener added in initGUI, then disposes the widget factory and
	 * the colors. Nulling the colors lets toggleDefineBtn create them again if it runs later.
	 */
	public void cleanup() {
		//remove listener
		AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
		mWidgetFactory.dispose();
		if(mGrayColor != null){
			mGrayColor.dispose();
			mGrayColor = null;
		}
		if(mBlueColor != null){
			mBlueColor.dispose();
			mBlueColor = null;
		}
	}
	
	/**
	 * Lays out two rows in a form layout. Each row has a radio button, then an indented label at
	 * 15 pixels and a hyperlink spanning from STANDARD_LABEL_WIDTH to the right edge, both placed
	 * 4 pixels below that radio. The second radio is attached below the first row's label, so the
	 * rows stack.
	 */
	private void initGUI() {
		
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout lGridLayout = new GridLayout(1, false);// 1 column
		lGridLayout.verticalSpacing = 10;
		lGridLayout.marginLeft = 10;
		setLayout(lGridLayout);
		
		mWidgetFactory.setBorderStyle(SWT.BORDER);
		
		Composite lParentComposite = mWidgetFactory.createFlatFormComposite(this);
		FormLayout lParentLayout = new FormLayout();
		lParentLayout.marginWidth = 7;
		lParentLayout.marginHeight = 4;
		lParentLayout.spacing = 7;
		lParentComposite.setLayout(lParentLayout);
		lParentComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		mWidgetFactory.paintBordersFor(this);
		
		
		//first row - define fault
		mDefineBtn = mWidgetFactory.createButton(lParentComposite, 
				PROPS.getString("define_fault"), 
				SWT.RADIO);
		CLabel lDefLabel = mWidgetFactory.createCLabel(lParentComposite, 
				PROPS.getString("fault"), 
				SWT.RIGHT);
		mFaultnameLink = mWidgetFactory.createHyperlink(lParentComposite, 
				"Define FaultName",  
				SWT.NONE);
		
		FormData lData = new FormData();
		lData.left = new FormAttachment(0, 0);
		lData.top = new FormAttachment(0, 0);
		mDefineBtn.setLayoutData(lData);
		
		lData = new FormData();
		lData.left = new FormAttachment(0,15);
		lData.top = new FormAttachment(mDefineBtn,4);
		lDefLabel.setLayoutData(lData);
		
		lData = new FormData();
		lData.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
		lData.right = new FormAttachment(100, 0);
		lData.top = new FormAttachment(mDefineBtn, 4);
		mFaultnameLink.setLayoutData(lData);
		//end of first row
		
		// second row - fault defined in wsdl
		mWsdlBtn = mWidgetFactory.createButton(lParentComposite, 
				PROPS.getString("pick_wsdl"), 
				SWT.RADIO);
		CLabel lPickLabel = mWidgetFactory.createCLabel(lParentComposite, 
				PROPS.getString("fault"), 
				SWT.RIGHT);
		mPickLink = mWidgetFactory.createHyperlink(lParentComposite, 
				PROPS.getString("pick_fault"), 
				SWT.NONE);
		
		lData = new FormData();
		lData.left = new FormAttachment(0, 0);
		lData.top = new FormAttachment(lDefLabel, 4);
		mWsdlBtn.setLayoutData(lData);
		
		lData = new FormData();
		lData.left = new FormAttachment(0,15);
		lData.top = new FormAttachment(mWsdlBtn,4);
		lPickLabel.setLayoutData(lData);
		
		lData = new FormData();
		lData.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
		lData.right = new FormAttachment(100, 0);
		lData.top = new FormAttachment(mWsdlBtn, 4);
		mPickLink.setLayoutData(lData);
		//end of second row
		
		//register listener for project synchronizer event.
		AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
	}
	
	/**
	 * One listener serves both links and tells them apart by comparing the event source.
	 */
	private IHyperlinkListener getLinkListener(){
		if(mLinkListener == null){
			mLinkListener = new IHyperlinkListener(){
				public void linkActivated(HyperlinkEvent e) {
					if(e.getSource() == mPickLink){
						BPELTypeSystemContentProvider lProvider = new BPELTypeSystemContentProvider();
						WSDLOperationSelectionDialog lDialog = 
						new WSDLOperationSelectionDialog(
								PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(), 
								mActivity,
								lProvider);
						lDialog.setMessage(PROPS.getString("title_msg"));
						lDialog.setIsForThrow(true);
						// The validator enables OK only when the first selected node wraps a WSDL
						// fault.
						lDialog.setValidator(new SelectionValidator());
						
						//open ws tree selection dialog
						IWSDLTypeSystem lWsdlTS = BPELTypeSystemCore.getWSDLTypeSystem(mActivity.getProcessModel().getProject());
						// The dialog tree is rooted at a node built from the project's WSDL type
						// system, with no parent.
						Object lRootNode = lProvider.createNode(lWsdlTS, null);
						lDialog.setInput(lRootNode);
						lDialog.open();
						if(lDialog.getReturnCode()==WSDLOperationSelectionDialog.OK){
							Object selected = lDialog.getFirstResult();
							if (selected instanceof ITypeSystemNode) {
								ITypeSystemNode node = (ITypeSystemNode) selected;
								Object lVal = node.getObject();
								if (lVal instanceof IWSDLFault) {
									IWSDLFault lFault = (IWSDLFault) lVal;
									if(lFault == null) return;
									// After a valid pick, the link shows the fault QName, the user
									// row text is reset, and the QName is written to the activity.
									mPickLink.setText(getFaultQname(lFault).toString());
									clearUserFaultUI();
									setFaultFromWSDL(lFault);
								}
							}
						}
					}else if(e.getSource() == mFaultnameLink){
						handleUserFaultnameChange();
					}
				}

				public void linkEntered(HyperlinkEvent e) {
				}

				public void linkExited(HyperlinkEvent e) {
				}
			};
		}
		return mLinkListener;	
	}
	
	private SelectionListener getSelectionListener(){
		if(mSelectionListener == null){
			mSelectionListener = new SelectionListener(){

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				// Switching radios only changes which link is enabled and colored; the stored
				// fault stays as it was.
				public void widgetSelected(SelectionEvent e) {
					if(e.getSource() == mDefineBtn){
						toggleDefineBtn(true);
					}
					else if(e.getSource() == mWsdlBtn){
						toggleDefineBtn(false);
					}		
				}};
		}
		return mSelectionListener;
	}
	
	/**
	 * A null QName from the dialog leaves everything unchanged. Otherwise the QName is stored and
	 * shown on the name link. The pick link is reset only if it was showing a WSDL fault rather
	 * than its prompt.
	 */
	private void handleUserFaultnameChange(){
		FaultQNameInputDialog lDialog = new FaultQNameInputDialog(Display.getCurrent().getActiveShell(), mActivity);//$JL-SWT$
		lDialog.open();//$JL-SWT$
		QName lQName = lDialog.getEnteredQName();
		if(lQName != null){
			this.setFault(lQName);
			mFaultnameLink.setText(lQName.toString());
			if(mPickLink.getText() != null && 
					!(mPickLink.getText().equals(PROPS.getString("pick_fault")))){
				clearWsdlFaultUI();
			}
			
		}
	}
	
	/**
	 * Passing true enables the name link and grays the pick link, and false does the reverse. The
	 * colors are RGB 169,169,169 for gray and 0,0,255 for blue.
	 */
	private void toggleDefineBtn(boolean aDefine){
		mFaultnameLink.setEnabled(aDefine);			
		if(mGrayColor == null) mGrayColor = new Color(Display.getCurrent(),169,169,169);
		if(mBlueColor == null) mBlueColor = new Color(Display.getCurrent(),0,0,255);
		if(aDefine){
			mPickLink.setForeground(mGrayColor);
			mFaultnameLink.setForeground(mBlueColor);
		}else{
			mPickLink.setForeground(mBlueColor);
			mFaultnameLink.setForeground(mGrayColor);
		}
		mPickLink.setEnabled(!aDefine);
	}
	
	/**
	 * Passes each top-level element of the project's WSDL type system to findMathcedFault and
	 * returns true at the first match. It returns false when there are no elements or none of them
	 * match.
	 */
	private boolean isDefinedInWSDL(QName aQname){
		boolean lRet = false;
		if (mWSDLProvider == null) {
			mWSDLProvider = new BPELTypeSystemContentProvider();
		}
		IWSDLTypeSystem lWsdlTS = BPELTypeSystemCore.getWSDLTypeSystem(mActivity.getProcessModel().getProject());
		Object[] lDefArray = mWSDLProvider.getElements(lWsdlTS);
		if(lDefArray != null){
			for(Object lVal : lDefArray){
				if(findMathcedFault(aQname,lVal)){
					return true;
				}
			}
		}
		return lRet;
	}
	
	/**
	 * Called recursively
	 */
	protected boolean findMathcedFault(QName aFaultQname, Object aTargetCandidate) {
		// Depth-first search over the provider's children. A child wrapping a WSDL fault matches
		// when its name equals the QName's local part and the target namespace of the definitions
		// enclosing its operation's port type equals the QName's namespace. Under a definitions
		// node only port type children are searched, children under a schema node are skipped, and
		// any other child is searched recursively.
		Object[] lChildren = mWSDLProvider.getChildren(aTargetCandidate);
		for(Object lVal : lChildren){
			if((lVal instanceof ITypeSystemNode) && 
					 ((ITypeSystemNode)lVal).getObject() instanceof IWSDLFault){
				ITypeSystemNode lNode = (ITypeSystemNode) lVal;
				IWSDLFault lFault = (IWSDLFault) lNode.getObject();
				IWSDLOperation lOperation = lFault.getEnclosingOperation();
				if(lOperation != null){
					IWSDLPortType lPortType = lOperation.getEnclosingPortType();
					if(lPortType != null){
						IWSDLDefinitions lDef = lPortType.getEnclosingDefinitions();
						String lTns = lDef.getTargetNamespace();
						// Example: {urn:a}Err matches a fault named Err only if that fault sits in
						// definitions whose target namespace is urn:a.
						if(aFaultQname.getLocalPart().equals(lFault.getName()) && 
								aFaultQname.getNamespaceURI().equals(lTns)){
							return true;
						}
					}				
				}
			}else if((aTargetCandidate instanceof ITypeSystemNode) &&
					((ITypeSystemNode)aTargetCandidate).getObject() instanceof IWSDLDefinitions){
				//ignore import nodes
				if((lVal instanceof ITypeSystemNode) && 
						 ((ITypeSystemNode)lVal).getObject() instanceof IWSDLPortType){
					boolean lRet = findMathcedFault(aFaultQname,lVal);
					if(lRet == true) return lRet;
				}
			}else if((lVal instanceof ITypeSystemNode) && 
					 ((ITypeSystemNode)aTargetCandidate).getObject() instanceof IXSDSchema){
				// children of a schema are not searched
			}else{
				boolean lRet = findMathcedFault(aFaultQname,lVal);
				if(lRet == true) return lRet;
			}
		}
		return false;
	}
	
	/**
	 * Builds {definitions target namespace}fault name by walking from the fault up to its
	 * operation, port type and definitions. The fault must have all three enclosing elements.
	 */
	private QName getFaultQname(IWSDLFault aFault){

		String lFaultName = aFault.getName();
		//get target namespace from wsdl fault operation		
		String lTns = aFault.getEnclosingOperation().getEnclosingPortType().getEnclosingDefinitions().getTargetNamespace();
		return new QName(lTns,lFaultName);
	}
	
	private void setFaultFromWSDL(IWSDLFault aFault){
		this.setFault(this.getFaultQname(aFault));
	}
	
	/**
	 * The update happens inside one change named setFault on the activity's change manager;
	 * without an activity nothing happens.
	 */
	private void setFault(QName aQname){
		if(mActivity != null){
			mActivity.getChangeManager().beginChanges("setFault");//$JL-NLS$
			
			mActivity.setFaultQName(aQname);
			
			mActivity.getChangeManager().commitChanges();
		}
	}
	
	/**
	 * Order matters: clearValues detaches the listeners and resets the widgets, then initValues
	 * re-reads the activity and attaches the listeners again.
	 */
	public void refreshUI(){
		this.clearValues();
		this.initValues(mActivity);
	}
	
	public static class SelectionValidator implements ISelectionStatusValidator{

		/**
		 * A null or empty selection gives an ERROR status with code 120. Only the first element is
		 * checked, and it yields OK only if it is a type system node wrapping a WSDL fault.
		 */
		public IStatus validate(Object[] selection) {
			if(selection == null || selection.length <= 0){
				return new Status(IStatus.ERROR,BPMUi.id(),120, PROPS.getString("empty_selection"), null);
			}
			Object lFirst = selection[0];
			if((lFirst instanceof ITypeSystemNode)  
				 && ((ITypeSystemNode)lFirst).getObject() instanceof IWSDLFault){
				return new Status(IStatus.OK,BPMUi.id(),0, "", null);
			}
			return new Status(IStatus.ERROR,BPMUi.id(),120, PROPS.getString("invalid_selection"), null);
		}
		
	}
}
