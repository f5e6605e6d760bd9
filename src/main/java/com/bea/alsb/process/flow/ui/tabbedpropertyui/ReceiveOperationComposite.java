/*
 * Builds the operation part of a property sheet for a receive activity. It shows a one-row table
 * with the chosen WSDL operation, a browse button, the port binding and a link to the WSDL file.
 * initValues(Object) binds the activity, looks up its current operation in the project's WSDL type
 * system and fills the widgets. The browse listener then lets the user pick another operation and,
 * inside one change batch, adds or removes replies, updates the two-way flag, the receive info and
 * the operation names, and clears variables. The current selection lives in mWSDLOperation,
 * mWSDLOperNode, mWSDLFile and mWSDLBinding, and clearValues must run before initValues is
 * repeated so listeners are not added twice.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.types.ReplyType;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.BaseOperationComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.FileHyperLinkListener;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.ui.swt.dialogs.WSDLOperationSelectionDialog;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.common.ReceiveReplyOperationInfo;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

/**
 * Composite consisting of Operation Selection.
 */
public class ReceiveOperationComposite extends BaseOperationComposite implements IPropertySection {
	protected static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.operationcomposite");

 	/**
 	 * Size hints in pixels for the operation table, which never holds more than one row because
 	 * the content provider builds exactly one element.
 	 */
 	protected static int OPERVIEWER_HEIGHT = 20;
	protected static int OPERVIEWER_WIDTH = 400;

	/**
	 * Activity being edited; it is set only through initValues(Object), because the constructor
	 * does not store its argument.
	 */
	protected ICommunication mActivity = null;

