/*
 * Shows and edits the service expression of a dynamic routing element in the Properties view, as
 * one required label and a hyperlink. setSource casts and keeps the node. initControls copies the
 * expression's display text and raw text into the link, and clearControls blanks both. The
 * anonymous XQueryHyperlinkListener supplies accessors to the shared base-class link handling, so
 * reading, replacing, creating and removing the expression all go through the element's service
 * methods. enableListeners and disableListeners attach and detach that single listener instance.
 */
package com.bea.alsb.stages.routing.ui.properties;

import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.routing.ui.RoutingPlugin;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;
import com.bea.alsb.stages.routing.ui.source.DynamicRoutingSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DynamicRoutingSection extends MessageFlowStagePropertySection {
	
	/** Source object */
	DynamicRoutingSourceNode source;
	
	/** Routing expression hyperlink */
	Hyperlink link;

	// method to create the UI
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		
		super.createControls(parent, tabbedPropertySheetPage);
	    
	    // Create composite
	    Composite composite = getWidgetFactory().createFlatFormComposite(parent);

	    // Create Label
	    Label lb = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
	    lb.setText(RoutingUiMessages.RoutingSection_service_label);
	    //required label
	    FormUtils.createRequiredLabel(controlFactory, composite, lb);
	    
	    // Create hyperlink
	    link = controlFactory.createHyperlink(composite, SWT.WRAP);
	    
	    // Layout controls
	    FormData fd = new FormData();
	    fd.left = new FormAttachment(0, 0);
	    fd.top = new FormAttachment(0, 0);
	    fd.width =  FormUtils.getStandardLabelWidth(lb);
	    lb.setLayoutData(fd);

	    fd = new FormData();
	    // The link starts 170 pixels from the left edge and ends at half the composite's width; in
	    // a 600-pixel-wide composite it spans x 170 to 300, leaving the left column to the label.
	    fd.left = new FormAttachment(0, 170);
	    fd.right = new FormAttachment(50, 0);
	    fd.top = new FormAttachment(0, 0);
	    fd.bottom = new FormAttachment(link, getHyperlinkHeight());
	    link.setLayoutData(fd);
	    
	    // set context help id
	    RoutingPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewDynamicRoutingPage");
	}

	protected void clearControls() {
		// Both the text and the tooltip are blanked so no expression from an earlier element stays
		// on screen.
		link.setText("");
		link.setToolTipText("");
	}

	/**
	 * Disables listeners on the objects
	 */
	protected void disableListeners() {
		// Disables listeners on the controls
		link.removeHyperlinkListener(linkListener);
	}

	/**
	 * Enables listeners on the objects
	 */
	protected void enableListeners() {
		// Enables listeners on the controls
		link.addHyperlinkListener(linkListener);
	}

	protected void initControls() {
		// Sets the initial values on the controls
		link.setText(getExpressionText(source.getElement().getService()));
		// The tooltip carries the raw expression text, while the link shows the form returned by
		// getExpressionText.
		link.setToolTipText(getRawExpressionText(source.getElement().getService()));
	}
	
	/**
	 * Sets the source node
	 */
	@Override
	protected void setSource(SourceNode source) {
		// The cast throws ClassCastException for any other kind of node; every listener callback
		// below reads and writes through the node kept here.
		this.source = (DynamicRoutingSourceNode) source;
	}

	/**
	 * Listener to handle link actions
	 */
	private MessageFlowPropertySection.XQueryHyperlinkListener linkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {

		@Override
		protected void addNewExpression() {
			// Creates a new service expression on the element rather than reusing one;
			// getExpression below reads it back.
			source.getElement().addNewService();
		}

		@Override
		protected DataExprType getExpression() {
			return source.getElement().getService();
		}

		@Override
		protected Hyperlink getHyperlink() {
			return link;
		}

		@Override
		protected void setExpression(DataExprType expr) {
			source.getElement().setService(expr);
		}

		@Override
		protected void unsetExpression() {
			// Removes the service expression entirely rather than blanking it.
			source.getElement().unsetService();
		}
	};
}
