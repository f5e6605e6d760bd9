/*
 * A panel lets the user pick the type of a BPEL process variable: a built-in XSD simple type, a
 * global schema type or element, or a WSDL message. When the type may be changed, radio buttons
 * switch a stacked area between three pages; each page is built only the first time its button is
 * chosen and holds a table or tree viewer. A selection listener shared by all three viewers writes
 * the chosen QName, its meta-type and its source file into shared fields and shows the name and
 * namespace in two read-only text fields. Callers build the panel, optionally call initializeState
 * to preselect an existing type, and later read the getters.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Composite that owns the type-choice UI; its state (chosen QName, meta-type, source file) changes
 * only in initializeState and in the shared viewer selection listener.
 */
public class VariableTypeComposite extends Composite {
    
    

    /*
     * Member variables
     * ================
     */
     
    /**
     * Common variables
     */
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.swt.dialogs.variabletypecomposite");
    
    /**
     * Bit flags, combined with OR into the types argument of the constructor; for example
     * SCHEMA_TYPE | MESSAGE_TYPE = 2 | 8 = 10 shows only the schema and message buttons and hides
     * built-in types.
     */
    public static final int BUILTIN_TYPE   = 1;
	public static final int SCHEMA_TYPE    = 1 << 1;
	public static final int SCHEMA_ELEMENT = 1 << 2;
	public static final int MESSAGE_TYPE   = 1 << 3;
	
	
    /**
     * UI constructs
     */
	private Text mVarTypeText = null;
    private Text mNamespaceText = null;
    /**
     * Holds the three pages under mStackLayout; it is created only when changing the type is
     * allowed, so it stays null for a read-only panel.
     */
    private Composite mStackControl = null;
    /**
     * The three pages below are built lazily on the first matching button selection and then
     * reused, so later selections only change which one is on top.
     */
    private Group mSchemaComposite = null;
    private Group mMessageComposite = null;
    private Composite mBasicComposite = null;
    
    /**
     * Content
     */
    private QName mVariableType = null;
    /**
     * File that declares the chosen message, schema type or element; it is null for built-in types
     * and after a selection that is not a usable type.
     */
    private IFile mSourceFile = null;
    /**
     * Records whether mVariableType names a message, a schema type or a schema element, which
     * decides how the tree page looks the type up.
     */
    private IVariable.MetaType mVariableMetaType = null;
    private Button mSchemaBtn = null;
    private Button mMessageBtn = null;
    private Button mBuiltinBtn = null;
    
    /**
     * Instance initializers run before the constructor body, so this layout already exists when
     * initUIArea assigns it to the stack control.
     */
    private StackLayout mStackLayout = new StackLayout();
    
    private IProject mProject = null;
    
    /**
     * Default allows every kind; the constructor always overwrites it with the caller's mask,
     * which both decides which radio buttons exist and is read by the two viewer filters.
     */
    private int mVariableTypes = BUILTIN_TYPE | SCHEMA_TYPE | SCHEMA_ELEMENT | MESSAGE_TYPE;
    private boolean mAllowChangingType = true;
    
    
    
    
    /*
     * Constructors
     * ============
     */
    
     
    /**
     * Standard constructor
     *
     * @param parent
     * @param project
     * @param types
     * @param allowChangingType
     * @param modifyListener
     */
    public VariableTypeComposite(Composite parent, IProject project, int types, boolean allowChangingType, ModifyListener modifyListener) {
        // Fields must be set before initUIArea, because it reads mVariableTypes and
        // mAllowChangingType to decide which widgets to create.
        super(parent, SWT.NONE);
        mProject = project;
        mVariableTypes = types;
        mAllowChangingType = allowChangingType;
        initUIArea(modifyListener);
    }
    
        
    

    /*
     * Accessors
     * =========
     */

    /**
	 * @return the VarTypeText
	 */
	public Text getVariableTypeText() {
		return mVarTypeText;
	}

	/**
	 * @return the NamespaceText
	 */
	public Text getVariableTypeNamespaceText() {
		return mNamespaceText;
	}
	
