/*
 * Edits an MFL transform stage in a tabbed property sheet. Its controls are a direction combo, a
 * link to the source XQuery expression, a radio pair choosing between a named MFL resource and an
 * XQuery expression for that resource, and a result-variable field. createControls builds and lays
 * out the widgets, and setSource binds the MflTransformSourceNode and the content assist for the
 * variable. initControls copies the stage element into the widgets, and
 * enableListeners/disableListeners attach or detach the listeners that write each edit straight
 * back to that element. The synchronizer listener is registered only while listeners are enabled,
 * and it is also removed when the parent composite is disposed.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.MflTransformSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.MflRef;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.transform.config.MflTransformDocument;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class MflTransformSection extends MessageFlowStagePropertySection {

	/**
	 * Stage being edited, assigned by setSource; every listener below dereferences its element, so
	 * none may fire before setSource has run.
	 */
	MflTransformSourceNode source;
	
	/**
	 * A combo item index is one less than the element's Type int value: index 0 pairs with
	 * forInt(1) and index 1 with forInt(2).
	 */
	CCombo directionCombo;
	
	/**
	 * Shows and edits the element's SourceExpr through xqueryLinkListener.
	 */
	Hyperlink xqueryLink;
	
	/**
	 * Reports the element's MFL resource reference as a string to the synchronizer service, or
	 * null when no MFL resource is set (expression mode or nothing chosen yet).
	 */
	private SynchronizerListener synchronizerListener = new SynchronizerListener() {		
		@Override
		protected String getRefName() {
			if (source.getElement().isSetMflResource()) {
				return Utils.convertToString(source.getElement().getMflResource().getRef());
			} else {
				return null;
			}
		}
	};
	
	
	/**
	 * Drops the synchronizer listener on disposal, so it does not stay registered with the global
	 * service if disableListeners is never called.
	 */
	private DisposeListener disposeListener = new DisposeListener() {
		
		public void widgetDisposed(DisposeEvent e) {
			AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		}
	};

	
	/**
	 * Binds resourceXQueryLink to the element's Expr, the expression that supplies the MFL
	 * resource in expression mode; xqueryLinkListener below does the same for SourceExpr.
	 */
	private XQueryHyperlinkListener resourceXQueryLinkListener = new XQueryHyperlinkListener() {
		
		@Override
        protected Hyperlink getHyperlink() {
			return resourceXQueryLink;
		}
		
		@Override
        protected void setExpression(DataExprType expr) {
			source.getElement().setExpr(expr);
		}
		
		@Override
        protected DataExprType getExpression() {
			return source.getElement().getExpr();
		}
		
		@Override
        protected void addNewExpression() {
			source.getElement().addNewExpr();
		}

		@Override
        protected void unsetExpression() {
			source.getElement().unsetExpr();
		}
	};	
	
	
	Button resourceButton;
	
	Text resourceText;
	
	Button browseButton;
	
	Button expressionButton;
	
	Hyperlink resourceXQueryLink;
	
	
	/**
	 * Binds xqueryLink to the element's SourceExpr, the input the transform is applied on.
	 */
	private XQueryHyperlinkListener xqueryLinkListener = new XQueryHyperlinkListener() {
		
		@Override
        protected Hyperlink getHyperlink() {
			return xqueryLink;
		}
		
		@Override
        protected void setExpression(DataExprType expr) {
			source.getElement().setSourceExpr(expr);
		}
		
		@Override
        protected DataExprType getExpression() {
			return source.getElement().getSourceExpr();
		}
		
		@Override
        protected void addNewExpression() {
			source.getElement().addNewSourceExpr();
		}

		@Override
        protected void unsetExpression() {
			source.getElement().unsetSourceExpr();
		}
	};
	
	
	Text variableText;
	
	/**
	 * Content-assist wrapper for variableText, rebuilt by setSource for each new source node.
	 */
	VariableField assistedField;

	/**
	 * Decoration on variableText, created once in createControls and passed to every VariableField
	 * built in setSource.
	 */
	ControlDecoration decoration;
	
	
	private DefaultSelectionListener directionListener = new DefaultSelectionListener() {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Converts the zero-based combo index to the one-based Type value: picking index 1
			// stores forInt(2). initControls applies the reverse by subtracting one.
			source.getElement().setType(MflTransformDocument.MflTransform.Type.Enum.forInt(directionCombo.getSelectionIndex()+1));
		}
	};

	
	private ModifyListener variableListener = new ModifyListener() {
		
		public void modifyText(ModifyEvent e) {
			// Writes on every keystroke; clearing the field stores an empty name rather than
			// unsetting the variable.
			source.getElement().setAssignVariable(variableText.getText());
		}
	};	
	
	
	/**
	 * Only resourceButton carries this handler. SWT sends a Selection event to a radio button when
	 * it is deselected as well as when it is selected, so choosing expressionButton also lands
	 * here with getSelection false.
	 */
	private DefaultSelectionListener resourceButtonListener = new DefaultSelectionListener() {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			final boolean selection = resourceButton.getSelection();

			if (selection) {
				// Resource mode drops the expression and resets the link to the text for a null
				// expression.
				source.getElement().unsetExpr();
				
				resourceXQueryLink.setText(getExpressionText(null));
				resourceXQueryLink.setToolTipText(getExpressionText(null));
			} else {
				// The text is cleared before unsetMflResource because setText fires
				// resourceTextListener, which recreates the MflResource. Clearing it afterwards
				// would leave an empty resource in the element.
				resourceText.setText("");
				resourceText.setToolTipText("");
				
				source.getElement().unsetMflResource();
				
				// Expression mode needs an Expr for the link to edit; an existing Expr is kept,
				// not replaced.
				if (!source.getElement().isSetExpr()) {
					source.getElement().addNewExpr();
				}
			}
			
			// Enable/disable according to selection
			browseButton.setEnabled(selection);
			resourceXQueryLink.setEnabled(!selection);
		}
	};
	
	private ModifyListener resourceTextListener = new ModifyListener() {
		
		public void modifyText(ModifyEvent e) {
			// Creates the MflResource lazily on the first text change, so a browse result works
			// even when no resource was set before.
			if (!source.getElement().isSetMflResource()) {
				source.getElement().addNewMflResource();
			}
			
			source.getElement().getMflResource().setRef(resourceText.getText());
		}
	};

	
	private DefaultSelectionListener browseButtonListener = new DefaultSelectionListener() {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Stays null when no resource is set; otherwise the current reference is handed to the
			// dialog.
			MflRef mflRef = null;
			
			if (source.getElement().isSetMflResource()) {
				mflRef = source.getElement().getMflResource();
			}
			
			final AlsbTreeSelectionDialog browseDialog = createResourceSelectionDialog("MFL",
																					   TransformUiMessages.resource_dialog_title,
																					   mflRef,
																					   false);
			
	        browseDialog.open();

	        final Ref selectedElement = (Ref) browseDialog.getFirstResult();
	        
	        // When the dialog returns no result the text and the model stay unchanged.
	        if (selectedElement != null) {
            	// Setting the text fires resourceTextListener, which stores the full name as the
            	// reference. Because resourceText is left disabled by initControls, this is how a
            	// user changes the reference.
            	resourceText.setText(selectedElement.getFullName());
	        }
		}
	};
	
	
	@Override
	public void createControls(final Composite parent,
			                   final TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		
		// Root composite holding the controls of the MFL Transformation stage
		Composite rootComposite = getWidgetFactory().createFlatFormComposite(parent);

		/*
		 * Apply Transform [direction combo] on [xquery link]
		 */		
		Label applyTransformLabel = controlFactory.createLabel(rootComposite, SWT.LEFT | SWT.WRAP);
		applyTransformLabel.setText(TransformUiMessages.MflTransformSection_apply_transform_label);
		FormUtils.createRequiredLabel(controlFactory, rootComposite, applyTransformLabel);
		
		directionCombo = controlFactory.createCCombo(rootComposite, SWT.FLAT | SWT.READ_ONLY);
		
		Label onLabel = controlFactory.createLabel(rootComposite, SWT.LEFT | SWT.WRAP);
		onLabel.setText(TransformUiMessages.MflTransformSection_on_label);
		
		xqueryLink = controlFactory.createHyperlink(rootComposite, SWT.NULL);
		FormUtils.createRequiredLabel(controlFactory, rootComposite, xqueryLink);


		/*
		 * [radio] resource
		 * [text] [browse button]
		 * [radio] expression
		 * [xquery link]
		 * 
		 * Assign Result Variable [text]
		 */
		resourceButton = controlFactory.createButton(rootComposite, SWT.RADIO);
		resourceButton.setText(TransformUiMessages.MflTransformSection_resource_button_text);
		FormUtils.createRequiredLabel(controlFactory, rootComposite, resourceButton);
		
		resourceText = controlFactory.createText(rootComposite, SWT.SINGLE);
		
		browseButton = controlFactory.createButton(rootComposite, SWT.PUSH);
		browseButton.setText(TransformUiMessages.browse);
		
		
		expressionButton = controlFactory.createButton(rootComposite, SWT.RADIO);
		expressionButton.setText(TransformUiMessages.MflTransformSection_resource_from_button_text);
		FormUtils.createRequiredLabel(controlFactory, rootComposite, expressionButton);
		
		resourceXQueryLink = controlFactory.createHyperlink(rootComposite, SWT.NULL);
		
		
		Label assignLabel = controlFactory.createLabel(rootComposite, SWT.LEFT | SWT.WRAP);
		assignLabel.setText(TransformUiMessages.MflTransformSection_variable_label);
		FormUtils.createRequiredLabel(controlFactory, rootComposite, assignLabel);
		
		variableText = controlFactory.createText(rootComposite, SWT.SINGLE);
		
		
		/*
		 * Layout
		 */
		FormData directionData;
		FormData onLabelData;
		FormData xqueryLinkData;

		// REL is a pixel offset for the input column, since FormAttachment(0, REL) means 0% plus
		// 170 px. MID is a percentage, so FormAttachment(MID, 0) stops a right edge at half the
		// composite width.
		final int REL = 170;
		final int MID = 50;
		// The hyperlink height serves as the bottom offset for both links.
		final int height = getHyperlinkHeight();
		
        /*
         * apply transform label
         */
		FormData applyTransformLabelData = new FormData();
		applyTransformLabelData.left = new FormAttachment(0,0);
		applyTransformLabelData.top = new FormAttachment(0,0);
		applyTransformLabelData.width = FormUtils.getStandardLabelWidth(applyTransformLabel);
		applyTransformLabel.setLayoutData(applyTransformLabelData);
		
		// Direction
		directionData = new FormData();
		directionData.left = new FormAttachment(0,REL);
		directionData.top = new FormAttachment(0,0);
		directionCombo.setLayoutData(directionData);
		
		 // On
		onLabelData = new FormData();
		// First-row chain: the combo, then the "on" label 2 px to its right, then the link 2 px
		// further, with the link ending at MID.
		onLabelData.left = new FormAttachment(directionCombo,2);
		onLabelData.top = new FormAttachment(0,0);
		onLabelData.width = FormUtils.getStandardLabelWidth(onLabel);
		onLabel.setLayoutData(onLabelData);
		
		// xquery link
		xqueryLinkData = new FormData();
		xqueryLinkData.left = new FormAttachment(onLabel,2);
		xqueryLinkData.right = new FormAttachment(MID,0);
		xqueryLinkData.top = new FormAttachment(0,0);
		xqueryLinkData.bottom = new FormAttachment(xqueryLink,height);
		xqueryLink.setLayoutData(xqueryLinkData);
		
		
		/*
		 * resource button
		 */
		FormData resourceData = new FormData();
		resourceData.left = new FormAttachment(0,0);
		// The radio button hangs below onLabel while the text and browse button hang below
		// applyTransformLabel; both offsets place them on the second row.
		resourceData.top = new FormAttachment(onLabel,4);
		resourceButton.setLayoutData(resourceData);
		
		// resource text
		FormData resourceTextData = new FormData();
		resourceTextData.left = new FormAttachment(0,REL);
		// resourceText spans from REL to 5 px left of the browse button, which is pinned at MID,
		// so the pair together ends at half width.
		resourceTextData.right = new FormAttachment(browseButton,-5);
		resourceTextData.top = new FormAttachment(applyTransformLabel,4);
		resourceText.setLayoutData(resourceTextData);
		
		// browse button
		FormData browseData = new FormData();
		browseData.right = new FormAttachment(MID,0);
		browseData.top = new FormAttachment(applyTransformLabel,2);
		browseData.height = getButtonHeight();
		browseButton.setLayoutData(browseData);
		
		
		/*
		 * expr button
		 */
		FormData expressionData = new FormData();
		expressionData.left = new FormAttachment(0,0);
		expressionData.top = new FormAttachment(resourceButton,4);
		expressionButton.setLayoutData(expressionData);
		
		// expr text
		FormData expressionXQueryData = new FormData();
		expressionXQueryData.left = new FormAttachment(0,REL);
		expressionXQueryData.right = new FormAttachment(MID,0);
		expressionXQueryData.top = new FormAttachment(resourceButton,4);
		expressionXQueryData.bottom = new FormAttachment(resourceXQueryLink,height);
		resourceXQueryLink.setLayoutData(expressionXQueryData);
		
		
		/*
		 * variable name
		 */
		FormData assignLabelData = new FormData();
		assignLabelData.left = new FormAttachment(0,0);
		assignLabelData.top = new FormAttachment(expressionButton,4);
		assignLabelData.width = FormUtils.getStandardLabelWidth(assignLabel);
		assignLabel.setLayoutData(assignLabelData);
		
		FormData variableData = new FormData();
		variableData.left = new FormAttachment(0,REL);
		variableData.right = new FormAttachment(MID,0);
		variableData.top = new FormAttachment(expressionButton,4);
		variableText.setLayoutData(variableData);
	
		
		decoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);
		
		
		// context sensitive help
		TransformPlugin.setContextHelpID(rootComposite, "uiMsgFlowPropertiesViewMFLTransformPage");
	}
	
	@Override
	protected void clearControls() {
		// Resets selections and text. The browse button's enabled state is left alone, and
		// initControls sets it again.
		resourceButton.setSelection(false);
		resourceText.setText("");
		resourceText.setEnabled(false);
		
		expressionButton.setSelection(false);
		resourceXQueryLink.setEnabled(false);

		variableText.setText("");
	}
	
	
	@Override
	protected void initControls() {
		// Direction combo
		final String items[] = new String[] { TransformUiMessages.MflTransformSection_non_xml_direction_item_text,
											  TransformUiMessages.MflTransformSection_xml_non_direction_item_text};
		directionCombo.setItems(items);
		// A missing type is written into the element as XML_TO_NON_XML, so opening the section can
		// change the model without any user edit. Then index = intValue - 1.
		if (source.getElement().getType() == null) {
			source.getElement().setType(MflTransformDocument.MflTransform.Type.XML_TO_NON_XML); // Default choice		
		}
		
		int index = source.getElement().getType().intValue() -1;
		directionCombo.select(index);
		
        // Link text comes from getExpressionText and the tooltip from getRawExpressionText, for
        // both links.
        xqueryLink.setText(getExpressionText(source.getElement().getSourceExpr()));
        xqueryLink.setToolTipText(getRawExpressionText(source.getElement().getSourceExpr()));

        resourceXQueryLink.setText(getExpressionText(source.getElement().getExpr()));
        resourceXQueryLink.setToolTipText(getRawExpressionText(source.getElement().getExpr()));
		
		// Whether Expr is set picks the mode. An element with neither Expr nor an MFL resource
		// opens in resource mode with an empty text field.
		if (source.getElement().isSetExpr()) {
			expressionButton.setSelection(true);
			resourceXQueryLink.setEnabled(true);
			
			browseButton.setEnabled(false);
		} else {
			resourceButton.setSelection(true);
			resourceXQueryLink.setEnabled(false);
			
			if (source.getElement().isSetMflResource() && source.getElement().getMflResource().getRef() != null) {
				resourceText.setText(source.getElement().getMflResource().getRef());
			}

			browseButton.setEnabled(true);
		}
		
		if (source.getElement().isSetAssignVariable()) {
			variableText.setText(source.getElement().getAssignVariable());
		}
		
		// resourceText ends disabled in both modes, so the reference changes only through the
		// browse button.
		resourceText.setEnabled(false);
	}
	
	
	/**
	 * Removes every listener that enableListeners adds, so programmatic widget updates made while
	 * they are detached neither write to the element nor reach this section's own handler.
	 */
	@Override
	protected void disableListeners() {		
		// De-Register SelectionListeners
		directionCombo.removeSelectionListener(directionListener);
		xqueryLink.removeHyperlinkListener(xqueryLinkListener);
		resourceXQueryLink.removeHyperlinkListener(resourceXQueryLinkListener);
		variableText.removeModifyListener(variableListener);
		resourceButton.removeSelectionListener(resourceButtonListener);
		resourceText.removeModifyListener(resourceTextListener);
		browseButton.removeSelectionListener(browseButtonListener);
		
		// De-Register Dirty-Flag-Listeners
		directionCombo.removeListener(SWT.Selection, this);
		// These pair with the SWT.Modify and SWT.Selection listeners added with this section as
		// the handler; each removal must match the event type it was added under.
		variableText.removeListener(SWT.Modify, this);
		
		resourceButton.removeListener(SWT.Selection, this);
		resourceText.removeListener(SWT.Modify, this);
		
		expressionButton.removeListener(SWT.Selection, this);
		
		// De-Register DisposeListener
		parent.removeDisposeListener(disposeListener);
		
		// De-Register Synchronizer-Listener
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
	}
	
	
	/**
	 * Adds two sets: model-writing listeners, and this section itself as an SWT Listener for
	 * Selection or Modify events on the editable widgets.
	 */
	@Override
	protected void enableListeners() {
		// Register SelectionListeners
		directionCombo.addSelectionListener(directionListener);
		xqueryLink.addHyperlinkListener(xqueryLinkListener);
		resourceXQueryLink.addHyperlinkListener(resourceXQueryLinkListener);
		variableText.addModifyListener(variableListener);
		resourceButton.addSelectionListener(resourceButtonListener);
		resourceText.addModifyListener(resourceTextListener);
		browseButton.addSelectionListener(browseButtonListener);
		
		// Register DirtyFlag Listeners
		directionCombo.addListener(SWT.Selection, this);
		variableText.addListener(SWT.Modify, this);
		resourceButton.addListener(SWT.Selection, this);
		resourceText.addListener(SWT.Modify, this);
		// expressionButton gets only the section-level listener; its model effect comes through
		// resourceButtonListener when resourceButton is deselected.
		expressionButton.addListener(SWT.Selection, this);
		
		// Register DisposeListener
		parent.addDisposeListener(disposeListener);
		
		// Register Synchronizer-Listener
		AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);		
	}

	@Override
	protected void setSource(SourceNode newInput) {
		// The input must be an MflTransformSourceNode, or the cast throws ClassCastException.
		source = (MflTransformSourceNode)newInput;
		
		// Reads decoration and variableText, so createControls must have run before setSource.
		assistedField = new VariableField(decoration, variableText, new TextContentAdapter(), source);
		AssistedComposite.installContentProposalAdapter(variableText, assistedField, new TextContentAdapter());
		AssistedComposite.handleModify(assistedField);
	}
}
