/*
 * Shows a dialog that creates a property alias for one BPEL property. The user picks a WSDL file,
 * chooses a schema type, a global schema element or a WSDL message part from a tree, and edits a
 * query. Choosing a file through Browse fills a read-only text field. Its modify listener loads a
 * WSDLNamespaceMap over the file's DOM model and enables the radio buttons and trees. The radio
 * buttons switch a stack layout between tree viewers that are built on first use. One selection
 * listener, shared by all three trees, fills the type, namespace and part fields and writes a
 * generated XPath into the query box. On OK the selected radio button decides the alias kind,
 * canExecute rejects an alias that already exists, and the namespace map's edit model is released
 * when the dialog closes.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.operations.CreatePropertyAliasOperation;
import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapter;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapterFactory;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.internal.AbstractCreateProjectTypesDialog;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import java.io.IOException;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Node;

/**
 * The shared state is mQNameAliasType, the QName chosen in a tree, and mNamespaceMap, the open
 * WSDL model. The listeners below read and reset both, so their call order matters.
 */
public class CreateDataPropertyAliasDialog 
    extends AbstractCreateProjectTypesDialog 
{
    /**
     * The bundle is loaded once for the class and supplies every translated label and the dialog
     * title used below.
     */
    private static ResourceBundle PROPS = BPMUi.getResourceBundle(
        "strings.swt.dialogs.createdatapropertyaliasdialog");
    private Button mTypeRadioButton;
    //
    //  Selection flag variables to detect type to create 
    //
    public static final int BASIC_TYPE  = 1;
    /**
     * Each flag is a separate bit, so SchemaViewerFilter can test it with a bitwise AND. Only
     * SCHEMA_TYPE and SCHEMA_ELEMENT are passed to a filter in this class.
     */
    public static final int SCHEMA_TYPE = (1 << 1);
    public static final int SCHEMA_ELEMENT = (1 << 2);
    public static final int MESSAGE_TYPE = (1 << 3);
    private Button mWsdlTypeRadioButton;
    private Button mElementRadioButton;

    private Composite mMessageTypeComposite;
    private Composite mElementTypeComposite;
    private Composite mTypeComposite;
    /**
     * Exactly one of the three type composites is set as topControl at a time, and it is shown
     * inside mStackComposite.
     */
    private StackLayout mStackLayout = new StackLayout();
    private Composite mStackComposite;
    private Label mWSDLFile;
    private Text mWSDLFileText;
    private Text mVarTypeText;
    private Text mPartNameText;
    private Text mNamespaceText;
    private Text mPropertyText;
    private Text mQueryText; 
    /**
     * The selection listener sets this field, and the radio handler or an empty selection clears
     * it. enableOK and okPressed rely on it, and OK stays disabled while it is null.
     */
    private QName mQNameAliasType;
    private IBPELProperty mBPELProperty;

    /**
     * The viewers stay null until their radio button is first chosen, which is why setEnabledState
     * checks each one for null.
     */
    private TreeViewer elementViewer;
    private TreeViewer schemaViewer;
    private TreeViewer messageViewer;
    /**
     * The map holds a DOM model opened for edit, so it must be released when it is replaced, when
     * the WSDL path becomes invalid and when the dialog closes.
     */
    private WSDLNamespaceMap mNamespaceMap;
    
    /**
     * The WSDL text field is read-only, so this listener runs after Browse writes a new path. It
     * reloads the namespace map and then rechecks whether OK may be enabled.
     */
    private ModifyListener mModifyListener = new ModifyListener() {
        public void modifyText(final ModifyEvent e) {
            enableTypeTree();
            enableOK();
        }
    };

    /**
     * Enables the type controls only when the path names an existing workspace file ending in
     * ".wsdl" that loads into a namespace map. Every other case disables them.
     */
    private void enableTypeTree()
    {
        String wsdlFileName = mWSDLFileText.getText();
        if( ParseUtils.isEmpty( wsdlFileName ))
        {
            setEnabledState( false );
            return;
        }
        // getFile only builds a handle, and the handle may point to a missing file. The exists()
        // test below decides whether the file is there.
        IFile wsdl = ResourcesPlugin.getWorkspace().getRoot().getFile( new Path( wsdlFileName ));
        if( wsdlFileName != null && 
            wsdlFileName.toLowerCase().toLowerCase().endsWith( ".wsdl" ) &&
            wsdl.exists() )
        {
            try 
            {
                // The new map is built before the old one is released. If loading throws,
                // mNamespaceMap still refers to the previous map and only the controls are
                // disabled.
                WSDLNamespaceMap map = new WSDLNamespaceMap( wsdl );
                if( mNamespaceMap != null ) mNamespaceMap.release();
                mNamespaceMap = map;
            } 
            catch( ExecutionException ee ) 
            {
                BPMUi.log( "Problem reading wsdl file: " , ee );
                setEnabledState( false );
                return;
            }
            setEnabledState( true );
        }
        else
        {
            // When the path is not a usable WSDL file, the held model is released and the map is
            // dropped, so XPath generation has no map to work with.
            if( mNamespaceMap != null ) mNamespaceMap.release();
            mNamespaceMap = null;
            setEnabledState( false );
        }
    }
    
    /**
     * Applies the flag to all three radio buttons and to each tree viewer that has already been
     * created.
     */
    private void setEnabledState( boolean setTo )
    {
        mTypeRadioButton.setEnabled( setTo );
        mWsdlTypeRadioButton.setEnabled( setTo );
        mElementRadioButton.setEnabled( setTo );
        if( elementViewer != null ) elementViewer.getControl().setEnabled( setTo );
        if( schemaViewer != null ) schemaViewer.getControl().setEnabled( setTo );
        if( messageViewer != null ) messageViewer.getControl().setEnabled( setTo );
    }
    
    /**
     * Handles selection in every tree. It turns the chosen node into an alias QName, a part name
     * and a relative XPath query.
     */
    private ISelectionChangedListener mSelectionListener = new ISelectionChangedListener()
    {
        public void selectionChanged(SelectionChangedEvent event)
        {
            IStructuredSelection selection = (IStructuredSelection)event.getSelection();
            Object object = selection.getFirstElement();
            QName selectedTypeQName = null;
            // A simple type is used directly by its QName. No XPath is generated, and the part
            // name field is not touched.
            if (object instanceof IXSDSimpleType)
            {
                selectedTypeQName = ((IXSDSimpleType)object).getQName();
            }
            else if (object instanceof ITypeSystemNode)
            {
                // For any other node, the code walks up to the enclosing global type, global
                // element or message part to find what the alias refers to.
                SelectedType newObject = getSelectedType((ITypeSystemNode)object);
    
                if (newObject != null)
                {
                    IXSDComponent type = null;
                    // A global complex type is checked first, then a global element, then a
                    // message with a part. Only the message case fills the part name.
                    if (newObject.fComplexType != null)
                    {
                        type = newObject.fComplexType;
                        selectedTypeQName = newObject.fComplexType.getQName();
                        mPartNameText.setText("");
                    }
                    else if (newObject.fElement != null)
                    {
                        type = newObject.fElement;
                        selectedTypeQName = newObject.fElement.getQName();	
                        mPartNameText.setText("");
    					
                    }
                    else if ((newObject.fWSDLMessage != null) && (newObject.fPart != null))
                    {
                        // For a message part, the alias QName is the message's QName, not the
                        // part's. The schema component used for the XPath is the part's element if
                        // it has one, otherwise the part's type.
                        selectedTypeQName = newObject.fWSDLMessage.getQName();
                        mPartNameText.setText(newObject.fPart.getName());
                        IXSDElement element = newObject.fPart.getElement();
                        if (element != null)
                        {
                            type = element;
                        }
                        else
                        {
                            type = newObject.fPart.getType();
                        }
                    }
                    // Now generate the xpath
                    IQNamePath path = ((ITypeSystemNode)object).getQNamePath();
                    if (type != null)
                    {
                        boolean isArray = false;
                        // A selected particle whose getType() returns 6 is marked as an array
                        // before it is passed to the XPath builder.
                        if (((ITypeSystemNode)object).getObject() instanceof IXSDParticle)
                        {
                            if (((IXSDParticle)((ITypeSystemNode)object).getObject()).getType() == 6)
                            {
                                isArray = true;
                            }
                        }
                        // The XPath is built for a variable named "foo" and resolves prefixes
                        // through the current namespace map. The variable prefix is then cut off
                        // below.
                        VariableXPathTransfer.Data data = new VariableXPathTransfer.Data("foo", type, path, isArray);
                        String xpath = data.getXPath(mNamespaceMap);
                        if( xpath != null )
                        {
                            // Four characters, the length of "$foo", are removed, and then a
                            // single leading slash. For example, "$foo/ns:order/ns:id" becomes
                            // "/ns:order/ns:id" and then "ns:order/ns:id".
                            xpath = xpath.substring( "$foo".length() );
                            if( xpath.startsWith( "/" ))
                                xpath = xpath.substring( 1 );
                            mQueryText.setText( xpath );
                        }
                    }
                }
            }
            // mQNameAliasType is set here from the selection. When nothing usable is selected, the
            // text fields and the QName are cleared.
            if (selectedTypeQName != null)
            {
                mQNameAliasType = selectedTypeQName;
                mVarTypeText.setText(selectedTypeQName.getLocalPart());			
                mNamespaceText.setText(selectedTypeQName.getNamespaceURI());
            }
            else
            {
                mVarTypeText.setText("");
                mNamespaceText.setText("");		
                mPartNameText.setText("");
                mQNameAliasType = null;
                // With nothing usable selected, OK is disabled here because enableOK only ever
                // enables the button.
                getButton(IDialogConstants.OK_ID).setEnabled(false);
            }
            // enableOK turns OK on only when an alias QName and a WSDL path are both present.
            enableOK();
        }
    };
    /**
     * The QName and project go to the base class, whose mProject feeds the type systems and the
     * Browse dialog. The property supplies the alias's property QName later.
     */
    public CreateDataPropertyAliasDialog(Shell shell, QName qName, IProject project, IBPELProperty property) 
    {
        super(shell, qName, project);
        mBPELProperty = property;
    }
    /**
     * Builds the property and namespace fields, the WSDL picker, the type group with its radio
     * buttons and stack area, and the query box. The order matters: the radio handler and
     * enableTypeTree need widgets that are created earlier in this method.
     */
    protected Control createDialogArea(Composite parent) 
    {
        Composite root = new Composite(parent, SWT.NONE);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        root.setLayoutData(gd);
        GridLayout layout = new GridLayout(2, false);
        layout.marginRight = 10;
        layout.marginLeft = 10;
        layout.marginTop = 10;
        root.setLayout(layout);
        Label property = new Label(root, SWT.NONE);
        gd = new GridData(SWT.RIGHT, SWT.FILL, false, false, 1, 1);
        property.setLayoutData(gd);
        property.setText(PROPS.getString("property"));
        mPropertyText = new Text(root, SWT.SINGLE | SWT.BORDER
                | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
        mPropertyText.setLayoutData(gd);
        // The property field shows only the property's name. Its namespace comes from the
        // property's QName in the field below.
        if (mBPELProperty != null)
            mPropertyText.setText(mBPELProperty.getName());
        Label namespace = new Label(root, SWT.NONE);
        gd = new GridData(SWT.RIGHT, SWT.FILL, false, false, 1, 1);
        namespace.setLayoutData(gd);
        namespace.setText(PROPS.getString("namespace"));
        Text namespaceText = new Text(root, SWT.SINGLE | SWT.BORDER
                | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
        namespaceText.setLayoutData(gd);
        if (mBPELProperty.getQName() != null)
            namespaceText.setText(mBPELProperty.getQName().getNamespaceURI());
        createWSDLFileComposite(root);
        Group groupTypeInfo = new Group(root, SWT.NONE);
        groupTypeInfo.setText(PROPS.getString("selectType"));
        groupTypeInfo.setLayout(new GridLayout(2, false));
        gd = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
        groupTypeInfo.setLayoutData(gd);
        FormLayout formLayout = new FormLayout();
        formLayout.marginWidth   = 5;
        formLayout.marginHeight  = 5;
        groupTypeInfo.setLayout(formLayout);
        // The radio row is pinned to the top of the group, and the detail area below it is
        // attached to the radio row's bottom edge.
        Composite buttonComposite = new Composite(groupTypeInfo, SWT.NONE);
        FormData data = new FormData();
        data.left = new FormAttachment(0);
        data.right = new FormAttachment(100);
        buttonComposite.setLayoutData(data);
        buttonComposite.setLayout(new GridLayout(3, false));
        mTypeRadioButton = new Button(buttonComposite, SWT.RADIO);
        mTypeRadioButton.setText(PROPS.getString("schemaType"));
        gd = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
        mTypeRadioButton.setLayoutData(gd);
        mWsdlTypeRadioButton = new Button(buttonComposite, SWT.RADIO);
        mWsdlTypeRadioButton.setText(PROPS.getString("msgType"));
        gd = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
        mWsdlTypeRadioButton.setLayoutData(gd);
        mElementRadioButton = new Button(buttonComposite, SWT.RADIO);
        mElementRadioButton.setText(PROPS.getString("elementType"));
        gd = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
        mElementRadioButton.setLayoutData(gd);
        Composite typeDetails = new Composite(groupTypeInfo, SWT.NONE);
        data = new FormData();
        data.top = new FormAttachment (buttonComposite);
        data.left = new FormAttachment (0);
        data.right = new FormAttachment (100);
        data.bottom = new FormAttachment (100);
        typeDetails.setLayoutData(data);
        typeDetails.setLayout(new GridLayout(2, false));
        mStackComposite = new Composite(typeDetails, SWT.NONE);
        mStackComposite.setLayout(mStackLayout);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2,1);
        // Size hints give the stacked tree area a fixed starting size of 150 by 150 pixels,
        // independent of tree content.
        gd.heightHint = 150;
        gd.widthHint  = 150;
        mStackComposite.setLayoutData(gd);
        Label type = new Label(typeDetails, SWT.RIGHT);
        type.setText(PROPS.getString("type"));
        gd = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        type.setLayoutData(gd);
        mVarTypeText = new Text(typeDetails, SWT.SINGLE | SWT.BORDER
                | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mVarTypeText.setLayoutData(gd);
        Label partName = new Label(typeDetails, SWT.RIGHT);
        partName.setText("Part Name:");
        mPartNameText = new Text(typeDetails, SWT.SINGLE | SWT.BORDER
                | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mPartNameText.setLayoutData(gd);
        Label variableNamespace = new Label(typeDetails, SWT.LEFT);
        variableNamespace.setText(PROPS.getString("namespace"));
        gd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        variableNamespace.setLayoutData(gd);
        mNamespaceText = new Text(typeDetails, SWT.SINGLE
                | SWT.BORDER | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mNamespaceText.setLayoutData(gd);
        // One adapter serves all three radio buttons, and the handler tells them apart by
        // comparing the widget.
        SelectionAdapter s = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleTypeRadioButtonSelection(e.widget);
            }
        };
        mElementRadioButton.addSelectionListener(s);
        mTypeRadioButton.addSelectionListener(s);
        mWsdlTypeRadioButton.addSelectionListener(s);
        // Setting a radio button's selection in code fires no selection event, so the handler is
        // called directly to build and show the schema type tree.
        mTypeRadioButton.setSelection(true);
        handleTypeRadioButtonSelection(mTypeRadioButton);
        Group grpText = new Group(root, SWT.NONE);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        grpText.setLayoutData(gd);
        grpText.setText(PROPS.getString("defineQuery"));
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.horizontalSpacing = 0;
        grpText.setLayout(gridLayout);
        Text queryText = createQueryEditorComposite(grpText);
    
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        gd.heightHint = 25;
        queryText.setLayoutData(gd);
        // The WSDL field is still empty here, so this call disables the radio buttons and the tree
        // until a file is chosen.
        enableTypeTree();
        return root;
    }
    /**
     * The button bar is created after the dialog area, and OK starts disabled until a type and a
     * WSDL file are chosen.
     */
    protected Control createButtonBar(Composite parent) 
    {
        Control buttonBar = super.createButtonBar(parent);
        Button okButton = getButton(IDialogConstants.OK_ID);
        okButton.setEnabled(false);
        return buttonBar;
    }
    protected void setTitle() 
    {
        getShell().setText(PROPS.getString("title"));
    }

    /**
     * The title is set after super.create(), because the shell does not exist before then.
     */
    public void create() 
    {
        super.create();
        setTitle();
    }

    /**
     * The edit model is released only if the dialog actually closed, so a vetoed close keeps the
     * map in use.
     */
    public boolean close()
    {
        boolean closed = super.close();
        if( closed && mNamespaceMap != null )
        {
            mNamespaceMap.release();
            mNamespaceMap = null;
        }
        return closed;
    }

    /**
     * Creates buttons for button bar
     * 
     * @param parent parent Composite object
     */
    protected void createButtonsForButtonBar(Composite parent) 
    {
        super.createButtonsForButtonBar(parent);
    }

    private Text createQueryEditorComposite(Composite compositeEditor) {
        mQueryText = new Text(compositeEditor, SWT.MULTI | SWT.BORDER);
        return mQueryText;
    }
    
    /**
     * Switching kinds clears the previous choice so an alias of one kind cannot carry a QName from
     * another. The matching tree is built on first use and then reused.
     */
    private void handleTypeRadioButtonSelection(Widget widget)
    {
        mQNameAliasType = null;
        mVarTypeText.setText("");
        mNamespaceText.setText("");
        mPartNameText.setText("");
        // When createDialogArea calls this for the default radio button, the button bar does not
        // exist yet, so getButton returns null.
        if (getButton(IDialogConstants.OK_ID) != null)
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        if (widget == mElementRadioButton)
        {
            if (mElementTypeComposite == null)
            {
                mElementTypeComposite = createElementTypeComposite(mStackComposite);
            }
            mStackLayout.topControl = mElementTypeComposite;
        }
        else if (widget == mWsdlTypeRadioButton)
        {
            if (mMessageTypeComposite == null)
            {
                mMessageTypeComposite = createMessageTypeComposite(mStackComposite);
            }
            mStackLayout.topControl = mMessageTypeComposite;
        }
        else if (widget == mTypeRadioButton)
        {
            if (mTypeComposite == null)
            {
                mTypeComposite = createTypeComposite(mStackComposite);
            }
            mStackLayout.topControl = mTypeComposite;
        }
        // A StackLayout only shows a new topControl after the composite is laid out again.
        mStackComposite.layout();
    }	
    
    /**
     * The path field is read-only, so Browse is the only way to set it. Its modify listener then
     * drives enableTypeTree and enableOK.
     */
    private void createWSDLFileComposite(Composite parent) 
    {
        Group g = new Group(parent, SWT.NONE);
        g.setLayout(new GridLayout(2, false));
        g.setText(PROPS.getString("pickWSDLFile"));
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        g.setLayoutData(gd);
        Composite id = new Composite(g, SWT.NONE);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        id.setLayoutData(gd);
        id.setLayout(new GridLayout(2, false));
        Composite projectAreaComposite = new Composite(g, SWT.NONE);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        projectAreaComposite.setLayoutData(gd);
        projectAreaComposite.setLayout(new GridLayout(3, false));
        mWSDLFile = new Label(projectAreaComposite, SWT.LEFT);
        gd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        mWSDLFile.setLayoutData(gd);
        mWSDLFile.setText("WSDL :");
        mWSDLFileText = new Text(projectAreaComposite, SWT.SINGLE
                | SWT.BORDER | SWT.READ_ONLY);
        mWSDLFileText.addModifyListener(mModifyListener);
        // The width hint is one seventh of the monitor's client width. For example, a
        // 1920-pixel-wide area gives a hint of 274 pixels.
        int dialogW = (getShell().getMonitor().getClientArea()).width / 7;
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd.widthHint = dialogW;
        mWSDLFileText.setLayoutData(gd);
        Button browse = new Button(projectAreaComposite, SWT.NONE);
        browse.setText("Browse");
        browse.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                WSDLFileSelectionDialog dlg = new WSDLFileSelectionDialog(
                        getShell());
                dlg.setInput(ResourcesPlugin.getWorkspace());
                dlg.setSize(40, 10);
                dlg.setTitle("Browse");
                dlg.setProject(mProject);
                dlg.open();
                // Only a file result is accepted. A cancelled dialog or a chosen folder leaves the
                // path unchanged, so the modify listener does not fire.
                IResource selectedWSDLFile = (IResource) dlg.getFirstResult();
                if (selectedWSDLFile != null
                        && (selectedWSDLFile.getType() == IResource.FILE)) {
                    mWSDLFileText.setText(selectedWSDLFile.getFullPath()
                            .toString());
                }
            }
        });
        gd = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        browse.setLayoutData(gd);
    }
    
    /**
     * The element tree shows the project's XSD type system filtered by SCHEMA_ELEMENT, so complex
     * types are hidden and global elements are shown.
     */
    private Composite createElementTypeComposite(Composite stackArea)
    {
        Composite elementTypeComposite = new Composite(stackArea, SWT.NONE);
        GridLayout gLayout = new GridLayout(2, false);
        elementTypeComposite.setLayout(gLayout);
        elementViewer = createTreeViewer(elementTypeComposite);
        elementViewer.addSelectionChangedListener(mSelectionListener);
        ViewerFilter schemaFilter = new SchemaViewerFilter(SCHEMA_ELEMENT);
        elementViewer.addFilter(schemaFilter);    	
        elementViewer.setContentProvider(new BPELTypeSystemContentProvider());
        elementViewer.setLabelProvider(new TypeSystemLabelProvider());
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2,1);
        elementViewer.getControl().setLayoutData(gd);
        elementViewer.setInput(getXSDTypeSystem(mProject));
        return elementTypeComposite;

    }

    /**
     * The message tree uses the WSDL type system with MessageViewerFilter, which leaves messages
     * and their parts selectable.
     */
    private Composite createMessageTypeComposite(Composite stackArea)
    {
        Composite messageTypeComposite = new Composite(stackArea, SWT.NONE);
        GridLayout gLayout = new GridLayout(2, false);
        messageTypeComposite.setLayout(gLayout);
        messageViewer = createTreeViewer(messageTypeComposite);
        ViewerFilter messageTypeFilter = new MessageViewerFilter();
        messageViewer.addFilter(messageTypeFilter);
        messageViewer.setContentProvider(new BPELTypeSystemContentProvider());
        messageViewer.addSelectionChangedListener(mSelectionListener);
        messageViewer.setLabelProvider(new TypeSystemLabelProvider());
        IWSDLTypeSystem wsdlTypeSystem = getWSDLTypeSystem(mProject);
        messageViewer.setInput(wsdlTypeSystem);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2,1);
        messageViewer.getControl().setLayoutData(gd);
        return messageTypeComposite;
    }
    
    /**
     * The type tree shows the same XSD type system as the element tree, filtered by SCHEMA_TYPE,
     * so global elements are hidden and complex types are shown.
     */
    private Composite createTypeComposite(Composite stackArea)
    {
        Composite typeComposite = new Composite(stackArea, SWT.NONE);
        GridLayout gLayout = new GridLayout(2, false);
        typeComposite.setLayout(gLayout);
        schemaViewer = createTreeViewer(typeComposite);
        ViewerFilter schemaFilter = new SchemaViewerFilter(SCHEMA_TYPE);
        schemaViewer.addFilter(schemaFilter);    	
        schemaViewer.addSelectionChangedListener(mSelectionListener);
        schemaViewer.setContentProvider(new BPELTypeSystemContentProvider());
        schemaViewer.setLabelProvider(new TypeSystemLabelProvider());
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2,1);
        schemaViewer.getControl().setLayoutData(gd);
        schemaViewer.setInput(getXSDTypeSystem(mProject));
        return typeComposite;

    }
    
    /**
     * Creates a single-selection tree viewer. The selection listener reads only the first selected
     * element.
     */
    private TreeViewer createTreeViewer(Composite parent)
    {
        TreeViewer treeViewer = new TreeViewer(parent, SWT.BORDER | SWT.H_SCROLL
            | SWT.V_SCROLL | SWT.SINGLE);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2,1);
        treeViewer.getControl().setLayoutData(gd);
        return treeViewer;
    }
    
    /**
     * Returns without disabling anything when a requirement is missing. Callers that need OK off
     * disable it themselves.
     */
    private void enableOK()
    {
        if (mQNameAliasType == null || mWSDLFileText == null || mWSDLFileText.getText() == "")
        {
            return;
        }
        if (mWsdlTypeRadioButton.getSelection())
        {
            getButton(IDialogConstants.OK_ID).setEnabled(true);	
        }
        else
        {
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        }
    }

    /**
     * Builds a CreatePropertyAliasOperation for the selected kind and runs it through the
     * workbench operation history with XPath 1.0 as the query language. The dialog closes only
     * after a successful run.
     */
    protected void okPressed() {
        IOperationHistory opHistory = OperationHistoryFactory.getOperationHistory();
        String query = mQueryText.getText();
        if (ParseUtils.isEmpty( query )) 
        {
            query = " "; // We need a non-empty query
        }
    
        // The three branches differ only in the alias kind and in the part name. The part name is
        // passed only for a message type.
        if (mTypeRadioButton.getSelection() == true) {        	
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(mWSDLFileText.getText()));
            // The operation targets the chosen WSDL file and links the property's QName to the
            // selected type QName. No part name is needed for a schema type.
            CreatePropertyAliasOperation op = new CreatePropertyAliasOperation(file,
              CreatePropertyAliasOperation.AliasType.xsdType,
              mBPELProperty.getQName(), mQNameAliasType, null,
              "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0", query);
            // If this property already has an alias for the selected QName, an error is shown and
            // the dialog stays open. A failed operation is logged and reported, and the dialog
            // stays open.
            if(canExecute())
            {
                try {
                    // super.okPressed closes the dialog, so it is reached only when execute did
                    // not throw.
                    opHistory.execute(op, null, null);
                    super.okPressed();
                } catch (ExecutionException eex) {
                    BPMUi.log("", eex);
                    BPMUi.errorDialog( getShell() , "Property Alias Not Created",
                                       "The property alias could not be created.");
                }
            }
            else
            {
                BPMUi.errorDialog( getShell() , "Property Alias Exist", 
                                       "A property Alias of this type, "+
                                       "already exist for the property");
            }
            
            
          } 
        else if (mWsdlTypeRadioButton.getSelection() == true)
        {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( new Path( mWSDLFileText.getText()));
            // For a message alias the part name comes from the read-only part field, which the
            // selection listener filled from the selected part.
            CreatePropertyAliasOperation op=new CreatePropertyAliasOperation(file,
              CreatePropertyAliasOperation.AliasType.messageType,
              mBPELProperty.getQName(), mQNameAliasType, mPartNameText.getText(),
              "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0", query);
            if(canExecute())
              {
                try {
                        opHistory.execute(op, null, null);
                        super.okPressed();
                    } catch (ExecutionException eex) {
                        BPMUi.log("", eex);
                        BPMUi.errorDialog( getShell() , "Property Alias Not Created",
                                           "The property alias could not be created.");
                    }
              }
             else
             {
                    BPMUi.errorDialog( getShell() , "Property Alias Exist", 
                                           "A property Alias of this type, "+
                                           "already exist for the property");            
              }
            }
         else if (mElementRadioButton.getSelection() == true)
          {
                IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( new Path( mWSDLFileText.getText()));
            // An element alias, like a type alias, passes no part name. The query is then
            // evaluated against the chosen global element.
            CreatePropertyAliasOperation op=new CreatePropertyAliasOperation(file,
              CreatePropertyAliasOperation.AliasType.xsdElement,
              mBPELProperty.getQName(), mQNameAliasType, null,
              "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0", query);
            if(canExecute())
                {
                try {
                        opHistory.execute(op, null, null);
                        super.okPressed();
                    } catch (ExecutionException eex) {
                        BPMUi.log("", eex);
                        BPMUi.errorDialog( getShell() , "Property Alias Not Created",
                                           "The property alias could not be created.");
                    }
                }
              else
              {
                BPMUi.errorDialog( getShell() , "Property Alias Exist", 
                                       "A property Alias of this type, "+
                                       "already exist for the property");            
              }
            }
    }
    
    /**
     * Walks from the selected node up to the root. Each matching ancestor overwrites the earlier
     * result, so the match nearest the root wins. The method returns null when no ancestor is a
     * global complex type, a global element or a message part.
     */
    private SelectedType getSelectedType(ITypeSystemNode selectedObject)
    {
        // Walk back up the tree to find the global type, element or message part
        INode currentNode = selectedObject;
        ITypeSystemNode returnTypeSystemNode = null;
        IXSDComplexType returnedComplexType = null;
        IXSDElement returnedElement = null;
        IWSDLMessage returnedMessage = null;
        IWSDLPart returnedPart = null;
        Object obj = null;
        while (currentNode instanceof ITypeSystemNode)
        {
            obj = ((ITypeSystemNode)currentNode).getObject();
            INode parent = currentNode.getParent();
    
            if ((obj instanceof IXSDComplexType) && (((IXSDComplexType)obj).isGlobal()))
            {
                returnTypeSystemNode = (ITypeSystemNode) currentNode;
                returnedComplexType = (IXSDComplexType) obj;
            }
            else if ((obj instanceof IXSDElement) && (((IXSDElement)obj).isGlobal()))
            {
                returnTypeSystemNode = (ITypeSystemNode) currentNode;
                returnedElement = (IXSDElement) obj;
            }
            else if (obj instanceof IWSDLPart)
            {
    
                // For a part, the node returned is the parent message node, and that node's object
                // is cast to a message. Clearing the type and element drops any schema match found
                // deeper under this part.
                returnTypeSystemNode = (ITypeSystemNode)parent;
                returnedPart = (IWSDLPart)obj;
                returnedMessage = (IWSDLMessage)((ITypeSystemNode)parent).getObject();
                returnedComplexType = null;
                returnedElement = null;
            }  
    
            currentNode = parent;
        }
    
    
        if (returnTypeSystemNode != null)
        {
            return new SelectedType(returnTypeSystemNode, returnedComplexType, returnedElement,
                    returnedMessage, returnedPart);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Asks the WSDL type system which properties already have an alias for the selected QName of
     * the chosen kind. The method returns false when this dialog's property is among them, and
     * true if no radio button is selected.
     */
    private boolean canExecute(){
        IWSDLTypeSystem wsdlTypeSystem = getWSDLTypeSystem(mProject);
        boolean returnValue=true;
        if (mWsdlTypeRadioButton.getSelection() == true)
          {
                if(wsdlTypeSystem.findPropertiesForMessage(mQNameAliasType).contains(mBPELProperty))
                {
                    returnValue = false;
                }
          }
        else if (mTypeRadioButton.getSelection() == true)
        {
                if(wsdlTypeSystem.findPropertiesForType(mQNameAliasType).contains(mBPELProperty))
                {
                    returnValue = false;
                }
          }
        else if (mElementRadioButton.getSelection() == true)
          {
                if(wsdlTypeSystem.findPropertiesForElement(mQNameAliasType).contains(mBPELProperty))
                    {
                        returnValue = false;
                    }
        }
    
    return returnValue;
    }
    
    
    
    /**
     * Holds the result of getSelectedType. At most one of the complex type, the element, or the
     * message and part pair is set.
     */
    private static class SelectedType {
      IXSDComplexType fComplexType;
      IXSDElement fElement;
      IWSDLMessage fWSDLMessage;
      IWSDLPart fPart;
      ITypeSystemNode fTypeSystemNode;
      public SelectedType(ITypeSystemNode typeSystemNode,
        IXSDComplexType complexType,IXSDElement element, IWSDLMessage message, IWSDLPart part)
      {
        fTypeSystemNode = typeSystemNode;
        fComplexType = complexType;
        fElement = element;
        fWSDLMessage = message;
        fPart = part;
      }
    }

    /**
     * Hides port types, operations, BPEL properties, property aliases and partner link types from
     * the message tree. Any element or parent that is not a type system node is always shown.
     */
    private static class MessageViewerFilter
    extends ViewerFilter
    {

    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        if ((parentElement instanceof ITypeSystemNode) &&
            (element instanceof ITypeSystemNode))
        {
            Object elementObject = ((ITypeSystemNode)element).getObject();
    
            //
            //  Skip portType, operations and properties
            //
            if ((elementObject instanceof IWSDLPortType) ||
                (elementObject instanceof IWSDLOperation) ||
                (elementObject instanceof IBPELProperty)  ||
                (elementObject instanceof IBPELPropertyAlias)  ||
                (elementObject instanceof IPartnerLinkType))
            {
                return false;
            }
        }
        return true;
    }
    }
    /**
     * viewer filter used to filter out schema options
     */
    private class SchemaViewerFilter
    extends ViewerFilter {
    /**
     * The default allows both bits, 6, but the constructor always replaces it with the flag it is
     * given.
     */
    private int type = (SCHEMA_TYPE | SCHEMA_ELEMENT);
    
    public SchemaViewerFilter(int displayType) {
        type = displayType;
    }
    
    /**
     * Hides schema nodes by the flag bits. With SCHEMA_ELEMENT (4), a complex type gives 4 & 2 = 0
     * and is hidden, while a global element gives 4 & 4 = 4 and stays visible.
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if ((parentElement instanceof ITypeSystemNode) &&
            (element instanceof ITypeSystemNode)) {
            Object parentObject =
                 ((ITypeSystemNode)parentElement).getObject();
            Object elementObject = ((ITypeSystemNode)element).getObject();
    
            // Everything under a WSDL message is hidden, so part nodes never appear in the schema
            // trees.
            if ((parentObject instanceof IWSDLMessage)) {
                return false;
            }
            // Local complex types and local elements are hidden only directly under a node whose
            // text ends in ".xsd" or ".wsdl". Local elements deeper inside a global type stay
            // visible, so their XPath can still be generated.
            if ((elementObject instanceof IXSDComplexType) &&
                (!((IXSDComplexType)elementObject).isGlobal()) &&
                ((parentObject.toString().toLowerCase().endsWith(".xsd")) ||
                 (parentObject.toString().toLowerCase().endsWith(".wsdl")))) 
            {
                return false;
            }
            if ((elementObject instanceof IXSDComplexType) &&
                ((type & SCHEMA_TYPE) == 0))
            {
                return false;
            }
            
            if ((elementObject instanceof IXSDElement) &&
                (!((IXSDElement)elementObject).isGlobal()) &&
                ((parentObject.toString().toLowerCase().endsWith(".xsd")) ||
                 (parentObject.toString().toLowerCase().endsWith(".wsdl")))) 
            {
                return false;
            }
            // Only global elements are tested against the flag. A local element that passed the
            // earlier test is shown in either tree.
            if ((elementObject instanceof IXSDElement) &&
                (((IXSDElement)elementObject).isGlobal()) &&
                ((type & SCHEMA_ELEMENT) == 0))
            {
                    return false;
            }
    
        }
        return true;
    }
    
    }
    
    /**
     * Backs XPath generation with the namespace declarations of the WSDL's root element. It keeps
     * the file's structured model open for edit until release is called.
     */
    private static class WSDLNamespaceMap implements IXQuerySnippetContextProvider.NamespaceMap
    {
        
      private IDOMModel domModel = null;
      private IXmlElementAdapter xmlElementAdapter = null;
    
      /**
       * Throws ExecutionException when no model is returned or loading fails, so enableTypeTree
       * can disable the type controls.
       */
      public WSDLNamespaceMap( IFile wsdlFile ) throws ExecutionException
      {
        IModelManager modelManager = StructuredModelManager.getModelManager();
    
        try
        {
          domModel =
            (IDOMModel) modelManager.getModelForEdit( wsdlFile );
    
          if( domModel == null )
          {
            throw new ExecutionException( "The file does not exist", null );
          }
    
          // The adapter factory is registered before the root element is adapted, so
          // XmlElementAdapter.get can find an adapter for it.
          domModel.getFactoryRegistry().
            addFactory( XmlElementAdapterFactory.getInstance() );
    
          xmlElementAdapter = getOrCreateDocumentElement(
            domModel,
            "http://schemas.xmlsoap.org/wsdl/",
            "definitions" );
        }
        catch( CoreException ce )
        {
          // A CoreException is logged here and rethrown as an ExecutionException.
          BPMCore.log( ce.getStatus() );
          throw new ExecutionException( "Failed to load the wsdl model", ce );
        }
        catch( IOException e )
        {
          throw new ExecutionException( "Failed to create partner link type", e );
        }
      }
    
      /**
       * Releases the edit reference exactly once. A second call finds domModel null and does
       * nothing.
       */
      private void release()
      {
        if( domModel != null )
        {
          domModel.releaseFromEdit();
          domModel = null;
        }
      }

      /**
       * Looks up the prefix through the root element's adapter. The lookup below and the prefix
       * map also come from that adapter.
       */
      public String getPrefix( String uri )
      {
        return xmlElementAdapter.getOrCreatePrefixForNamespace( uri, false );
      }
    
      public Map getPrefixToNamespaceMap()
      {
        return xmlElementAdapter.getPrefixToNamespaceMap();
      }
    
      public String getUri( String prefix )
      {
        return xmlElementAdapter.getNamespaceForPrefix( prefix );
      }
    
      /**
       * An empty document gets a root element with the given namespace and local name, a default
       * xmlns declaration, and formatting. An existing root element is adapted as it is.
       */
      protected final IXmlElementAdapter getOrCreateDocumentElement(
          IDOMModel model, String namespace, String localName )
      {
        IDOMDocument document = model.getDocument();
    
        if( document.getDocumentElement() == null )
        {
          document.appendChild(
            document.createElementNS( namespace, localName ));
    
          // The xmlns attribute makes the namespace the document's default, so the adapter can
          // resolve it without a prefix.
          document.getDocumentElement().setAttribute( "xmlns", namespace );
    
          format( document );
        }
    
        return XmlElementAdapter.get(
          (IDOMElement) document.getDocumentElement() );
      }
    
      /**
       * Reformats the node in place with the XML format processor. This only runs when a root
       * element has just been added.
       */
      protected final void format( Node node ) {
    
        IStructuredFormatProcessor formatProcessor = new FormatProcessorXML();
        formatProcessor.formatNode( node );
    
      }
    }
    }
