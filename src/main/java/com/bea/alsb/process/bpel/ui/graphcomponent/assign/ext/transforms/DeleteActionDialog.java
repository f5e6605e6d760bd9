/*
 * Dialog that collects the target of a delete action: an XPath expression, edited in a separate
 * XPath dialog opened from a hyperlink, and a variable picked from a read-only combo. The
 * constructors store the starting values, and createDialogArea builds a two-row form, fills it
 * through initControls and then attaches the listeners. From then on the listeners keep the
 * xpathExprType and variableName fields in step with what the user does. Callers read those fields
 * back through the getters once the dialog has closed.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXPathExpressionDialog;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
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
 * This class is a dialog used to input the values for a Delete Action
 */
public class DeleteActionDialog extends BaseActionDialog {
    private CLabel xpathLabel;

    private Hyperlink link;

    private Combo xpathCombo;

    /**
     * Host activity; it is handed to the XPath dialog and to the helper that fills the variable
     * combo.
     */
    private IAssign assign = null;

    /**
     * Current XPath expression shown as the link text. The constructors never leave it null, and
     * the link listener replaces it only when the XPath dialog returns OK.
     */
    private XpathExprType xpathExprType = null;

    /**
     * Selected variable name; it stays null until the caller supplies one or the user picks an
     * entry in the combo.
     */
    private String variableName = null;

    /**
     * Existing action being edited, or null for a new one; when set, its diagnostics are shown
     * once the form has been built.
     */
    private IDeleteAction deleteAction = null;

    private static final String TITLE_IMAGE = "resources/images/assign/ext/delete_75x66.gif"; //$NON-NLS-1$

    /**
     * Constructor.
     * 
     * @param shell The shell on which this Dialog should be visually parented to.
     * @param _assign The Assign that hosts the action.
     */
    public DeleteActionDialog(Shell shell, IAssign _assign) {
        super(shell, _assign);
        setTitleImage(SWTImages.get().getImage(TITLE_IMAGE, true, this.bundle));
        assign = _assign;
        // Starts from an empty expression so the link text and the getter have a value even if the
        // user never opens the XPath dialog.
        xpathExprType = XpathExprType.Factory.newInstance();
    }

    /**
     * Constructor. <br>
     * This constructor initializes the contents of the dialog.
     * 
     * @param shell The shell on which this Dialog should be visually parented to.
     * @param _assign The Assign that hosts the action.
     * @param _xpathExprType The xpath initializing the contents of the dialog
     * @param _variableName The variable name initializing the contents of the dialog
     * @param _deleteAction The deleteAction initializing the contents of the dialog
     */
    public DeleteActionDialog(Shell shell, IAssign _assign, XpathExprType _xpathExprType, String _variableName,
            IDeleteAction _deleteAction) {
        // Chaining runs the title image and default setup first; the fields are then overwritten
        // with the supplied values.
        this(shell, _assign);
        xpathExprType = _xpathExprType;
        
        // A null expression falls back to a new empty instance, so the link text and the XPath
        // dialog always get an expression to work on.
        if (xpathExprType == null)
        	xpathExprType = XpathExprType.Factory.newInstance();
        
        variableName = _variableName;
        deleteAction = _deleteAction;
    }

    protected Control createDialogArea(Composite parent) {
        parent.setBackground(parent.getParent().getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));

