/*
 * Builds a dialog that creates a named property typed by a simple XSD type and defines it in a
 * chosen WSDL file. The user enters a name, picks a type from either a schema tree or a
 * basic-types table, and browses for the WSDL path. The four text fields share one modify listener
 * that revalidates and toggles OK. Both type viewers share treeListener, which stores the chosen
 * QName and mirrors it into read-only fields. okPressed rejects a duplicate name, runs
 * CreatePropertyOperation through the operation history, and closes the dialog only if that
 * succeeds.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.core.operations.CreatePropertyOperation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.internal.AbstractCreateProjectTypesDialog;
import com.bea.alsb.process.bpel.ui.swt.internal.BPMCommonMessages;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
* 
* Dialog used to create a data property and define it in a WSDL file. 
*
*/ 

public class CreateDataPropertyDialog extends AbstractCreateProjectTypesDialog
{
    /**
     * Resource bundle
     */
    private final static ResourceBundle PROPS =
            BPMUi.getResourceBundle("strings.swt.dialogs.createdatapropertydialog");

    /**
     * Holds the property name; enableOK requires it to be a non-empty valid NCName before OK can
     * be pressed.
     */
    private Text mPropertyText;
    private Button mCurrentBPELFile;
    private Button mWSDLFile;
    private Text mWSDLFileText;
    private ModifyListener mModifyListener;
    /**
     * Stays null until a simple type is selected in either viewer, and OK stays disabled while it
     * is null; handleBtnSelection does not reset it, so switching between basic and schema views
     * keeps the last chosen type.
     */
    private QName mPropertyTypeQName;
    private Button mSchemaBtn;
    private Button mMessageBtn;
    private Button mBasicBtn;

    private Text mVarTypeText = null;
    private Text mNamespaceText = null;
    /**
     * Parent of both type composites; mStackLayout shows only its topControl, so just one of the
     * basic or schema viewers is visible at a time.
     */
    private Composite mStackControl = null;
    /**
     * Built lazily by handleBtnSelection on the first selection of its radio button and then
     * reused, as is mBasicComposite below.
     */
    private Composite mSchemaComposite = null;
    private Composite mBasicComposite = null;
    private StackLayout mStackLayout = new StackLayout();

    public CreateDataPropertyDialog(final Shell parentShell, final QName type, final IProject project)
    {
        super(parentShell, type, project);
    }

    /**
     * @see Window#create()
     */
    @Override
    public void create()
    {
        // super.create() must run first because the shell does not exist before it, and setTitle
        // calls getShell().
        super.create();
        setTitle();
    }

    @Override
    protected void setTitle()
    {
        // The title is replaced only in CREATE mode; any other mode leaves the shell text as it
        // is.
        if(mDialogMode.compareTo(Mode.CREATE) == 0)
            getShell().setText(PROPS.getString("createDataProperty"));
    }

    @Override
    protected Control createDialogArea(final Composite parent)
    {
        // A two-column grid whose top and bottom children each span both columns, so each takes a
        // full row.
        final Composite topComp = new Composite(parent, SWT.NONE);
        topComp.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
        final GridLayout gLayout = new GridLayout(2, false);
        gLayout.marginLeft = 5;
        gLayout.marginRight = 5;
        gLayout.marginTop = 5;
        topComp.setLayout(gLayout);

        createTopComposite(topComp);
        createBottomComposite(topComp);

        return topComp;
    }

    @Override
    protected void okPressed()
    {
        // The target file comes from the WSDL path field, which holds a full workspace path
        // written by the Browse dialog; getFile only builds a handle from it.
        final IFile bpelFile = ResourcesPlugin.getWorkspace().getRoot().
                                                                getFile(new Path(mWSDLFileText.getText()));

        //Check whether a property with the same name already exists
        if(isBPELPropertyPresent(mPropertyText.getText(), mProject, bpelFile))
        {
            // Returning before the operation runs keeps the dialog open with everything the user
            // entered, so the name can be changed and OK pressed again.
            BPMUi.errorDialog(getShell(), PROPS.getString("createErrorTitle"),
                                                PROPS.getString("createPartnerLinkTypeErrorMessage"));
            return;
        }
        //execute op
        final CreatePropertyOperation op = new CreatePropertyOperation(bpelFile,
                                                                       mPropertyText.getText(),
                                                                       mPropertyTypeQName);
        // The operation is run through the shared operation history rather than called directly,
        // passing no progress monitor and no info adaptable.
        final IOperationHistory history = OperationHistoryFactory.getOperationHistory();
        try
        {
            history.execute(op, null, null);
        }
        catch (ExecutionException e)
        {
            // A failed execution is logged and reported, and the dialog stays open.
            BPMUi.log("", e);
            // A null exception message is replaced by an empty string, so the error dialog always
            // receives non-null text.
            BPMUi.errorDialog(getShell(), PROPS.getString("createErrorTitle"),
                                                e.getMessage() != null ? e.getMessage() : "");
            return;
        }
        // Reached only when the operation ran without an exception; only then does the dialog
        // close with the OK result.
        super.okPressed();
    }


