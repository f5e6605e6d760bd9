/*
 * Builds the SWT panel that binds a receive, reply or invoke activity to a whole-message variable,
 * optionally with a fault name for a reply. The expected message type is looked up from the
 * activity's partner link, port type and operation, or, in restricted mode, taken from a message
 * handed in by the caller. The variable combo is filled with in-scope message variables of that
 * type, plus a create entry and a blank entry. Picking an entry writes the name back to the
 * activity inside a change transaction. Listeners on the activity and on the scope declarations
 * rebuild the combo whenever names, faults or variables change, so callers must call cleanup when
 * the panel goes away.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateVariableDialog;
import com.bea.alsb.process.bpel.ui.util.RestrictedModeUtil;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class WholeMessageAssigmentComposite extends Composite {

  /**
   * Localized strings; the "createMessageVariable" text doubles as the marker that tells the
   * create entry apart from real variable names in the combo.
   */
  private static ResourceBundle	PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.wholemessageassignmentcomposite"); //$NON-NLS-1$
  
  private ICommunication	mActivity = null;

  private DeclarationsInScope				mDeclarationsInScope = null;
  private DeclarationsInScope.Listener 		mDeclarationsInScopeListener = null;

  /**
   * For an invoke, selects whether the input or the output variable is edited; receive and reply
   * activities ignore it when choosing the message.
   */
  private boolean						mInputVariable = true;

  private Combo 						mMessageVariablesCombo = null;
  private ComboViewer					mFaultNamesComboViewer = null;
  private Label 						mMessageTypeLabel = null;
  private Label 						mMessageTypeNamespaceLabel = null;
  private Label							mFaultNameLabel = null;
  /**
   * Message supplied through initVarRestricted; in restricted mode it is the only source of the
   * expected message type, so it must be set before any combo rebuild or selection.
   */
  private IWSDLMessage					mMsg;
  
  private IProcessModelObjectListener	mProcessModelObjectListener = new ProcessModelObjectListener();
  
  /**
   * Caches the fault list shown in the fault combo; created only for reply activities, so it stays
   * null otherwise.
   */
  private FaultComboContentProvider		mFaultComboContentProvider = null;
  /**
   * Kept in a field so initFaults can detach it while selecting a fault from code and attach it
   * again.
   */
  private ISelectionChangedListener		mSelectionChangedListener = null;
  
  private static Font		font = null;
  static {
    final FontData		data = new FontData();
    data.setHeight(8);
    data.setStyle(SWT.BOLD);
    font = new Font(Display.getCurrent(), data);
  }
  
  /**
   * Shared with CreateVariableDialog; it carries the data of a variable just created so
   * variablesChanged can find and select it once it shows up in scope.
   */
  private CreateVariableDialog.VariableCreationSource	mVariableCreationSource = new CreateVariableDialog.VariableCreationSource();
  /**
   * Read once, when the class loads, for all instances.
   */
  private static boolean mIsRestricted=RestrictedModeUtil.isRestricted();

  public WholeMessageAssigmentComposite(final Composite parent, final ICommunication receiveOrReplyActivity) {
	// With false, an invoke edits its output variable.
	this(parent, receiveOrReplyActivity, false);
  }

  public WholeMessageAssigmentComposite(Composite parent, ICommunication activityCommon_, boolean inputVariable_) {
	super(parent, SWT.NONE);
	
	mActivity = activityCommon_;
	// The scope helper and its listener are set up before initGUI, and the model listener is added
	// to the activity; cleanup removes both.
	mDeclarationsInScope = new DeclarationsInScope(mActivity);
	mDeclarationsInScope.addListener(getDeclarationsInScopeListener());
	// Called once here with its result unused.
	mDeclarationsInScope.getVariablesInScope(true);
	mInputVariable = inputVariable_;
	mActivity.addProcessModelObjectListener(mProcessModelObjectListener);
	initGUI();
  }

  /**
   * Must be called after construction, since initGUI leaves only the create entry in the variable
   * combo.
   */
  public void init(final String existingVariableName) {		
    // scroll combo box to fault provided
    if (mActivity instanceof IReply) {
      // Faults are set up first so the fault combo matches the activity's fault before the
      // variable list is built for that fault's message.
      initFaults(((IReply)mActivity).getFaultQName());
    }
	
	initVariables(existingVariableName, (mActivity instanceof IReply) ? ((IReply)mActivity).getFaultQName() : null);	
  }
 //RESTRICTED MODE  
  public void initVarRestricted(final String existingVariableName, IWSDLMessage msg_) {
	  // Stores the message before the rebuild, because initVariables reads mMsg whenever
	  // restricted mode is on.
	  mMsg = msg_;
		
		initVariables(existingVariableName, null);	
	}
  //END RESTRICTED MODE
  public void cleanup() {
    // Detaches from the scope helper and from the activity so no listener touches disposed widgets
    // later.
    mDeclarationsInScope.cleanup();
    mDeclarationsInScope.removeListener(getDeclarationsInScopeListener());
    mActivity.removeProcessModelObjectListener(mProcessModelObjectListener);
  }

  /**
   * Used by the scope listener; for a reply it rebuilds for the reply's current fault.
   */
  private void initVariables(final String existingVariableName) {
	initVariables(existingVariableName, (mActivity instanceof IReply) ? ((IReply)mActivity).getFaultQName() : null);
  }

  /**
   * Rebuilds the variable combo for the expected message type and keeps the activity's variable
   * name in step with the chosen entry.
   */
  private void initVariables(final String existingVariableName_, QName faultQName_) {
	String existingVariableName = existingVariableName_;
	// An empty name is treated as no name, so it is neither selected nor added as an item.
	if (existingVariableName != null && existingVariableName.equals("")) {
		existingVariableName = null;
	}
	String operationName = mActivity.getOperationName();
	String partnerLinkName = mActivity.getPartnerLinkName();
	
	mMessageVariablesCombo.removeAll();
	
    // In restricted mode the type comes from mMsg alone; otherwise from the WSDL lookup, which can
    // return null when the link or operation is unknown.
    final QName inputQName = mIsRestricted? mMsg.getQName() :
		findWSDLMessageType(partnerLinkName, operationName, faultQName_);
	    
	if (inputQName != null) {
	  mMessageTypeNamespaceLabel.setText(inputQName.getNamespaceURI());
	  mMessageTypeLabel.setText(inputQName.getLocalPart());
	  
	  // Only message-typed variables whose type QName equals the expected one are listed.
	  final List vars = mDeclarationsInScope.getVariablesInScope(true);
	
	  if (vars != null) {
		Iterator iter = vars.iterator();
		IVariable var = null;
	  
		while (iter.hasNext()) {
		  var = (IVariable)iter.next();
		
		  if (isMatchingMessageType(inputQName, var)) {
		    mMessageVariablesCombo.add(var.getName());
		  }
		}
	  }
	} else {
	  // With no known type the type labels are blanked and no variables are listed.
	  mMessageTypeNamespaceLabel.setText("");
	  mMessageTypeLabel.setText("");
	}
	
	// A name that does not match any listed variable is still appended and selected so the user
	// sees it. Example: scope variables A and B match, existing name C gives items A, B, C with C
	// selected, then the create entry and the blank.
	if (existingVariableName != null) {
	  int index = mMessageVariablesCombo.indexOf(existingVariableName);
	  
	  if (index != -1) {
	    mMessageVariablesCombo.select(index);
	  } else {
	  	mMessageVariablesCombo.add(existingVariableName);
	  	mMessageVariablesCombo.select(mMessageVariablesCombo.getItemCount() - 1);
	  }
	}			
	
	// The create entry is offered only when a type is known, since the dialog needs it.
	if (inputQName != null) {
	  mMessageVariablesCombo.add(PROPS.getString("createMessageVariable")); //$NON-NLS-1$
	}
	// A trailing blank entry lets the user clear the choice.
	mMessageVariablesCombo.add(""); //$NON-NLS-1$

	// Writes back only on change: a different existing name is set on the activity, and with no
	// existing name a name still set on the activity is cleared to null.
	final String variableName = getVariableName();
	if (existingVariableName != null && !existingVariableName.equals(variableName)) setVariableName(existingVariableName);
	else if (existingVariableName == null && variableName != null) setVariableName(existingVariableName);
  }
 //RESTRICTED MODE  
  private void initVariablesRestricted(String existingVariableName) {
	  IVariable var = null;
		for(Iterator iter = mActivity.getVariablesInScope(true).iterator(); iter.hasNext();) {
			var = (IVariable)iter.next();
			if(var.getName().equals(existingVariableName)) {
				final QName inputQName = var.getTypeQName();
				if(inputQName != null){				
					mMessageTypeNamespaceLabel.setText(inputQName.getNamespaceURI());
					mMessageTypeLabel.setText(inputQName.getLocalPart());
					mMessageVariablesCombo.add(existingVariableName);
					mMessageVariablesCombo.select(0);
				}						
			}
		}		
  }
