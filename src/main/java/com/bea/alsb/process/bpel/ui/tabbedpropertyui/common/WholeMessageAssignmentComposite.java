/*
 * Lets the user pick a message variable for a BPEL receive, reply or invoke (input or output side)
 * and, for a reply, a fault name, then writes the choice back to the activity. The constructor
 * builds the widgets, with the fault row hidden. initValues binds the activity, tracks the
 * variables in its scope and listens to the model. initMsgAndOper, initVarRestricted or
 * initVarForResponse set the message and operation and fill the variable combo through
 * initVariables, which lists only variables of the matching message type. initFaults, which needs
 * a reply activity and must run before scrollToFaultName or clearFaultUI, fills the fault combo.
 * initListeners then attaches the combo listeners that write changes inside change-manager
 * transactions, and cleanup detaches every listener.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateVariableDialog;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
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
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * EXAMINE THE SPACING/LAYOUTING CAREFULLY.
 */
public class WholeMessageAssignmentComposite extends Composite implements IPropertySection {
	/**
	 * Shared by all instances; besides the labels it supplies the "create message variable" text,
	 * which is compared with combo items to tell the create entry from a variable name.
	 */
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.graphcomponent.common.wholemessageassignmentcomposite"); //$NON-NLS-1$

	/**
	 * Set by initValues and null before it; getVariableName and setVariableName branch on its
	 * runtime type.
	 */
	private ICommunication mActivity = null;
	/**
	 * Rebuilt by each initValues and nulled by cleanup; it yields the variables visible at the
	 * activity and reports changes to them.
	 */
	private DeclarationsInScope mDeclarationsInScope = null;
	/**
	 * Created lazily and kept so cleanup can detach the same instance.
	 */
	private DeclarationsInScope.Listener mDeclarationsInScopeListener = null;
	//XXX: if inputVariable is false that means that this is an output variable
	private boolean mInputVariable = true;
	/**
	 * After initVariables the items are the matching variable names, possibly the activity's
	 * current name appended, then the create entry (only when a message type is known), then a
	 * blank entry that clears the name.
	 */
	private CCombo mMessageVariablesCombo = null;
	/**
	 * Elements are fault QNames plus a trailing empty string meaning "no fault"; hidden unless
	 * initFaults runs for a fault-name reply.
	 */
	private ComboViewer mFaultNamesComboViewer = null;
	private Label mMessageTypeLabel = null;
	private Label mMessageTypeNamespaceLabel = null;
	private Label mFaultNameLabel = null;
	/**
	 * One instance per composite, so the add in initValues and the remove in cleanup refer to the
	 * same object.
	 */
	private IProcessModelObjectListener mProcessModelObjectListener = new ProcessModelObjectListener();
	/**
	 * Created by the first initFaults; scrollToFaultName reads its cached list and assumes it
	 * exists.
	 */
	private FaultComboContentProvider mFaultComboContentProvider = null;
	private ISelectionChangedListener mSelectionChangedListener = null;
	/**
	 * Passed to CreateVariableDialog; variablesChanged reads the new-variable data it holds to
	 * select the freshly created variable, then resets it to null.
	 */
	private CreateVariableDialog.VariableCreationSource mVariableCreationSource = new CreateVariableDialog.VariableCreationSource();

	/**
	 * Message type used to filter variables and to create new ones; set only through the init
	 * methods.
	 */
	private IWSDLMessage mMsg;
	/**
	 * Operation whose faults feed the fault combo and findMessageTypeFromFault.
	 */
	private IWSDLOperation mOper;
	/*widgets which are part of the tabbed property sheet*/
	private TabbedPropertySheetWidgetFactory widgetFactory = null;

	private SelectionListener mVarComboSelectionListener = null;

	/**
	 * Snapshot of in-scope variables, replaced on each variablesChanged; while null, initVariables
	 * lists no matching variables.
	 */
	private List<IVariable> mVariables;
	/**
	 * When true, a reply takes its message type from the selected fault, initFaults shows the
	 * fault row, and choosing a variable leaves the fault name alone.
	 */
	private boolean mForFaultNameReply;
	/**
	 * Created only for a fault-name reply and null otherwise, which is why setEnabled checks it.
	 */
	private Label messageVarLabel;
	private Label namespaceLabel;
	private Label messageVariableTypeLabel;

