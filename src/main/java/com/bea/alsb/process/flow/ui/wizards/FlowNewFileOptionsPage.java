/*
 * Provides a new-flow wizard page where the user picks a WSDL operation from a tree of the
 * project's WSDL type system. A valid pick stores the operation, its WSDL file and the nearest
 * enclosing binding, and marks the page complete. The tree receives its input only when the page
 * becomes visible, since the project is resolved from the wizard's container path at that point.
 * The same step passes the project's container to the ConsumptionAction behind the Consume button
 * and enables the button. A synchronizer listener added in the constructor and removed in dispose
 * makes refreshUI reload the tree. Namespace, process name and prefix come from the wizard's new
 * file path and bundle strings.
 */
package com.bea.alsb.process.flow.ui.wizards;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.resourcesync.FlowResourceSyncListener;
import com.bea.alsb.process.bpel.ui.resourcesync.IFlowResourceSyncable;
import com.bea.alsb.process.bpel.ui.util.FlowNamespaceUtil;
import com.bea.alsb.process.bpel.ui.util.XMLValidateHelper;
import com.bea.alsb.process.flow.ui.FlowUi;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.common.ReceiveReplyOperationInfo;
import com.bea.ide.common.ui.INode;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Text;

public class FlowNewFileOptionsPage extends WizardPage implements
        SelectionListener, IFlowResourceSyncable
{
    /**
     * Bundle for this page's labels and default namespace strings.
     */
    static ResourceBundle PROPS = FlowUi
            .getResourceBundle("strings.wizards.flow");
    /**
     * Bundle for the selection error messages shared with the operation composite.
     */
    static ResourceBundle PROPS_ERR = BPMUi
            .getResourceBundle("strings.graphcomponent.common.operationcomposite");

    private TreeViewer    mTreeViewer     = null;
    private BPELTypeSystemContentProvider mContentProvider;
    private ViewFilterProvider mViewerFilter;
    
    protected Text   targetNamespaceText;
    protected Text   prefixText;
    protected Text   processNameText;

    /**
     * Read-only field showing the chosen operation's name; cleared whenever the selection becomes
     * invalid.
     */
    private Text     mOperationText  = null;
    /**
     * Set only by determineProject; it keeps its previous value when the container path does not
     * resolve to a workspace member.
     */
    private IProject mProject        = null;
    /**
     * This field and the next two are filled together on a valid operation pick and reset together
     * by clearSelections.
     */
    private IWSDLOperation mWSDLOperation;
    private IWSDLBinding   mWSDLBinding;
    private IFile          mWSDLFile;
    private ConsumptionAction mConsumeAction;
   
    private Button   mConsumeBtn;
    /**
     * Looked up once, when the class is loaded, and shared by all instances.
     */
    private static IResourceMetadataService metaService = AlsbCore.getResourceMetadataService();
    /**
     * Holds a reference to this page so synchronizer events reach refreshUI.
     */
    protected FlowResourceSyncListener listener = new FlowResourceSyncListener(this);
    
  
    /**
     * Constructor
     * 
     * @param pageName
     * @param title
     * @param titleImage
     */
    public FlowNewFileOptionsPage(String pageName, String title,
            ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);

        setDescription(PROPS.getString("fileOptions.description"));
        // The page starts incomplete, with the no-selection error shown, until a valid operation
        // is chosen in the tree.
        setPageComplete(false);
        setErrorMessage(PROPS_ERR.getString("no_selection"));
        // Registered here and removed only in dispose, so the page receives synchronizer events
        // for its whole lifetime.
        AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
    
    }

    public void createControl(Composite parent) {

        // Create the composite.
        Composite container = new Composite(parent, SWT.NULL);
        container.setLayout(new GridLayout());

        Composite panel = new Composite(container, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        panel.setLayout(gridLayout);
        GridData gridData = new GridData();
        gridData.verticalAlignment = GridData.FILL;
        gridData.horizontalAlignment = GridData.FILL;
        panel.setLayoutData(gridData);

        Group group = new Group(container, SWT.NONE);
        group.setText(PROPS.getString("selectOperation"));
        gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        group.setLayoutData(gridData);
        group.setLayout( new GridLayout(2, false));
        
        // Used only to cap the tree's height relative to the screen.
        Monitor primaryMonitor = getShell().getMonitor();
        mTreeViewer = createTreeViewer(group);
        mViewerFilter = new ViewFilterProvider();
        mContentProvider = new BPELTypeSystemContentProvider();
        mTreeViewer.addFilter( mViewerFilter );
        mTreeViewer.setContentProvider(mContentProvider);
        mTreeViewer.setLabelProvider(new TypeSystemLabelProvider());
        // This layout data replaces the one createTreeViewer set, so its five-row height hint is
        // overridden. For example, a client area 1080 pixels high gives a height hint of 180.
        gridData = new GridData (SWT.FILL, SWT.FILL, true, true, 2, 1);
        // No more than 1/6th of the height of the screen.
        gridData.heightHint = primaryMonitor.getClientArea().height/6;
        mTreeViewer.getControl().setLayoutData(gridData);
        
        Label bindingTextLabel = new Label(group, SWT.LEFT);
        bindingTextLabel.setText(PROPS.getString("operation"));
        bindingTextLabel.setLayoutData(new GridData (SWT.LEFT, SWT.CENTER, false, false, 1, 1));
       
        mOperationText = new Text(group, SWT.READ_ONLY|SWT.BORDER);
        gridData = new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mOperationText.setLayoutData(gridData);
        
        mConsumeBtn = new Button(container, SWT.PUSH);
        mConsumeBtn.setText(PROPS.getString("consume"));
        mConsumeBtn.setFont(JFaceResources.getDialogFont());      
        gridData = new GridData(SWT.END, SWT.TOP, false, false, 1, 1);
        mConsumeBtn.setLayoutData(gridData);
        // Stays disabled until setVisible resolves a project and its container.
        mConsumeBtn.setEnabled(false);
        mTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// check for validity of option selected

				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {

					Object root = ((IStructuredSelection) selection).getFirstElement();

					// Only WSDLOperations are valid selections,
					// and operations of type 2 or 3 are rejected
					if ((root instanceof ITypeSystemNode)
							&& ((((ITypeSystemNode) root).getObject()) instanceof IWSDLOperation)) {
						// The error is cleared first; a rejected operation type sets its own
						// message below.
						setErrorMessage(null);
						IWSDLOperation  operation = (IWSDLOperation) ((ITypeSystemNode) root)
								.getObject();
						if (operation != null) {
							int iType = operation.getType();
							 if ( iType != 3
									&& iType != 2) {
								String name = operation.getName();
								// An unnamed operation clears the selection but leaves no error
								// message, so the page is incomplete with nothing shown.
								if (name != null && name.length() > 0) {
									mOperationText.setText(name);
									mWSDLOperation = operation;
									// The WSDL file and the binding are both derived from
									// ancestors of the selected tree node.
									mWSDLFile= ReceiveReplyOperationInfo.getWSDLFile((ITypeSystemNode) root);
									determinePortBinding((ITypeSystemNode) root);
									setPageComplete(true);
								} else {
									clearSelections();
								}
							} else {
								setErrorMessage(PROPS_ERR.getString("invalid_operation"));
								clearSelections();
							}
						} else {
							clearSelections();
						}
					} else {
						// Any node other than an operation, including folders and bindings, is
						// rejected with an error.
						setErrorMessage(PROPS_ERR.getString("invalid_selection"));
						clearSelections();
					}
				} else {
					// A selection that is not structured clears the results without changing the
					// message.
					clearSelections();
				}
			}

		});
       
        // Consume Button Action
        mConsumeAction = new ConsumptionAction(mTreeViewer);
        mConsumeBtn.addSelectionListener(mConsumeAction);
        setControl(container);
        BPMUi.setContextHelpID(container, "uiNewFlowWizardPickOperationPage");
    }
    
    /**
     * Resets the three results and the text and marks the page incomplete; it leaves the error
     * message to the caller.
     */
    private void clearSelections(){
    	mWSDLOperation = null;
    	mWSDLFile= null;
    	mWSDLBinding =null;
    	mOperationText.setText("");
    	setPageComplete(false);
    }

    // from the selection determine the port: nearest ancestor of the operation
    // that is a IWSDLBinding 
    private void determinePortBinding(ITypeSystemNode node){
    	// Starts at the parent, so the node itself is not checked. The walk also stops at the
    	// first ancestor that is not a type-system node. mWSDLBinding is assigned only when a
    	// binding is found.
    	INode parentNode = node.getParent();
    	while(parentNode != null && parentNode instanceof ITypeSystemNode){
    		if(((ITypeSystemNode)parentNode).getObject() instanceof IWSDLBinding){
    			mWSDLBinding = (IWSDLBinding) ((ITypeSystemNode)parentNode).getObject();
    			break;
    		}
    		parentNode = parentNode.getParent();
    	}
    }
    private void determineProject(){
       String folder  = getNewFlowWizard().getContainerFullPathStr();
       IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
       // findMember returns null for a path with no workspace member, and then mProject is left as
       // it was.
       IResource resource = root.findMember(new Path(folder));
       if(resource != null)
        mProject = resource.getProject();
    }
    

    private void setTreeViewerInput(){
    	determineProject();
    	// Without a resolved project the tree keeps whatever input it had before.
    	if( mProject != null){
			IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mProject);
			mTreeViewer.setInput(wsdlTypeSystem);
    	}
    }
    
    private TreeViewer createTreeViewer(Composite parent) {
		TreeViewer viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GC gc = new GC(Display.getCurrent());
		// Twenty average characters of the current font; the GC is disposed at once because it
		// holds a native graphics resource.
		int widthHint = 20 * gc.getFontMetrics().getAverageCharWidth(); 
		gc.dispose();
		int heightHint = 5 * (viewer.getTree().getItemHeight());
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd.widthHint = widthHint;
		gd.heightHint = heightHint;
		viewer.getControl().setLayoutData(gd);
		return viewer;
	}

    private NewFlowWizard getNewFlowWizard()
    {
        // The cast requires that this page is added to a NewFlowWizard.
        return (NewFlowWizard) getWizard();
    }

    private String computeDefaultNamespaceName()
    {
        String ns = PROPS.getString("fileOptions.defaultTargetNamespace");
        String fp = getNewFlowWizard().getContainerFullPathStr();
        if (fp != null)
        {
            String flowName = getFlowFileName();

            if (flowName != null)
            {
                // For example, a container path /P/flows and a new file path Order.flow give the
                // bundle namespace followed by /P/flows/Order, URI-encoded.
                return FlowNamespaceUtil.getURIEncodedString(ns + fp + '/'
                        + flowName);
            }
        }
        // Without a container path, or without a new file path, only the bundle namespace is
        // encoded.
        return FlowNamespaceUtil.getURIEncodedString(ns);
    }

    private String getFlowFileName()
    {
        IPath path = getNewFlowWizard().getNewFilePath();
        if (path != null)
        {
            // Only the last extension is removed; any folders in the path are kept.
            String name = path.removeFileExtension().toString();
            return name;
        }

        return null;
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
        	// Runs every time the page is shown, so a changed container path on an earlier page is
        	// picked up.
        	setTreeViewerInput();
        	
        	if(mProject != null){
        		try {
        			IContainer container = metaService.getContainer(mProject);
        			mConsumeAction.setContainer(container);
        			// Once enabled, the button is not disabled again when the page is hidden or
        			// the project changes.
        			mConsumeBtn.setEnabled(true);
				} catch (Exception e) {
					   // shouldn't be exception as this maps to viewer project
					   // nonetheless eat it if there is one
				}
        	}
        }
    }

    public String getTargetNamespace()
    {   	
        // Derived from the wizard's paths each time; the namespace text field is not read.
        return computeDefaultNamespaceName();
    }

    public String getProcessName()
    {
        return getFlowFileName();
    }
    
    public IWSDLOperation getWSDLOperation(){
    	return mWSDLOperation; 
    }
    
    public  String getWSDLFile(){
    	if(mWSDLFile == null)
    		return "";
    	// For example, /P/wsdl/Order.wsdl becomes P/wsdl/Order once the extension and the leading
    	// slash are removed.
    	String  wsdlFile =  mWSDLFile.getFullPath().removeFileExtension().toString();
    	return wsdlFile.substring(1);
    }
    
    public IWSDLBinding getPortBinding(){
    	return mWSDLBinding; 
    }

    
    public String getPrefix()
    {
        // Always the fixed prefix from the bundle; prefixText is not read.
        return PROPS.getString("fileOptions.defaultTargetNamespacePrefix");
    }

    protected boolean validateProcessName(String name)
    {
        // An empty or null message from the helper means the name is valid; otherwise the message
        // is shown with a "Process Name:" label.
        String msg = XMLValidateHelper.checkXMLName(name);
        if (msg == null || msg.length() == 0)
        {
            return true;
        }
        setErrorMessage("Process Name: " + msg);
        return false;
    }

    protected boolean validatePrefix(String name)
    {
        String msg = XMLValidateHelper.checkXMLPrefix(name);
        if (msg == null || msg.length() == 0)
        {
            return true;
        }
        setErrorMessage(msg);
        return false;
    }

    protected boolean validateXMLName(String name)
    {
        String msg = XMLValidateHelper.checkXMLName(name);
        if (msg == null || msg.length() == 0)
        {
            return true;
        }
        setErrorMessage(msg);
        return false;
    }

    protected boolean validateTargetNamespace(String namespace)
    {
        boolean flag = true;
        try
        {
            // Only URI syntax is checked, and a valid namespace does not clear an earlier error
            // message.
            new URI(namespace);
        }
        catch (URISyntaxException e1)
        {
            setErrorMessage(PROPS.getString("fileOptions.invalidNamespaceError"));
            flag = false;
        }
        return flag;
    }
    
    public void refreshUI(){
	   // Reloads from the last project found. Called when synchronizer events arrive. The Finish's
	   // own file starts one that may reach the page only after the wizard has closed.
	   if (mTreeViewer.getControl().isDisposed())
		   return;
	   // Uses the project from the last time the page was shown.
	   IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mProject);
	   mTreeViewer.setInput(wsdlTypeSystem);
	   mTreeViewer.refresh();
    }

    @Override
    public void dispose() {
    	// The listener is removed before the superclass disposes the controls.
    	AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
    	super.dispose();
    }
    
    public String getValidatedName()
    {
        String n = getFlowFileName();
        String name = n;
        // Each character that is not valid in an NCName is replaced, in every place it occurs, by
        // an underscore. For example, flows/Order v2 becomes flows_Order_v2. The file path must be
        // set, because a null name fails at length().
        for (int i = 0; i < n.length(); i++)
        {
            if (!XMLChar.isNCName(n.charAt(i)))
            {
                name = name.replace(n.charAt(i), '_');
            }
        }
        return name;
    }

    //
    // Event handlers
    //

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    public void widgetSelected(SelectionEvent e)
    {

    }

  
    /**
     * <p>Title: View filter provider.</p>
     */
    private static class ViewFilterProvider extends ViewerFilter
    {
 
        /**
         * 
         * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        @Override
        public boolean select(Viewer viewer, Object parentElement, Object element)
        {
            // The rules apply only when both parent and child are type-system nodes; anything else
            // is shown.
            if (parentElement instanceof ITypeSystemNode
                    && element instanceof ITypeSystemNode)
            {
                ITypeSystemNode parent = (ITypeSystemNode) parentElement;
                ITypeSystemNode child  = (ITypeSystemNode) element;

                // Nothing beneath a partner link type is shown.
                if (parent.getObject() instanceof IPartnerLinkType) {
                    return false;
                }

                // Port types are shown only when they sit directly under a binding.
                if (child.getObject() instanceof IWSDLPortType
                        && (parent != null && !(parent.getObject() instanceof IWSDLBinding))) 
                {
                    return false;
                }

                // Messages, BPEL properties and partner link types are hidden directly under a
                // WSDL definitions node.
                if (parent.getObject() instanceof IWSDLDefinitions
                        && (child.getObject() instanceof IWSDLMessage
                                || child.getObject() instanceof IBPELProperty || child
                                .getObject() instanceof IPartnerLinkType))
                {
                    return false;
                }

                // Faults are hidden wherever they appear, leaving operations as the leaves.
                if (child.getObject() instanceof IWSDLFault)
                {
                    return false;
                }

            }

            return true;
        }
    }

}