	/**
	 * initialize state method. 
	 */
	public void initializeState(QName variableType, IVariable.MetaType metaType) {
		//this is used to pre-initialize the state
        mVariableType = variableType;
        // setText on an SWT Text fires its modify listeners, so preselecting a type notifies the
        // caller's listener just as a user choice would.
        mVariableMetaType = metaType;

        // With a null type the texts keep their current content, but a radio button may still be
        // selected below.
        if (mVariableType != null) {
            mVarTypeText.setText(mVariableType.getLocalPart());
            mNamespaceText.setText(mVariableType.getNamespaceURI());
        }

        // Starts true so that a built-in or missing type opens its page with the "show only"
        // filter checked; it becomes false when the type is not found in the flow's own schemas or
        // WSDLs, so the page opens unfiltered and the type can still be found and selected.
        boolean typeisDefined = true;
        IProcessMetadata metadata = BPMUi.getProcessMetadata();
        boolean schemaType = false;
        // A TYPE whose QName is not anyType or a built-in simple type is a schema type, so it goes
        // to the schema page rather than the built-in table.
        if(mVariableMetaType == IVariable.MetaType.TYPE &&
           mVariableType != null &&
           !isBuiltinType(mVariableType)){
        	schemaType = true;
        	typeisDefined = metadata.isTypeDefinedInFlowSchemas(variableType);
        }
        
        // Reaching this branch means the meta-type is MESSAGE_TYPE, or TYPE with a built-in or
        // null QName; with any other meta-type nothing is selected.
        if(mVariableMetaType != IVariable.MetaType.ELEMENT && 
           !schemaType){
            // Buttons are null when their kind is excluded by the mask or when changing is not
            // allowed, so the null checks keep handleBtnSelection from running without a stack
            // control.
            if (mVariableMetaType == IVariable.MetaType.MESSAGE_TYPE &&
                mMessageBtn != null) {
                mMessageBtn.setSelection(true);
                typeisDefined = metadata.isMessageDefinedInFlowWSDLs(variableType);
                handleBtnSelection(mMessageBtn, mVariableType, typeisDefined);
            } else if (mVariableMetaType == IVariable.MetaType.TYPE && 
            		   mBuiltinBtn != null) {
                // Radio selection set from code raises no selection event, so the page is built
                // directly; typeisDefined is still true here, so the built-in page's filter
                // argument is simply true.
                mBuiltinBtn.setSelection(true);
                handleBtnSelection(mBuiltinBtn, mVariableType, typeisDefined);
            }
        }else{
        	//check the variable type schema
        	if(mVariableMetaType == IVariable.MetaType.ELEMENT){
        		// For an element, whether the filter starts checked depends on the element lookup;
        		// for a schema type it was decided above.
        		typeisDefined = metadata.isElementDefinedInFlowSchemas(variableType);
        	}
        	if(mSchemaBtn != null){
            	mSchemaBtn.setSelection(true);
                handleBtnSelection(mSchemaBtn, mVariableType, typeisDefined);
        	}
        }
	}
	
	/**
	 * Accessor for a current selected type.
	 * @return QName representing a selected type or NULL.
	 */
	public QName getVariableType() {
		return mVariableType;
	}

	
	public IVariable.MetaType getVariableMetaType() {
		return mVariableMetaType;
	}
	
	public IFile getSourceFile() {
		return mSourceFile;
	}


	
	
	
	
	
	
