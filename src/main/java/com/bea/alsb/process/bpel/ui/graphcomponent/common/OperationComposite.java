/*
 * Lets the user choose a partner link and a WSDL operation for a BPEL Receive, Reply or Invoke
 * activity, and writes those choices back onto the activity. The constructor wraps the activity in
 * a DeclarationsInScope, registers listeners on it and on the activity, and then builds a
 * read-only partner-link combo and a single-selection operations table whose content provider
 * calls getOperationNames. User picks in either widget set names on the activity inside
 * beginChanges/commitChanges pairs. Model events (propertyChanged, partnerLinksChanged) come back
 * the other way and reselect the widgets. cleanup detaches the listeners the constructor
 * registered.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreatePartnerLinkDialog;
import com.bea.alsb.process.bpel.ui.util.RestrictedModeUtil;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.swt.SWTImages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class OperationComposite extends Composite implements IProcessModelObjectListener
{
  /**
   * Holds the label texts; its "createPartnerLink" string also serves as the last combo item,
   * recognised by string equality in both combo handlers.
   */
  private static ResourceBundle PROPS =
    BPMUi.getResourceBundle("strings.graphcomponent.common.operationcomposite");
  /**
   * Static, so it is read once when the class initialises and every panel shares the same value.
   */
  private static boolean mIsRestricted = RestrictedModeUtil.isRestricted ();
  
  private ICommunication mActivity = null;
  /**
   * Stays null for a restricted Receive or Reply, because initGUI never creates the combo in that
   * case; partnerLinksChanged and initPartnerLinkNames guard against this.
   */
  private Combo mComboPartnerLinks = null;
  private DeclarationsInScope mDeclarationsInScope = null;
  /**
   * Created lazily and cached by getDeclarationsInScopeListener, so the instance removed in
   * cleanup is the same one added in the constructor.
   */
  private DeclarationsInScope.Listener mDeclarationsInScopeListener = null;
  private OperationsContentProvider mOperationsContentProvider = null;
  private TableViewer mOperationsViewer = null;
  /**
   * Cached the same way, so each remove/add pair around scrollToOperation detaches and reattaches
   * one single listener instance.
   */
  private ISelectionChangedListener mOperationSelectionChangedListener = null;
  /**
   * Plugin bundle from which the label provider loads its operation icons.
   */
  private Bundle bundle;

  public OperationComposite(Composite parent, ICommunication activity)
  {
    super(parent, SWT.NONE);
    // The bundle is taken before initGUI, because the label provider needs it as soon as the table
    // is filled.
    bundle = BPMUi.getDefault().getBundle();
    this.mActivity = activity;
    // The scope helper and both listeners are set up before initGUI, because filling the combo and
    // the table already reads partner links in scope.
    mDeclarationsInScope = new DeclarationsInScope(activity);
    mDeclarationsInScope.addListener(getDeclarationsInScopeListener());
    this.mActivity.addProcessModelObjectListener(this);
    
    initGUI();
  }

  /**
   * Undoes the constructor's registrations; the cached getter returns the same listener object
   * that was added, so removeListener can match it.
   */
  public void cleanup()
  {
    mDeclarationsInScope.cleanup();
    mDeclarationsInScope.removeListener(getDeclarationsInScopeListener());
    this.mActivity.removeProcessModelObjectListener(this);
  }

  private void initGUI()
  {
    // Two columns: the labels sit right-aligned on the left, and the combo and table sit on the
    // right.
    GridLayout gl = new GridLayout(2, false);
    gl.verticalSpacing = 10;
    gl.marginLeft = 10;
    gl.marginTop = 20;
    this.setLayout(gl);

    // don't show PartnerLink for restricted Receive and Reply
    if(! mIsRestricted || ! (this.mActivity instanceof IReceive || this.mActivity instanceof IReply))
    {
      // Label: PartnerLinks
      Label lblPartnerLinks = new Label(this, SWT.RIGHT);
      // The label and combo are created only when the block above allows it, so mComboPartnerLinks
      // may be null in all later code.
      lblPartnerLinks.setText(PROPS.getString("partnerLink"));
      GridData gdlblPartnerLinks = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
      lblPartnerLinks.setLayoutData(gdlblPartnerLinks);
      
      // Combo
      mComboPartnerLinks = new Combo(this, SWT.READ_ONLY | SWT.BORDER);
      // Each call to getPartnerLinkComboSelectionListener builds a new listener, so this one is
      // never kept for later removal.
      mComboPartnerLinks.addSelectionListener(getPartnerLinkComboSelectionListener());
      GridData gd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
      mComboPartnerLinks.setLayoutData(gd);
      // Fills the combo from the activity's current partner link name; this can also write that
      // name back onto the activity.
      initPartnerLinkNames(this.mActivity.getPartnerLinkName());
    }
    
    // Label: Operations
    Label lblOperations = new Label(this, SWT.RIGHT);
    lblOperations.setText(PROPS.getString("operation"));
    GridData gdlblOperation = new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1);
    lblOperations.setLayoutData(gdlblOperation);


    // ListBox
    mOperationsViewer = new TableViewer(this, SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE | SWT.BORDER);
    // FILL alignment with width and height hints of 300 by 75 pixels gives the operations table
    // its preferred size in the right column.
    GridData gdoprList = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
    gdoprList.widthHint = 300;
    gdoprList.heightHint = 75;
    mOperationsViewer.getControl().setLayoutData(gdoprList);
    // A new provider starts with its refresh flag set, so the first viewer query computes the
    // operation list.
    mOperationsContentProvider = new OperationsContentProvider();
    mOperationsViewer.setContentProvider(mOperationsContentProvider);
    mOperationsViewer.setLabelProvider(new OperationsLabelProvider());
    // set the operations here
    mOperationsViewer.setInput(new Object());
    // select the current operation, then add listener
    scrollToOperation(this.mActivity.getOperationName());
    // The listener is added only after the initial selection, because setSelection fires selection
    // events; attached earlier, it would run setOperationName and resetVariables during
    // construction.
    mOperationsViewer.addSelectionChangedListener(getOperationSelectionChangedListener());
  }
  /**
   * Lookup the partnerlink in scope and put each one in list. If the
   * partnerLinkName is non null it should be selected else add it to
   * list and select.
   */
  private void initPartnerLinkNames(String partnerLinkName)
  {
    // A restricted Receive or Reply has no combo, so there is nothing to fill.
    if(mIsRestricted && (this.mActivity instanceof IReceive || this.mActivity instanceof IReply))
    {
      return;
    }
    // The combo is rebuilt from scratch on every call, so old entries and the create item never
    // pile up.
    mComboPartnerLinks.removeAll();

    // Update PartnerLink combo!
    List partnerLinks = mDeclarationsInScope.getPartnerLinksInScope(true);
    // Receive and Reply list only links that have a myRole name, and Invoke lists only links that
    // have a partnerRole name; any other activity type adds none.
    if(partnerLinks!=null)
    {
      Iterator iter = partnerLinks.iterator();
      while (iter.hasNext())
      {
        IPartnerLink pl = (IPartnerLink) iter.next();
        if (this.mActivity instanceof IReceive || this.mActivity instanceof IReply)
        {
          if (pl.getMyRoleName()!=null)
          {
            mComboPartnerLinks.add(pl.getName());
          }
        }
        else if (this.mActivity instanceof IInvoke)
        {
          if (pl.getPartnerRoleName()!=null)
          {
            mComboPartnerLinks.add(pl.getName());
          }          
        }
      }
    }
    // A name that is not among the filtered links is still appended and selected so the current
    // value stays visible; for example, in-scope [A, B] with name C gives [A, B, C] with C
    // selected. A null name leaves nothing selected.
    if (partnerLinkName!=null )
    {
      int i = mComboPartnerLinks.indexOf(partnerLinkName);
      if (i !=-1)
      {
        mComboPartnerLinks.select(i);
      }
      else
      {
        mComboPartnerLinks.add(partnerLinkName);
        int index = mComboPartnerLinks.getItemCount() - 1;
        mComboPartnerLinks.select(index);
      }        
    }
    
    // Add create partnerlink
    mComboPartnerLinks.add(PROPS.getString("createPartnerLink"));
    
    // set PartnerLink
    String activityPLName = this.mActivity.getPartnerLinkName();
    // The activity is written only when the passed name differs from its current one, including
    // clearing it when the passed name is null; matching names cause no model change.
    if (partnerLinkName!=null && (activityPLName==null || !activityPLName.equals(partnerLinkName)) )
    {
      this.mActivity.setPartnerLinkName(partnerLinkName);
    }
    else if (partnerLinkName == null && activityPLName != null)
    {
      this.mActivity.setPartnerLinkName(partnerLinkName);
    }
  }

  /**
   * Built once and cached, so the remove/add calls elsewhere always target this exact instance.
   */
  private ISelectionChangedListener getOperationSelectionChangedListener()
  {
    if(mOperationSelectionChangedListener==null)
    {
      mOperationSelectionChangedListener = new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent event)
        {
          // Reads the viewer's current selection rather than the event; the first element is the
          // picked row.
          ISelection sel = mOperationsViewer.getSelection();
          if( sel instanceof IStructuredSelection )
          {
            Object obj = ((IStructuredSelection)sel).getFirstElement();
            if( obj != null )
            {
              // Rows can be IWSDLOperation objects or plain Strings added by getOperationNames, so
              // a String row falls back to toString.
              String opName = "";
              if( obj instanceof IWSDLOperation)
              {
                opName = ((IWSDLOperation)obj).getName();
              }
              else
              {
                opName = obj.toString();
              }

              // Set operation
              if(mActivity.getOperationName()==null || !opName.equals(mActivity.getOperationName()))
              {
                // Setting the operation and clearing the variables form one change unit. This runs
                // only when the name actually differs, so picking the current operation again
                // keeps the variable bindings.
                mActivity.getChangeManager().beginChanges("newOperation");
                // Only set operation
                setOperationName(opName);
                // Clean Variable
                resetVariables();
                mActivity.getChangeManager().commitChanges();
              }
            }
          }
        }
      };
    }
    return mOperationSelectionChangedListener;
  }

  /**
   * Handles the partner-link combo: the create item opens a dialog, and any other item switches
   * the activity to that link.
   */
  private SelectionListener getPartnerLinkComboSelectionListener()
  {
    SelectionListener selectionListener = new SelectionListener()
    {
      public void widgetSelected( SelectionEvent event )
      {
        // The chosen item is read from the combo by its selection index.
        int i = mComboPartnerLinks.getSelectionIndex();
        String plName = mComboPartnerLinks.getItem(i);

        // The create item only opens the dialog. The combo stays on that item, and
        // partnerLinksChanged relies on this to select a newly added link.
        if( PROPS.getString("createPartnerLink").equals(plName) )
        {
          // The dialog is parented to the active workbench shell and gets the activity and its
          // project; the null argument fills the event slot.
          new CreatePartnerLinkDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                      mActivity,
                                      null,  //IEvent
                                      mActivity.getProcessModel().getProject()).open();
        }
        else
        {
          // If a different was selected clean operation and variable
          mActivity.getChangeManager().beginChanges("newPartnerLink");
          // First set new PartnerLink name
          mActivity.setPartnerLinkName(mComboPartnerLinks.getItem(i));
          // Refresh operations
          mOperationsContentProvider.refresh();
          // The provider flag must be set before the viewer refresh; otherwise getElements would
          // return the cached list of the old link.
          mOperationsViewer.refresh();
          // If only one operation was returned choose it
          Collection operations = mOperationsContentProvider.getElements();
          // With exactly one candidate operation it is chosen automatically; for example, a link
          // whose only operation is "submit" sets "submit" on the activity and selects that row.
          if( operations != null && operations.size() == 1)
          {
            Object opObj = operations.iterator().next();
            if(opObj instanceof IWSDLOperation)
            {
              // set Operation
              IWSDLOperation operation = (IWSDLOperation) opObj;
              setOperationName(operation.getName());
              // Select operation in ListViewere
              mOperationsViewer.removeSelectionChangedListener(getOperationSelectionChangedListener());
              scrollToOperation(operation.getName());
              mOperationsViewer.addSelectionChangedListener(getOperationSelectionChangedListener());
            }
            else // not an IWSDLOperation
            {
              setOperationName(null);
            }
          }
          else // 0 or many operations
          {
            // With zero or several candidates the activity's operation is cleared, so the user
            // must pick one.
            setOperationName(null);
          }
          // Every selection other than the create item clears the variables, even when the same
          // link is chosen again, because the old operation's messages no longer apply.
          resetVariables();
          mActivity.getChangeManager().commitChanges();
          // Show changes
          layout();
        }
      }
      public void widgetDefaultSelected( SelectionEvent event )
      {
        // Do nothing
      }
    };
    return selectionListener;
  }

  /**
   * Clears the variable bindings that depend on the operation: the variable for Receive, the
   * variable and fault QName for Reply, and the input and output variables for Invoke. Other
   * activity types are left unchanged.
   */
  private void resetVariables()
  {
    if(this.mActivity instanceof IReceive)
    {
      ((IReceive)this.mActivity).setVariableName(null);
    }
    else if(this.mActivity instanceof IReply)
    {
      ((IReply)this.mActivity).setVariableName(null);
      ((IReply)this.mActivity).setFaultQName(null);
    }
    else if(this.mActivity instanceof IInvoke)
    {
      ((IInvoke)this.mActivity).setInputVariableName(null);
      ((IInvoke)this.mActivity).setOutputVariableName(null);
    }
  }
  /**
   * Collects the operations of the named partner link that fit this activity.
   */
  private Collection getOperationNames(String partnerLinkName, String operationName)
  {
    // The returned list mixes IWSDLOperation objects and at most one String, which the label
    // provider and scrollToOperation both handle.
    Collection operationList = null;
    // In restricted Receive or Reply mode the only entry is the current operation name as a
    // string, or no entry when that name is null.
    if (mIsRestricted && (this.mActivity instanceof IReceive || this.mActivity instanceof IReply))
    {
      operationList = new ArrayList();
      if (operationName != null)
      {
        operationList.add(operationName);
      }
      return operationList;
    }

    // The named link is looked up among the in-scope links; the break below stops at the first
    // link with a matching name.
    List partnerLinks = mDeclarationsInScope.getPartnerLinksInScope(true);
    Collection operations = null;
    operationList = new ArrayList();
    if(partnerLinks!=null)
    {
      if(partnerLinkName != null)
      {
        Iterator iter = partnerLinks.iterator();
        while (iter.hasNext())
        {
          IPartnerLink pl = (IPartnerLink) iter.next();
          if(partnerLinkName.equals(pl.getName()))
          {
            if(this.mActivity instanceof IReceive)
            {
              operations = pl.getMyRoleOperations();
            }
            else if(this.mActivity instanceof IReply)
            {
              // Reply offers only operations that declare faults or an output message; an
              // input-only one-way operation is left out. If none qualify, opWithOutputs stays
              // null, so operations is null.
              Collection operationCol = pl.getMyRoleOperations();
              Collection opWithOutputs = null;
              if (operationCol != null)
              {
                for (Iterator i = operationCol.iterator(); i.hasNext();)
                {
                  IWSDLOperation operation = (IWSDLOperation) i.next();
                  Collection faultCol = operation.getFaults();
                  IWSDLParam param = operation.getOutput();
                  if((faultCol !=null && faultCol.size()>0) || (param != null && param.getMessage() !=null))
                  {
                    if(opWithOutputs == null)
                    {
                      opWithOutputs = new ArrayList();
                    }
                    opWithOutputs.add(operation);
                  }
                }
              }
              operations = opWithOutputs;
            }
            else if(this.mActivity instanceof IInvoke)
            {
              operations = pl.getPartnerRoleOperations();
            }
            break;
          }
        }
      }
    }

    // A current operation name that the link does not offer is put first, as a String, so it
    // remains visible and selectable; for example, current "old" with link operations [a, b] gives
    // ["old", a, b].
    if(operationName !=null)
    {
      boolean addByDefault = true;
      if(operations !=null)
      {
        for (Iterator iter = operations.iterator(); iter.hasNext();)
        {
          String opName = ((IWSDLOperation) iter.next()).getName();
          if(operationName.equals(opName))
          {
            addByDefault = false;
            break;
          }
        }
      }
      if(addByDefault)
      {
        operationList.add(operationName);
      }
    }
    if(operations !=null)
      operationList.addAll(operations);

    return operationList;
  }

  /**
   * Calls the model setter only on a real change. Same-name and null-to-null calls are skipped, so
   * no property event is fired for them.
   */
  private void setOperationName(String operationName)
  {
    // Set operation    
    String oldOperationName = mActivity.getOperationName();
    if(oldOperationName != null && !oldOperationName.equals(operationName))
    {
      mActivity.setOperationName(operationName);
    }
    else if(oldOperationName == null && operationName !=null)
    {
      mActivity.setOperationName(operationName);
    }
  }

  /**
   * Reacts to changes in the partner links in scope; it is cached so cleanup can remove the same
   * instance.
   */
  private DeclarationsInScope.Listener getDeclarationsInScopeListener()
  {
    if(mDeclarationsInScopeListener==null)
    {
      mDeclarationsInScopeListener = new DeclarationsInScope.Listener()
      {
        public void partnerLinksChanged()
        {
          // No combo exists for a restricted Receive or Reply, so there is nothing to update.
          if(mComboPartnerLinks == null)
          {
            return;
          }
          Collection plCol = mDeclarationsInScope.getPartnerLinksInScope(true);

          int i = mComboPartnerLinks.getSelectionIndex();
          String selectedPlName = null;
          String[] items = mComboPartnerLinks.getItems();
          // The index is checked against the item array before it is read, since -1 means nothing
          // is selected.
          if(i != -1 && items != null && i<items.length)
          {
            selectedPlName = items[i];
          }
          // selected items are the one used by the activity
          if(selectedPlName !=null  &&  ! selectedPlName.equals(PROPS.getString("createPartnerLink")) )
          {
            // A real link is selected, so the combo is rebuilt keeping that name; if the link left
            // the scope, initPartnerLinkNames appends it again.
            mActivity.getChangeManager().beginChanges("newPartnerLink");
            initPartnerLinkNames(selectedPlName);
            mActivity.getChangeManager().commitChanges();
          }
          else if( plCol != null && selectedPlName !=null && selectedPlName.equals(PROPS.getString("createPartnerLink")) )
          {
            // The create item is selected, so the first in-scope link that the combo does not yet
            // list is treated as the newly created one.
            boolean foundNewPartnerLink = false;
            String newPartnerLinkName = null;
            for (Iterator iter = plCol.iterator(); iter.hasNext();)
            {
              IPartnerLink pl = (IPartnerLink) iter.next();
              newPartnerLinkName = pl.getName();
              if(-1 == mComboPartnerLinks.indexOf(newPartnerLinkName))
              {
                foundNewPartnerLink = true;
                break;
              }
            }
            if(foundNewPartnerLink)
            {
              mActivity.getChangeManager().beginChanges("newPartnerLink");
              // Rebuilding with the new name selects it and sets it on the activity; the operation
              // list is then recomputed and auto-picked as in the combo handler.
              initPartnerLinkNames(newPartnerLinkName);
              // Refresh operations
              mOperationsContentProvider.refresh();
              mOperationsViewer.refresh();
              // If only one operation was returned choose it
              Collection operations = mOperationsContentProvider.getElements();
              if( operations != null && operations.size() == 1)
              {
                Object opObj = operations.iterator().next();
                if(opObj instanceof IWSDLOperation)
                {
                  // set Operation
                  IWSDLOperation operation = (IWSDLOperation) opObj;
                  setOperationName(operation.getName());
                  // Select operation in ListViewere
                  mOperationsViewer.removeSelectionChangedListener(getOperationSelectionChangedListener());
                  scrollToOperation(operation.getName());
                  mOperationsViewer.addSelectionChangedListener(getOperationSelectionChangedListener());
                }
                else // not an IWSDLOperation
                {
                  setOperationName(null);
                }
              }
              else // 0 or many operations
              {
                setOperationName(null);
              }
              // The partner link and operation updates from this branch are committed as one
              // change unit.
              mActivity.getChangeManager().commitChanges();
            }
          }
        }

        // Correlation set changes do not affect this panel.
        public void correlationSetsChanged()
        {

        }

        // Variable changes do not affect this panel.
        public void variablesChanged()
        {
        }
      };
    }
    return mDeclarationsInScopeListener;
  }

  /**
   * Caches the operation list and recomputes it through getOperationNames only after refresh() has
   * been called.
   */
  private class OperationsContentProvider implements IStructuredContentProvider
  {
    private Collection mOperations = null;
    /**
     * Starts true, so the first getElements call fills the cache.
     */
    private boolean refresh = true;
    public void dispose()
    {
    }
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
    /**
     * The viewer input is a dummy object and is ignored; the data comes from the activity's
     * current partner link and operation names.
     */
    public Object[] getElements(Object inputElement)
    {
      if(refresh)
      {
        mOperations = getOperationNames(mActivity.getPartnerLinkName(),
                                        mActivity.getOperationName());
        refresh = false;
      }
      // A null cache yields an empty array, so the viewer shows an empty table.
      return mOperations != null ? mOperations.toArray() : new Object[0];
    }
    /**
     * Returns the cached list without recomputing it; the value is null until the viewer has
     * queried once. The auto-pick code and scrollToOperation read it after a viewer refresh.
     */
    public Collection getElements()
    {
      return mOperations;
    }
    /**
     * Only sets the flag; the list is recomputed on the next viewer query.
     */
    public void refresh()
    {
      refresh = true;
    }
  }

  private class OperationsLabelProvider extends LabelProvider
  {
    /**
     * Chooses an icon from which messages exist: input and output give send_receive, input only
     * gives receive, output only gives send, and neither gives no icon.
     */
    public Image getImage(Object element)
    {
      // return node image
      if( element instanceof IWSDLOperation)
      {
        String opName =  ((IWSDLOperation)element).getName();
        IWSDLParam inputParam = ((IWSDLOperation)element).getInput();
        IWSDLParam outputParam = ((IWSDLOperation)element).getOutput();
        IWSDLMessage inMessage = null;
        IWSDLMessage outMessage = null;
        if(inputParam !=null)
          inMessage = inputParam.getMessage();
        if(outputParam !=null)
          outMessage = outputParam.getMessage();
        if(inMessage !=null && outMessage !=null)
        {
          return SWTImages.get().getImage("resources/images/util/operation_send_receive.gif", true, bundle);
        }
        else if(inMessage !=null)
        {
          return SWTImages.get().getImage("resources/images/util/operation_receive.gif", true, bundle);
        }
        else if(outMessage !=null)
        {
          return SWTImages.get().getImage("resources/images/util/operation_send.gif", true, bundle);
        }
      }
      else if(mIsRestricted)
      {
        // In restricted mode, String rows take their icon from the activity type: receive for
        // Receive and send for Reply.
        if(mActivity instanceof IReceive)
        {
          return SWTImages.get().getImage("resources/images/util/operation_receive.gif", true, bundle);
        }
        else if(mActivity instanceof IReply)
        {
          return SWTImages.get().getImage("resources/images/util/operation_send.gif", true, bundle);
        }
      }
      return null;
    }
    /**
     * Called by superclass for rendering this label.
     *
     * @param element the object for which a label is wanted.
     * @see org.eclipse.jface.viewers.ILabelProvider#getText
     */
    public String getText(Object element)
    {
      // Formats the row as "Output name(Input)"; for example, output message "Resp", operation
      // "get" and input "Req" give "Resp get(Req)", while a missing output gives just "get(Req)".
      if(element instanceof IWSDLOperation)
      {
        String opName =  ((IWSDLOperation)element).getName();
        IWSDLParam inputParam = ((IWSDLOperation)element).getInput();
        IWSDLParam outputParam = ((IWSDLOperation)element).getOutput();
        StringBuffer sb = new StringBuffer();
        if(outputParam!=null && outputParam.getMessage() != null)
        {
          sb.append(outputParam.getMessage().getName());
          sb.append(" ");
        }
        sb.append(opName);
        sb.append("(");
        if(inputParam !=null && inputParam.getMessage() != null)
        {
          sb.append(inputParam.getMessage().getName());
        }
        sb.append(")");
        return sb.toString();
      }
      // must be a operation created dynamically
      return element.toString()+"()";
    }
  }

  /**
   * Keeps the widgets in step with model edits made elsewhere, covering both partner link and
   * operation name changes.
   */
  public void propertyChanged(ProcessObjectPropertyChangeEvent ev)
  {
    if(ev.getPropType() == ProcessObjectPropertyChangeEvent.PropType.PARTNERLINK_NAME)
    {
      mActivity.getChangeManager().beginChanges("newPartnerLink");
      //Update pl combo selected element
      initPartnerLinkNames(mActivity.getPartnerLinkName());
      mActivity.getChangeManager().commitChanges();
    }
    else if(ev.getPropType() == ProcessObjectPropertyChangeEvent.PropType.OPERATION_NAME)
    {
      // The list is recomputed and the new operation is selected with the listener detached, so
      // showing it does not reset the activity's variables.
      mActivity.getChangeManager().beginChanges("newOperation");
      // Refresh list and show new operation
      mOperationsContentProvider.refresh();
      mOperationsViewer.refresh();
      mOperationsViewer.removeSelectionChangedListener(getOperationSelectionChangedListener());
      scrollToOperation(mActivity.getOperationName());
      mOperationsViewer.addSelectionChangedListener(getOperationSelectionChangedListener());
      mActivity.getChangeManager().commitChanges();
    }
  }

  /**
   * Child structure changes do not affect this panel.
   */
  public void childInserted(IProcessModelObject parent, IProcessModelObject child,IProcessModelObject sibling)
  {
  }

  public void childRemoved(IProcessModelObject parent, IProcessModelObject child)
  {
  }

  public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild,
      IProcessModelObject newChild)
  {
  }

  /**
   * Selects and reveals the row for a name; a null name clears the selection.
   */
  private void scrollToOperation(String opName)
  {
      if(opName == null)
      {
          mOperationsViewer.setSelection(new StructuredSelection());
      }
      else
      {
          // Matches against the provider's cached list, so the viewer must already have been
          // refreshed for the current link; no match leaves the selection unchanged.
          Collection operations = mOperationsContentProvider.getElements();
          if(operations !=null)
          {
              for (Iterator i = operations.iterator(); i.hasNext();)
              {
                  Object object = i.next();
                  // IWSDLOperation rows are matched by their name, and String rows by direct
                  // equality; only the first match is selected.
                  if(object instanceof IWSDLOperation)
                  {
                      if(opName.equals(((IWSDLOperation)object).getName()))
                      {
                          // Select operation in ListViewere
                          mOperationsViewer.setSelection(new StructuredSelection(object), true);
                          break;
                      }
                  }
                  else
                  {
                      if(opName.equals(object))
                      {
                          // Select operation in ListViewere
                          mOperationsViewer.setSelection(new StructuredSelection(object), true);
                          break;
                      }
                  }
              }
          }
      }
  }
}
