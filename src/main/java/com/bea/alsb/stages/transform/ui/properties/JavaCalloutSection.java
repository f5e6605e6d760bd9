/*
 * Builds and drives the Properties tab for a Java callout stage. A fixed top row shows the chosen
 * archive method with a browse button. Below it sits a dynamic area with a two-column table of
 * parameter expressions, the result type, the variable name and by-reference option, and a service
 * account picker. setSource resolves the stage element's archive, class name and method id into
 * archive, class and method info, and layoutDynamicAreaControls swaps FormData objects to show or
 * collapse parts of that area depending on whether a method is known and whether it returns void.
 * initControls copies the element's values into the widgets, the listeners write edits straight
 * back into the element, and choosing a new method through the browse button rewrites the
 * element's archive, class, method and parameter expressions.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.properties.javacallout.JavaCalloutDialog;
import com.bea.alsb.stages.transform.ui.source.JavaCalloutSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.ArchiveRef;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.stages.config.DataExprType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Tab in "Properties" view to edit Java Callout Action node properties.
 */

public class JavaCalloutSection extends MessageFlowStagePropertySection {
    /**
     * Node being edited; set by setSource, and every listener reads and writes its element, so
     * setSource must run before any init or listener code.
     */
    private JavaCalloutSourceNode source;
    private Composite pageComposite;
    /**
     * Holds the table, result and service controls; it is collapsed with the hidden FormData until
     * a callout method is known.
     */
    private Composite dynamicComposite;
    /**
     * Real layout for the dynamic composite, kept so layoutDynamicAreaControls can switch between
     * it and the hidden FormData.
     */
    private FormData dynamicCompositeData;
    private Text javaText;
    private Button jarBrowseButton;

    private Table table;

    /**
     * One TableEditor per table cell, two per parameter row, so clearTable can dispose each
     * editor's item and control.
     */
    ArrayList<TableEditor> editorList = new ArrayList<TableEditor>();

    private Button returnParameterReferenceBtn;
    private Label resultTypeLabel;
    private Label resultType;
    private Label resultValueLabel;
    private FormData resultValueLabelData;
    private Text resultText;
    /**
     * Guards the required marker next to the result value label so it is created only once,
     * however many times a non-void method is laid out.
     */
    private boolean resultValueRequiredCreated = false;

    // Form layout data objects for results area.
    private FormData returnParameterReferenceBtnData;
    /**
     * Two layout variants exist for the result type label and value: the NoReturn ones attach
     * under the table because the by-reference checkbox is hidden for void methods, the others
     * attach under that checkbox.
     */
    private FormData resultTypeLabelNoReturnData;
    private FormData resultTypeLabelData;
    private FormData resultTypeNoReturnData;
    private FormData resultTypeData;
    private FormData resultTextData;

    private Composite serviceComposite;
    FormData serviceCompositeData;
    Label serviceLabel;
    private Text serviceText;
    private Button serviceBrowseButton;

    /**
     * Archive, class and method info resolved from the element; methodInfo being non-null decides
     * whether the dynamic controls are initialised and the result fields laid out.
     */
    ArchiveSummary arcSummary = null;
    ArchiveClassInfo classInfo = null;
    ArchiveMethodInfo methodInfo = null;

    IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
    IResourceService resourceService = AlsbCore.getResourceService();
    /**
     * True when the archive resolved to a class, or when a method was just picked; it decides
     * whether the dynamic composite is shown at all.
     */
    boolean visible = false;

    // Form data used to hide a control;
    static FormData hidden;

    public JavaCalloutSection() {

        // Zero-percent, zero-offset attachments on all sides collapse the control to an empty
        // rectangle at the origin.
        hidden = new FormData();

        hidden.left = new FormAttachment(0, 0);
        hidden.right = new FormAttachment(0, 0);
        hidden.top = new FormAttachment(0, 0);
        hidden.bottom = new FormAttachment(0, 0);
    }

