/*
 * Builds the routing table's property tab: a required "expression" label beside a hyperlink that
 * shows the table's routing expression. The framework hands in the node through setSource, and
 * initControls, clearControls and the listener toggles all read or write the link. The anonymous
 * XQuery hyperlink listener reads and writes the expression on the node's element. After a new
 * expression is set, each child node is told its display name changed so it can refresh how it is
 * shown.
 */
package com.bea.alsb.stages.routing.ui.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.routing.ui.RoutingPlugin;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;
import com.bea.alsb.stages.routing.ui.source.RoutingTableSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class RoutingTableSection extends MessageFlowStagePropertySection {

    /**
     * Set only through setSource; the listener and initControls dereference it, so setSource must
     * run before either is used.
     */
    RoutingTableSourceNode source;
    /**
     * Created in createControls; clearControls, initControls and the listener toggles assume
     * createControls has already run.
     */
    Hyperlink link;

    /**
     * Connects the hyperlink to the element's expression; it is attached and detached only by
     * enableListeners and disableListeners, not when it is created.
     */
    private MessageFlowPropertySection.XQueryHyperlinkListener linkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {

	protected Hyperlink getHyperlink() {
	    return link;
	}

	protected DataExprType getExpression() {
	    return source.getElement().getExpression();
	}

	protected void setExpression(DataExprType expr) {
	    source.getElement().setExpression(expr);
	    // Each child is cast to SourceNode and sent a DISPLAY_NAME change, so a child of any other
	    // type would fail the cast.
	    for (Object rtb : source.getChildren()) {
		((SourceNode)rtb).getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
	    }
	}

	protected void unsetExpression() {
	    source.getElement().unsetExpression();
	}

	protected void addNewExpression() {
	    source.getElement().addNewExpression();
	}

    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
	super.createControls(parent, tabbedPropertySheetPage);
	// A flat form composite is used so that the FormData attachments below control where the
	// widgets go.
	Composite composite = getWidgetFactory().createFlatFormComposite(parent);

	Label expression_label = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
	expression_label.setText(RoutingUiMessages.RoutingTableSection_expression_label);
        // Adds the required-field marker next to the label.
        FormUtils.createRequiredLabel(controlFactory, composite, expression_label);

	link = controlFactory.createHyperlink(composite, SWT.NULL);

	// layout
	FormData data;
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        data.width = FormUtils.getStandardLabelWidth(expression_label);
        expression_label.setLayoutData(data);

	data = new FormData();
	// The link starts 170 pixels from the left edge and stretches to the horizontal midpoint (50
	// percent) of the composite.
	data.left = new FormAttachment(0,170);
	data.right = new FormAttachment(50,0);
	data.top = new FormAttachment(0,0);
	data.bottom = new FormAttachment(link,getHyperlinkHeight());
	link.setLayoutData(data);

	// Binds the composite to its context help ID so help requests on this tab resolve.
	RoutingPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewRoutingTablePage");

    }

    protected void clearControls() {
	// Both text and tooltip are blanked so no earlier expression stays visible.
	link.setText("");
	link.setToolTipText("");
    }

    protected void disableListeners() {
	link.removeHyperlinkListener(linkListener);
    }

    protected void enableListeners() {
	link.addHyperlinkListener(linkListener);
    }

    /**
     * The link shows the formatted expression text and the tooltip shows the raw text; both come
     * from base-section helpers fed the same expression.
     */
    protected void initControls() {
	link.setText(getExpressionText(source.getElement().getExpression()));
	link.setToolTipText(getRawExpressionText(source.getElement().getExpression()));
    }

    protected void setSource(SourceNode sn) {
	// The cast is unchecked, so passing any other node type throws ClassCastException here.
	source = (RoutingTableSourceNode)sn;
    }

}
