/*
 * Dialog that collects the parts of an insert action: an XQuery expression, a location chosen from
 * four entries, an XPath expression and a target variable. Each expression is edited in its own
 * dialog, opened from a hyperlink, while the location and the variable come from read-only combos.
 * The constructors store starting values and fall back to empty expressions. createDialogArea lays
 * out four rows, fills them through initControls and then attaches listeners that keep the fields
 * current. Callers read the result through the getters once the dialog closes.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXPathExpressionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.transform.config.InsertDocument.Insert.Where;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * This class is a dialog used to input the values for an Insert Action
 */
public class InsertActionDialog extends BaseActionDialog {
    private CCombo locationCombo;

    private Hyperlink xqueryLink;

    private Hyperlink xpathLink;

    private Combo variableCombo;

    /**
     * Host activity; it is handed to both expression dialogs and to the helper that fills the
     * variable combo.
     */
    private IAssign assign = null;

    /**
     * XQuery expression shown as the first link's text; it is never null after construction and is
     * replaced only when the XQuery dialog returns OK.
     */
    private DataExprType xqueryExprDataType = null;

    /**
     * XPath expression shown as the second link's text; it follows the same null and replacement
     * rules as the XQuery expression.
     */
    private XpathExprType xpathExprType = null;

    /**
     * Chosen location. The combo index equals this value's intValue minus one, so index 0 pairs
     * with forInt(1). A null value is replaced with a default in initControls.
     */
    private Where.Enum locationEnum = null;

    /**
     * Selected variable name; it stays null until the caller supplies one or the user picks an
     * entry in the combo.
     */
    private String variableName = null;

    /**
     * Existing action being edited, or null for a new one; only a non-null action has its
     * diagnostics shown.
     */
    private IInsertAction insertAction;

    private static final String TITLE_IMAGE = "resources/images/assign/ext/insert_75x66.gif"; //$NON-NLS-1$

    /**
     * Constructor.
     * 
     * @param shell The shell on which this Dialog should be visually parented to.
     * @param _assign The Assign that hosts the action.
     */
    public InsertActionDialog(Shell shell, IAssign _assign) {
        super(shell, _assign);
        setTitleImage(SWTImages.get().getImage(TITLE_IMAGE, true, this.bundle));
        assign = _assign;
        // Both expressions start empty, so the links and the getters have a value even if the user
        // never opens an expression dialog.
        xqueryExprDataType = DataExprType.Factory.newInstance();
        xpathExprType = XpathExprType.Factory.newInstance();
    }