	protected OperationsContentProvider mOperationsContentProvider = null;
	protected BPELTypeSystemContentProvider mWSDLProvider = null;
	protected TableViewer mOperationsViewer = null;
	private Label mBindingText;
	private Hyperlink mLocationLink;
	private FileHyperLinkListener mLinkListener ;
	private Button mBrowseBtn;
	private SelectionListener mBtnSelectionListener;
	/**
	 * Current selection: the operation, its tree node (also the dialog's initial selection), the
	 * binding found above that node and the operation's WSDL file.
	 */
	protected IWSDLOperation mWSDLOperation;
	protected ITypeSystemNode mWSDLOperNode;
	private IWSDLBinding mWSDLBinding;
	private IFile mWSDLFile;
	protected TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();
  /**
   * Root of the WSDL type tree given to the browse dialog; it stays null when the activity had no
   * operation name during initValues.
   */
  private INode mRoot;
  private Bundle bundle = BPMUi.getDefault().getBundle();

	
	/**
	 * Builds the widgets at once; no activity data is loaded until initValues(Object) is called.
	 */
	public ReceiveOperationComposite(Composite inParent, ICommunication inActivity) {
		super(inParent, SWT.NONE);
		initGUI();		
	}



	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.BaseOperationComposite#initValues(java.lang.Object)
	 */
	public void initValues(Object inActivity) {
		// Null or non-ICommunication input is ignored, and the widgets keep their current content.
		if (inActivity != null && inActivity instanceof ICommunication) {
			this.mActivity = (ICommunication) inActivity;
			initValues();
		}		
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.BaseOperationComposite#clearValues()
	 */
	public void clearValues() {
		// Listeners are removed first so that a following initValues registers them again exactly
		// once; then the binding, link and table are blanked.
		cleanup();
		mBindingText.setText("");
		mLocationLink.setText("");
		mOperationsViewer.setInput(null);
	}
	
	/**
	 * The browse listener is removed only while the button is still alive; the synchronizer
	 * listener added by initValues is always removed.
	 */
	public void cleanup(){			
		if (mBrowseBtn != null && mBtnSelectionListener != null && !mBrowseBtn.isDisposed())
			mBrowseBtn.removeSelectionListener(mBtnSelectionListener);
    AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
	}
	

	/**
	 * Three columns: the required operation label, the table and the browse button form row one;
	 * the binding label and its value span the next row, and the WSDL reference label and
	 * hyperlink span the last.
	 */
	protected void initGUI() {
		Color writableColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		setBackground(writableColor);
		GridLayout layout1 = new GridLayout(3, false);
    layout1.verticalSpacing = 10;
    layout1.marginLeft = 10;
    layout1.marginTop = 5;
		setLayout(layout1);
		
		Composite operationLabel = ActivityPropertySection.createRequiredLabel(this, PROPS.getString("operation"), widgetFactory);

		GridData gd = new GridData(SWT.RIGHT,SWT.TOP, false, false);
		gd.horizontalSpan = 1;
		operationLabel.setLayoutData(gd);	
		
	
		mOperationsViewer = new TableViewer(this, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData lyData = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		lyData.widthHint = OPERVIEWER_WIDTH;
		lyData.heightHint = OPERVIEWER_HEIGHT;
		mOperationsViewer.getControl().setLayoutData(lyData);
		
		mOperationsContentProvider = new OperationsContentProvider();
		mOperationsViewer.setContentProvider(mOperationsContentProvider);
		mOperationsViewer.setLabelProvider(new OperationsLabelProvider());

		mBrowseBtn = widgetFactory.createButton(this, PROPS.getString("browse"), SWT.PUSH);
		gd = new GridData(SWT.LEFT,SWT.TOP, false, false);
		mBrowseBtn.setLayoutData(gd);

		Label wsdlTypeLabel = widgetFactory.createLabel(this, PROPS.getString("binding"), SWT.RIGHT);
		gd = new GridData(SWT.RIGHT,SWT.TOP, false, false);
		gd.horizontalSpan = 1;
		wsdlTypeLabel.setLayoutData(gd);		

		mBindingText = widgetFactory.createLabel(this, "", SWT.LEFT);
		gd = new GridData(SWT.FILL,SWT.CENTER, false, false);
		gd.horizontalSpan = 2;
		mBindingText.setLayoutData(gd);

		Label locationLabel = widgetFactory.createLabel(this, PROPS.getString("wsdl_ref"), SWT.LEFT);
		gd = new GridData(SWT.RIGHT,SWT.CENTER, false, false);
		gd.horizontalSpan = 1;
		locationLabel.setLayoutData(gd);
		
		mLocationLink = widgetFactory.createHyperlink(this, "", SWT.NONE);			
		gd = new GridData(SWT.FILL,SWT.CENTER, false, false);
		gd.horizontalSpan = 2;
		mLocationLink.setLayoutData(gd);
		
		// The link listener is kept in mLinkListener so later code can point it at the selected
		// WSDL file.
		mLocationLink.addHyperlinkListener(getLocationLinkListener());
	}

	
	private IHyperlinkListener getLocationLinkListener(){
		mLinkListener = new FileHyperLinkListener(null);
		return mLinkListener;		
	}
	
	/**
	 * Opens the browse dialog and applies a new choice; every model change between beginChanges
	 * and commitChanges forms one batch.
	 */
	private SelectionListener getBrowseBtnSelectionListener(){		
		return new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent event) {
				// Bring up the WSDL selector dialog
				WSDLOperationSelectionDialog dlg = new WSDLOperationSelectionDialog(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(), mActivity, mWSDLProvider);
				
				// mRoot is null if the activity had no operation name when initValues ran.
				dlg.setInput(mRoot);

				dlg.setInitialSelection(mWSDLOperNode);
				dlg.open();
				if (dlg.getReturnCode() == Window.OK) {
					Object result = dlg.getFirstResult();
					Object wsdlOperation = null;

					if (result instanceof ITypeSystemNode) {
          
            
						wsdlOperation = ((ITypeSystemNode) result).getObject();
						
						if (wsdlOperation instanceof IWSDLOperation) {
							// Choosing the operation already shown does nothing and opens no
							// change batch.
							if(wsdlOperation == mWSDLOperation){
								return;
							}

							mActivity.getChangeManager().beginChanges("newOperation");

							// Declining the reply deletion aborts the switch: the still-empty
							// batch is committed and the old operation stays.
							if(!deletedConfirmed((IWSDLOperation)wsdlOperation)){
								mActivity.getChangeManager().commitChanges();
								return;
							}
							// Both checks compare the old mWSDLOperation with the new one, so they
							// must run before mWSDLOperation is replaced here.
							insertReplyIfNeeded((IWSDLOperation)wsdlOperation);
							mWSDLOperation = (IWSDLOperation)wsdlOperation;      
              setTwoWayProperty(mWSDLOperation);
							mWSDLOperNode = (ITypeSystemNode) result;							
							// Get WSDL file of selected operation
							mWSDLFile = ReceiveReplyOperationInfo.getWSDLFile((ITypeSystemNode) result);
							// Set binding for selected operation
							determinePortBinding((ITypeSystemNode) result);

							populateOperationViewer(mWSDLOperation);

							populateReceiveInfo();
							
							// This must follow the file and binding lookups above, because
							// setReceiveInfo dereferences both mWSDLFile and mWSDLBinding.
							configureReceiveAndReply();														
							mActivity.getChangeManager().commitChanges();
						}
					}
				}												
			}

		};
	}
  