//END RESTRICTED MODE
  private void initGUI() {
	// Two columns: a bold label on the left, its control on the right.
	GridLayout 		layout = new GridLayout(2, false);
	layout.verticalSpacing = 10;

	setLayout(layout);
	
	// The fault row is created first so it sits at the top for reply activities.
	if (mActivity instanceof IReply) {
	  addFaultControls();
	}
	
	Label			label = new Label(this, SWT.RIGHT);
	label.setFont(font);
	label.setText(PROPS.getString("messageVariable")); //$NON-NLS-1$
	label.setLayoutData
	   (new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
   
	
	mMessageVariablesCombo = new Combo(this, SWT.READ_ONLY | SWT.BORDER);
	GridData 		gridData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
	
	mMessageVariablesCombo.setLayoutData(gridData);
	// Placeholder until init fills the combo.
	mMessageVariablesCombo.add(PROPS.getString("createMessageVariable")); //$NON-NLS-1$
	mMessageVariablesCombo.addSelectionListener
	   (new SelectionListener() {
		public void widgetSelected(SelectionEvent e_) {
		  int selectionIdx = mMessageVariablesCombo.getSelectionIndex();
		  
		  if (selectionIdx < 0) return;
		  
		  final String text = mMessageVariablesCombo.getItem(selectionIdx);
		  
		  // Picking the create entry opens the variable dialog with the expected message type; the
		  // new variable is picked up later through variablesChanged, not here.
		  if (text != null && text.equals(PROPS.getString("createMessageVariable"))) { //$NON-NLS-1$
			final Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			final QName inputQName= mIsRestricted ? mMsg.getQName():
			findWSDLMessageType(mActivity.getPartnerLinkName(), mActivity.getOperationName(), (mActivity instanceof IReply) ? ((IReply)mActivity).getFaultQName() : null);
			// Without a known message type no dialog is opened.
			if (inputQName == null) return;
				    		  
		    final CreateVariableDialog dialog =  new CreateVariableDialog
			   (mActivity, parent, IVariable.MetaType.MESSAGE_TYPE, inputQName, mVariableCreationSource, mActivity.getProcessModel().getProject(), false);

		    dialog.open();
		  } else {			
			// Any other entry, including the blank one, is written to the activity as one change.
			WholeMessageAssigmentComposite.this.mActivity.getChangeManager().beginChanges("set variable name"); //$NON-NLS-1$			
			setVariableName(text);
			WholeMessageAssigmentComposite.this.mActivity.getChangeManager().commitChanges();
		  }
		}
		
		public void widgetDefaultSelected(SelectionEvent e_) {
		}
	   });

	label = new Label(this, SWT.LEFT);
	label.setFont(font);
	label.setText(PROPS.getString("messageTypeNamespace")); //$NON-NLS-1$
	label.setLayoutData
	   (new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
	
	mMessageTypeNamespaceLabel = new Label(this, SWT.LEFT);
	gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
	
	Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	final int width= parent.getMonitor().getClientArea().width;
	// Width hints are a sixth of the monitor's client area, for example 320 pixels on a
	// 1920-pixel-wide screen.
	gridData.widthHint = width/6;	
	mMessageTypeNamespaceLabel.setLayoutData(gridData);
	
	label = new Label(this, SWT.RIGHT);
	label.setFont(font);
	label.setText(PROPS.getString("messageType")); //$NON-NLS-1$
	label.setLayoutData
	   (new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));

	mMessageTypeLabel = new Label(this, SWT.LEFT);
	gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
	gridData.widthHint = width/6;
	mMessageTypeLabel.setLayoutData(gridData);
  }
  
  /**
   * Walks in-scope partner links, then the operations of the chosen port type, and returns the
   * QName of the message the activity exchanges, or null if nothing matches.
   */
  private QName findWSDLMessageType(String partnerLinkName, String operationName, QName faultName_) {
	Collection			coll1 = mDeclarationsInScope.getPartnerLinksInScope(true);
	IPartnerLink		link1 = null;
	
	// Without both names there is nothing to look up.
	if (operationName == null || partnerLinkName == null) return null;
	
	if (coll1 != null) {
	  Iterator iter0 = coll1.iterator();
	  
	  while (iter0.hasNext()) {
	    link1 = (IPartnerLink)iter0.next();
	    
	    // The first link with the name is used, but if it yields no message the search goes on
	    // through the later links.
	    if (link1.getName().equals(partnerLinkName)) {
	      IWSDLPortType port = null;
	      
	      // Receive and reply use the process's own role port type; invoke uses the partner's
	      // role.
	      if (mActivity instanceof IReceive || mActivity instanceof IReply) {
		    port = link1.getMyRolePortType();
		  } else if (mActivity instanceof IInvoke) {
			port = link1.getPartnerRolePortType();
		  }
	      
	      if (port != null) {
	        Collection 	coll2 = port.getOperations();
	    	
	    	if (coll2 != null) {
	          Iterator 			iter1 = coll2.iterator();
	          IWSDLOperation 	operation = null;
		    
	          while (iter1.hasNext()) {
		        operation = (IWSDLOperation)iter1.next();
		    
		        if (operation.getName().equals(operationName)) {
		          IWSDLParam	wsdlParam = null;
		          
		          // A receive always takes the input message; an invoke takes input or output
		          // according to mInputVariable.
		          if ((mActivity instanceof IReceive) || (mActivity instanceof IInvoke) && mInputVariable) {
		            wsdlParam = operation.getInput();
		          } else if ((mActivity instanceof IInvoke) && !mInputVariable) {
		            wsdlParam = operation.getOutput();
		          } else if (mActivity instanceof IReply) {
		            // Fault QNames are built from the port type's namespace and the fault's local
		            // name, the same way getFaultNames builds them; for example port type {ns}PT
		            // with fault "bad" matches {ns}bad.
		            if (faultName_ != null) {
		              // a fault reply uses the message of the matching fault
		              final Collection faults = operation.getFaults();
		              
		              if (faults != null) {
		                Iterator iter2 = faults.iterator();
		                
		                while (iter2.hasNext()) {
		                  final IWSDLFault fault = (IWSDLFault)iter2.next();
		                  final QName portTypeQName = fault.getEnclosingOperation().getEnclosingPortType().getQName();
		                  
		                  if (faultName_.equals(new QName(portTypeQName.getNamespaceURI(), fault.getName()))) {
		                    return fault.getMessage().getQName();
		                  }
		                }
		              }
		            } else {
		              // A normal reply uses the operation's output message.
		              wsdlParam = operation.getOutput();
		            }
		          }
		    	  
		          // An operation whose chosen part has no message does not end the search; the
		          // loop moves on.
		          if (wsdlParam != null) {
		            final IWSDLMessage message = wsdlParam.getMessage();
		    	  
			        if (message != null) {
			          return message.getQName();
			        }
			      }
			    }
		      }
	    	}
	      }
	    }
	  }
	}
	
	return null;
  }
  
  /**
   * Reads the variable name the activity currently holds for this panel; null for other activity
   * types.
   */
  private String getVariableName() {
    String 				varName = null;
	
	if (mActivity instanceof IReceive) {
	  varName = ((IReceive)mActivity).getVariableName();
	} else if (mActivity instanceof IReply) {
	  varName = ((IReply)mActivity).getVariableName();
	} else if (mActivity instanceof IInvoke) {
	  varName = mInputVariable ? ((IInvoke)mActivity).getInputVariableName() : ((IInvoke)mActivity).getOutputVariableName();
	}
	
	return varName;
  }
  
  /**
   * Mirror of getVariableName: writes the same property that it reads.
   */
  private void setVariableName(String name_) {
	if (mActivity instanceof IReceive) {
	  ((IReceive)mActivity).setVariableName(name_);
	} else if (mActivity instanceof IReply) {
	  ((IReply)mActivity).setVariableName(name_);
	} else if (mActivity instanceof IInvoke) {
	  if (mInputVariable) {
	    ((IInvoke)mActivity).setInputVariableName(name_);
	  } else {
	    ((IInvoke)mActivity).setOutputVariableName(name_);
	  }
	}  
  }
  
  /**
   * Created lazily and cached so the same instance is added in the constructor and removed in
   * cleanup.
   */
  private DeclarationsInScope.Listener getDeclarationsInScopeListener() {
	if (mDeclarationsInScopeListener == null) {
	  mDeclarationsInScopeListener = new DeclarationsInScope.Listener() {
		public void variablesChanged() {
		  // Rebuilds the combo when in-scope variables change, keeping the current choice or
		  // selecting a newly created variable.
		  final List vars = WholeMessageAssigmentComposite.this.mDeclarationsInScope.getVariablesInScope(true);
		  final int index = mMessageVariablesCombo.getSelectionIndex();
		  final String[] items = mMessageVariablesCombo.getItems();
		  String currValue = null;
		  
		  // The current value is the selected item text, or null when nothing is selected.
		  if (index != -1 && items != null && index < items.length)
			  
		    currValue = items[index];
		  
		  if (currValue == null || currValue.equals(PROPS.getString("createMessageVariable"))) { //$NON-NLS-1$
		    // With nothing selected the listener does nothing; only the create entry leads on to
		    // the search below.
		    if (vars == null) return;
		    if (currValue == null ||
		    	!currValue.equals(PROPS.getString("createMessageVariable"))) return; //$NON-NLS-1$
			          
			// The new variable is only looked for among variables of the expected type.
			final QName msgQName = mIsRestricted?mMsg.getQName():
			findWSDLMessageType(mActivity.getPartnerLinkName(), mActivity.getOperationName(), (mActivity instanceof IReply) ? ((IReply)mActivity).getFaultQName() : null);
			if (msgQName == null) return;
			
		    Iterator 		iter = vars.iterator();
		    IVariable		var = null;
		    
		    while (iter.hasNext()) {
			  var = (IVariable)iter.next();
			  
			  final String varName = var.getName();
		      
		      if (isMatchingMessageType(msgQName, var)) {
		        final int varIndex = mMessageVariablesCombo.indexOf(varName);
		        
		        // A matching variable not yet listed is selected only if it is the one the dialog
		        // just created; other new variables of the same type are ignored here.
		        if (varIndex == -1) {
		          // to make sure we don't add a similarly named variable which already existed
		          final CreateVariableDialog.NewVariableData data = (CreateVariableDialog.NewVariableData)mVariableCreationSource.getNewVariableData();
		          
		          if (data != null && data.equals(var)) {
		            initVariables(varName);
		            // Clears the pending data so a later scope change does not select it again.
		            mVariableCreationSource.setNewVariableData(null);
		            
		            break;
		          }
				}
			  }
		    }
		  } else {
		    // Any real selection is kept across the rebuild; the blank entry maps to no name.
		    initVariables((currValue.equals("")) ? null : currValue); //$NON-NLS-1$
		  }
		}
		
		public void partnerLinksChanged() {
		}
		
		public void correlationSetsChanged() {
		}
	  };
	}
	
	return mDeclarationsInScopeListener;
  }
  
  /**
   * True only for message-typed variables whose type QName equals the given one; a null QName on
   * the variable never matches.
   */
  private boolean isMatchingMessageType(final QName msgQName_, final IVariable var_) {
	if (var_.getMetaType() == IVariable.MetaType.MESSAGE_TYPE) {
	  final QName varQName = var_.getTypeQName();
	  
	  if (varQName != null && varQName.equals(msgQName_)) {
		return true;
	  }
	} 
	
	return false;
  }
  
  /**
   * Reloads the fault list and shows the fault row only when it holds more than the trailing blank
   * entry, for example one real fault plus the blank.
   */
  private void initFaults(final QName faultName_) {
	if (!(mActivity instanceof IReply)) return;	
	
	// Marks the provider stale before the viewer refresh, so the viewer's refresh makes it rebuild
	// the list.
	mFaultComboContentProvider.refresh();
	mFaultNamesComboViewer.refresh();
	
	Collection faultNames = mFaultComboContentProvider.getElements();
	
	if (faultNames != null && faultNames.size() > 1) {
	  mFaultNameLabel.setVisible(true);
	  mFaultNamesComboViewer.getControl().setVisible(true);
	} else {
	  mFaultNameLabel.setVisible(false);
	  mFaultNamesComboViewer.getControl().setVisible(false);
	}
    
    // The selection listener is detached while selecting from code, so that selection does not
    // write back to the activity or rebuild the variables.
    mFaultNamesComboViewer.removeSelectionChangedListener(mSelectionChangedListener);
    scrollToFaultName(faultName_);
    mFaultNamesComboViewer.addSelectionChangedListener(mSelectionChangedListener);
  }
  
  /**
   * Sets the reply's fault only when it differs from the current one, including clearing it to
   * null.
   */
  private void setFaultName(final QName faultName_) {
	if (!(mActivity instanceof IReply)) return;
	
	final IReply reply = (IReply)mActivity;
	QName faultQName = reply.getFaultQName();
				  
	if (faultName_ != null && !faultName_.equals(faultQName)) {
	  reply.setFaultQName(faultName_);				  
	} else if (faultName_ == null && faultQName != null) {
	  reply.setFaultQName(faultName_);
	}
  }
  
  /**
   * Builds the fault label and combo, hidden until initFaults finds faults to show.
   */
  private void addFaultControls() {
    if (!(mActivity instanceof IReply)) return;
    
	final IReply reply = (IReply)mActivity;		
	GridData gridData = null;
	
	mFaultNameLabel = new Label(this, SWT.RIGHT);
	mFaultNameLabel.setFont(font);
	mFaultNameLabel.setText(PROPS.getString("faultName")); //$NON-NLS-1$
	gridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
	mFaultNameLabel.setLayoutData(gridData);
	
	// to start with we hide the controls
	mFaultNameLabel.setVisible(false);
	
	mFaultNamesComboViewer = new ComboViewer(this, SWT.READ_ONLY | SWT.BORDER);
	gridData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
	mFaultNamesComboViewer.getControl().setLayoutData(gridData);
	
	mFaultNamesComboViewer.getControl().setVisible(false);
	
    mFaultComboContentProvider = new FaultComboContentProvider();
    mFaultNamesComboViewer.setContentProvider(mFaultComboContentProvider);
    mFaultNamesComboViewer.setLabelProvider(new FaultComboLabelProvider());
    
    // The provider ignores its input; any non-null object lets the viewer ask for elements.
    mFaultNamesComboViewer.setInput(new Object());
	
    mSelectionChangedListener =	new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent e_) {
    	final ISelection selection = mFaultNamesComboViewer.getSelection();
        
    	if (selection instanceof IStructuredSelection) {
    	  final Object element = ((IStructuredSelection)selection).getFirstElement();
		  
		  WholeMessageAssigmentComposite.this.mActivity.getChangeManager().beginChanges("set fault name"); //$NON-NLS-1$		  
		  
		  // The blank entry clears the fault and rebuilds the variables for the normal output
		  // message; a QName sets the fault and rebuilds for that fault's message. Either way the
		  // variable choice is reset to none.
		  if (element instanceof String && element.equals("")) { //$NON-NLS-1$
			setFaultName(null);
		    initVariables(null, null);
		  } else if (element instanceof QName) {
		    setFaultName((QName)element);
		    initVariables(null, (QName)element);
		  }
		  
		  WholeMessageAssigmentComposite.this.mActivity.getChangeManager().commitChanges();
          // Re-lays out the panel after the change.
          layout();
    	}
      }
    };

    mFaultNamesComboViewer.addSelectionChangedListener(mSelectionChangedListener);
  }    
  
  /**
   * Lists the QNames of the operation's faults, adds the given fault if it is not among them, and
   * always ends with a blank entry.
   */
  private Collection getFaultNames(QName faultName_) {
	final IWSDLOperation operation = GraphComponentHelper.findWSDLOperation(mActivity, mActivity.getPartnerLinkName(), mActivity.getOperationName());
    Collection coll = new ArrayList();
	
	if (operation != null) {
	  final Collection faults = operation.getFaults();
	  
	  if (faults != null) {
	    final Iterator iter = faults.iterator();
	    IWSDLFault fault = null;
	    QName faultQName = null;
	    
	    while (iter.hasNext()) {
		  fault = (IWSDLFault)iter.next();
		
		  final String faultName = fault.getName();
		  faultQName = null;
			
		  final IWSDLOperation faultOperation = fault.getEnclosingOperation();
		  if (faultOperation != null) {
			final IWSDLPortType portType = faultOperation.getEnclosingPortType();
			if (portType != null) {
			  final QName portTypeQName = portType.getQName();
			  if (portTypeQName != null) {
			    faultQName = new QName(portTypeQName.getNamespaceURI(), faultName);
			  }
			}
		  }

		  if (faultQName == null) {
			// Without a port type namespace the fault gets a QName with only a local name.
			faultQName = new QName(faultName);
		  }
		  
		  coll.add(faultQName);
		}
	  }
	}
	
	// if fault name not found add it at the end so user can still see it
	if (faultName_ != null) {
	  boolean faultNameFound = false;
	  for (Iterator iter = coll.iterator(); iter.hasNext();) {
		QName qName = (QName)iter.next();
		if (qName.equals(faultName_)) {
		  faultNameFound = true;			
		}
	  }
	  if (!faultNameFound) {
	    coll.add(faultName_);
	  }		
	}	  
		  
    coll.add(""); //$NON-NLS-1$
	
	return coll;
  }
  
  /**
   * Selects the entry equal to the given fault, or the blank entry for null; if nothing is equal
   * the selection is left unchanged.
   */
  private void scrollToFaultName(QName faultName_) {
	final Collection faultNames = mFaultComboContentProvider.getElements();
	
	if (faultNames == null) return;
	
	if (faultName_ == null) {
	  Object object = null;
	  Iterator iter = faultNames.iterator();
		
	  while (iter.hasNext()) {
	    object = iter.next();
	  
	    if (object.equals("")) { //$NON-NLS-1$
	      mFaultNamesComboViewer.setSelection(new StructuredSelection(object), true);
	      break;
	    } 
	  }
	  
	  return;
	}
	
	Object object = null;
	Iterator iter = faultNames.iterator();
	
	while (iter.hasNext()) {
	  object = iter.next();
	  
	  if (faultName_.equals(object)) {
	    mFaultNamesComboViewer.setSelection(new StructuredSelection(object), true);
	    
	    break;
	  } 
	} 		
  } 
  
  /**
   * Rebuilds the combos when the activity's variable or fault properties change, so edits made
   * elsewhere show up in this panel.
   */
  private class ProcessModelObjectListener implements IProcessModelObjectListener {
	public void propertyChanged(final ProcessObjectPropertyChangeEvent event_) {
	  final ProcessObjectPropertyChangeEvent.PropType prop = event_.getPropType();
	  
	  if (prop == ProcessObjectPropertyChangeEvent.PropType.VARIABLE_NAME) {
		if (mActivity instanceof IReceive) {
		  final String variable = ((IReceive)mActivity).getVariableName();
			  
          initVariables(variable, null);
		} else if (mActivity instanceof IReply) {
		  final String variable = ((IReply)mActivity).getVariableName();
		
          initVariables(variable, ((IReply)mActivity).getFaultQName());
		}
	  } else if (prop == ProcessObjectPropertyChangeEvent.PropType.INPUT_VARIABLE_NAME && mInputVariable) {
		if(mActivity instanceof IInvoke) {
		  final String variable = ((IInvoke)mActivity).getInputVariableName();
		  
		  initVariables(variable, null);
		}
	  } else if (prop == ProcessObjectPropertyChangeEvent.PropType.OUTPUT_VARIABLE_NAME && !mInputVariable) {
		if (mActivity instanceof IInvoke) {
		  final String variable = ((IInvoke)mActivity).getOutputVariableName();
		
          initVariables(variable, null);
		}
	  } else if (prop == ProcessObjectPropertyChangeEvent.PropType.FAULT_NAME && mActivity instanceof IReply) {
	    initFaults(((IReply)mActivity).getFaultQName());		
	  }	  	
	}
    
    public void childInserted(IProcessModelObject arg0, IProcessModelObject arg1, IProcessModelObject arg2) {}
    
    public void childRemoved(IProcessModelObject arg0, IProcessModelObject arg1) {}
    
    public void childReplaced(IProcessModelObject arg0, IProcessModelObject arg1, IProcessModelObject co_) {}
  }
  
  /**
   * Caches the fault list until refresh is called, so repeated viewer queries reuse the same list.
   */
  private class FaultComboContentProvider implements IStructuredContentProvider {
    private boolean	mRefresh = true;
    private Collection mFaultNames = null;
	
	public Object[] getElements(Object object_) {    	
      if (mRefresh) {
        // Casts to IReply; the provider is only created for reply activities.
        mFaultNames = WholeMessageAssigmentComposite.this.getFaultNames(((IReply)mActivity).getFaultQName());
        mRefresh = false;
      }
        
      return (mFaultNames != null) ? mFaultNames.toArray() : new Object[0];
    }
    
    /**
     * Returns the cached list as is; it is null until the viewer first asks for elements.
     */
    public Collection getElements() {
      return mFaultNames;
    }
      
    public void dispose() {
    }
    
    public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
    }
    
    public void refresh() {
      mRefresh = true;
    }
  }
  
  private class FaultComboLabelProvider extends LabelProvider {
    public Image getImage(Object arg0) {
      return null;
    }
    
    /**
     * Faults show only their local name; the blank entry shows as empty text.
     */
    public String getText(Object element) {	  
      if (element instanceof QName) {
        return ((QName)element).getLocalPart();
      } else {
    	return element.toString();
      }
    } 
  }
}
