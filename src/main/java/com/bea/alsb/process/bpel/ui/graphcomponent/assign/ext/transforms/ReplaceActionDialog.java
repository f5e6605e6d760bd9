/*
 * Builds a dialog for editing a replace action inside an assign. The user picks a target variable
 * from a read-only combo, an XPath into it, an XQuery expression giving the new value, and whether
 * the whole target or only its contents is replaced. The constructors seed the editing-state
 * fields, and createDialogArea lays out the widgets in a FormLayout. initControls then copies that
 * state into the widgets, and only after that are the listeners attached. Each hyperlink opens an
 * expression sub-dialog and, on OK, stores the result and refreshes its own text; the combo and
 * the contents radio update variableName and contentsOnly, which callers read back through the
 * getters.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXPathExpressionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class ReplaceActionDialog extends BaseActionDialog {
	private static final String TITLE_IMAGE = "resources/images/assign/ext/replace_75x66.gif";
	/**
	 * Hyperlinks whose text shows the current XPath and XQuery expressions; clicking either one
	 * opens the matching editor dialog.
	 */
	Hyperlink xpathLink;
	Hyperlink xqueryLink;
	private Combo variableCombo;
	private Button allButton;
	private Button contentsButton;
	private IAssign assign = null;
	/**
	 * Editing state read by the getters; both constructors replace null expressions with empty
	 * instances, so the listeners and initControls pass them on without null checks.
	 */
	private DataExprType xqueryExprDataType = null;
	private XpathExprType xpathExprType = null;
	private String variableName = null;
	/**
	 * True when only the contents of the target are replaced; it chooses which radio starts
	 * selected and follows the state of contentsButton afterwards.
	 */
	private boolean contentsOnly;
	/**
	 * Set only by the seven-argument constructor; when present, createDialogArea hands it to
	 * setDiagnostics once the widgets exist.
	 */
	private IReplaceAction replaceAction = null;

	/**
	 * Pixel offset where the editor column starts, so every editor lines up to the right of its
	 * label.
	 */
	protected static final int STANDARD_LABEL_WIDTH = 115;

	/**
	 * Opens the XQuery editor on the current expression; only an OK result replaces
	 * xqueryExprDataType and the link text, so Cancel leaves the state unchanged.
	 */
	private IHyperlinkListener xqueryLinkListener = new IHyperlinkListener(){

		public void linkActivated(HyperlinkEvent e) {
            final FlowExpressionContext exprContext = getExprContext();
            FlowXQueryExpressionDialog dialog = 
            	new FlowXQueryExpressionDialog(
            										e.widget.getDisplay().getActiveShell(), 
													exprContext,
													BPMUi.getEditorFile(),											
													xqueryExprDataType,
													assign);
			if (dialog.open() == Window.OK) {
				xqueryExprDataType = dialog.getXQueryExpression();						
				String exprText = getExpressionText(xqueryExprDataType);
				xqueryLink.setText(exprText);
			}											
		}

		public void linkEntered(HyperlinkEvent e) {}

		public void linkExited(HyperlinkEvent e) {}		
	};

	/**
	 * The XPath editor also receives variableName, so the path is edited against whichever
	 * variable is selected at the moment of the click.
	 */
	private IHyperlinkListener xpathLinkListener = new IHyperlinkListener(){
		public void linkActivated(HyperlinkEvent e) {
			FlowExpressionContext exprContext = getExprContext();

			FlowXPathExpressionDialog dialog = 
				new FlowXPathExpressionDialog(
										getShell(), 
										exprContext,
										BPMUi.getEditorFile(),											
										xpathExprType,
										variableName,
										assign);
			if (dialog.open() == Window.OK) {
				xpathExprType = dialog.getXPathExpression();										
				String exprText = getXpathText(xpathExprType);
				xpathLink.setText(exprText);
			}
		}
		public void linkEntered(HyperlinkEvent e) {}
		public void linkExited(HyperlinkEvent e) {}
	};
	
	/**
	 * Copies the selected combo item into variableName; with no selection (index -1), the previous
	 * name is kept.
	 */
	private SelectionListener variableListener = new SelectionListener(){

		public void widgetDefaultSelected(SelectionEvent e) {}

		public void widgetSelected(SelectionEvent e) {
			
			int selectedIndex = variableCombo.getSelectionIndex();
			String[] selectedItems = variableCombo.getItems();
			if (selectedIndex == -1 || selectedItems == null) {
				 return;
			 }
			
			// The loop stops at the item whose index equals the selection, which gives the same
			// result as selectedItems[selectedIndex].
			for (int i=0; i<selectedItems.length; i++) {
				if (selectedIndex == i) {
					variableName = selectedItems[i];
					break;
				}
			}
			
		}
		
	};

	/**
	 * contentsOnly mirrors the selection state of contentsButton; allButton has no listener of its
	 * own.
	 */
	private SelectionListener buttonListener = new SelectionListener(){

		public void widgetDefaultSelected(SelectionEvent e) {}

		public void widgetSelected(SelectionEvent e) {
			contentsOnly = contentsButton.getSelection();									
		}
		
	};

	
	/**
	 * Starts a new replace action with empty XQuery and XPath expressions, no variable and
	 * contentsOnly false.
	 */
	public ReplaceActionDialog(Shell parentShell, IAssign assign) {
		super(parentShell, assign);
		setTitleImage(SWTImages.get().getImage(
								TITLE_IMAGE, 
								true,
								bundle));
		this.assign = assign;
		this.xqueryExprDataType = DataExprType.Factory.newInstance();
		this.xpathExprType = XpathExprType.Factory.newInstance();
	}

	/**
	 * Opens the dialog on existing values; null expressions fall back to new empty instances, so
	 * the expression getters never return null.
	 */
	public ReplaceActionDialog(Shell parentShell, 
							 	IAssign assign,
								DataExprType xqueryExprType,
								XpathExprType xpathExprType,
								boolean contentsOnly,
								String variableName, 
								IReplaceAction replaceAction) {
		this(parentShell, assign);
		this.xqueryExprDataType = xqueryExprType;
		if (this.xqueryExprDataType == null) {
			this.xqueryExprDataType = DataExprType.Factory.newInstance();
		}
		this.xpathExprType = xpathExprType;
		if (this.xpathExprType == null) {
			this.xpathExprType = XpathExprType.Factory.newInstance();
		}
		this.contentsOnly = contentsOnly;
		this.variableName = variableName;
		this.replaceAction = replaceAction;
	}

	/**
	 * Produces a white form with labels in the left column and editors starting at
	 * STANDARD_LABEL_WIDTH. The rows are chained top to bottom: XPath, variable, XQuery, then the
	 * two radio buttons.
	 */
	protected Control createDialogArea(Composite parent) {

		parent.setBackground(parent.getParent().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Composite composite = (Composite)super.createDialogArea(parent);
		composite.setBackground(parent.getParent().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		setTitle(Messages.getString("ReplaceActionDialog.1"));
		setMessage(Messages.getString("ReplaceActionDialog.2") +
				   Messages.getString("ReplaceActionDialog.3"));

		Composite rootComposite = new Composite(composite, SWT.NONE);
		rootComposite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		FormLayout rootCompositeLayout = new FormLayout();
		rootCompositeLayout.marginWidth = 7;
		rootCompositeLayout.marginHeight = 4;
		rootCompositeLayout.spacing = 7;
		rootComposite.setLayout(rootCompositeLayout);

		final CLabel xpathLabel = widgetFactory.createCLabel(rootComposite, 
							 							Messages.getString("ReplaceActionDialog.4"), 
														SWT.NONE);
		xpathLink = widgetFactory.createHyperlink(rootComposite, "", SWT.NONE);

		final CLabel variableComboLabel = widgetFactory.createCLabel(rootComposite, 
				 							 					Messages.getString("ReplaceActionDialog.6"), 
																SWT.NONE);
		
		createRequiredLabel(rootComposite, variableComboLabel);
 			
		// Read-only, so only names already placed in the combo can be chosen; free text cannot be
		// typed.
		variableCombo = new Combo(rootComposite, SWT.READ_ONLY|SWT.BORDER|SWT.FLAT);    
		
		final CLabel xqueryLabel = widgetFactory.createCLabel(rootComposite, 
							 								Messages.getString("ReplaceActionDialog.7"), 
															SWT.NONE);
		
		createRequiredLabel(rootComposite, xqueryLabel);
 			
		xqueryLink = widgetFactory.createHyperlink(rootComposite, "", SWT.NONE);
		allButton = widgetFactory.createButton(rootComposite, Messages.getString("ReplaceActionDialog.9"), SWT.RADIO);
		contentsButton = widgetFactory.createButton(rootComposite, 
								  					  Messages.getString("ReplaceActionDialog.10"), 
													  SWT.RADIO);

		
		FormData d = new FormData();
		d.left = new FormAttachment(0,0);
		d.top = new FormAttachment(0,0);
		xpathLabel.setLayoutData(d);

		d = new FormData();
		d.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);		
		d.right = new FormAttachment(100, 0);
		d.top = new FormAttachment(0,0);	
		d.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
		xpathLink.setLayoutData(d);


		d = new FormData();
		d.left = new FormAttachment(0, 0);
		// Each row's top is attached 4 pixels below the label of the previous row, which keeps the
		// rows stacked in order.
		d.top = new FormAttachment(xpathLabel, 4);
		variableComboLabel.setLayoutData(d);
		
		d = new FormData();
		d.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
		// The combo spans from offset 115 to the middle of the composite (the 50 percent
		// attachment), unlike the hyperlinks, which reach the right edge.
		d.right = new FormAttachment(50, 0);
		d.top = new FormAttachment(xpathLabel, 4);		
		variableCombo.setLayoutData(d);


		d = new FormData();
		d.left = new FormAttachment(0,0);
		d.top = new FormAttachment(variableComboLabel,4);
		xqueryLabel.setLayoutData(d);
	
		d = new FormData();
		d.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
		d.right = new FormAttachment(100, 0);		
		d.top = new FormAttachment(variableComboLabel, 4);
		d.bottom = new FormAttachment(xqueryLink, getHyperlinkHeight());
		xqueryLink.setLayoutData(d);
		
		
		d = new FormData();
		d.left = new FormAttachment(0,0);
		d.top = new FormAttachment(xqueryLabel,4);
		allButton.setLayoutData(d);

		d = new FormData();
		d.left = new FormAttachment(0,0);
		d.top = new FormAttachment(allButton, 4);
		contentsButton.setLayoutData(d);

		
		
		// The widgets are filled from state before the listeners are attached and before any
		// diagnostics are shown.
		initControls();

		enableListeners();
		if (replaceAction != null) {
			setDiagnostics(replaceAction);
		}
			
		return composite;
	}


	/**
	 * Returns the expression last accepted in the XQuery editor, or the initial one (possibly
	 * empty) if the editor was never confirmed.
	 */
	public DataExprType getXQueryExpression() {
		return this.xqueryExprDataType;
	}

	public boolean isReplaceContentsOnly() {
		return contentsOnly;
	}




	public XpathExprType getXPathExprType() {
		return this.xpathExprType;
	}

	/**
	 * Null for a new dialog until the user picks an item in the combo, because only the combo
	 * listener and the constructor assign this private field.
	 */
	public String getVariableName() {
		return this.variableName;
	}

	/**
	 * Initializes the widget contents.
	 */
	protected void initControls() {

		// Both link labels are derived from the stored expressions, so an editor result and an
		// initial value display the same way.
		String exprText = getExpressionText(xqueryExprDataType);			
		xqueryLink.setText(exprText);

		String xpathExprText = getXpathText(this.xpathExprType);
		xpathLink.setText(xpathExprText);

			
		// Exactly one radio starts selected: contents when contentsOnly is true, otherwise all.
		if (contentsOnly) {
			contentsButton.setSelection(true);
		}
		else {
			allButton.setSelection(true);
		}
		
		fillAndSelectVariableCombo(assign, variableCombo, variableName);
		
	}

	private void enableListeners() {

		xqueryLink.addHyperlinkListener(xqueryLinkListener);
		xpathLink.addHyperlinkListener(xpathLinkListener);
		variableCombo.addSelectionListener(variableListener);
		contentsButton.addSelectionListener(buttonListener);
		
	}

	

}
