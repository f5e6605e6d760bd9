/*
 * Property-sheet panel that shows the message variable of a receive, reply or invoke activity.
 * initValues first resolves the WSDL operation and its input or output message. For receive and
 * reply it searches the project's WSDL type system; for invoke it searches a tree of WSDL-based
 * proxy, business and FLOW services. initVariables then picks which child of a StackLayout is on
 * top: a warning label, the reply-variable composite or the whole-message composite. Both variable
 * composites are built once by initGUI during construction, before any activity is known, and in
 * the shown code the top control changes only in restricted mode.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.common;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.common.LabelComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.ReplyVariableComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.WholeMessageAssignmentComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceObjectContentProvider;
import com.bea.alsb.process.bpel.ui.util.RestrictedModeUtil;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class MessageAssignmentComposite extends Composite implements IPropertySection {
  /**
   * Supplies the warning texts under the keys variableMesg_no_op and variableMesg_no_mesg.
   */
  private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.messageassignmentcomposite");
  /**
   * Read once when the class loads, so a change of restricted mode does not reach panels built
   * afterwards.
   */
  private static boolean mIsRestricted = RestrictedModeUtil.isRestricted();
  private ICommunication mActivity = null;
  private WholeMessageAssignmentComposite mWholeMessageAssigmentComposite = null;
  private ReplyVariableComposite mReplyVariableComposite = null;
  // mInputVariable indicates whether the input or the output message of the operation is assigned
  private boolean mInputVariable = true;
  /**
   * mMsg and mOper are reset on each initValues call and stay null when the search finds nothing.
   */
  private IWSDLMessage mMsg = null;
  private IWSDLOperation mOper = null;
  private TabbedPropertySheetWidgetFactory widgetFactory = null;
  private BPELTypeSystemContentProvider mWSDLProvider;
  private ServiceObjectContentProvider mServiceTreeContentProvider;
  private Composite stackComposite;
  private StackLayout stackLayout;
  /**
   * Holds the label currently in the stack; it is disposed before a replacement is made.
   */
  private LabelComposite mWarningComposite = null;

  public MessageAssignmentComposite(final Composite parent, ICommunication activity) {
    // Defaults to showing the operation's input message.
    this(parent, activity, true);
  }

  /**
   * initGUI runs here, while mActivity is still null; the children learn the activity later in
   * initVariables.
   */
  public MessageAssignmentComposite(final Composite parent, ICommunication activity, boolean isInputVariable) {
    super(parent, SWT.NONE);
    widgetFactory = new TabbedPropertySheetWidgetFactory();
    mInputVariable = isInputVariable;
    initGUI();
  }

  /**
   * Any object that is not an ICommunication is ignored, and the previous state is kept.
   */
  public void initValues(Object o) {
    if (!(o instanceof ICommunication)) {
      return;
    }

    mActivity = (ICommunication) o;
    // Clearing the operation and message first keeps values from a previously shown activity from
    // surviving a failed search.
    mOper = null;
    mMsg = null;

    initWSDLMessage();
    initVariables();
  }

  public void clearValues() {
    mWholeMessageAssigmentComposite.clearValues();
    mReplyVariableComposite.clearValues();
  }

  /**
   * Activities of any other kind leave mOper and mMsg null, which in restricted mode leads to the
   * no-message warning.
   */
  private void initWSDLMessage() {
    if (mActivity == null) {
      return;
    }
    // Initialize the wsdl operation and message for a receive/reply activity
    if (mActivity instanceof IReceive || mActivity instanceof IReply) {
      initWSDLMessageForReceiveReply();
    } 
    // Initialize the wsdl operation and message for an invoke activity
    else if (mActivity instanceof IInvoke) {
      initWSDLMessageForInvoke();
    }
  }

  /**
   * Searches each WSDL folder node for the operation and stops at the first hit. A failed search
   * in one folder moves on to the next. If nothing matches, mOper and mMsg stay null.
   */
  private void initWSDLMessageForReceiveReply() {
    mWSDLProvider = new BPELTypeSystemContentProvider();
    IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mActivity.getProcessModel().getProject());
    String operName;

    // Without an operation name there is nothing to look up, so the operation and message stay
    // null.
    operName = mActivity.getOperationName();

    if (operName == null) {
      return;
    }

    Object[] wsdlFolderNodes = mWSDLProvider.getElements(wsdlTypeSystem);
    if (wsdlFolderNodes != null) {
      for (Object node : wsdlFolderNodes) {
        try {
          // findReceiveInfo can return null. The search then throws in every folder, each throw is
          // caught below, and mOper stays null.
          ReceiveReplyOperationInfo info = ReceiveReplyOperationInfo.findMatchingOperation(mWSDLProvider,
                                                                                           findReceiveInfo(),
                                                                                           operName,
                                                                                           node);
          if (info != null) {
            mOper = info.getOperation();
            // The message is null when the operation has no part in the chosen direction, for
            // example a one-way operation with no output.
            if (mInputVariable) {
              mMsg = mOper.getInput() == null ? null : mOper.getInput().getMessage();
            } else {
              mMsg = mOper.getOutput() == null ? null : mOper.getOutput().getMessage();
            }
            break;
          }
        }
        catch (Exception ex) {
          // can't find the operation
          continue;
        }
      }
    }
  }

  /**
   * A flow receive supplies its own receive info. A reply borrows the receive info of the first
   * IFlowReceive in the first ISequence under the process root. Any other activity, including an
   * IReceive that is not an IFlowReceive, gets null.
   */
  protected IReceiveInfo findReceiveInfo() {
    if (mActivity instanceof IFlowReceive) {
      return ((IFlowReceive)mActivity).getReceiveInfo();
    } else if (mActivity instanceof IReply) {
      ISequence sequence = mActivity.getProcessModel().getProcessRoot().getFirstChild(ISequence.class);
      if (sequence != null) {
        IFlowReceive flowReceive = sequence.getFirstChild(IFlowReceive.class);
        if (flowReceive != null) {
          return flowReceive.getReceiveInfo();
        }
      }
    }
    return null;
  }

  /**
   * Candidate services are the WSDL-based, non-transport-typed business and proxy services plus
   * the FLOW references of the project's container. Any failure while gathering them prints the
   * stack trace and leaves the operation and message null.
   */
  private void initWSDLMessageForInvoke() {
    mServiceTreeContentProvider = new ServiceObjectContentProvider(mActivity.getProcessModel().getProject());
    IResourceMetadataService rms = AlsbCore.getResourceMetadataService();
    Set refs = null;
    Set serviceRefs = new HashSet();
    try {
      IContainer container = rms.getContainer(mActivity.getProcessModel().getProject());
      ProxyServiceQuery proxyQuery = new ProxyServiceQuery();
      proxyQuery.setWSDLBasedService(true);
      proxyQuery.setTransportTypedService(false);
      BusinessServiceQuery bizQuery = new BusinessServiceQuery();
      bizQuery.setWSDLBasedService(true);
      bizQuery.setTransportTypedService(false);
      Set bizSet = rms.getRefs(bizQuery, container);
      Set proxySet = rms.getRefs(proxyQuery, container);
      if (bizSet != null)
        serviceRefs.addAll(bizSet);
      if (proxySet != null)
        serviceRefs.addAll(proxySet);
      refs = rms.getRefs("FLOW", container);
      // A null FLOW set makes addAll throw, and the catch below then ends the lookup.
      serviceRefs.addAll(refs);

    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    // With no services there is nothing to search.
    if (serviceRefs.size() == 0) {
      return;
    }

    String operName;

    operName = mActivity.getOperationName();

    if (operName == null) {
      return;
    }

    Object []ref = mServiceTreeContentProvider.getElements(serviceRefs);
    if (ref != null) {
      // Unlike the receive/reply search there is no break, so every element is searched and the
      // last match found sets mOper and mMsg.
      for (Object child:ref) {
        try {
          // The cast holds because this method is reached only when mActivity is an IInvoke.
          InvokeOperationInfo info = InvokeOperationInfo.findMatchingOperation(mServiceTreeContentProvider, (IInvoke)mActivity, operName, child);
          if (info != null) {
            mOper = info.getOperation();
            if (mInputVariable) {
              mMsg = mOper.getInput() == null ? null : mOper.getInput().getMessage();
            } else {
              mMsg = mOper.getOutput() == null ? null : mOper.getOutput().getMessage();
            }
          }
        }
        catch (Exception ex) {
          continue;
        }
      }
    }
  }


  /**
   * The variable name comes from the activity kind. For an invoke it also depends on
   * mInputVariable, which selects the input or the output variable.
   */
  public void initVariables() {
    String name = null;
    if (mActivity instanceof IReceive) {
      name = ((IReceive)mActivity).getVariableName();
    } else if (mActivity instanceof IReply) {
      name = ((IReply)mActivity).getVariableName();
    } else if (mActivity instanceof IInvoke) {
      if (mInputVariable) {
        name = ((IInvoke)mActivity).getInputVariableName();
      } else {
        name = ((IInvoke)mActivity).getOutputVariableName();
      }
    }

    // Outside restricted mode nothing here changes the display, and the name is not used.
    if (mIsRestricted) {
      // A missing operation name or an unresolved message shows a warning label instead of the
      // variable editor.
      if (mActivity.getOperationName() == null || mMsg == null) {
        this.switchToWarningControl();
      } else {
        // A reply gets the reply-variable composite; a receive or an invoke gets the whole-message
        // composite.
        if (mActivity instanceof IReply) {
          stackLayout.topControl = mReplyVariableComposite;
          // The layout call is what makes the new topControl actually appear.
          stackComposite.layout();
          mReplyVariableComposite.init(mActivity, name, mMsg, mOper);
        } else {
          stackLayout.topControl = mWholeMessageAssigmentComposite;
          stackComposite.layout();
          mWholeMessageAssigmentComposite.initValues(mActivity);
          mWholeMessageAssigmentComposite.initVarRestricted(name, mMsg, mOper);
          mWholeMessageAssigmentComposite.initListeners();
        }
      }
    }
  }

  /**
   * Both children are cleaned up whichever one is currently on top.
   */
  public void cleanup() {
    mWholeMessageAssigmentComposite.cleanup();
    mReplyVariableComposite.cleanup();
  }

  private void initGUI() {
    this.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    final GridLayout gridLayout = new GridLayout(1, false);
    this.setLayout(gridLayout);

    // Both variable composites live in this stack composite, and only its topControl is visible at
    // a time.
    stackComposite = this.widgetFactory.createFlatFormComposite(this);
    stackComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    stackLayout = new StackLayout();
    stackComposite.setLayout(stackLayout);
    mWholeMessageAssigmentComposite = new WholeMessageAssignmentComposite(stackComposite, mActivity, mInputVariable);
    mReplyVariableComposite = new ReplyVariableComposite(stackComposite, mActivity);
    // The whole-message composite is shown until initVariables chooses otherwise.
    stackLayout.topControl = mWholeMessageAssigmentComposite;
    stackComposite.layout();
  }

  /**
   * Called only when the operation name or mMsg is null, so labelComposite is always set. Each
   * call replaces the previous label in the stack composite.
   */
  private void switchToWarningControl() {
    // Disposing the earlier label keeps warnings from piling up as hidden children of the stack.
    if (mWarningComposite != null && !mWarningComposite.isDisposed()) {
      mWarningComposite.dispose();
    }
    LabelComposite labelComposite = null;
    // The no-operation text takes precedence when both the operation name and the message are
    // missing.
    if (mActivity.getOperationName() == null) {
      labelComposite = new LabelComposite(stackComposite, SWT.NONE);
      labelComposite.setText(PROPS.getString("variableMesg_no_op"));
    } else if (mMsg == null) {
      labelComposite = new LabelComposite(stackComposite, SWT.NONE);
      labelComposite.setText(PROPS.getString("variableMesg_no_mesg"));
    }
    labelComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    labelComposite.setLabelBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    mWarningComposite = labelComposite;
    stackLayout.topControl = labelComposite;
    stackComposite.layout();
  }

  /**
   * The message set here is replaced with null on the next initValues call.
   */
  public void setWSDLMessage(IWSDLMessage msg) {
    mMsg = msg;
  }
}