    /**
     * The callout row is built before the dynamic area because createDynamicComposite attaches the
     * dynamic composite's top to javaText.
     */
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        pageComposite = getWidgetFactory().createFlatFormComposite(parent);
        createCalloutArea(pageComposite);
        createDynamicArea();
    }

    void createCalloutArea(Composite parent) {

        // Row layout used across this class: labels at the left edge, inputs starting 170 pixels
        // in and ending at the middle of the page, buttons right-aligned to the middle.
        Label javaLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
        javaLabel.setText(TransformUiMessages.JavaCalloutSection_method_label);

        javaText = controlFactory.createText(parent, SWT.SINGLE);
        FormUtils.createRequiredLabel(controlFactory, parent, javaLabel);

        jarBrowseButton = controlFactory.createButton(parent, SWT.PUSH);
        jarBrowseButton.setText(TransformUiMessages.BROWSE);

        /*
         * layout data
         */

        FormData fd = new FormData();
        fd.left = new FormAttachment(0, 0);
        fd.top = new FormAttachment(0, 0);
        fd.width = FormUtils.getStandardLabelWidth(javaLabel);
        javaLabel.setLayoutData(fd);

        fd = new FormData();
        fd.left = new FormAttachment(0, 170);
        // The text ends 5 pixels left of the browse button, which in turn is pinned at 50 percent
        // width, so the text stretches with the page.
        fd.right = new FormAttachment(jarBrowseButton, -5);
        fd.top = new FormAttachment(0, 0);
        javaText.setLayoutData(fd);

        fd = new FormData();
        fd.right = new FormAttachment(50, 0);
        // Offset of -2 lines the taller button up with the text field.
        fd.top = new FormAttachment(0, -2);
        fd.height = getButtonHeight();
        jarBrowseButton.setLayoutData(fd);

        // enable context sensitive help
        TransformPlugin.setContextHelpID(pageComposite, "uiMsgFlowPropertiesViewJavaCalloutPage");
    }

    /**
     * Initialize the static Controls for Java Callout Node
     * 
     */

    protected void initCalloutAreaControls() {
        // The archive ref is turned into a Ref so the displayed text can use its full name,
        // followed by class and method.
        ArchiveRef archiveRef = source.getElement().getArchive();

        if (archiveRef != null && archiveRef.getRef() != null) {
            Ref ref = ResourceUtils.makeRef(archiveRef);
            javaText.setText(getServiceTextDisplayName(ref));
        }
        // The method text is display-only; it changes only through the browse dialog.
        javaText.setEnabled(false);
    }

    // Create Table Area of Dynamic Zone

    void createTableArea(Composite parent) {
        // The table only frames the rows; each cell holds a composite placed by a TableEditor
        // rather than plain cell text.
        table = controlFactory.createTable(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        final TableColumn column0 = new TableColumn(table, SWT.NULL);
        column0.setWidth(300);
        column0.setText(TransformUiMessages.JavaCalloutSection_name_column_text);

        final TableColumn column1 = new TableColumn(table, SWT.NULL);
        column1.setWidth(300);
        column1.setText(TransformUiMessages.JavaCalloutSection_action_column_text);

        // Clicking a column header resizes that column to fit its content.
        column0.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                column0.pack();
            }
        });
        column1.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                column1.pack();
            }
        });

        // Fixed row measurements of 300 by 30 give each row room for the label and hyperlink
        // composites laid over the cells.
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                event.width = 300;
                event.height = 30;
            }
        });

        FormData fd = new FormData();
        fd.left = new FormAttachment(0, 2);
        fd.right = new FormAttachment(50, 0);
        fd.top = new FormAttachment(0, 2);
        // Fixed 100-pixel height: the table scrolls when there are more parameters than fit.
        fd.height = 100;

        table.setLayoutData(fd);
    }

    /**
     * Each parameter adds one row: column 0 shows the parameter's type name, column 1 the editable
     * expression; both editors grab the full cell.
     */
    private void addTableItem(String columnName, DataExprType expr) {
        TableItem item = new TableItem(table, SWT.NONE);

        // The composites are parented to the table, which TableEditor needs to position them over
        // the row.
        Composite c0 = createTypeArea(table, columnName);
        Composite c1 = createValueArea(table, expr);

        TableEditor editor1 = new TableEditor(table);
        editor1.grabVertical = true;
        editor1.grabHorizontal = true;
        editor1.setEditor(c0, item, 0);
        editorList.add(editor1);

        TableEditor editor2 = new TableEditor(table);
        editor2.grabVertical = true;
        editor2.grabHorizontal = true;
        editor2.setEditor(c1, item, 1);
        editorList.add(editor2);

    }

    /**
     * The parent argument is not used; the composite is always created on the table.
     */
    private Composite createTypeArea(Composite parent, String colText) {
        Composite parameterValueArea = getWidgetFactory().createFlatFormComposite(table);

        Label label = controlFactory.createLabel(parameterValueArea, SWT.LEFT | SWT.WRAP);
        label.setText(colText);

        FormData fd = new FormData();
        fd.left = new FormAttachment(0, 0);
        fd.top = new FormAttachment(0, 0);
        fd.width = FormUtils.getStandardLabelWidth(label);
        label.setLayoutData(fd);

        return parameterValueArea;
    }

    /**
     * The expression shown in the hyperlink is the element's own DataExprType, so edits made
     * through the link change the stage element in place.
     */
    private Composite createValueArea(Composite parent, final DataExprType expr) {
        Composite parameterValueArea = getWidgetFactory().createFlatFormComposite(table);

        Label label = controlFactory.createLabel(parameterValueArea, SWT.LEFT | SWT.WRAP);
        label.setText(TransformUiMessages.JavaCalloutSection_expresion_label);
        FormUtils.createRequiredLabel(controlFactory, parameterValueArea, label);

        final Hyperlink link = controlFactory.createHyperlink(parameterValueArea, SWT.NONE);

        FormData fd = new FormData();
        fd.left = new FormAttachment(0, 0);
        fd.top = new FormAttachment(0, 0);
        fd.width = FormUtils.getStandardLabelWidth(label);
        label.setLayoutData(fd);

        fd = new FormData();
        fd.left = new FormAttachment(label, 5);
        fd.right = new FormAttachment(100, 0);
        fd.top = new FormAttachment(0, 0);
        // The link's bottom is attached to itself offset by the hyperlink height, which gives the
        // link a fixed height of that amount.
        fd.bottom = new FormAttachment(link, getHyperlinkHeight());
        link.setLayoutData(fd);

        // The link shows a formatted form of the expression and the raw text as its tooltip.
        link.setText(getExpressionText(expr));
        link.setToolTipText(getRawExpressionText(expr));
        link.addHyperlinkListener(new XQueryHyperlinkListener() {

            protected DataExprType getExpression() {
                return expr;
            }

            protected void setExpression(DataExprType expression) {
                // set copies the new expression's content into the existing object instead of
                // replacing the reference held by the element's expression array.
                expr.set(expression);
            }

            protected void unsetExpression() {
                // Clearing stores an empty, newly created expression into the same object.
                setExpression(DataExprType.Factory.newInstance());
            }

            // Each parameter already has an expression object, so there is nothing new to create.
            protected void addNewExpression() {

            }

            protected Hyperlink getHyperlink() {
                return link;
            }
        });
        return parameterValueArea;
    }

    /*
     * init Function to load table under Java Callout Dynamic Composite
     */
    private void initTableAreaControls() {

        // Parameter type names come from methodInfo and expressions from the element; they are
        // paired by position, so the element's expression array must list parameters in the
        // method's order.
        List methodParams = methodInfo.getPrettyParameterClassNames();

        int i = 0;

        for (DataExprType expr : source.getElement().getExprArray()) {
            // Example: for a method taking a String and an int with two expressions, row 0 pairs
            // the first type name with expression 0 and row 1 the second with expression 1.
            addTableItem((String) methodParams.get(i++), expr);
        }

        // Columns are packed after all rows are added so each width fits the longest content.
        for (int colCnt = 0; colCnt < table.getColumnCount(); colCnt++) {
            table.getColumn(colCnt).pack();
        }

    }

    /*
     * Create Variable Name & Return Parameter type(T/F). Initially creates controls outside the view so that the scroll
     * bar works fine
     */
    private void createResultArea(Composite parent) {

        // Create Result Area controls
        returnParameterReferenceBtn = controlFactory.createButton(parent, SWT.CHECK);
        returnParameterReferenceBtn.setText(TransformUiMessages.JavaCalloutSection_return_parameter_byreference);

        resultTypeLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
        resultTypeLabel.setText(TransformUiMessages.JavaCalloutSection_result_type_label);

        resultType = controlFactory.createLabel(parent, SWT.SINGLE);

        resultValueLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
        resultValueLabel.setText(TransformUiMessages.JavaCalloutSection_result_value_label);

        resultText = controlFactory.createText(parent, SWT.SINGLE);

        /*
         * Layout Data for Result Area Controls
         */

        // Result Area Reference Button
        returnParameterReferenceBtnData = new FormData();
        returnParameterReferenceBtnData.left = new FormAttachment(0, 0);
        returnParameterReferenceBtnData.right = new FormAttachment(50, 0);
        // The checkbox sits 4 pixels under the table and is only shown for non-void methods.
        returnParameterReferenceBtnData.top = new FormAttachment(table, 4);

        // Result Area Type Label with No Return
        resultTypeLabelNoReturnData = new FormData();
        resultTypeLabelNoReturnData.left = new FormAttachment(0, 0);
        resultTypeLabelNoReturnData.top = new FormAttachment(table, 4);
        resultTypeLabelNoReturnData.width = FormUtils.getStandardLabelWidth(resultTypeLabel);

        // Result Area Type Label with Return
        resultTypeLabelData = new FormData();
        resultTypeLabelData.left = new FormAttachment(0, 0);
        resultTypeLabelData.top = new FormAttachment(returnParameterReferenceBtn, 4);
        resultTypeLabelData.width = FormUtils.getStandardLabelWidth(resultTypeLabel);

        // Result Area Type with No Return
        resultTypeNoReturnData = new FormData();
        resultTypeNoReturnData.left = new FormAttachment(0, 170);
        resultTypeNoReturnData.right = new FormAttachment(50, 0);
        resultTypeNoReturnData.top = new FormAttachment(table, 4);

        // Layout Data for Result Area with Return
        resultTypeData = new FormData();
        resultTypeData.left = new FormAttachment(0, 170);
        resultTypeData.right = new FormAttachment(50, 0);
        resultTypeData.top = new FormAttachment(returnParameterReferenceBtn, 4);

        // Result Area value label
        resultValueLabelData = new FormData();
        resultValueLabelData.left = new FormAttachment(0, 0);
        // Value label and text attach below the type label, so they always follow whichever
        // type-label variant is active.
        resultValueLabelData.top = new FormAttachment(resultTypeLabel, 4);
        resultValueLabelData.width = FormUtils.getStandardLabelWidth(resultValueLabel);

        // Result Area value Text
        resultTextData = new FormData();
        resultTextData.left = new FormAttachment(0, 170);
        resultTextData.right = new FormAttachment(50, 0);
        resultTextData.top = new FormAttachment(resultTypeLabel, 4);
    }

    /*
     * init Result Area
     */

    private void initResultAreaControls() {
        // Set Result Type
        if (methodInfo != null) {
            resultType.setText(methodInfo.getPrettyReturnClassName());
        }

        // Set Result Return Button
        returnParameterReferenceBtn.setSelection(source.getElement().getReturnParamAsRef());

        // Set Variable Name
        if (source.getElement().getVarName() != null)
            resultText.setText(source.getElement().getVarName());
    }

    /*
     * Create Service Account Area of composite, initially set the layout data to be hidden so that scroll bar works
     * fine
     */

    private void createServiceArea(Composite parent) {
        // create service account composite
        serviceComposite = getWidgetFactory().createFlatFormComposite(parent);

        // adjust composite layout :
        FormLayout serviceCompLayout = (FormLayout) serviceComposite.getLayout();
        serviceCompLayout.marginWidth = 0;
        serviceCompLayout.marginLeft = 0;
        serviceComposite.setLayout(serviceCompLayout);
        serviceComposite.setLayoutData(hidden);

        serviceLabel = controlFactory.createLabel(serviceComposite, SWT.LEFT | SWT.WRAP);

        serviceLabel.setText(TransformUiMessages.JavaCalloutSection_service_account_label);

        serviceText = controlFactory.createText(serviceComposite, SWT.SINGLE);
        serviceBrowseButton = controlFactory.createButton(serviceComposite, SWT.PUSH);

        serviceBrowseButton.setText(TransformUiMessages.BROWSE);

        FormData fd = new FormData();

        fd.left = new FormAttachment(0, 0);
        fd.top = new FormAttachment(0, 0);
        fd.width = FormUtils.getStandardLabelWidth(serviceLabel);
        serviceLabel.setLayoutData(fd);

        fd = new FormData();
        fd.left = new FormAttachment(0, 170);
        fd.right = new FormAttachment(serviceBrowseButton, -5);
        fd.top = new FormAttachment(0, 2);
        serviceText.setLayoutData(fd);

        fd = new FormData();
        fd.right = new FormAttachment(50, 0);
        fd.top = new FormAttachment(0, 0);
        fd.height = getButtonHeight();
        serviceBrowseButton.setLayoutData(fd);
    }

    /**
     * An unset service account clears the text; a set one with a null ref leaves the text as it
     * was.
     */
    private void initServiceAreaControls() {
        if (source.getElement().isSetServiceAccount()) {
            if (source.getElement().getServiceAccount().getRef() != null)
                serviceText.setText(source.getElement().getServiceAccount().getRef());
        } else {
            serviceText.setText("");
        }
        // Display-only; the service account changes through its browse button.
        serviceText.setEnabled(false);
    }

    private void createDynamicComposite() {
        // Create Dynamic Composite 
        dynamicComposite = getWidgetFactory().createFlatFormComposite(pageComposite);

        // All margins are zero so controls inside the dynamic composite align with the callout row
        // above.
        FormLayout parentLayout = new FormLayout();
        parentLayout.marginWidth = 0;
        parentLayout.marginHeight = 0;
        parentLayout.marginLeft = 0;
        parentLayout.marginTop = 0;
        parentLayout.marginBottom = 0;

        // Create Form Data for DynamicComposite
        dynamicCompositeData = new FormData();

        dynamicCompositeData.left = new FormAttachment(0, 0);
        dynamicCompositeData.right = new FormAttachment(100, 0);
        // The dynamic area starts 4 pixels below the method text and fills the rest of the page.
        dynamicCompositeData.top = new FormAttachment(javaText, 4);
        dynamicCompositeData.bottom = new FormAttachment(100, 0);

        dynamicComposite.setLayout(parentLayout);
        // Starts collapsed; only the FormData is stored until a method becomes visible.
        dynamicComposite.setLayoutData(hidden);
    }

    /*
     * Create Dynamic Area
     */
    private void createDynamicArea() {
        // Order matters: the composite must exist before its children, and the table must exist
        // before createResultArea, whose layout data attach to it.
        createDynamicComposite();
        createTableArea(dynamicComposite);
        createResultArea(dynamicComposite);
        createServiceArea(dynamicComposite);

        // Lays out the whole property page so it accounts for the collapsed dynamic area.
        pageComposite.getParent().layout();
    }

    /*
     * Init Dynamic Area Controls
     */

    private void initDynamicAreaControls() {

        // Requires methodInfo to be non-null, since the table and service steps read it without
        // checks; initControls and the browse listener both check this before calling.
        initTableAreaControls();
        initResultAreaControls();
        initServiceAreaControls();
    }

    /*
     * Layout Service Composite
     */

    private void layoutServiceComposite() {
        // The service composite fills the width and the remaining height below the result area.
        FormData fd = new FormData();

        fd.left = new FormAttachment(0, 0);
        fd.right = new FormAttachment(100, 0);
        // getTopAttachment is given whether the method returns void along with the type label and
        // result text, the two controls the service area could sit under; a void method has no
        // result text shown.
        fd.top = getTopAttachment(methodInfo.getReturnClassName().equals(void.class.getName()),
                resultTypeLabel,
                resultText);
        fd.bottom = new FormAttachment(100, 0);
        serviceComposite.setLayoutData(fd);
    }

    /*
     * Logic to dynamically layout visual composite based on method info
     */

    private void layoutDynamicAreaControls() {

        // Show Dynamic Composite if a Java Callout Method is Selected, else Hide it.
        if (visible) {
            dynamicComposite.setLayoutData(dynamicCompositeData);
            // Update display based on method info
            if (methodInfo != null) {
                // Set result fields
                if (methodInfo.getReturnClassName().equals(void.class.getName())) {
                    resultValueLabel.setLayoutData(hidden);
                    resultText.setLayoutData(hidden);
                    returnParameterReferenceBtn.setLayoutData(hidden);
                    resultTypeLabel.setLayoutData(resultTypeLabelNoReturnData);
                    resultType.setLayoutData(resultTypeNoReturnData);

                } else {
                    resultValueLabel.setLayoutData(resultValueLabelData);
                    if (!resultValueRequiredCreated) {
                        FormUtils.createRequiredLabel(controlFactory, resultValueLabel.getParent(), resultValueLabel);
                        resultValueRequiredCreated = true;
                    }
                    resultText.setLayoutData(resultTextData);
                    returnParameterReferenceBtn.setLayoutData(returnParameterReferenceBtnData);
                    resultTypeLabel.setLayoutData(resultTypeLabelData);
                    resultType.setLayoutData(resultTypeData);

                }
                // Runs after the result controls get their layout data, so the service composite
                // attaches to their current positions.
                layoutServiceComposite();
            }
        } else {
            // With no resolved class the whole dynamic area collapses, but the cached method info
            // and its controls are kept.
            dynamicComposite.setLayoutData(hidden);
        }
        // Re-layout the parent
        pageComposite.layout();
        // Lays out the page first, then lets the section recompute its scrollable size for the new
        // content height.
        handleResize();
    }

    /*
     * Get Service Text Name
     */

    private String getServiceTextDisplayName(Ref ref) {
        // Without method info the text is built from the element's own strings; with it, from the
        // resolved class and method names.
        if (methodInfo == null) {
            StringBuffer serviceText = new StringBuffer("");

            try {
                serviceText.append(ref.getFullName());
                serviceText.append('/');
                serviceText.append(source.getElement().getClassName());
                serviceText.append(".");
                String name = source.getElement().getMethod();
                // Example: a method string "public static int add(int,int)" is cut before '(' to
                // "public static int add", then after the last space to "add", giving
                // "archiveFullName/ClassName.add".
                name = name.substring(0, name.indexOf('('));
                serviceText.append(name.substring(name.lastIndexOf(' ') + 1));
            } catch (Exception e) {

            }

            return serviceText.toString();

        } else
            return new StringBuilder(String.valueOf(ref.getFullName())).append('/')
                    .append(methodInfo.getClassName())
                    .append(".")
                    .append(methodInfo.getMethodName())
                    .toString();
    }

    /**
     * Empties the method, result and service texts and removes all parameter rows; the cached
     * archive, class and method info are left untouched.
     */
    protected void clearControls() {
        javaText.setText("");
        clearTable();
        resultText.setText("");
        serviceText.setText("");
    }

    private void clearTable() {
        // The size is read once before the loop, and each pass removes the first entry, so every
        // editor is taken off the list exactly once.
        for (int i = 0, size = editorList.size(); i < size; i++) {
            TableEditor editor = editorList.remove(0);
            // The row item, the composite laid over the cell and the editor are disposed
            // separately; each row item has two editors.
            editor.getItem().dispose();
            editor.getEditor().dispose();
            editor.dispose();
        }
        // Removes any rows still left after the editors are gone.
        table.removeAll();
    }

    /**
     * Reports the archive ref this section depends on, or null when no archive is set, so the
     * synchronizer service can relate resource changes to this section.
     */
    private SynchronizerListener synchronizerListener = new SynchronizerListener() {
        protected String getRefName() {
            if (source.getElement().getArchive() == null) {
                return null;
            }
            return Utils.convertToString(source.getElement().getArchive().getRef());
        }
    };

    /**
     * Stops synchronizer notifications once the parent widget is disposed.
     */
    private DisposeListener disposeListener = new DisposeListener() {

        public void widgetDisposed(DisposeEvent e) {
            AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
        }
    };

    /**
     * Picking a callout is two steps: an archive from the resource tree, then a class and method
     * from that archive's summary in JavaCalloutDialog.
     */
    private DefaultSelectionListener browseButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {

            AlsbTreeSelectionDialog dialog = createResourceSelectionDialog("Archive",
                    TransformUiMessages.ResourceDialog_Archive_title,
                    source.getElement().getArchive(),
                    false);
            if (dialog.open() == Window.OK) {
                Ref ref = (Ref) dialog.getFirstResult();
                try {
                    ArchiveSummary sum = null;
                    if (ref != null)
                        sum = resourceService.getArchiveSummary(ref, container);
                    if (sum != null) {
                        JavaCalloutDialog javaCalloutDialog = new JavaCalloutDialog(getPart().getSite()
                                .getShell(),
                                sum,
                                container);
                        // The method dialog opens on the current method if one is known, else on
                        // the current class.
                        if (methodInfo != null) {
                            javaCalloutDialog.setInitialSelection(methodInfo);
                        } else if (classInfo != null) {
                            javaCalloutDialog.setInitialSelection(classInfo);
                        }
                        if (javaCalloutDialog.open() == Window.OK) {

                            methodInfo = javaCalloutDialog.getMethodInfo();
                            classInfo = javaCalloutDialog.getClassInfo();

                            // The element is only rewritten when the archive, method id or class
                            // name differs from what it already holds; choosing the same method
                            // again keeps the existing parameter expressions.
                            if (source.getElement().getArchive() == null
                                    || !ref.getFullName().equals(source.getElement().getArchive().getRef())
                                    || !methodInfo.getId().equals(source.getElement().getMethod())
                                    || !classInfo.getName().equals(source.getElement().getClassName())) {
                                arcSummary = sum;

                                if (source.getElement().getArchive() == null) {
                                    source.getElement().addNewArchive();
                                }

                                // The new ref, class name and method id are written to the element
                                // before the display text is rebuilt, so later lookups see the new
                                // values.
                                source.getElement().getArchive().setRef(ref.getFullName());
                                source.getElement().setClassName(classInfo.getName());
                                source.getElement().setMethod(methodInfo.getId());
                                // Old expressions are dropped: a method with 3 parameters gets 3
                                // fresh empty expressions, one per table row.
                                DataExprType[] exprArray = new DataExprType[methodInfo.getNumParameters()];

                                for (int i = 0; i < methodInfo.getNumParameters(); i++) {
                                    exprArray[i] = DataExprType.Factory.newInstance();
                                }

                                source.getElement().setExprArray(exprArray);
                                // Old rows are removed before layout and init add rows for the new
                                // method, otherwise editors of the previous method would remain.
                                visible = true;
                                clearTable();
                                resultText.setText("");
                                javaText.setText(getServiceTextDisplayName(ref));
                                layoutDynamicAreaControls();
                                initDynamicAreaControls();
                            }
                        }
                    } else {
                        // An archive without a summary only clears the parameter rows; the element
                        // is left unchanged.
                        clearTable();
                    }
                } catch (Exception exception) {
                    // Any failure while loading the archive or applying the selection is logged
                    // under the plugin id with the archive name.
                    CommonPlugin.logError("com.bea.alsb.stages.transform.ui", "Unable to load Archive : " + ref.getFullName(),
                            exception);
                    exception.printStackTrace();
                }
            }
        }
    };

    private DefaultSelectionListener serviceBrowseButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            // The final argument differs from the archive browse call, which passes false; the
            // chosen service account comes back as the dialog's first result.
            AlsbTreeSelectionDialog dialog = createResourceSelectionDialog("ServiceAccount",
                    TransformUiMessages.ResourceDialog_ServiceAccount_title,
                    source.getElement()
                            .getServiceAccount(),
                    true);
            
            if (dialog.open() == Window.OK) {
                Ref ref = (Ref) dialog.getFirstResult();
                if (ref != null) {
                    // A new service account element is added with no ref; setting the text then
                    // fires serviceAccountTextListener, which writes the ref into that element.
                    if (!source.getElement().isSetServiceAccount()) {
                        source.getElement().addNewServiceAccount();
                        serviceText.setText(ref.getFullName());
                    } else {
                        // Choosing the account already stored makes no change.
                        if (!ref.getFullName().equals(source.getElement()
                                .getServiceAccount()
                                .getRef())) {
                            source.getElement().getServiceAccount().setRef(ref.getFullName());
                            serviceText.setText(ref.getFullName());
                        }
                    }
                } else {
                    // A null selection removes the service account from the element and clears the
                    // text.
                    if (source.getElement().isSetServiceAccount()) {
                        source.getElement().unsetServiceAccount();
                        serviceText.setText("");
                    }
                }
            }
        }
    };

    private ModifyListener resultTextListener = new ModifyListener() {

        // Each keystroke writes the variable name directly into the element, including an empty
        // string.
        public void modifyText(ModifyEvent me) {
            String text = resultText.getText();
            source.getElement().setVarName(text);
        }

    };

    private ModifyListener serviceAccountTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {

            String text = serviceText.getText();

            // Only non-empty text is written, so clearing the text never creates an empty ref;
            // this listener needs the service account to already be set on the element.
            if (text != null && !text.equals("")) {
                source.getElement().getServiceAccount().setRef(text);
            }
        }
    };

    private DefaultSelectionListener returnByReferenceListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent se) {
            source.getElement().setReturnParamAsRef(returnParameterReferenceBtn.getSelection());
        }
    };

    /**
     * The callout row is always filled; the dynamic controls are filled only when setSource or the
     * browse listener resolved a method.
     */
    protected void initControls() {
        initCalloutAreaControls();
        // If Method Info is not null, init Dynamic Area Controls
        if (methodInfo != null)
            initDynamicAreaControls();
    }

    /**
     * Listeners are removed and added as a group so that filling the controls in init code does
     * not write back into the element.
     */
    protected void disableListeners() {
        jarBrowseButton.removeSelectionListener(browseButtonListener);
        javaText.removeListener(SWT.Modify, this);
        disableDynamicListeners();
    }

    protected void disableDynamicListeners() {
        returnParameterReferenceBtn.removeSelectionListener(returnByReferenceListener);
        returnParameterReferenceBtn.removeListener(13, this);
        resultText.removeModifyListener(resultTextListener);
        resultText.removeListener(SWT.Modify, this);
        serviceText.removeModifyListener(serviceAccountTextListener);
        serviceText.removeListener(SWT.Modify, this);
        serviceBrowseButton.removeSelectionListener(serviceBrowseButtonListener);
    }

    protected void enableListeners() {
        jarBrowseButton.addSelectionListener(browseButtonListener);
        javaText.addListener(SWT.Modify, this);
        // Removing the synchronizer and dispose listeners first means the adds in
        // enableDynamicListeners leave one registration each, even when enable runs many times.
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
        parent.removeDisposeListener(disposeListener);
        enableDynamicListeners();
    }

    protected void enableDynamicListeners() {
        returnParameterReferenceBtn.addSelectionListener(returnByReferenceListener);
        returnParameterReferenceBtn.addListener(13, this);
        resultText.addModifyListener(resultTextListener);
        resultText.addListener(SWT.Modify, this);
        serviceText.addModifyListener(serviceAccountTextListener);
        serviceText.addListener(SWT.Modify, this);
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
        parent.addDisposeListener(disposeListener);
        serviceBrowseButton.addSelectionListener(serviceBrowseButtonListener);
    }

    /**
     * Clears the table and reloads archive, class and method info from the new node, then lays out
     * the dynamic area before any init call.
     */
    protected void setSource(SourceNode source) {
        this.source = (JavaCalloutSourceNode) source;

        Ref ref = null;

        try {
            clearTable();

            // No archive, or an archive ref that converts to an empty string, means no callout is
            // chosen: the area is hidden and all cached info is reset.
            if (this.source.getElement().getArchive() == null
                    || Utils.convertToString(this.source.getElement().getArchive().getRef()).length() == 0) {
                visible = false;
                layoutDynamicAreaControls();
                arcSummary = null;
                classInfo = null;
                methodInfo = null;
            } else {
                ref = ResourceUtils.makeRef(this.source.getElement().getArchive());
                // The summary comes from the archive resource; classInfo is looked up by the
                // element's class name and methodInfo by its method id.
                arcSummary = resourceService.getArchiveSummary(ref, container);
                classInfo = arcSummary.getClassInfo(this.source.getElement().getClassName());
                methodInfo = null;
                visible = false;
                // A found class makes the area visible even when the method id no longer resolves;
                // methodInfo then stays null and result fields are not laid out.
                if (classInfo != null) {
                    methodInfo = classInfo.getMethodInfo(this.source.getElement().getMethod());
                    visible = true;
                }

                // Render Dynamic Composite
                layoutDynamicAreaControls();
            }
        } catch (Exception e) {
            // Failures while reading the archive are logged with its name; cached info keeps
            // whatever values were set before the failure.
            CommonPlugin.logError("com.bea.alsb.stages.transform.ui", "Unable to load Archive : " + ref.getFullName(), e);
            e.printStackTrace();
        }
    }
}