    /**
     * Constructor. <br>
     * This constructor initializes the contents of the dialog.
     * 
     * @param shell The shell on which this Dialog should be visually parented to.
     * @param _assign The Assign that hosts the action.
     * @param _dataExprType The xquery expression initializing the contents of the dialog
     * @param _xpathExprType The xpath initializing the contents of the dialog
     * @param _location The location initializing the contents of the dialog
     * @param _variableName The variable name initializing the contents of the dialog
     * @param _insertAction The insertAction initializing the contents of the dialog
     */
    public InsertActionDialog(Shell shell, IAssign _assign,
            DataExprType _dataExprType, XpathExprType _xpathExprType, String _location,
            String _variableName, IInsertAction _insertAction) {

        // Chaining runs the image and default setup first; each supplied value then overwrites its
        // default, and a null input falls back to a new empty instance.
        this(shell, _assign);
        xqueryExprDataType = _dataExprType;
        
        if (xqueryExprDataType == null)
        	xqueryExprDataType = DataExprType.Factory.newInstance();
        
        xpathExprType = _xpathExprType;
        
        if (xpathExprType == null)
        	xpathExprType = XpathExprType.Factory.newInstance();
        
        // A null location leaves locationEnum null, and initControls then picks the default entry.
        if (_location != null)
            locationEnum = Where.Enum.forString(_location);
        
        variableName = _variableName;
        insertAction = _insertAction;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        setTitle(Messages.getString("InsertActionDialog.5")); //$NON-NLS-1$
        setMessage(Messages.getString("InsertActionDialog.6") //$NON-NLS-1$
        		+ Messages.getString("InsertActionDialog.7")); //$NON-NLS-1$

        // Build the form
        Composite formComp = new Composite(composite, SWT.NONE);
        formComp.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        FormLayout layout = new FormLayout();
        layout.marginWidth = 7;
        layout.marginHeight = 4;
        layout.spacing = 7;
        formComp.setLayout(layout);
        
        final CLabel xqueryLabel = widgetFactory.createCLabel(formComp, "Expression:"); //$NON-NLS-1$
        createRequiredLabel(formComp, xqueryLabel);
        xqueryLink = widgetFactory.createHyperlink(formComp, "", SWT.WRAP); //$NON-NLS-1$
        
        final CLabel locationLabel = widgetFactory.createCLabel(formComp, "Location:"); //$NON-NLS-1$
        createRequiredLabel(formComp, locationLabel);
        locationCombo = widgetFactory.createCCombo(formComp, SWT.FLAT
                | SWT.BORDER | SWT.READ_ONLY);

        final CLabel label3 = widgetFactory.createCLabel(formComp, "XPath:"); //$NON-NLS-1$
        xpathLink = widgetFactory.createHyperlink(formComp, "", SWT.WRAP); //$NON-NLS-1$
        
        final CLabel label4 = widgetFactory.createCLabel(formComp, Messages.getString("InsertActionDialog.10"), SWT.NONE); //$NON-NLS-1$
        createRequiredLabel(formComp, label4);
        variableCombo = new Combo(formComp, SWT.FLAT | SWT.BORDER
                | SWT.READ_ONLY);

        FormData xqueryLabelData = new FormData();
        xqueryLabelData.left = new FormAttachment(0, 0);
        xqueryLabelData.top = new FormAttachment(0, 0);
        xqueryLabel.setLayoutData(xqueryLabelData);
        
        FormData xqueryLinkData = new FormData();
        // Both expression links span from 115 pixels to the right edge (100 percent), while the
        // two combos stop at the middle (50 percent).
        xqueryLinkData.left = new FormAttachment(0, 115);
        xqueryLinkData.right = new FormAttachment(100, 0);
        xqueryLinkData.top = new FormAttachment(0, 0);
        // The link's bottom edge is tied to 4 pixels above the location label, which bounds the
        // area the wrapping link text fills.
        xqueryLinkData.bottom = new FormAttachment(locationLabel, -4);
        xqueryLink.setLayoutData(xqueryLinkData);
        
        FormData locationLabelData = new FormData();
        locationLabelData.left = new FormAttachment(0, 0);
        locationLabelData.top = new FormAttachment(xqueryLabel, 4);
        locationLabel.setLayoutData(locationLabelData);
        
        FormData xqueryData = new FormData();
        xqueryData.left = new FormAttachment(0, 115);
        xqueryData.right = new FormAttachment(50, 0);
        xqueryData.top = new FormAttachment(xqueryLabel, 4);
        locationCombo.setLayoutData(xqueryData);
        
        FormData xpathLabelData = new FormData();
        xpathLabelData.left = new FormAttachment(0, 0);
        xpathLabelData.top = new FormAttachment(locationLabel, 4);
        label3.setLayoutData(xpathLabelData);
        
        FormData xpathData = new FormData();
        xpathData.left = new FormAttachment(0, 115);
        xpathData.right = new FormAttachment(100, 0);
        xpathData.top = new FormAttachment(locationLabel, 4);
        // As with the XQuery link, the bottom edge is tied to 4 pixels above the variable label.
        xpathData.bottom = new FormAttachment(label4, -4);
        xpathLink.setLayoutData(xpathData);

        FormData label4Data = new FormData();
        label4Data.left = new FormAttachment(0, 0);
        // The variable row is positioned below the XPath label rather than below the XPath link.
        label4Data.top = new FormAttachment(label3, 4);
        label4.setLayoutData(label4Data);

        FormData xpathCombData = new FormData();
        xpathCombData.left = new FormAttachment(0, 115);
        xpathCombData.right = new FormAttachment(50, 0);
        xpathCombData.top = new FormAttachment(label3, 4);
        variableCombo.setLayoutData(xpathCombData);

        // initControls needs the widgets created above. The listeners are attached after it, so
        // the handlers start from the values it put in place.
        initControls();
        enableListeners();

        // Only an action passed to the second constructor has diagnostics to show.
        if (insertAction != null) {
            setDiagnostics(insertAction);
        }
        return composite;
    }

    /**
     * 
     * @return The XQuery expression selected
     */
    public DataExprType getXQueryExpression() {
        return xqueryExprDataType;
    }

    /**
     * 
     * @return The location selected
     */
    public Where.Enum getLocationEnum() {
        return locationEnum;
    }

    /**
     * 
     * @return The XPath expression selected
     */
    public XpathExprType getXPathExprType() {
        return xpathExprType;
    }

    /**
     * 
     * @return The variable name selected
     */
    public String getVariableName() {
        return variableName;
    }