  // Confirm deletion of Reply operation if needed. True if it's want to delete Reply
  private boolean deletedConfirmed(IWSDLOperation newWSDLOperation){
    // Prompts only when switching from a two-way to a one-way operation, and confirming removes
    // all replies at once inside the caller's batch; every other switch returns true without a
    // prompt.
    if(mWSDLOperation != null && isTwoWay(mWSDLOperation) &&
        newWSDLOperation !=null  && !isTwoWay(newWSDLOperation)){
      String message = PROPS.getString("delete_confirm_msg");
      boolean b =  MessageDialog.openConfirm(Display.getDefault().getActiveShell(), PROPS.getString("warn"), 
          message);
      if(b){
        deleteReply();
      }
      return b;
    }
    return true;
  }
    
  /**
   * Moving from one-way to two-way shows a notice and adds a reply; nothing happens in any other
   * case, including when no operation was selected before.
   */
  private void insertReplyIfNeeded(IWSDLOperation newWSDLOperation){
    if(mWSDLOperation != null && !isTwoWay(mWSDLOperation) &&
        newWSDLOperation !=null  && isTwoWay(newWSDLOperation)) {
      String message = PROPS.getString("insert_info_msg");
      MessageDialog.openInformation(Display.getDefault().getActiveShell(), PROPS.getString("info"), 
          message);
      insertReply();
    }
  }
  
  private void deleteReply(){
    //if we have more then one we'll delete all
    Collection<IReply> replys = new HashSet<IReply>();
    // The replies are copied into a set first so the loop does not walk the metadata's own
    // collection while removing its members.
    replys.addAll(((IBPELProcessModel)mActivity.getProcessModel()).getProcessMetadata().getReplyObjects());
    
    for (IReply reply : replys){
      reply.removeFromParent();        
    }
  }
  
  private void insertReply() {
    if (mActivity != null && mActivity.getProcessModel() != null) {
      IReply reply = (IReply) ((IBPELProcessModel) mActivity.getProcessModel()).
        getFactory().createProcessModelObject(new ReplyType());
      // The new reply takes the receive's still-old operation name; setOperationName later renames
      // every reply to the new operation.
      reply.setOperationName(((IReceive)mActivity).getOperationName());
      reply.setPartnerLinkName(((IReceive)mActivity).getPartnerLinkName());
      // The reply is attached only when the receive sits directly in a sequence; otherwise it is
      // created but not added.
      if (mActivity.getParent() instanceof ISequence) {
        ((ISequence)mActivity.getParent()).addEntity(reply);
      } 
    }
  }
  
  /**
   * Two-way means both input and output are present; an operation with input only counts as
   * one-way.
   */
  private boolean isTwoWay(IWSDLOperation operation){
    if(operation.getInput() !=null && operation.getOutput() !=null ){
      return true;
    }
    return false;
  }
  
	/**
	 * Walks up from the operation node to the nearest ancestor holding an IWSDLBinding. If the
	 * walk reaches the root or a non-type-system parent first, mWSDLBinding keeps its previous
	 * value.
	 */
	private void determinePortBinding(ITypeSystemNode node){
		INode parent = node.getParent();
		while( parent != null &&
				parent instanceof ITypeSystemNode) {
			if(((ITypeSystemNode)parent).getObject() instanceof IWSDLBinding) {
				mWSDLBinding = (IWSDLBinding)((ITypeSystemNode)parent).getObject();
				break;
			}
			parent = parent.getParent();
		}
	}
	
	protected void initValues(){
		 //get existing wsdl selection
		 mBtnSelectionListener = getBrowseBtnSelectionListener();
		 mBrowseBtn.addSelectionListener(mBtnSelectionListener);		
		 initWSDLOperation();
		 IReceiveInfo info = ((IFlowReceive)mActivity).getReceiveInfo();
		 if(info!=null && info.getWSDLRef()!=null) {
			 String fullLocation = info.getWSDLRef().getWSDLRefString();
			 // A stored reference such as /proj/wsdl/Svc is shown as proj/wsdl/Svc.
			 if( fullLocation.startsWith("/"))
				 fullLocation = fullLocation.substring(1);
			 mLocationLink.setText(fullLocation);
			 // mWSDLFile comes from initWSDLOperation just above and stays null if no operation
			 // matched.
			 mLinkListener.setFile(mWSDLFile);//get relative file
			 mBindingText.setText(info.getWSDLRef().getPortBindingQName().toString());
		 }
     AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
	}