	/**
	 * @param parent parent to put this composite under
	 * @param communication not used
	 * @param inputVariable if true, then initialise the variable for the activity as the 
	 * input variable of the activity otherwise as its output variable.
	 */
	public WholeMessageAssignmentComposite(Composite parent, ICommunication communication, boolean inputVariable) {
		super(parent, SWT.NONE);
		// Each instance owns its own factory; every widget below is made through it.
		widgetFactory = new TabbedPropertySheetWidgetFactory();
		mInputVariable = inputVariable;
		initGUI();
	}

	/**
	 * A constructor to be used by normal reply-fault activity. When used this 
	 * constructor creates an instance of this composite that lets users edit
	 * 'fault:NAME_OF_THE_FAULT' variable
	 * @param parent parent to put this composite under
	 * @param forFaultNameReply if true, the fault name combo is shown
	 */
	public WholeMessageAssignmentComposite(Composite parent, boolean forFaultNameReply) {
		super(parent, SWT.NONE);
		widgetFactory = new TabbedPropertySheetWidgetFactory();
		mInputVariable = false;
		// Must be set before initGUI, which reads it to choose a plain or a required label for the
		// variable row.
		mForFaultNameReply = forFaultNameReply;
		initGUI();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection#initValues()
	 */
	public void initValues(Object object) {
		// The caller must pass an ICommunication, or the cast throws.
		mActivity = (ICommunication) object;
		mDeclarationsInScope = new DeclarationsInScope(mActivity);
		mDeclarationsInScope.addListener(getDeclarationsInScopeListener());
		// Snapshot taken now; the scope listener replaces it whenever the declarations change.
		mVariables = mDeclarationsInScope.getVariablesInScope(true);
		mActivity.addProcessModelObjectListener(mProcessModelObjectListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection#clearValues()
	 */
	public void clearValues() {
		// Listeners and model bindings are detached first, so emptying the widgets below is not
		// written back to the activity.
		cleanup();
		mMessageVariablesCombo.removeAll();
		// JFace viewers refuse setInput without a content provider, which exists only after
		// initFaults.
		if (mFaultNamesComboViewer != null && mFaultNamesComboViewer.getContentProvider() != null)
			mFaultNamesComboViewer.setInput(null);
		mMessageTypeLabel.setText(""); //$NON-NLS-1$
		mMessageTypeNamespaceLabel.setText(""); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection#cleanup()
	 */
	public void cleanup() {
		if (mDeclarationsInScope != null) {
			// Everything derived from the scope is dropped, so initValues must run again before
			// the variable lists are usable.
			mDeclarationsInScope.cleanup();
			if (mDeclarationsInScopeListener != null) {
				mDeclarationsInScope.removeListener(mDeclarationsInScopeListener);
				mDeclarationsInScopeListener = null;
			}
			mDeclarationsInScope = null;
			mVariables = null;
		}
		// SWT throws on calls to a disposed widget, hence the isDisposed guards before removing
		// listeners.
		if (mVarComboSelectionListener != null && !mMessageVariablesCombo.isDisposed()) {
			mMessageVariablesCombo.removeSelectionListener(mVarComboSelectionListener);
			mVarComboSelectionListener = null;
		}
		if (mSelectionChangedListener != null && !mFaultNamesComboViewer.getControl().isDisposed()) {
			mFaultNamesComboViewer.removeSelectionChangedListener(mSelectionChangedListener);
			mSelectionChangedListener = null;
		}
		// The activity reference itself is kept; only the model listener is removed.
		if (mActivity != null)
			mActivity.removeProcessModelObjectListener(mProcessModelObjectListener);
	}

	/**
	 * (Re)registers the combo listeners
	 */
	public void initListeners() {
		// cleanup removes and nulls both listeners, so a call after it makes fresh ones through
		// the lazy getters.
		mFaultNamesComboViewer.addSelectionChangedListener(getFaultNameComboListener());
		mMessageVariablesCombo.addSelectionListener(getVarComboSelectionListener());
	}

	/**
	 * Initialise restricted variables.
	 * 
	 * @param msg if null then no messages, otherwise all variables which have the same 
	 * message type as msg
	 * @see {@linkplain #initVariables(String, QName)}
	 * @param opr 
	 */
	public void initVarRestricted(String varName, IWSDLMessage msg, IWSDLOperation opr) {
		mMsg = msg;
		mOper = opr;
		// The private overload passes a reply's current fault name, so a reply's fault can decide
		// the message type.
		initVariables(varName);
	}

	/**
	 * Initialize variables restricted by the message type of the operation of reply activity
	 * @param varName the variable name to select as the current selected variable if a variable 
	 * with that name exists. If such a variable does not exist, {@code varName} will be 
	 * used as the default value.
	 * @param msg
	 * @param oper
	 */
	public void initVarForResponse(String varName, IWSDLMessage msg, IWSDLOperation oper) {
		mMsg = msg;
		mOper = oper;
		// A null fault makes mMsg alone decide the message type, even for a reply.
		initVariables(varName, null);
	}

	private void initVariables(String varName) {
		// Only a reply has a fault name to pass; other activities pass null.
		initVariables(varName, mActivity instanceof IReply ? ((IReply) mActivity).getFaultQName()
				: null);
	}

	/**
	 * @param varName variable name to set as the default selected variable in the current message type. If 
	 * this variable is not in the current message type, it is appended to the combo and selected
	 * @param faultQName
	 */
	public void initVariables(String varName, QName faultQName) {
		// An empty name is treated like no name, so it is never listed or written.
		if (varName != null && varName.equals("")) //$NON-NLS-1$
			varName = null;
		mMessageVariablesCombo.removeAll();
		QName messageType = null;
		// With neither message nor fault there is nothing to match; the combo stays empty and the
		// labels and activity are untouched.
		if (mMsg == null && faultQName == null)
			return;
		
		// A fault whose local part is "userFault" takes its message type from mMsg rather than
		// from the operation's faults; while no message is set it has none.
		if(faultQName != null && !faultQName.getLocalPart().equals("userFault")) {
			// Looked up among mOper's faults; no match gives null, which blanks the type labels
			// below.
			messageType = findMessageTypeFromFault(faultQName);
		} else if (mMsg != null) {
			messageType = mMsg.getQName();
		}
		
		if (messageType != null) {
			mMessageTypeNamespaceLabel.setText(messageType.getNamespaceURI());
			mMessageTypeLabel.setText(messageType.getLocalPart());
			if ( mVariables != null ){
				for ( IVariable newVar : mVariables ){
					// Example: type {urn:a}Order with variables a (Order) and b (another type)
					// lists only a.
					if (isMatchingMessageType(messageType, newVar))
						mMessageVariablesCombo.add(newVar.getName());
				}
			}

		} else {
			mMessageTypeNamespaceLabel.setText(""); //$NON-NLS-1$
			mMessageTypeLabel.setText(""); //$NON-NLS-1$ 
		}
		if (varName != null) {
			int index = mMessageVariablesCombo.indexOf(varName);
			if (index != -1) {
				mMessageVariablesCombo.select(index);
			} else {
				// A name that matches no listed variable is still shown and selected, so the
				// activity's value is not lost. Example: with [a] and varName "x" the combo ends
				// as [a, x, create, blank] with x selected.
				mMessageVariablesCombo.add(varName);
				mMessageVariablesCombo.select(mMessageVariablesCombo.getItemCount()-1);
			}
		}
		
		// The create entry needs a known type, since the dialog creates a variable of that type.
		if(messageType != null) {
			mMessageVariablesCombo.add(PROPS.getString("createMessageVariable")); //$NON-NLS-1$
		}
		// The blank last entry lets the user clear the variable.
		mMessageVariablesCombo.add(""); //$NON-NLS-1$

		// The activity is written only when the name differs; a null varName clears a name the
		// activity still holds.
		String variableName = getVariableName();
		if (varName != null && !varName.equals(variableName)) {
			setVariableName(varName);
		} else if (varName == null && variableName != null) {
			setVariableName(varName);
		}
	}

	private void initGUI() {
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Two columns: a label on the left and its control or value on the right.
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 10;
		setLayout(layout);

		// Added first so the fault row sits at the top once initFaults reveals it.
		addFaultControls();
		
		//Add message variable
		GridData gd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// A fault-name reply gets a plain label; every other case gets the required-field label
		// from ActivityPropertySection.
		if(mForFaultNameReply) {
			messageVarLabel = widgetFactory.createLabel(this, PROPS.getString("messageVariable")); //$NON-NLS-1$
			messageVarLabel.setLayoutData(gd);
		} else {
			ActivityPropertySection.createRequiredLabel(this,
				PROPS.getString("messageVariable"), widgetFactory).setLayoutData(gd); //$NON-NLS-1$
		}
		
		
		mMessageVariablesCombo = widgetFactory.createCCombo(this, SWT.BORDER | SWT.READ_ONLY);
		GridData gdVariableCombo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		mMessageVariablesCombo.setLayoutData(gdVariableCombo );
		// Placeholder content; initVariables replaces the items.
		mMessageVariablesCombo.add(PROPS.getString("createMessageVariable")); //$NON-NLS-1$

		//Add message type namespace
		namespaceLabel = widgetFactory.createLabel(this, PROPS.getString("messageTypeNamespace"), SWT.LEFT); //$NON-NLS-1$
		namespaceLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		
		mMessageTypeNamespaceLabel = widgetFactory.createLabel(this, "", SWT.LEFT); //$NON-NLS-1$
		GridData nsLabelLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		// Needs an active workbench window while the composite is built.
		Rectangle clientArea = PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getShell()
				.getMonitor()
				.getClientArea();
		// One sixth of the monitor's client width; a 1920-pixel-wide area gives a 320-pixel hint
		// for both value labels.
		int widthHint = clientArea.width / 6;
		nsLabelLayoutData.widthHint = widthHint;
		mMessageTypeNamespaceLabel.setLayoutData(nsLabelLayoutData);
		
		//Add message type
		messageVariableTypeLabel = widgetFactory.createLabel(this, PROPS.getString("messageType"), SWT.RIGHT); //$NON-NLS-1$
		messageVariableTypeLabel.setText(PROPS.getString("messageType")); //$NON-NLS-1$
		messageVariableTypeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		
		mMessageTypeLabel = widgetFactory.createLabel(this, "", SWT.LEFT); //$NON-NLS-1$
		/*If localname of the type is too long, if will result in a bad UI, so keep a
		 * max size*/
		GridData msgLblLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		msgLblLayoutData.widthHint = widthHint;
		mMessageTypeLabel.setLayoutData(msgLblLayoutData);

	}

	private SelectionListener getVarComboSelectionListener() {
		if (mVarComboSelectionListener == null) {
			mVarComboSelectionListener = new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					int selectionIndex = mMessageVariablesCombo.getSelectionIndex();
					// -1 means nothing is selected.
					if (selectionIndex < 0) {
						return;
					}
					String varName = mMessageVariablesCombo.getItem(selectionIndex);
					if (varName != null && varName.equals(PROPS
							.getString("createMessageVariable"))) { //$NON-NLS-1$
						Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getShell();
						QName messageType = null;
						// Non-reply activities and ordinary replies use mMsg; only a fault-name
						// reply derives the type from its current fault.
						if (!(mActivity instanceof IReply)) {
							messageType = mMsg.getQName();
						} else {
							QName faultName = ((IReply) mActivity).getFaultQName();
							if(mForFaultNameReply) {
								messageType = findMessageTypeFromFault(faultName); 
							} else {
								messageType = mMsg.getQName();
							}
						}
						
						// Without a type no variable can be created, so the choice is ignored.
						if ( messageType == null ){
							return;
						}
						CreateVariableDialog cvd = new CreateVariableDialog(mActivity, shell,
								IVariable.MetaType.MESSAGE_TYPE, messageType, mVariableCreationSource, 
								mActivity.getProcessModel().getProject(), false);
						// The new variable is not selected here; it appears through
						// variablesChanged, which matches it against mVariableCreationSource.
						cvd.open();
					} else {
						// The name change is wrapped in one change-manager transaction, so setting
						// it together with any fault reset forms a single change. The blank entry
						// clears the name.
						mActivity.getChangeManager().beginChanges("set variable name"); //$NON-NLS-1$
						setVariableName(varName.equals("") ? null : varName); //$NON-NLS-1$
						mActivity.getChangeManager().commitChanges();	
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			};
		}
		return mVarComboSelectionListener;
	}

	private String getVariableName() {
		// For an invoke, mInputVariable picks the input or output name; any other activity type
		// yields null.
		if (mActivity instanceof IReceive) {
			return ((IReceive) mActivity).getVariableName();
		} else if (mActivity instanceof IReply) {
			return ((IReply) mActivity).getVariableName();
		} else if (mActivity instanceof IInvoke) {
			//XXX: the mInputVariable flag has a questionable utility!
			return mInputVariable ? ((IInvoke) mActivity).getInputVariableName()
					: ((IInvoke) mActivity).getOutputVariableName();
		} else {
			return null;
		}
	}

	/**
	 * Sets the variable name on the activity. For a Reply that is not a fault name
	 * reply, a non-null variable name also resets the fault name and soap fault.
	 * @param varName
	 */
	private void setVariableName(String varName) {
		// Activity types other than receive, reply and invoke are ignored.
		if (mActivity instanceof IReceive) {
			((IReceive) mActivity).setVariableName(varName);
		} else if (mActivity instanceof IReply) {
			if (!mForFaultNameReply && varName != null) {
				// since the selected combo value (variable name) does not match the fault name
				// the selected fault name is now inappropriate so the safest way is to reset
				// selected fault name to null
				((IReply) mActivity).setFaultQName(null);
				((IReply) mActivity).setSoapFault(null);
			}
			((IReply) mActivity).setVariableName(varName);
		} else if (mActivity instanceof IInvoke) {
			// The same flag as getVariableName decides which invoke side is written.
			if (mInputVariable) {
				((IInvoke) mActivity).setInputVariableName(varName);
			} else {
				((IInvoke) mActivity).setOutputVariableName(varName);
			}
		}
	}

	private DeclarationsInScope.Listener getDeclarationsInScopeListener() {
		if (mDeclarationsInScopeListener == null) {
			mDeclarationsInScopeListener = new DeclarationsInScope.Listener() {
				// Rebuilds the combo when scope variables change, keeping the user's selection
				// where possible.
				public void variablesChanged() {
					mVariables = mDeclarationsInScope.getVariablesInScope(true);
					int selectionIndex = mMessageVariablesCombo.getSelectionIndex();
					String selection = null;
					String comboItems[] = mMessageVariablesCombo.getItems();
					if (selectionIndex != -1 && comboItems != null
							&& selectionIndex < comboItems.length)
						selection = comboItems[selectionIndex];
					
					if (selection != null
							&& !selection.equals(PROPS.getString("createMessageVariable"))) { //$NON-NLS-1$
						// A real name or the blank entry is kept by rebuilding with it; blank maps
						// to null.
						initVariables(selection.equals("") ? null : selection); //$NON-NLS-1$
					} else if (mVariables != null && selection != null
							&& selection.equals(PROPS.getString("createMessageVariable"))) { //$NON-NLS-1$
						QName messageType = null;
						if (mActivity instanceof IReply && mForFaultNameReply) {
							if (mActivity instanceof IReply){
								QName faultName = ((IReply) mActivity).getFaultQName();
								messageType = findMessageTypeFromFault(faultName);
							}
						} else {
							messageType = mMsg.getQName();
						}
						if ( messageType == null ){
							return;
						}
						for ( IVariable newVar : mVariables ){
							String newVarName = newVar.getName();
							if (isMatchingMessageType(messageType, newVar)
									&& mMessageVariablesCombo.indexOf(newVarName) == -1) {
								CreateVariableDialog.NewVariableData nvd = (CreateVariableDialog.NewVariableData) mVariableCreationSource
										.getNewVariableData();
								// Only the variable equal to the dialog's recorded data counts, so
								// other new variables of the same type are not picked.
								if (nvd != null && nvd.equals(newVar)) {
									// Rebuilding with the new name also writes it to the activity,
									// since it differs from the current one.
									initVariables(newVarName);
									mVariableCreationSource.setNewVariableData(null);
									break;
								}
							}
						}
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
	 * A variable matches only if it is of message metatype and its type QName equals the given
	 * one; a null type QName never matches.
	 */
	private boolean isMatchingMessageType(QName messageType, IVariable newVar) {
		if (newVar.getMetaType() == IVariable.MetaType.MESSAGE_TYPE) {
			QName typeQName = newVar.getTypeQName();
			if (typeQName != null && typeQName.equals(messageType))
				return true;
			else
				return false;
		}
		return false;
	}

	/**
	 * Inits fault names section and also inits fault name data
	 */
	public void initFaults() {
		// Requires a reply activity; the cast throws for any other.
		QName faultName = ((IReply) mActivity).getFaultQName();
		// Providers are attached once; later calls only refresh.
		if (mFaultComboContentProvider == null) {
			mFaultComboContentProvider = new FaultComboContentProvider();
			mFaultNamesComboViewer.setContentProvider(mFaultComboContentProvider);
			mFaultNamesComboViewer.setLabelProvider(new FaultComboLabelProvider());
		}
		// Marks the cache stale so getElements recomputes the fault list; the input object is a
		// dummy because the provider ignores it.
		mFaultComboContentProvider.refresh();
		mFaultNamesComboViewer.setInput(new Object());
		mFaultNamesComboViewer.refresh();

		// Clearing exclude puts the fault row back into the grid layout before it is made visible.
		if (mForFaultNameReply) {
			((GridData) mFaultNameLabel.getLayoutData()).exclude = false;
			((GridData) mFaultNamesComboViewer.getControl().getLayoutData()).exclude = false;
			mFaultNameLabel.setVisible(true);
			mFaultNamesComboViewer.getControl().setVisible(true);
		}
		layout();

		// Detached while the selection is set in code, because setSelection fires
		// selectionChanged, which would write the fault back in a new transaction.
		if (mSelectionChangedListener != null) {
			mFaultNamesComboViewer.removeSelectionChangedListener(mSelectionChangedListener);
		}
		scrollToFaultName(faultName);

		if (mSelectionChangedListener != null) {
			mFaultNamesComboViewer.addSelectionChangedListener(mSelectionChangedListener);
		}
		// With no fault or a "userFault", the type labels cannot come from a fault, so they are
		// blanked.
		if(faultName == null || faultName.getLocalPart().equals("userFault")) {
			mMessageTypeNamespaceLabel.setText(""); //$NON-NLS-1$
			mMessageTypeLabel.setText(""); //$NON-NLS-1$ 
		}
	}

	/**
	 * Sets the fault name of a Reply activity. A new fault name also resets the
	 * soap fault; a null name clears a previously set fault name.
	 * @param name
	 */
	private void setFaultName(QName name) {
		if (!(mActivity instanceof IReply))
			return;

		IReply reply = (IReply) mActivity;
		QName faultName = reply.getFaultQName();
		
		// Example: changing {urn:a}f1 to {urn:a}f2 sets f2 and clears the soap fault; setting the
		// same name again changes nothing.
		if (name != null && !name.equals(faultName)) {
			reply.setFaultQName(name);
			/* soapFault is bound to faultName so reset it since there's no longer a valid
			 * combination between those two */
			reply.setSoapFault(null);
		} else if (name == null && faultName != null) {
			reply.setFaultQName(name);
		}
	}

	private void addFaultControls() {
		mFaultNameLabel = widgetFactory.createLabel(this, PROPS.getString("faultName"), SWT.RIGHT); //$NON-NLS-1$
		GridData gdLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// An excluded control takes no grid space, and hiding it as well keeps the row fully out
		// of view until initFaults.
		gdLabel.exclude = true;
		mFaultNameLabel.setLayoutData(gdLabel);
		mFaultNameLabel.setVisible(false);

		mFaultNamesComboViewer = new ComboViewer(this, SWT.BORDER | SWT.READ_ONLY);
		GridData gdCombo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gdCombo.exclude = true;
		mFaultNamesComboViewer.getControl().setLayoutData(gdCombo);
		mFaultNamesComboViewer.getControl().setVisible(false);
	}

	private ISelectionChangedListener getFaultNameComboListener() {
		if (mSelectionChangedListener == null) {
			mSelectionChangedListener = new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					// The selection is read from the viewer; only the first element counts.
					ISelection sel = mFaultNamesComboViewer.getSelection();
					if (sel instanceof IStructuredSelection) {
						IStructuredSelection structuredSelection = (IStructuredSelection) sel;
						Object o = structuredSelection.getFirstElement();
						mActivity.getChangeManager().beginChanges("set fault name"); //$NON-NLS-1$
						// The blank entry clears the fault name; a QName sets it; anything else
						// changes nothing inside the empty transaction.
						if (o instanceof String && o.equals("")) //$NON-NLS-1$
							setFaultName(null);
						else if (o instanceof QName) {
							setFaultName((QName) o);
						}
						mActivity.getChangeManager().commitChanges();
						// Relaid out after the change.
						layout();
					}
				}
			};
		}
		return mSelectionChangedListener;
	}

	/**
	 * Always returns at least the trailing blank entry, so the result is never empty.
	 */
	private Collection getFaultNames(QName faultName) {
		IWSDLOperation opr = mOper;
		Collection faultNames = new ArrayList();
		if (opr != null) {
			Collection faults = opr.getFaults();
			if (faults != null) {
				for (Iterator it = faults.iterator(); it.hasNext();) {
					IWSDLFault fault = (IWSDLFault) it.next();
					String faultNameS = fault.getName();
					QName faultQName = null;
					IWSDLOperation operation = fault.getEnclosingOperation();
					if (operation != null) {
						IWSDLPortType portType = operation.getEnclosingPortType();
						if (portType != null) {
							// A fault QName uses the port type's namespace and the fault's own
							// name; example: port type {urn:a}PT with fault "bad" gives
							// {urn:a}bad.
							QName ptName = portType.getQName();
							if (ptName != null)
								faultQName = new QName(ptName.getNamespaceURI(), faultNameS);
						}
					}
					// Without an enclosing port type or its name, the QName has no namespace.
					if (faultQName == null)
						faultQName = new QName(faultNameS);
					faultNames.add(faultQName);
				}
			}
		}
		//XXX: now, if the fault is set to some name not part of fault names
		//it should be returned to avoid losing the fault name.
		boolean faultFound = false; 
		// A current fault that the operation does not declare is appended, so the combo can still
		// show and select it; "userFault" is never appended.
		if (faultName != null && faultName.getLocalPart() != null && !faultName.getLocalPart().equals("userFault")) { //$NON-NLS-1$
			for(Object o : faultNames) {
				if(o.equals(faultName)) {
					faultFound = true;
				}
			}
			if(!faultFound) {
				faultNames.add(faultName);
			}
		}
		// The blank entry is always last and stands for "no fault".
		faultNames.add(""); //$NON-NLS-1$
		return faultNames;
	}

	/**
	 * Caches the fault list and recomputes it only after refresh(), and only when the activity is
	 * a reply.
	 */
	private class FaultComboContentProvider implements IStructuredContentProvider {
		private boolean mRefresh = true;
		private Collection mFaultNames = null;

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		@SuppressWarnings("synthetic-access")
		public Object[] getElements(Object input) {
			if (mRefresh && mActivity != null && mActivity instanceof IReply) {
				IReply reply = (IReply) mActivity;
				mFaultNames = getFaultNames(reply.getFaultQName());
				mRefresh = false;
			}
			// Before the first computation, or for a non-reply, the combo gets no elements.
			return mFaultNames != null ? mFaultNames.toArray() : new Object[0];
		}

		/**
		 * Returns the cache without recomputing; it is null until getElements has run for a reply.
		 */
		public Collection getElements() {
			return mFaultNames;
		}

		public void refresh() {
			mRefresh = true;
		}
	}

	private class FaultComboLabelProvider extends LabelProvider {
		@Override
		public String getText(Object element) {
			// Only the local part is shown, so faults from different namespaces with the same name
			// show the same text; the blank string shows as empty.
			if (element instanceof QName) {
				return ((QName) element).getLocalPart();
			} else {
				return element.toString();
			}
		}

		@Override
		public Image getImage(Object element) {
			return null;
		}
	}

	/**
	 * A null name selects the blank entry; otherwise the equal element is selected. With no match
	 * the selection is left as it was.
	 */
	private void scrollToFaultName(QName faultName) {
		// The cached list is read, so initFaults must have run before this.
		Collection coll = mFaultComboContentProvider.getElements();
		if (coll == null)
			return;
		if (faultName == null) {
			for (Iterator iter = coll.iterator(); iter.hasNext();) {
				Object o = iter.next();
				if (o.equals("")) { //$NON-NLS-1$
					IStructuredSelection sel = new StructuredSelection(o);
					mFaultNamesComboViewer.setSelection(sel, true);
					return;
				}
			}
		}
		for (Iterator iter = coll.iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (faultName.equals(o)) {
				IStructuredSelection sel = new StructuredSelection(o);
				mFaultNamesComboViewer.setSelection(sel, true);
				return;
			}
		}
	}

	private QName findMessageTypeFromFault(QName faultName) {
		// With no fault the operation's message type is used, or null when mMsg is unset.
		if (faultName == null && mMsg != null) {
			return mMsg.getQName();
		} else if (faultName != null) {
			Collection coll = mOper.getFaults();
			if (coll != null) {
				for (Iterator iter = coll.iterator(); iter.hasNext();) {
					IWSDLFault fault = (IWSDLFault) iter.next();
					QName ptName = fault.getEnclosingOperation().getEnclosingPortType().getQName();
					// Built the same way as getFaultNames, so a name chosen in the combo finds its
					// fault; the fault's message type is returned.
					QName faultQName = new QName(ptName.getNamespaceURI(), fault.getName());
					if (faultName.equals(faultQName)) {
						return fault.getMessage().getQName();
					}
				}
			}
		}
		// Also reached when no fault of mOper has this name.
		return null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling the composite leaves each child's own enabled flag unchanged, so every child
		// is set explicitly to make its appearance follow.
		super.setEnabled(enabled);
		mMessageVariablesCombo.setEnabled(enabled);
		mFaultNamesComboViewer.getCombo().setEnabled(enabled);
		mMessageTypeLabel.setEnabled(enabled);
		mMessageTypeNamespaceLabel.setEnabled(enabled);
		mFaultNameLabel.setEnabled(enabled);
		namespaceLabel.setEnabled(enabled);
		messageVariableTypeLabel.setEnabled(enabled);
		if (messageVarLabel != null) {
			messageVarLabel.setEnabled(enabled);
		}
	}

	/**
	 * @param faultName
	 */
	public boolean hasFaultNames(QName faultName) {
		Collection faultNames = getFaultNames(faultName);
		// More than one element is needed because the blank entry is always present; an operation
		// with no faults and no current fault gives just [blank], so false.
		if ( faultNames != null && faultNames.size() > 1){
			return true;
		}
		return false;
	}

	public void clearFaultUI() {
		// Detached so selecting the blank entry in code does not clear the activity's fault.
		if (mSelectionChangedListener != null) {
			mFaultNamesComboViewer.removeSelectionChangedListener(mSelectionChangedListener);
		}
		scrollToFaultName(null);

		if (mSelectionChangedListener != null) {
			mFaultNamesComboViewer.addSelectionChangedListener(mSelectionChangedListener);
		}
		// The variable combo and type labels are emptied, but the activity's variable is not
		// changed.
		mMessageVariablesCombo.removeAll();
		mMessageTypeLabel.setText(""); //$NON-NLS-1$
		mMessageTypeNamespaceLabel.setText(""); //$NON-NLS-1$
		
	}

	/**
	 * @param msg
	 * @param opr
	 */
	public void initMsgAndOper(IWSDLMessage msg,
	                           IWSDLOperation opr) {
		// Only stores the values; the combos are not refilled until an init method runs.
		mMsg = msg;
		mOper = opr;
	}
	
	/**
	 * Acts on property changes only; child insertions, removals and replacements are ignored.
	 */
	private class ProcessModelObjectListener implements IProcessModelObjectListener
	{
		public void childInserted(IProcessModelObject parent,
		                          IProcessModelObject newChild,
		                          IProcessModelObject nextExistingSibling)
				
		{
		}

		public void childRemoved(IProcessModelObject parent,
		                         IProcessModelObject child)
		{
		}

		public void childReplaced(IProcessModelObject newChild,
		                          IProcessModelObject oldChild,
		                          IProcessModelObject parent)
		{
		}

		public void propertyChanged(ProcessObjectPropertyChangeEvent event)
		{
			// A variable-name change is reflected only for a receive activity; a reply is not
			// refreshed here.
			if (event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.VARIABLE_NAME) {
				String varName = null;
				if (mActivity instanceof IReceive) {
					varName = ((IReceive)mActivity).getVariableName();
					initVariables(varName, null);
				}
			} else if (event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.INPUT_VARIABLE_NAME) {
				// Each invoke side is refreshed only by the composite editing that side; a null
				// fault lets mMsg decide the type.
				if (mInputVariable) {
					if (mActivity instanceof IInvoke) {
						initVariables(((IInvoke)mActivity).getInputVariableName(), null);
					}
				}
			} else if (event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.OUTPUT_VARIABLE_NAME) {
				if (!mInputVariable) {
					if (mActivity instanceof IInvoke) {
						initVariables(((IInvoke)mActivity).getOutputVariableName(), null);
					}
				}
			}
		}
	}
}