    /**
     * The four location entries. Their order must match the enumeration, because the combo index
     * plus one is passed to Where.Enum.forInt, and initControls maps back with intValue minus one.
     */
    public static String[] WHERE_ITEMS = {
        Messages.getString("InsertActionDialog.1"), //$NON-NLS-1$
        Messages.getString("InsertActionDialog.2"), //$NON-NLS-1$
        Messages.getString("InsertActionDialog.3"), //$NON-NLS-1$ 
        Messages.getString("InsertActionDialog.4") //$NON-NLS-1$
    };

    protected void initControls() {
        locationCombo.setItems(WHERE_ITEMS);

        xqueryLink.setText(getExpressionText(xqueryExprDataType));

        // Default index 2 selects the third entry, and the matching forInt(3) is stored so
        // getLocationEnum returns a value even without a user selection. A supplied value with
        // intValue 1 instead gives index 0.
        int index = 2;
        
        if (locationEnum != null) {
            index = locationEnum.intValue() - 1;
        }
        else {
            locationEnum = Where.Enum.forInt(index + 1);
        }

        locationCombo.select(index);

        xpathLink.setText(getXpathText(xpathExprType));
        
        // The inherited helper fills the combo from the assign and selects variableName.
        fillAndSelectVariableCombo(assign, variableCombo, variableName);
    }

    private IHyperlinkListener xqueryBtnListener = new IHyperlinkListener() {
        public void linkActivated(HyperlinkEvent e) {
            final FlowExpressionContext exprContext = getExprContext();
            // This dialog is parented on the display's active shell, whereas the XPath dialog uses
            // this dialog's shell. On OK the returned expression replaces the field and the link
            // text; on cancel both are left unchanged.
            final FlowXQueryExpressionDialog dialog = new FlowXQueryExpressionDialog(
                    e.widget.getDisplay().getActiveShell(), exprContext,
                    BPMUi.getEditorFile(), xqueryExprDataType, assign);

            if (dialog.open() == InputDialog.OK) {
                xqueryExprDataType = dialog.getXQueryExpression();
                final String exprStr = getExpressionText(xqueryExprDataType);
                xqueryLink.setText(exprStr);
            }
        }

        public void linkEntered(HyperlinkEvent e) {
            // do nothing  
        }

        public void linkExited(HyperlinkEvent e) {
            // do nothing	
        }
    };

    private IHyperlinkListener xpathBtnListener = new IHyperlinkListener() {
        public void linkActivated(HyperlinkEvent e) {
            // It receives the current variableName, so it reflects whatever was last picked in the
            // variable combo. On OK the returned expression replaces the field and the link text;
            // on cancel both are left unchanged.
            final FlowExpressionContext exprContext = getExprContext();
            final FlowXPathExpressionDialog dialog = new FlowXPathExpressionDialog(
                                InsertActionDialog.this.getShell(), exprContext,
                                BPMUi.getEditorFile(), xpathExprType, variableName, assign);
            if (dialog.open() == Dialog.OK) {
                xpathExprType = dialog.getXPathExpression();
                final String exprStr = getXpathText(xpathExprType);
                xpathLink.setText(exprStr);
            }
        }

        public void linkEntered(HyperlinkEvent e) {
            // do nothing
        }

        public void linkExited(HyperlinkEvent e) {
            // do nothing
        }
    };

    private SelectionListener locationListener = new SelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            // Converts the selected index back into the enumeration: index 0 gives forInt(1), and
            // index 2 gives forInt(3).
            locationEnum = Where.Enum.forInt(locationCombo.getSelectionIndex() + 1);
        }

        public void widgetDefaultSelected(SelectionEvent e) {
        }
    };

    private SelectionListener variableListener = new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
            // An index of -1 means nothing is selected, so the handler returns. Otherwise the loop
            // maps the index to its item: for example, index 0 of [a, b] sets variableName to a.
            int selection = variableCombo.getSelectionIndex();
            String[] items = variableCombo.getItems();

            if (selection == -1 || items == null)
                return;

            for (int i = 0; i < items.length; i++) {
                if (selection == i) {
                    variableName = items[i];
                    break;
                }
            }
        }
    };

    /**
     * This is called once, from createDialogArea; a second call would register each listener
     * twice.
     */
    private void enableListeners() {
        xqueryLink.addHyperlinkListener(xqueryBtnListener);
        locationCombo.addSelectionListener(locationListener);
        xpathLink.addHyperlinkListener(xpathBtnListener);
        variableCombo.addSelectionListener(variableListener);
    }
}