	/**
	 * Builds the project's WSDL type tree and searches its top-level elements for the first one
	 * that yields an operation matching the activity's name and receive info. That match fills the
	 * table, the selection fields and the two-way flag. Elements that throw are skipped; with no
	 * match the table shows only the name.
	 */
	protected void initWSDLOperation(){
		
		mWSDLProvider = new BPELTypeSystemContentProvider();

		IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mActivity.getProcessModel().getProject());

		String operationName = mActivity.getOperationName();
		// A null name returns before mRoot is built, leaving the browse dialog without input.
		if (operationName == null) { return; }		
    mRoot = mWSDLProvider.createNode(typeSystem, null); // All nodes

		Object[] objects = mWSDLProvider.getElements(mRoot);

		if (objects != null) {
			for (Object object : objects) {
				try{
          ReceiveReplyOperationInfo info = ReceiveReplyOperationInfo.findMatchingOperation(mWSDLProvider, findReceiveInfo(),operationName, object);
          if(info == null)
            continue;
				populateOperationViewer(info.getOperation());
				mWSDLOperation = info.getOperation();
        setTwoWayProperty(mWSDLOperation);
        mWSDLOperNode = info.getNode();
				mOperationsViewer.setSelection(new StructuredSelection(mWSDLOperNode), true);
				mWSDLFile = info.getFile();
				return;
				}catch(Exception e){
					// try the next element
				}
			}

			populateOperationViewer(null);
		}
	}
  
  /**
   * Receive info used to match operations; the reply subclass overrides this to read it from the
   * process's receive instead.
   */
  protected IReceiveInfo findReceiveInfo() {
    return ((IFlowReceive)mActivity).getReceiveInfo();     
  }
	
	private void configureReceiveAndReply() {
		// Order: receive info is written first, then the operation names on the receive and all
		// replies; variable names and reply faults are cleared last.
		String operationName = mWSDLOperation.getName();
		setReceiveInfo();
		setOperationName(operationName);
		resetVariables();
	}
	
	private void setOperationName(String operationName){
		String receiveOperName = mActivity.getOperationName();
		// The activity is written only when its name differs or was unset; every reply is renamed
		// in any case.
		if(receiveOperName != null && !receiveOperName.equals(operationName)) {
			mActivity.setOperationName(operationName);
		} else if(receiveOperName == null && operationName!=null) {
			mActivity.setOperationName(operationName);
		}
    Collection<IReply> replys = new HashSet<IReply>();
    replys.addAll(((IBPELProcessModel)mActivity.getProcessModel()).getProcessMetadata().getReplyObjects());    
    for (IReply reply : replys){
      reply.setOperationName(operationName);
    }
	}
	
	private void setReceiveInfo(){
		// A file at /proj/wsdl/Svc.wsdl becomes proj/wsdl/Svc, the same form the link shows.
		String file = mWSDLFile.getFullPath().removeFileExtension().toString();
		if(file.startsWith("/")){
			file = file.substring(1);
		}
		((IFlowReceive)mActivity).setReceiveInfo(file, mWSDLBinding.getQName());		
	}
	
	private void resetVariables(){
		if(mActivity instanceof IReceive) {
			((IReceive)mActivity).setVariableName(null);
		}
    Collection<IReply> replys = new HashSet<IReply>();
    replys.addAll(((IBPELProcessModel)mActivity.getProcessModel()).getProcessMetadata().getReplyObjects());    
    for (IReply reply : replys){
      reply.setVariableName(null);
      reply.setFaultQName(null);
      reply.setSoapFault(null);
    }
	}

	private void populateReceiveInfo(){
		// Either field may still be null, and then its widget keeps its old text.
		if (mWSDLFile != null) {
			String file = mWSDLFile.getFullPath().removeFileExtension().toString();
			if(file.startsWith("/")){
				file = file.substring(1);
			}
			mLocationLink.setText(file);
			mLinkListener.setFile(mWSDLFile);
		}
		if (mWSDLBinding != null) {
			mBindingText.setText(mWSDLBinding.getQName().toString());
		}
	}
		
	/**
	 * With no operation, the table shows the activity's operation name as plain text. The
	 * provider's refresh flag is set after setInput, so the later viewer.refresh() is what
	 * rebuilds the cached row from the new input.
	 */
	private void populateOperationViewer(IWSDLOperation o){
		if (o != null) {
			mOperationsViewer.setInput(o);
		} else { 
			mOperationsViewer.setInput(mActivity.getOperationName());
		}
		mOperationsContentProvider.refresh();
		mOperationsViewer.refresh();		
	}
	
	public IWSDLOperation getSelectedWSDLOperation(){
		return mWSDLOperation;
	}
	
  private void setTwoWayProperty(IWSDLOperation op){
    // Acts on the first IFlowReceive in the process root's first sequence, which need not be
    // mActivity; the flag is written only when it changes.
    ISequence seq = mActivity.getProcessModel().getProcessRoot().getFirstChild(ISequence.class);
    if (seq != null) {            
      IFlowReceive receive = seq.getFirstChild(IFlowReceive.class);      
      
      boolean toSequence = isTwoWay(op);
      if(receive != null && receive.isTwoWay() != toSequence) {
        receive.setIsTwoWay(toSequence);        
      }
    }    
  }
  
	public void refreshUI() {
		// Clearing first removes the listeners that initValues adds again.
		clearValues();
		initValues(mActivity);
	}


	/**
	 * Caches the row it builds and ignores input changes; it rebuilds only after refresh() sets
	 * the flag, so callers call refresh() before refreshing the viewer.
	 */
	protected class OperationsContentProvider implements IStructuredContentProvider {
		private Collection<Object> mOperations = null;
		private boolean refresh;

		
		public Object[] getElements(Object inputElement) {
			if(mOperations == null || refresh) {
				mOperations = new ArrayList<Object>();

				if(inputElement instanceof IWSDLOperation) {
					mOperations.add((IWSDLOperation)inputElement);
				} else {
					// Input that is not an operation is shown through toString, for example a bare
					// operation name.
					mOperations.add(inputElement.toString());
				}
				refresh = false;
			}
			return (mOperations != null ? mOperations.toArray() : new Object[0]);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
		/**
		 * Returns the cached row list, which is null until getElements first runs.
		 */
		public Collection getElements(){
			return mOperations;
		}
		
		public void refresh(){
			refresh = true;
		}
	}
	
	protected class OperationsLabelProvider extends LabelProvider {
		/**
		 * Chooses the icon from the operation's direction: input and output, input only, or no
		 * input; a bare name gets the two-way icon.
		 */
		public Image getImage(Object element) {
			if (element instanceof IWSDLOperation) {
				IWSDLParam inputParam = ((IWSDLOperation)element).getInput();
				IWSDLParam outputParam = ((IWSDLOperation)element).getOutput();
				if (inputParam != null && outputParam != null) {
					return SWTImages.get().getImage("resources/images/util/operation_send_receive.gif", 
            true, 
            bundle);        
				} else if (inputParam != null) {
					return SWTImages.get().getImage("resources/images/util/operation_send.gif", true, 
            bundle);
				} else {
					return SWTImages.get().getImage("resources/images/util/operation_receive.gif", true, 
            bundle);
				}
			} else { // Only the operation name is known
				return SWTImages.get().getImage("resources/images/util/operation_send_receive.gif", true, 
            bundle);
			}			
		}
	
		/**
		 * Formats the output message, the operation name and the input message in parentheses. For
		 * example, output GetResp, name get and input GetReq give "GetResp get(GetReq)", and an
		 * operation with no messages gives "get()".
		 */
		public String getText(Object element) {
			if (element instanceof IWSDLOperation) {
				String operationName = ((IWSDLOperation)element).getName();
				
				IWSDLParam inputParam = ((IWSDLOperation)element).getInput();				
				IWSDLParam outputParam = ((IWSDLOperation)element).getOutput();				

				StringBuffer sb = new StringBuffer();
				
				if (outputParam != null && outputParam.getMessage() != null) {
					sb.append(outputParam.getMessage().getName());
					sb.append(" ");
				}
				sb.append(operationName);
				sb.append("(");
				if (inputParam != null && inputParam.getMessage() != null) {
					sb.append(inputParam.getMessage().getName());
				}
				sb.append(")");
			
				return sb.toString();
				
			} else {
				return element.toString();
			}
		}
	}

	
}