	/*
	 * Internal methods
	 * ================
	 */
	
	
	/**
	 * Initializes region where user can select Variable Type
	 */
	private void initUIArea(ModifyListener modifyListener) {
		// FillLayout lets the single child, either the group or the plain options area, take all
		// of this composite's space.
		this.setLayout(new FillLayout());
		
		Composite typeOptionsArea = null;
		
		// When the type is fixed, only the two read-only text fields are created, without radio
		// buttons, stack or viewers.
		if (mAllowChangingType) {
			Group selectTypeGroup = new Group(this, SWT.NONE);
			selectTypeGroup.setText(PROPS.getString("selectVariableType"));
			//add a form layout
			FormLayout layout = new FormLayout();
			layout.marginWidth = 5;
			layout.marginHeight = 5;
			selectTypeGroup.setLayout(layout);
			
			//add a view area
	        Composite typeControls = new Composite(selectTypeGroup, SWT.NONE);
	        // Only left and right are attached, so the radio row sits at the top of the group and
	        // spans its width.
	        FormData fd = new FormData();
	        fd.left = new FormAttachment(0);
	        fd.right = new FormAttachment(100);
	        typeControls.setLayoutData(fd);
	        // Three columns so that up to three radio buttons sit on one row.
	        typeControls.setLayout(new GridLayout(3, false));
	        
	        
	        if ((mVariableTypes & BUILTIN_TYPE) != 0) {
		        mBuiltinBtn = new Button(typeControls, SWT.RADIO);
		        mBuiltinBtn.setText(PROPS.getString("basicTypes"));
		        GridData gd = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
		        mBuiltinBtn.setLayoutData(gd);
	        }

	        // One schema button covers both schema types and schema elements; the schema filter
	        // later hides whichever of the two the mask excludes.
	        if ((mVariableTypes & SCHEMA_TYPE) != 0 ||
	                (mVariableTypes & SCHEMA_ELEMENT) != 0) {
		        mSchemaBtn = new Button(typeControls, SWT.RADIO);
		        mSchemaBtn.setText(PROPS.getString("schemaTypes"));
		        GridData gd = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
		        mSchemaBtn.setLayoutData(gd);
	        }
	        
	        if ((mVariableTypes & MESSAGE_TYPE) != 0) {
		        mMessageBtn = new Button(typeControls, SWT.RADIO);
		        mMessageBtn.setText(PROPS.getString("messageTypes"));
		        GridData gd = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
		        mMessageBtn.setLayoutData(gd);
	        }

	        //create the type options Area
	        typeOptionsArea = new Composite(selectTypeGroup, SWT.NONE);
	        fd = new FormData();
	        // Attaching the top to typeControls places the options area directly below the radio
	        // row and lets it fill the rest of the group.
	        fd.top = new FormAttachment(typeControls);
	        fd.left = new FormAttachment(0);
	        fd.right = new FormAttachment(100);
	        fd.bottom = new FormAttachment(100);
	        typeOptionsArea.setLayoutData(fd);
	        typeOptionsArea.setLayout(new GridLayout(2, false));
	        
	        //add a stack composite
	        mStackControl = new Composite(typeOptionsArea, SWT.NONE);
	        // The stack spans both columns of the options grid, so the label and text pairs added
	        // next fall on the rows below it.
	        mStackControl.setLayout(mStackLayout);
	        // Size hints of 300 by 230 pixels give the stacked pages a starting size before any
	        // page exists.
	        GridData gd2 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
	        gd2.heightHint = 230;
	        gd2.widthHint = 300;
	        mStackControl.setLayoutData(gd2);
		} else {
			// Same two-column grid as in the changeable case, so the label and text pairs lay out
			// alike.
			typeOptionsArea = new Composite(this, SWT.NONE);
			typeOptionsArea.setLayout(new GridLayout(2, false));
		}
        
        Label varTypeLabel = new Label(typeOptionsArea, SWT.RIGHT);
        varTypeLabel.setText(PROPS.getString("type"));
        GridData layoutData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        varTypeLabel.setLayoutData(layoutData);
        
        // Read-only: the user can fill these fields only by selecting in a viewer, never by
        // typing.
        mVarTypeText = new Text(typeOptionsArea, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
        // The caller's listener is attached to both fields, so it runs once per field whenever a
        // type is shown.
        mVarTypeText.addModifyListener(modifyListener);
        layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mVarTypeText.setLayoutData(layoutData);
        
        Label varTypeNSLabel = new Label(typeOptionsArea, SWT.LEFT);
        varTypeNSLabel.setText(PROPS.getString("namespace"));
        layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        varTypeNSLabel.setLayoutData(layoutData);
        
        mNamespaceText = new Text(typeOptionsArea, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
        mNamespaceText.addModifyListener(modifyListener);
        layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mNamespaceText.setLayoutData(layoutData);
        
        
        if (mAllowChangingType) {
	        // One listener serves all three radio buttons; handleBtnSelection tells them apart by
	        // comparing the event widget.
	        SelectionListener listener = new SelectionListener() {
	            public void widgetSelected(SelectionEvent e) {
	                Widget w = e.widget;
	                // A page first built by a click starts with the "show only" filter checked and
	                // nothing preselected, because no type is passed.
	                handleBtnSelection(w, null, true);
	            }
	            
	            public void widgetDefaultSelected(SelectionEvent e) {
	            }
	        };
	        
	        if(mSchemaBtn != null){
	        	mSchemaBtn.addSelectionListener(listener);
	        }
	        if(mMessageBtn != null){
	        	mMessageBtn.addSelectionListener(listener);
	        }
	        if(mBuiltinBtn != null){
	        	mBuiltinBtn.addSelectionListener(listener);
	        }
        }
	}

    
    /**
     * Handles Basic/Message/Schema types selection event
     * @param src
     */
    private void handleBtnSelection(Widget src, QName variableType, boolean showOnlyTypesDefinedInFlow) {
		// Metadata is used only to look up the preselected type when a page is built for the first
		// time.
		IProcessMetadata metadata = BPMUi.getProcessMetadata();
		
		// Only one of the three branches runs, chosen by identity of the source widget; an unknown
		// widget just re-lays out the stack.
		if (src == mSchemaBtn) {
			// The variableType and filter arguments have effect only while the page is being
			// built; later calls just bring the existing page to the top.
			if(mSchemaComposite == null){
				//create the schema composite
				BPELVariableTypeSystemContentProvider provider = new BPELVariableTypeSystemContentProvider();
				mSchemaComposite = new Group(mStackControl, SWT.NONE);
				GridLayout layout = new GridLayout(2, false);
				layout.marginWidth = 0;
				mSchemaComposite.setLayout(layout);
				
				// The checkbox and its listener are final locals captured by the anonymous
				// listener, which swaps the two filter instances on each toggle.
				final Button showOnlyFlowTypesBtn = new Button(mSchemaComposite, SWT.CHECK);
				showOnlyFlowTypesBtn.setText("Show only applicable schema types/elements for this flow");
                
				// Checked state and installed filter start out matching, so the first toggle
				// removes the filter that is actually present.
				showOnlyFlowTypesBtn.setSelection(showOnlyTypesDefinedInFlow);
				
				
				
				GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
				showOnlyFlowTypesBtn.setLayoutData(gd);
                
				// Both filter instances are made up front; the limited one reads the flow's file
				// list once, at construction, and keeps it.
				final SchemaViewerFilter limitedschemaFilter = new SchemaViewerFilter(true);
				final SchemaViewerFilter allschemaFilter = new SchemaViewerFilter(false);
                // Size hints for the tree come from the monitor, see createTreeViewer.
                final TreeViewer viewer = createTreeViewer(mSchemaComposite);
                if(showOnlyTypesDefinedInFlow){
                	viewer.addFilter(limitedschemaFilter);
                }else{
                	viewer.addFilter(allschemaFilter);
                }
                // The shared listener copies any global type or element chosen here into the
                // panel's fields and texts.
                viewer.addSelectionChangedListener(treeListener	);
                viewer.setContentProvider(provider);
                viewer.setLabelProvider(new TypeSystemLabelProvider());
                // The root wraps the project's XSD type system and is also used below to search
                // for the node of a preselected type.
                INode root = provider.createNode(TypeSystemCore.getXSDTypeSystem(mProject, "xsd"), null);
                viewer.setInput(root);
                
                // Expanding to level 2 shows the first level below the root at once; it is
                // repeated after each filter change because a refresh can collapse the tree.
                viewer.expandToLevel(2);
                
                // Removing the current filter before adding the other keeps exactly one schema
                // filter installed, and refresh re-runs select on every node.
                showOnlyFlowTypesBtn.addSelectionListener(new SelectionListener(){

					public void widgetDefaultSelected(SelectionEvent e) {
					}

					public void widgetSelected(SelectionEvent e) {
						if(showOnlyFlowTypesBtn.getSelection()){
							//show only applicable files
							viewer.removeFilter(allschemaFilter);
							viewer.addFilter(limitedschemaFilter);
							viewer.refresh();
						}else{
							viewer.removeFilter(limitedschemaFilter);
							viewer.addFilter(allschemaFilter);
							viewer.refresh();
						}
						viewer.expandToLevel(2);
					}});

                // The lookup branch is chosen by the current meta-type: ELEMENT searches elements,
                // TYPE searches types, and any other value selects nothing.
                if(variableType != null){
                	//find and select the viewer and type
                	ITypeSystemNode schemaNode = null;
                	if(mVariableMetaType == IVariable.MetaType.ELEMENT){
                		IXSDElement element = 
                			metadata.findSchemaElement(variableType);
                		if(element != null)
                			schemaNode = Utils.findMatchingSchemaElement(element, root, provider);
                	}else if (mVariableMetaType == IVariable.MetaType.TYPE){
                		IXSDType type = metadata.findSchemaType(variableType);
                		if(type != null)
                			schemaNode = Utils.findMatchingSchemaType(type, root, provider);
                	}
                	// Selecting the node programmatically fires the shared listener, which
                	// refreshes the type fields and sets the source file.
                	if(schemaNode != null){
                		viewer.setSelection(new StructuredSelection(schemaNode));
                		viewer.getControl().setFocus();
                	}
                }
			}
			// Assigning topControl has no visible effect until the layout call at the end of this
			// method.
			mStackLayout.topControl = mSchemaComposite;
		} else if (src == mMessageBtn) {
			// Built like the schema page, but over the project's WSDL type system and with the
			// WSDL filters.
			if(mMessageComposite == null){
				BPELVariableTypeSystemContentProvider provider = new BPELVariableTypeSystemContentProvider();
				
				//create the message composite
				mMessageComposite = new Group(mStackControl, SWT.NONE);
				GridLayout layout = new GridLayout(2, false);
				layout.marginWidth = 0;
				mMessageComposite.setLayout(layout);
				
				final Button showOnlyFlowTypesBtn = new Button(mMessageComposite, SWT.CHECK);
				// Second final name for the same checkbox; both refer to one widget.
				final Button button = showOnlyFlowTypesBtn;
				button.setText("Show only applicable wsdl messages for this flow");
				button.setSelection(showOnlyTypesDefinedInFlow);
				GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
				button.setLayoutData(gd);
                
                // The limited filter keeps only WSDL files that the flow metadata lists; the other
                // one shows every WSDL in the project.
                final WSDLViewerFilter limitedwsdlFilter = new WSDLViewerFilter(true);
				final WSDLViewerFilter allwsdlfilter = new WSDLViewerFilter(false);
				
                final TreeViewer messageViewer = createTreeViewer(mMessageComposite);
                if(showOnlyTypesDefinedInFlow){
                	messageViewer.addFilter(limitedwsdlFilter);
                } else{
                	messageViewer.addFilter(allwsdlfilter);
                }
                
                // The WSDL type system of the project becomes the root of the message tree.
                IWSDLTypeSystem wsdl = BPELTypeSystemCore.getWSDLTypeSystem(mProject);
                
                messageViewer.setContentProvider(provider);
                messageViewer.setLabelProvider(new TypeSystemLabelProvider());
                INode messageRoot = provider.createNode(wsdl, null);
                messageViewer.setInput(messageRoot);

                // Unlike the schema page, the listener is added after the input is set, which
                // makes no difference because no selection is made before the preselection below.
                messageViewer.addSelectionChangedListener(treeListener);
                
                messageViewer.expandToLevel(2);
                
                button.addSelectionListener(new SelectionListener(){

					public void widgetDefaultSelected(SelectionEvent e) {
					}

					public void widgetSelected(SelectionEvent e) {
						if(showOnlyFlowTypesBtn.getSelection()){
							//show only applicable files
							messageViewer.removeFilter(allwsdlfilter);
							messageViewer.addFilter(limitedwsdlFilter);
							messageViewer.refresh();
						}else{
							messageViewer.removeFilter(limitedwsdlFilter);
							messageViewer.addFilter(allwsdlfilter);
							messageViewer.refresh();
						}
						messageViewer.expandToLevel(2);
					}});
                
                // A preselected message is matched by its QName through the metadata and then
                // located as a node under the message root.
                if(variableType != null){
                	//find and select the message
                	IWSDLMessage msg = metadata.findMessage(variableType);
                	if(msg != null){
                		ITypeSystemNode messageNode = Utils.findMatchingMessageNode(msg, messageRoot, provider);
                		if(messageNode != null){
                			messageViewer.setSelection(new StructuredSelection(messageNode));
                			messageViewer.getControl().setFocus();
                		}
                	}
                }
			}
			
			mStackLayout.topControl = mMessageComposite;
		} else if (src == mBuiltinBtn) {
			// The built-in page uses a flat table with no filter checkbox, so
			// showOnlyTypesDefinedInFlow has no effect here.
			if(mBasicComposite == null){
				
				//create the builtin composite
				mBasicComposite = new Composite(mStackControl, SWT.NONE);
				GridLayout layout = new GridLayout(2, false);
				layout.marginWidth = 0;
				mBasicComposite.setLayout(layout);
                
				TableViewer basicViewer = createTableViewer(mBasicComposite);
                basicViewer.setContentProvider(new SimpleTypesContentProvider(mProject));
                // ViewerComparator passes each row's label text to this comparator, so rows sort
                // by label ignoring case.
                basicViewer.setComparator(new ViewerComparator(getComparator()));
                basicViewer.setLabelProvider(new SimpleTypesContentProvider.SimpleTypeLabelProvider());
                // The same input object is passed again below when searching for the preselected
                // built-in type.
                basicViewer.setInput(SimpleTypesContentProvider.getSimpleTypeInput());
                basicViewer.addSelectionChangedListener(treeListener);
                
                // Passing true to setSelection also scrolls the table so the found row is visible.
                if(variableType != null){
                	//find and select the element
                	Object foundElement =
                		Utils.findMatchingBuiltinTypeElement(
                				basicViewer, 
                				SimpleTypesContentProvider.getSimpleTypeInput(), 
                				variableType);
                	if(foundElement != null){
                		basicViewer.setSelection(new StructuredSelection(foundElement), true);
                		basicViewer.getControl().setFocus();
                	}
                }
			}
			
			// Changing topControl hides the other pages without disposing them, so their
			// selections and filter states survive switching.
			mStackLayout.topControl = mBasicComposite;
		}
		
		// Needed after every switch: StackLayout shows the new topControl only when the stack is
		// laid out again.
		mStackControl.layout();
	}

    /**
     * Create the "view by" label
     * @param parent
     * @return the label
     */
    private Label createViewbyLabel(Composite parent) {
        // Right-aligned label that grabs extra width, so it sits against the widget that follows
        // in the grid.
        Label viewByLabel = new Label(parent, SWT.RIGHT);
        viewByLabel.setText(PROPS.getString("viewBy"));
        viewByLabel.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 1, 1));
        return viewByLabel;
    }

    
    /**
     * Create combo control to parent composite
     * @param parent
     */
    private Combo createViewbyCombo(Composite parent) {
        // Read-only drop-down with two entries, file and namespace; index 0, file, is preselected.
        Combo viewByCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        viewByCombo.add(PROPS.getString("file"));
        viewByCombo.add(PROPS.getString("namespace"));
        viewByCombo.select(0);
        viewByCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false, 1, 1));
        return viewByCombo;
    }


    /**
     * Create tree viewer
     * @param parent
     * @return the tree viewer
     */
    private TreeViewer createTreeViewer(Composite parent) {
    	//standard viewer
    	TreeViewer movedViewer = new TreeViewer(parent, 
                SWT.BORDER | 
                SWT.V_SCROLL | 
                SWT.H_SCROLL | 
                SWT.SINGLE);
    	// Size hints derive from the monitor client area: on a 1920 by 1080 area the hints are 384
    	// by 154 pixels, since 1080 / 7 is truncated to 154.
    	int width;
		int height;
		Rectangle monitorBounds = getShell().getMonitor().getClientArea();
		width = monitorBounds.width / 5;
		height = monitorBounds.height / 7;
    	movedViewer.getTree();
    	// Spans both columns of the page's two-column grid, so the tree sits under the full-width
    	// checkbox.
    	GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1); 
        layoutData.widthHint      = width;
        layoutData.heightHint     = height;

        movedViewer.getControl().setLayoutData(layoutData);

        return movedViewer;
    }
    
    
    /**
     * Create table viewer
     * @param parent
     * @return the table viewer
     */
    private TableViewer createTableViewer(Composite parent) {
    	//standard viewer
    	TableViewer movedViewer = new TableViewer(parent, 
                SWT.BORDER | 
                SWT.V_SCROLL | 
                SWT.H_SCROLL | 
                SWT.SINGLE);
    	// A GC measures the current font; it holds a system resource, so it is disposed as soon as
    	// the width is known.
    	GC gc = new GC(Display.getCurrent());
        // Width fits about 20 average characters, for example 20 * 7 = 140 pixels for a 7-pixel
        // average width.
        int width = 20 * gc.getFontMetrics().getAverageCharWidth();
        gc.dispose();
        // Height fits five rows, for example 5 * 18 = 90 pixels for 18-pixel rows.
        int height = 5 * movedViewer.getTable().getItemHeight();
    	GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        layoutData.widthHint      = width;
        layoutData.heightHint     = height;
        movedViewer.getControl().setLayoutData(layoutData);
        return movedViewer;
    }
    
    /**
     * Content provider that turns complex types, elements and messages into leaves, so users pick
     * them as a whole and never expand into their content.
     */
    protected class BPELVariableTypeSystemContentProvider extends BPELTypeSystemContentProvider {
    	
    	/**
    	 * Only the expander is affected; nodes of other kinds defer to the base provider.
    	 */
    	public boolean hasChildren(Object element) {
    		if(element instanceof ITypeSystemNode){
    			Object node = ((ITypeSystemNode)element).getObject();
    			if(node instanceof IXSDComplexType ||
    			   node instanceof IXSDElement ||
    			   node instanceof IWSDLMessage){
    				return false;
    			}
    		}
    		return super.hasChildren(element);
    	}
    	
    }
    
    /**
     * Counts anyType and every built-in simple type of the project's XSD type system as built-in;
     * QName equality compares namespace and local part only, so the prefix does not matter.
     */
    private boolean isBuiltinType(QName type){
    	//check anyType
    	if(type.equals(new QName("http://www.w3.org/2001/XMLSchema","anyType")))
    		return true;
    	//check other xsd simple types
    	Collection simpleTypes = 
    		TypeSystemCore.getXSDTypeSystem(mProject, "xsd").
    			getBuiltinSimpleTypes();
    	// Linear scan of the built-in simple types; the first QName match returns true.
    	for(Iterator i = simpleTypes.iterator(); i.hasNext();){
    		IXSDSimpleType simpleType = (IXSDSimpleType) i.next();
    		if(simpleType.getQName().equals(type))
    			return true;
    	}
    	
    	// Global schema types, user-defined simple types and anyType in another namespace all end
    	// here.
    	return false;
    }
    
    /**
     * Casting to String works because ViewerComparator hands over label strings, not model
     * elements.
     */
    private static Comparator getComparator() {
        return new Comparator() {
            public int compare(Object e1, Object e2) {
                String s1 = (String) e1;
                String s2 = (String) e2;
                return s1.compareToIgnoreCase(s2);
            }
        };
    }
    
    /**
     * Schema tree filter: in limited mode it hides folders and schema files the flow does not use;
     * in both modes it hides non-global or excluded types and elements and the children of complex
     * types and elements.
     */
    protected class SchemaViewerFilter extends ViewerFilter{
    	
    	private IXSDTypeSystem xsdTypeSystem = null;
    	/**
    	 * Files listed by the flow metadata; stays null in unlimited mode or when no metadata is
    	 * available, and in limited mode null hides every folder and schema.
    	 */
    	private Collection<IFile> allowedFiles = null;
    	private boolean showLimited=true;
    	
    	SchemaViewerFilter(boolean showLimited){
    		this.showLimited = showLimited;
    		init(showLimited);
    	}

		/**
		 * Folder and schema nodes return early only in limited mode; all other nodes, and folders
		 * and schemas in unlimited mode, go on to the structural checks.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if(showLimited && element instanceof ITypeSystemNode){
				Object obj = ((ITypeSystemNode)element).getObject();
				if(obj instanceof IFolder){
					IFolder folder = (IFolder)obj;
					//iterate through the allowedFiles and check if the parent matches this
					if(allowedFiles != null){
						for(Iterator<IFile> i=allowedFiles.iterator();i.hasNext();){
							IFile file = i.next();
							// A folder is kept if it holds an allowed file at any depth: folder
							// /P/xsd is a prefix of /P/xsd/sub, the parent of /P/xsd/sub/a.xsd, so
							// it stays.
							if(folder.getFullPath().isPrefixOf(file.getParent().getFullPath())){
								return true; //at least one child
							}
						}
						return false;
					}else{
						return false;
					}
				}else if(obj instanceof IXSDSchema){
					// A schema is kept only if its own file is in the allowed set.
					IXSDSchema schema = (IXSDSchema)obj;
					if(allowedFiles != null && 
					   allowedFiles.contains(schema.getFile())){
						return true;
					}else{
						return false;
					}
				}
			}
			// Both the parent and the element must be type-system nodes; any other pair is shown
			// unchanged.
			if(parentElement instanceof ITypeSystemNode &&
               element instanceof ITypeSystemNode){
				ITypeSystemNode parentNode = (ITypeSystemNode)parentElement;
				ITypeSystemNode node = (ITypeSystemNode)element;
				Object parentObj = parentNode.getObject();
				Object obj = node.getObject();
				// A type is shown only if it is global and the mask includes SCHEMA_TYPE; for
				// example a mask of 4, SCHEMA_ELEMENT only, hides every type.
				if(obj instanceof IXSDType){
					//filter out non-global types for now
					if(!((IXSDType)obj).isGlobal())
						return false;
					else { //if we can't deal with schema types, filter them out
						if ((mVariableTypes & SCHEMA_TYPE) == 0)
							return false;
					}
				}
				// Same rule for elements, using the SCHEMA_ELEMENT bit.
				if(obj instanceof IXSDElement){
					//filter out non-global elements for now
					if(!((IXSDElement)obj).isGlobal())
						return false;
					else { //if we can't deal with schema elements, filter them out
						if ((mVariableTypes & SCHEMA_ELEMENT) == 0)
							return false;
					}
				}
				// Children of complex types and elements are hidden, matching the leaf rule of the
				// content provider.
				if(parentObj instanceof IXSDComplexType ||
				   parentObj instanceof IXSDElement){
				   return false;
				}
			}
			return true;
		}
		
		/**
		 * The file list is fetched once, at construction; later changes to the flow metadata are
		 * not seen until a new filter is made.
		 */
		private void init(boolean showLimited){
			if(showLimited){
				IProcessMetadata metadata = BPMUi.getProcessMetadata();
				if(metadata != null){
					this.allowedFiles = metadata.getFiles();
				}
			}
		}
    	
    }
    
    /**
     * Message tree filter: in limited mode it keeps only folders and WSDL definitions the flow
     * uses, and it hides every WSDL item except messages.
     */
    protected class WSDLViewerFilter extends ViewerFilter {
    	Collection<IFile> files = null;
    	private boolean showLimited = true;
    	
    	/**
    	 * Reads the flow's file list only for the limited variant; the unlimited one keeps files
    	 * null and never consults it.
    	 */
    	public WSDLViewerFilter(boolean showLimited){
    		this.showLimited = showLimited;
    		if(showLimited){
	    		IProcessMetadata metadata = BPMUi.getProcessMetadata();
	    		if(metadata != null){
	    			this.files = metadata.getFiles();
	    		}
    		}
    	}

    	public boolean select(Viewer viewer, Object parentElement, Object element) {
			// As in the schema filter, folder and definition nodes return early only in limited
			// mode.
			if(element instanceof ITypeSystemNode && showLimited){
				Object obj = ((ITypeSystemNode)element).getObject();
				if(obj instanceof IFolder){
					IFolder folder = (IFolder)obj;
					//iterate through the files and check if the parent matches this
					if(files != null){
						for(Iterator<IFile> i=files.iterator();i.hasNext();){
							IFile file = i.next();
							// Same prefix rule as the schema filter: a folder stays if some listed
							// file lies inside it at any depth.
							if(folder.getFullPath().isPrefixOf(file.getParent().getFullPath())){
								return true; //at least one child
							}
						}
						return false;
					}else{
						return false;
					}
				}else if(obj instanceof IWSDLDefinitions){
					IWSDLDefinitions wsdl = (IWSDLDefinitions)obj;
					// With no file list, every definition is hidden in limited mode.
					if(files == null)
						return false;
					return files.contains(wsdl.getFile());
				}
			}
			if(parentElement instanceof ITypeSystemNode &&
               element instanceof ITypeSystemNode){
				ITypeSystemNode parentNode = (ITypeSystemNode)parentElement;
				ITypeSystemNode node = (ITypeSystemNode)element;
				//get the underlying object
				Object obj = node.getObject();
				// Port types, partner link types, BPEL properties and bindings cannot be a
				// variable's type, and parts under a message are hidden so the message is picked
				// whole.
				if(obj instanceof IWSDLPortType ||
				   obj instanceof IPartnerLinkType ||
				   obj instanceof IBPELProperty ||
				   parentNode.getObject() instanceof IWSDLMessage||
				   obj instanceof IWSDLBinding){
					return false;
				}
				// Messages are hidden when the mask lacks MESSAGE_TYPE.
				if(obj instanceof IWSDLMessage){
					//if we can't deal with message types, filter them out
					if ((mVariableTypes & MESSAGE_TYPE) == 0)
						return false;
				}
			}
			
			return true;
		}
    }
    
    /**
     * Shared by all three viewers; it is the only place where a user choice updates mVariableType,
     * mVariableMetaType and mSourceFile.
     */
    private ISelectionChangedListener treeListener = new ISelectionChangedListener(){

		public void selectionChanged(SelectionChangedEvent event) {
			// Viewers here are single-select, so only the first element counts; an empty selection
			// gives null and changes nothing but the source file.
			IStructuredSelection selection = (IStructuredSelection)event.getSelection();
			QName varType = null;
			// Cleared first so that a built-in choice or a non-type node such as a folder never
			// keeps the previous file.
			mSourceFile = null;
			// Built-in table rows are type objects themselves rather than tree nodes, so no source
			// file is recorded for them.
			if(selection.getFirstElement() instanceof IXSDType){
				//basic node
				varType = ((IXSDType)selection.getFirstElement()).getQName();
				mVariableMetaType = IVariable.MetaType.TYPE;
			}else if(selection.getFirstElement() instanceof ITypeSystemNode){
				// Tree nodes wrap the model object; only messages and global types or elements
				// become the variable type.
				Object selectedNode = ((ITypeSystemNode)selection.getFirstElement()).getObject();
				if(selectedNode instanceof IWSDLMessage){
					varType = ((IWSDLMessage)selectedNode).getQName();
					mVariableMetaType = IVariable.MetaType.MESSAGE_TYPE;
					// A message's source file is the file of its enclosing WSDL definitions.
					IWSDLDefinitions wsdl = ((IWSDLMessage)selectedNode).getEnclosingDefinitions();
					mSourceFile = wsdl.getFile();
				}else if(selectedNode instanceof IXSDType &&
						 ((IXSDType)selectedNode).isGlobal()){
					varType = ((IXSDType)selectedNode).getQName();
					mVariableMetaType = IVariable.MetaType.TYPE;
					mSourceFile = ((IXSDType)selectedNode).getSourceFile();
				}else if(selectedNode instanceof IXSDElement &&
						 ((IXSDElement)selectedNode).isGlobal()){
					varType = ((IXSDElement)selectedNode).getQName();
					mVariableMetaType = IVariable.MetaType.ELEMENT;
					mSourceFile = ((IXSDElement)selectedNode).getSourceFile();
				}
			}
			
			// When nothing usable is selected, the previous type and texts stay as they were, so
			// clicking a folder does not clear an earlier choice.
			if(varType != null){
				mVariableType = varType;
				mVarTypeText.setText(varType.getLocalPart());
				mNamespaceText.setText(varType.getNamespaceURI());
			}
		}
    	
    };
}