        Composite composite = (Composite) super.createDialogArea(parent);
        composite.setBackground(parent.getParent().getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));
        setTitle(Messages.getString("DeleteActionDialog.1")); //$NON-NLS-1$
        setMessage(Messages.getString("DeleteActionDialog.2"));	//$NON-NLS-1$
        // Build the form
        Composite formComp = new Composite(composite, SWT.NONE);
        formComp.setBackground(parent.getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));
        FormLayout layout = new FormLayout();
        layout.marginWidth = 7;
        layout.marginHeight = 4;
        layout.spacing = 7;
        formComp.setLayout(layout);

        xpathLabel = widgetFactory.createCLabel(formComp, Messages
                .getString("DeleteActionDialog.4"), 16);	//$NON-NLS-1$
        createRequiredLabel(formComp, xpathLabel);
        link = widgetFactory.createHyperlink(formComp, "", SWT.NONE); //$NON-NLS-1$

        final CLabel variableLabel = widgetFactory.createCLabel(formComp, Messages
                .getString("DeleteActionDialog.6"), SWT.NONE);	//$NON-NLS-1$
        createRequiredLabel(formComp, variableLabel);
        xpathCombo = new Combo(formComp, SWT.FLAT | SWT.BORDER
                | SWT.READ_ONLY);

        FormData xpathData = new FormData();
        xpathData.left = new FormAttachment(0, 0);
        xpathData.top = new FormAttachment(0, 0);
        xpathLabel.setLayoutData(xpathData);

        FormData expressionData = new FormData();
        // Controls start 115 pixels in from the left edge, leaving that strip for the labels, and
        // end at the middle of the form (50 percent).
        expressionData.left = new FormAttachment(0, 115);
        expressionData.right = new FormAttachment(50, 0);
        expressionData.top = new FormAttachment(0, 0);
        expressionData.bottom = new FormAttachment(link, getHyperlinkHeight());
        link.setLayoutData(expressionData);

        FormData variableLabelData = new FormData();
        variableLabelData.left = new FormAttachment(0, 0);
        // The second row sits 4 pixels below the XPath label, and the variable combo uses the same
        // top attachment so it lines up with its label.
        variableLabelData.top = new FormAttachment(xpathLabel, 4);
        variableLabel.setLayoutData(variableLabelData);

        FormData variableData = new FormData();
        variableData.left = new FormAttachment(0, 115);
        variableData.right = new FormAttachment(50, 0);
        variableData.top = new FormAttachment(xpathLabel, 4);
        xpathCombo.setLayoutData(variableData);

        // initControls needs the widgets created above. The listeners are attached after it, so
        // the handlers start from the values it put in place.
        initControls();
        enableListeners();

        // Only an action passed to the second constructor has diagnostics to show.
        if (deleteAction != null) {
            setDiagnostics(deleteAction);
        }
        return composite;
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
     * Shows the current expression as the link text and lets the inherited helper fill the combo
     * from the assign and select variableName.
     */
    protected void initControls() {
        link.setText(getXpathText(xpathExprType));
        fillAndSelectVariableCombo(assign, xpathCombo, variableName);
    }

    private IHyperlinkListener xpathLinkListener = new IHyperlinkListener() {
        public void linkActivated(HyperlinkEvent e) {
            // Opens the XPath dialog seeded with the current expression and variable. On OK the
            // returned expression replaces the field and the link text; on cancel both stay as
            // they were.
            final FlowExpressionContext exprContext = getExprContext();
            final FlowXPathExpressionDialog dialog = new FlowXPathExpressionDialog(
                                DeleteActionDialog.this.getShell(), exprContext,
                                BPMUi.getEditorFile(), xpathExprType, variableName, assign);
            if (dialog.open() == Dialog.OK) {
                xpathExprType = dialog.getXPathExpression();
                final String exprStr = getXpathText(xpathExprType);
                link.setText(exprStr);
            }
        }

        public void linkEntered(HyperlinkEvent e) {
            // do nothing
        }

        public void linkExited(HyperlinkEvent e) {
            // do nothing
        }
    };

    private SelectionListener xpathComboListener = new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
            // An index of -1 means nothing is selected, so the handler returns. Otherwise the loop
            // maps the index to its item: for example, index 1 of [a, b] sets variableName to b.
            int selection = xpathCombo.getSelectionIndex();
            String[] items = xpathCombo.getItems();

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
        link.addHyperlinkListener(xpathLinkListener);
        xpathCombo.addSelectionListener(xpathComboListener);
    }
}
