package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.util.RestrictedModeUtil;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * This composite presents the whole message assignment for the variable of a
 * communication activity.
 *
 */
public class MessageAssignmentComposite extends Composite {

	/**
	 * The properties file.
	 */
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.graphcomponent.common.messageassignmentcomposite"); //$NON-NLS-1$

	/**
	* If our mode is restricted then answer true otherwise false
	*/
	private static boolean mIsRestricted = RestrictedModeUtil.isRestricted();

	/**
	 * The activity we work on.
	 */
	private ICommunication mActivity = null;

	/** The composite assigning the whole message. **/
	private WholeMessageAssigmentComposite mWholeMessageAssigmentComposite = null;
	
	/** Whether the input (true) or output (false) variable of an invoke is used. **/
	private boolean mInputVariable = true;
	
	/**
	 * Read only in restricted mode, and only when initVariables runs.
	 */
	private IWSDLMessage mMsg = null;

	/**
	 * Class constructor.
	 * 
	 * @param parent -
	 *            The parent of the composite.
	 * 
	 * @param activity -
	 *            The activity we work on.
	 */
	public MessageAssignmentComposite(Composite parent, ICommunication activity) {
		// Defaults to the invoke's input variable.
		this(parent, activity, true);
	}
	
	/**
	 * inputVar must be stored before initGUI, which passes it to the nested composite.
	 */
	public MessageAssignmentComposite(Composite parent, ICommunication activity, boolean inputVar) {
		super(parent, SWT.BORDER);

		mActivity = activity;
		mInputVariable = inputVar;

		initGUI();
	}

	/**
	 * Initialize the message assignment with the variable of the activity.
	 */
	public void initVariables() {
		// Receive and reply have one variable. An invoke gives its input or output variable
		// according to the flag. Any other activity passes null.
		String variableName = null;
		if (mActivity instanceof IReceive) {
			variableName = ((IReceive) mActivity).getVariableName();
		} else if (mActivity instanceof IReply) {
			variableName = ((IReply) mActivity).getVariableName();
		} else if (mActivity instanceof IInvoke) {
			variableName = mInputVariable ? ((IInvoke) mActivity).getInputVariableName() :
					((IInvoke) mActivity).getOutputVariableName();
		}
		// The restricted path also needs the message, so setWSDLMessage must be called before
		// this, or null is passed.
		if(mIsRestricted){
			mWholeMessageAssigmentComposite.initVarRestricted(variableName, mMsg);
		}else{
			mWholeMessageAssigmentComposite.init(variableName);
		}
		
	}

	/**
	 * Clean up the nested message assignment composite.
	 */
	public void cleanup() {
		mWholeMessageAssigmentComposite.cleanup();
	}

	/**
	 * Create the GUI elements structure.
	 */
	private void initGUI() {
		GridLayout mainLayout = new GridLayout(1, false);
		this.setLayout(mainLayout);

		// Message assignment group
		Group mainGroup = new Group(this, SWT.NONE);
		mainGroup.setText(PROPS.getString("messageAssignment"));
		mainGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		// StackLayout shows only topControl. layout() is called after setting it so the nested
		// composite appears.
		StackLayout layout = new StackLayout();
		mainGroup.setLayout(layout);

		mWholeMessageAssigmentComposite = new WholeMessageAssigmentComposite(mainGroup, mActivity, mInputVariable);
		
		layout.topControl = mWholeMessageAssigmentComposite;
		mainGroup.layout();
	}


	public void setWSDLMessage(IWSDLMessage msg) {
		mMsg  = msg;
		
	}
}