    /**
     * Creates the top composite in the dialog box
     * @param parent parent composite
     */
    private void createTopComposite(final Composite parent)
    {
        final Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false, 2, 1));
        comp.setLayout(new GridLayout(2, false));

        Label label = new Label(comp, SWT.NONE);
        label.setText(PROPS.getString("propertyName"));
        label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        mPropertyText = new Text(comp, SWT.SINGLE | SWT.BORDER | SWT.LEAD);
        mPropertyText.addModifyListener(getModifyListener());          
        // The name field's preferred width is a sixth of the monitor's client area; for a
        // 1920-pixel-wide area that is 320 pixels.
        final int bounds = getShell().getMonitor().getClientArea().width/6; 
        GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd.widthHint = bounds;
        mPropertyText.setLayoutData(gd);

        //Create Group for Type selection.
        final Composite typeGroup = createTypeSelectionGroup(comp);
        typeGroup.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
    }

    /**
     * Creates the lower part of the composite
     * @param parent parent composite
     */
    private void createBottomComposite(final Composite parent)
    {
        final Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout(2, false));
        comp.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false, 2, 1));
        
        //Create group
        Group group = new Group(comp, SWT.NONE);
        group.setLayout(new GridLayout(2, false));
        group.setText(PROPS.getString("locationOfDefinition"));
        group.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));

    
        Composite compLoc = new Composite(group, SWT.NONE);

        compLoc.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
        compLoc.setLayout(new GridLayout(2, false));
        mCurrentBPELFile = new Button(compLoc, SWT.RADIO);
        mCurrentBPELFile.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));
        // getCurrentBPELFile returns an empty string, so the label ends after the colon; the
        // button is disabled, which leaves the WSDL option as the only one usable.
        mCurrentBPELFile.setText("Current BPEL file: " + getCurrentBPELFile());
        mCurrentBPELFile.setEnabled(false);

        Composite compWSDL = new Composite(group, SWT.NONE);
        compWSDL.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
        compWSDL.setLayout(new GridLayout(3, false));
        mWSDLFile = new Button(compWSDL, SWT.RADIO);
        mWSDLFile.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        mWSDLFile.setText(PROPS.getString("wsdl"));
        // The WSDL option starts selected; its path field is read-only, so the Browse button is
        // the only way to fill it.
        mWSDLFile.setSelection(true);//defaulting our choice to use WSDL
        mWSDLFileText = new Text(compWSDL, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
        // Setting the path from the Browse dialog fires this listener, which re-evaluates the OK
        // button.
        mWSDLFileText.addModifyListener(getModifyListener());

        // A seventh of the monitor's client width; 1920 pixels gives 274 after integer division.
        final int bounds = getShell().getMonitor().getClientArea().width/7; 
        GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd.widthHint = bounds;
        mWSDLFileText.setLayoutData(gd);

        // button to browse / select from available existing WSDLs
        final Button button = new Button(compWSDL, SWT.NONE);
        button.setText(PROPS.getString("browseButton"));
        button.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e){}
            public void widgetSelected(final SelectionEvent e)
            {
                final WSDLFileSelectionDialog dialog =
                        new WSDLFileSelectionDialog(CreateDataPropertyDialog.this.getShell());
                // The whole workspace is the input, with mProject passed to the dialog as the
                // current project.
                dialog.setInput(ResourcesPlugin.getWorkspace());
                dialog.setSize(40, 10);
                dialog.setProject(mProject);//Set the current project
                dialog.setTitle("Browse");
                //set initial selection if text is present
                if(!ParseUtils.isEmpty(mWSDLFileText.getText()))
                    dialog.setInitialSelection(getWSDLFile());

                dialog.open();

                // check what user has selected
                final IResource selection = (IResource)dialog.getFirstResult();
                if (selection != null && selection.getType() == IResource.FILE)
                    mWSDLFileText.setText(selection.getFullPath().toString());
            }
        });

        //Setting the grid data
        button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));

    }

    /**
     * Creates UI to select the property type
     * @param parent parent composite
     * @return control
     */
    private Composite createTypeSelectionGroup(final Composite parent)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setText(PROPS.getString("selectType"));
        group.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
        final FormLayout layout = new FormLayout();
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        group.setLayout(layout);

        Composite comp = new Composite(group, SWT.NONE);

        FormData fdata = new FormData();
        fdata.left = new FormAttachment(0);
        fdata.right = new FormAttachment(100);
        comp.setLayoutData(fdata);
        // Three columns but only two buttons: the basic button is end-aligned and the schema
        // button left-aligned, and both grab space, so the pair sits near the middle.
        comp.setLayout(new GridLayout(3, false));

        mBasicBtn = new Button(comp, SWT.RADIO);
        mBasicBtn.setText(PROPS.getString("basicType"));
        GridData gData2 = new GridData(SWT.END, SWT.CENTER, true, false, 1, 1);
        mBasicBtn.setLayoutData(gData2);

        mSchemaBtn = new Button(comp, SWT.RADIO);
        mSchemaBtn.setText(PROPS.getString("schemaType"));
        // Schema is the default, which matches the direct handleBtnSelection call at the end of
        // this method.
        mSchemaBtn.setSelection(true); //default selection is schema type
        gData2 = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
        mSchemaBtn.setLayoutData(gData2);

        Composite compType = new Composite(group, SWT.NONE);

        FormData fdata2 = new FormData();
        // The type area is attached below the radio row and stretched to the group's bottom edge,
        // so it takes all remaining height.
        fdata2.top = new FormAttachment(comp);
        fdata2.left = new FormAttachment(0);
        fdata2.right = new FormAttachment(100);
        fdata2.bottom = new FormAttachment(100);
        compType.setLayoutData(fdata2);
        compType.setLayout(new GridLayout(2, false));

        mStackControl = new Composite(compType, SWT.NONE);
        mStackControl.setLayout(mStackLayout);
        gData2 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        // Preferred size of the stacked viewer area, 150 wide by 200 high, shared by both viewers.
        gData2.heightHint = 200;
        gData2.widthHint = 150;
        mStackControl.setLayoutData(gData2);

        Label label = new Label(compType, SWT.RIGHT);
        label.setText(PROPS.getString("type"));
        {
            Object layoutData = new GridData(GridData.FILL, GridData.CENTER, false, false, 1, 1);
            label.setLayoutData(layoutData);
        }
        // Read-only: only treeListener writes this field and the namespace field, and each write
        // fires the modify listener so OK is re-evaluated.
        mVarTypeText = new Text(compType, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
        mVarTypeText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        mVarTypeText.addModifyListener(getModifyListener());

        label = new Label(compType, SWT.LEFT);
        label.setText(PROPS.getString("namespace"));
        label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        mNamespaceText = new Text(compType, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
        mNamespaceText.addModifyListener(getModifyListener());
        mNamespaceText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        
        // One listener serves both radio buttons; handleBtnSelection tells them apart by comparing
        // the event's widget.
        SelectionListener selListener = new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e){}
            public void widgetSelected(SelectionEvent e)
            {
                final Widget widget = e.widget;
                handleBtnSelection(widget,null);
            }
        };
        mSchemaBtn.addSelectionListener(selListener);
        mBasicBtn.addSelectionListener(selListener);

        //Default to showing schema types.
        handleBtnSelection(mSchemaBtn, null);

        return group;
    }

    /**
     * Sets the top composite to be either the schema types composite or the
     * basic types composite depending on which button (radio) has been selected by the user.
     * @param widget the selected radio button
     */
    private void handleBtnSelection(final Widget widget, final QName inQName)
    {
        // A widget that is neither radio button leaves topControl unchanged, but the stack is
        // still laid out again.
        if(widget == mSchemaBtn)
        {
            // The schema composite is built only once; later toggles just restack it, so the tree
            // keeps its expansion and selection.
            if(mSchemaComposite == null)
            {
                mSchemaComposite = new Composite(mStackControl, SWT.NONE);
                {
                    GridLayout gLayout = new GridLayout(2, false);
                    gLayout.marginWidth = 0;
                    mSchemaComposite.setLayout(gLayout);
                }
                {
                    TreeViewer viewer = createTreeViewer(mSchemaComposite);
                    // The filter hides complex types and element declarations, so every selectable
                    // leaf that can set a type is a simple type.
                    viewer.addFilter(new SchemaViewerFilter());
                    viewer.addSelectionChangedListener(treeListener);
                    viewer.setContentProvider(new BPELTypeSystemContentProvider());
                    viewer.setLabelProvider(new TypeSystemLabelProvider());
                    TypeSystemCore.getXSDTypeSystem(mProject, "xsd");
                    // The tree's input is the XSD type system that the inherited getXSDTypeSystem
                    // returns for mProject.
                    final Object input = getXSDTypeSystem(mProject);
                    viewer.setInput(input);
                }
            }
            mStackLayout.topControl = mSchemaComposite;
        }
        else if(widget == mBasicBtn)
        {
            if(mBasicComposite == null)
            {
                mBasicComposite = new Composite(mStackControl, SWT.NONE);
                {
                    GridLayout gLayout = new GridLayout(2, false);
                    gLayout.marginWidth = 0;
                    mBasicComposite.setLayout(gLayout);
                }
                {
                    TableViewer viewer = createTableViewer(mBasicComposite);
                    // The table lists simple types from SimpleTypesContentProvider, using its
                    // static input rather than the project type system.
                    viewer.setContentProvider(new SimpleTypesContentProvider(mProject));
                    viewer.setLabelProvider(new SimpleTypesContentProvider.SimpleTypeLabelProvider());
                    viewer.setInput(SimpleTypesContentProvider.getSimpleTypeInput());
                    // The same listener as the tree, so a selection in either viewer sets the
                    // property type in the same way.
                    viewer.addSelectionChangedListener(treeListener);
                }
            }
            mStackLayout.topControl = mBasicComposite;
        }

        // Changing topControl alone does not redraw a StackLayout; the layout call brings the new
        // top composite forward.
        mStackControl.layout();//Layout the composite on the top of the stack
    }

    /**
     * Creates a single-selection scrolling tree sized 20 average character widths by 5 rows; with
     * a 7-pixel average width and 18-pixel items that is 140 by 90 pixels. The GC is disposed as
     * soon as the font metrics are read because it holds a native resource.
     */
    private TreeViewer createTreeViewer(final Composite parent)
    {
        final TreeViewer viewer = new TreeViewer(parent,
                SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
        {
            final GC gc = new GC(Display.getCurrent());
            final int width = 20 * gc.getFontMetrics().getAverageCharWidth();
            gc.dispose();

            final int viewerDefaultHeight = 5 * viewer.getTree().getItemHeight();
            GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
            data.widthHint = width;
            data.heightHint = viewerDefaultHeight;
            viewer.getControl().setLayoutData(data);
        }
        return viewer;
    }

    /**
     * Same sizing rule as createTreeViewer, with the row height taken from the table instead of
     * the tree.
     */
    private TableViewer createTableViewer(final Composite parent)
    {
        final TableViewer viewer = new TableViewer(parent,
                SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
        {
            final GC gc = new GC(Display.getCurrent());
            final int width = 20 * gc.getFontMetrics().getAverageCharWidth();
            gc.dispose();

            final int viewerDefaultHeight = 5 * viewer.getTable().getItemHeight();
            GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
            data.widthHint = width;
            data.heightHint = viewerDefaultHeight;
            viewer.getControl().setLayoutData(data);
        }
        return viewer;
    }

    /**
     * This method is used to enable the OK button
     */
    private void enableOK()
    {
        // For example, name "orderId" with path "/p/types.wsdl" and a type selected enables OK,
        // while name "1st" fails the NCName check and disables it.
        String portTypeName = mPropertyText.getText();
        String wsdlFileName = null;
        // A null check guards the path field in case this runs before createBottomComposite has
        // built it.
        if(mWSDLFileText != null)
            wsdlFileName = mWSDLFileText.getText();
        Button button = getButton(IDialogConstants.OK_ID);
                
        // OK is enabled once a valid name, the WSDL path and the type are all present, and
        // disabled otherwise.
        if (!"".equals(portTypeName) && XMLChar.isValidNCName(portTypeName)
                && !"".equals(wsdlFileName) && mPropertyTypeQName != null)
        {
            button.setEnabled(true);  
        }
        else
        {
            button.setEnabled(false);
        }
    }

    private ModifyListener getModifyListener()
    {
        // Created once and shared by all four text fields; dialogChanged receives the source
        // widget from the event.
        if (mModifyListener == null)
        {
            mModifyListener = new ModifyListener()
            {
                public void modifyText(ModifyEvent e)
                {
                    dialogChanged(e.widget);
                }
            };
        }
        return mModifyListener;
    }

    /**
     * Validates the property name and updates the OK button.
     */
    private void dialogChanged(final Widget widget)
    {

        // Clears any earlier error first, so correcting an invalid name removes the message.
        clearErrorMessage();
        // Only the name field gets a syntax check here; changes in the other fields simply
        // re-evaluate the OK button.
        if (widget == mPropertyText)
        {
            String txt = getPropertyName();
            // An empty name shows no error message, but OK still stays disabled because enableOK
            // rejects an empty name.
            if (!ParseUtils.isEmpty(txt))
            {
                if (!XMLChar.isValidNCName(getPropertyName()))
                {
                    // Shows the shared common message with id 4 for a name that is not a valid
                    // NCName.
                    setErrorMessage(BPMCommonMessages.getMessage(4));
                    // enableOK disables the OK button for the invalid name before returning.
                    enableOK();
                    return;
                }
            }
            
        }
        enableOK();
    }
   
    
    /**
     * Returns the name of the current BPEL file; currently always empty.
     * 
     * @return
     */
    private String getCurrentBPELFile()
    {
        // The empty string becomes the tail of the disabled current-file radio label.
        return "";
    }

    private String getPropertyName()
    {
        return mPropertyText.getText();
    }

    private QName getPropertyType()
    {
        return mPropertyTypeQName;
    }


    private IFile getWSDLFile()
    {
        // The path text is taken as a full workspace path; the returned handle is built whether or
        // not the file exists.
        return ResourcesPlugin.getWorkspace().getRoot().
                                          getFile(new Path(mWSDLFileText.getText()));
 
    }

    /**
     * Rejects tree nodes that wrap a complex type or an element declaration; every other element,
     * including one that is not a type-system node, is shown.
     */
    private static class SchemaViewerFilter extends ViewerFilter
    {
        @Override
        public boolean select(final Viewer viewer, final Object parentElement, final Object element)
        {
            if(element instanceof ITypeSystemNode)
            {
                final Object object = ((ITypeSystemNode)element).getObject();
                if(object instanceof IXSDComplexType || object instanceof IXSDElement )
                    return false;

            }
            return true;
        }
    }

    /**
     * Reads the first selected element, which is either a bare simple type from the table or a
     * tree node wrapping one. Any other selection, including an empty one, leaves the previously
     * chosen type and its fields unchanged.
     */
    private ISelectionChangedListener treeListener = new ISelectionChangedListener()
    {
        public void selectionChanged(final SelectionChangedEvent evt)
        {
            final Object element = ((IStructuredSelection)evt.getSelection()).getFirstElement();
            QName qname = null;

            if(element  instanceof IXSDSimpleType)
                qname = ((IXSDSimpleType)element).getQName();
            else if(element instanceof  ITypeSystemNode )
            {
                Object obj = ((ITypeSystemNode)element).getObject();
                if(obj instanceof IXSDSimpleType)
                    qname = ((IXSDSimpleType)obj).getQName();
            }

            if(qname != null)
            {
                // The QName is stored before the fields are set, because each setText fires the
                // modify listener and enableOK must already see the new type; for a type with
                // local part "string", the type field shows "string" and the namespace field shows
                // its namespace URI.
                mPropertyTypeQName = qname;
                mVarTypeText.setText(qname.getLocalPart());
                mNamespaceText.setText(qname.getNamespaceURI());
            }
        }
    };
}
