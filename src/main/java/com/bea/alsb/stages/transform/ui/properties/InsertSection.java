/*
 * Builds the property page for an insert stage in a message flow and keeps it in step with the
 * stage's insert element: a hyperlink for the XQuery expression to insert, a read-only combo for
 * where to insert it, a hyperlink for the XPath location, and a text field for the variable name.
 * createControls builds and lays out the widgets, and setSource then binds an InsertSourceNode.
 * initControls fills the widgets from that node's element, and clearControls blanks them. Four
 * listener objects write each user edit straight back into the element. disableListeners and
 * enableListeners detach and attach the same set, together with the section itself as a plain
 * selection and modify listener.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.InsertSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class InsertSection extends MessageFlowStagePropertySection {
	/**
	 * Set by setSource. initControls and every listener read the insert element through it, so it
	 * must be set before any of them run.
	 */
	InsertSourceNode source;
	
	Hyperlink xqueryLink;
	CCombo locationCombo;
	Hyperlink xpathLink;
	Text variableText;
	MessageFlowPropertySection.VariableField assistedField;
	/**
	 * Created in createControls on the variable field and handed to the VariableField in
	 * setSource, so createControls has to run before setSource.
	 */
	ControlDecoration decoration;
	
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		Composite composite = this.getWidgetFactory().createFlatFormComposite(parent);		
		
		Label xqueryLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
		xqueryLabel.setText(TransformUiMessages.ReplaceSection_expression_label);
		FormUtils.createRequiredLabel(controlFactory, composite, xqueryLabel);		
		xqueryLink = controlFactory.createHyperlink(composite, SWT.WRAP);

        Label locationLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        locationLabel.setText(TransformUiMessages.InsertSection_location_label);
        FormUtils.createRequiredLabel(controlFactory, composite, locationLabel);
        locationCombo = controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
        
        Label xpathLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
		xpathLabel.setText(TransformUiMessages.DeleteSection_xpath_button_text);
		xpathLink = controlFactory.createHyperlink(composite, SWT.WRAP);
		
		Label textLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
		textLabel.setText(TransformUiMessages.InsertSection_in_variable_label);
		FormUtils.createRequiredLabel(controlFactory, composite, textLabel);
		
		variableText = controlFactory.createText(composite, SWT.SINGLE);
		decoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
        decoration.  setMarginWidth(AssistedComposite.marginWidth);				
		
        // Labels sit in a left column at offset 0. Each control starts 170 pixels from the left
        // edge and ends at half the composite's width.
        FormData data = new FormData();
		data.left = new FormAttachment(0,0);
		data.top = new FormAttachment(0,0);
		data.width = FormUtils.getStandardLabelWidth(xqueryLabel);
 		xqueryLabel.setLayoutData(data);		
		
 		// end of hyperlink field
		data = new FormData();
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
 		data.bottom = new FormAttachment(xqueryLink, getHyperlinkHeight());
		xqueryLink.setLayoutData(data);		
		
        data = new FormData();
		data.left = new FormAttachment(0,0);
		// Each row is anchored 4 pixels below the label of the row above, not below its control.
		// Row spacing therefore follows the label heights.
		data.top = new FormAttachment(xqueryLabel, 4);
		data.width = FormUtils.getStandardLabelWidth(locationLabel);
		locationLabel.setLayoutData(data);       
        
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(xqueryLabel, 4);
        locationCombo.setLayoutData(data);
        
        data = new FormData();
		data.left = new FormAttachment(0,0);
		data.top = new FormAttachment(locationLabel, 4);
		data.width = FormUtils.getStandardLabelWidth(xpathLabel);
		xpathLabel.setLayoutData(data);

		// end of hyperlink field
		data = new FormData();
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(locationLabel, 4);
 		data.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
		xpathLink.setLayoutData(data);

		
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.top = new FormAttachment(xpathLabel, 4);
		data.width = FormUtils.getStandardLabelWidth(textLabel);
		textLabel.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(xpathLabel, 4);
		variableText.setLayoutData(data);
		
		
		
		 // Attaches the context help ID "uiMsgFlowPropertiesViewInsertPage" to the whole
		 // composite.
		 TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewInsertPage");
	}
	


	@Override
	protected void clearControls() {
		// The location combo is not reset here. It keeps its items and selection until
		// initControls runs again.
		xqueryLink.setText("");
		xqueryLink.setToolTipText("");
						
		xpathLink.setText("");
		xpathLink.setToolTipText("");
		
		variableText.setText("");		
	}

	@Override
	protected void initControls() {
		// The item order must match the Where enum's integer values minus one, because the
		// selection index is derived from them here and converted back in locationListener. Index
		// 0 is before, 1 is after, 2 is first child and 3 is last child.
		locationCombo.setItems(new String[] {TransformUiMessages.InsertSection_before_location_item_text,
			    							TransformUiMessages.InsertSection_after_location_item_text,
			    							TransformUiMessages.InsertSection_first_child_location_item_text, 
			    							TransformUiMessages.InsertSection_last_child_location_item_text}); 	
		
		// The link shows the formatted expression, and its tooltip shows the raw expression text.
		xqueryLink.setText(getExpressionText(source.getElement().getExpr()));
		xqueryLink.setToolTipText(getRawExpressionText(source.getElement().getExpr()));
		
		// When no location has been stored, index 2 ("first child") is shown. A stored value of 4
		// selects index 3, "last child".
		int selected = 2; // defaults to the "first child" item
		if (source.getElement().getWhere() != null ) 
			selected = source.getElement().getWhere().intValue() - 1;
		locationCombo.select(selected );

		xpathLink.setText(getXpathText(source.getElement().getLocation()));
		xpathLink.setToolTipText(getRawXpathText(source.getElement().getLocation()));
		
		// When the element has no variable name, the field is left as it is.
		if (source.getElement().getVarName() != null) variableText.setText(source.getElement().getVarName());

	}

	@Override
	protected void disableListeners() {
		xqueryLink.removeHyperlinkListener(xqueryLinkListener);
        locationCombo.removeSelectionListener(locationListener);
        xpathLink.removeHyperlinkListener(xpathLinkListener);
        variableText.removeModifyListener(variableListener);
        
        // The section itself is registered too, alongside the dedicated listeners. It is removed
        // here so the add and remove calls stay paired.
        locationCombo.removeListener(SWT.Selection, this);
	    variableText.removeListener(SWT.Modify, this);
	}

	@Override
	protected void enableListeners() {
		xqueryLink.addHyperlinkListener(xqueryLinkListener);
        locationCombo.addSelectionListener(locationListener);
        xpathLink.addHyperlinkListener(xpathLinkListener);
        variableText.addModifyListener(variableListener);
        
        locationCombo.addListener(SWT.Selection, this);
	    variableText.addListener(SWT.Modify, this);
	}

	@Override
	protected void setSource(SourceNode source) {		
		this.source = (InsertSourceNode) source;
		// A new VariableField, which wraps the decoration, the text widget and the new source, is
		// built each time a source is bound. A content proposal adapter is then installed on
		// variableText with it.
		assistedField = new MessageFlowPropertySection.VariableField(decoration, variableText, new TextContentAdapter(), this.source);
		AssistedComposite.installContentProposalAdapter(variableText,  assistedField, new TextContentAdapter());
		// Runs the modify handling once for the freshly bound field, without waiting for the user
		// to type.
		AssistedComposite.  handleModify(assistedField);
	}
	
	/**
	 * Connects the shared XQuery hyperlink behaviour to this element's expression: it creates,
	 * reads, replaces and clears the expression and names which link to update.
	 */
	private MessageFlowPropertySection.XQueryHyperlinkListener xqueryLinkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {
		
		@Override
		protected void addNewExpression() {
			source.getElement().addNewExpr();			
		}

		@Override
		protected DataExprType getExpression() {
			return source.getElement().getExpr();
		}

		@Override
		protected Hyperlink getHyperlink() {
			return xqueryLink;
		}

		@Override
		protected void setExpression(DataExprType expr) {
			source.getElement().setExpr(expr);
		}

		@Override
		protected void unsetExpression() {
			// Clearing replaces the expression with a fresh empty DataExprType rather than
			// removing it.
			setExpression(DataExprType.Factory.newInstance());
		}

	};
	/**
	 * XPath counterpart of xqueryLinkListener. Here, clearing removes the location from the
	 * element instead of replacing it.
	 */
	private MessageFlowPropertySection.XPathHyperlinkListener xpathLinkListener = new MessageFlowPropertySection.XPathHyperlinkListener() {

		@Override
		protected void addNewExpression() {
			source.getElement().addNewLocation();
		}

		@Override
		protected XpathExprType getExpression() {
			return source.getElement().getLocation();
		}

		@Override
		protected Hyperlink getHyperlink() {
			return xpathLink;
		}

		@Override
		protected void setExpression(XpathExprType expr) {
			source.getElement().setLocation(expr);	
		}

		@Override
		protected void unsetExpression() {
			source.getElement().unsetLocation();
		}

		// Gives the XPath listener the variable name currently stored on the element, not the text
		// in the field.
		@Override
		protected String getVariableName() {
			return source.getElement().getVarName();
		}
		
	};
	
	private ModifyListener variableListener = new ModifyListener() {
		
		public void modifyText(ModifyEvent event) {
			// Each modification writes the whole field text back. An emptied field stores an empty
			// string rather than leaving the value unset.
			source.getElement().setVarName(variableText.getText());
		}
	};
	
	private DefaultSelectionListener locationListener = new DefaultSelectionListener() {
		
		@Override
		public void widgetSelected(SelectionEvent event) {
			// Converts the zero-based combo index into the one-based Where value. For example,
			// selecting "after" (index 1) stores forInt(2).
			source.getElement().setWhere(InsertDocument.Insert.Where.Enum.forInt(locationCombo.getSelectionIndex()+1));
		}
	};


}
