/*
 * Shows and edits one log stage in a tabbed property sheet through three controls: a hyperlink for
 * the logged expression, a multi-line annotation text and a read-only severity combo. setSource
 * stores the LogSourceNode, and every control and listener reads and writes that node's element,
 * so the node must be set before initControls runs or any listener fires. initControls fills the
 * controls from the element, and the listeners write each edit back into it. disableListeners and
 * enableListeners handle the same five registrations, including the section itself as an untyped
 * SWT Modify and Selection listener, so the two methods must be changed together.
 */
package com.bea.alsb.stages.logging.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.logging.ui.LoggingPlugin;
import com.bea.alsb.stages.logging.ui.LoggingUiMessages;
import com.bea.alsb.stages.logging.ui.source.LogSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.logging.config.LogDocument.Log.LogLevel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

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

public class LogSection extends MessageFlowStagePropertySection {
	
	/**
	 * Stage node being edited. It is null until setSource runs, and every listener below
	 * dereferences it.
	 */
	LogSourceNode source;
    Hyperlink link;
    Text annotationText;
    CCombo severityCombo;
    
    /**
	 * For each ComboBox/List entry there is an object in the LogDocument.
	 * LogMap maps between the two.
	 */
	static Map<String, LogLevel.Enum> logMap = new HashMap<String, LogLevel.Enum>();
	static {
		// The keys are matched against the combo's item text in both directions: initControls
		// finds the item by key, and the selection listener finds the level by item text. Each key
		// must therefore equal the text of its combo item.
		logMap.put("Debug", LogLevel.DEBUG);
		logMap.put("Info", LogLevel.INFO);
		logMap.put("Warning", LogLevel.WARNING);
		logMap.put("Error", LogLevel.ERROR);
	}
	
	@Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) 
        {
        super.createControls(parent, tabbedPropertySheetPage);

        // All controls share this one composite, and their positions come only from the FormData
        // attachments set below.
        Composite outerComposite = this.getWidgetFactory().createFlatFormComposite(parent);

        //Create a label for the link
        Label expressionLabel = this.controlFactory.createLabel(outerComposite, SWT.LEFT | SWT.WRAP);
        expressionLabel.setText(LoggingUiMessages.LogSection_expression_label);

        link = controlFactory.createHyperlink(outerComposite, SWT.WRAP);
        
        //Create a label and text area for the annotation
        Label annotationLabel = this.controlFactory.createLabel( outerComposite,SWT.NONE);

        annotationLabel.setText(LoggingUiMessages.LogSection_annotation_label);
        annotationText = controlFactory.createText(outerComposite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        
        //Create a label and combo area for severity level
        Label severityLabel = this.controlFactory.createLabel( outerComposite,SWT.LEFT | SWT.WRAP);
        severityLabel.setText(LoggingUiMessages.LogSection_severity_label);
        FormUtils.createRequiredLabel( controlFactory, outerComposite, severityLabel );
        // READ_ONLY limits the text to the listed items, which the logMap lookup in the selection
        // listener relies on.
        severityCombo = controlFactory.createCCombo(outerComposite, SWT.READ_ONLY|SWT.FLAT);
        
        //Setup layouts
        FormData expressionLabelFD = new FormData();
        expressionLabelFD.left = new FormAttachment(0,0);
        expressionLabelFD.top = new FormAttachment(0,0);
        expressionLabelFD.width = FormUtils.getStandardLabelWidth(expressionLabel);

        expressionLabel.setLayoutData(expressionLabelFD);
        
        FormData fd = new FormData();
        // Value controls start 170 pixels from the left edge, leaving room for the labels, and end
        // at the middle of the composite (50 percent).
        fd.left = new FormAttachment(0,170);
        fd.right = new FormAttachment(50,0);
        fd.top = new FormAttachment(0,0);
        fd.bottom = new FormAttachment(link, this.getHyperlinkHeight());
        link.setLayoutData(fd);
        
        FormData annotationLabelFD = new FormData();
        annotationLabelFD.left = new FormAttachment(0,0);
        annotationLabelFD.top = new FormAttachment(expressionLabel,4);
        annotationLabelFD.width = FormUtils.getStandardLabelWidth(annotationLabel);
        annotationLabel.setLayoutData(annotationLabelFD);
        
        FormData severityLabelFD = new FormData();
        severityLabelFD.left = new FormAttachment(0,0);
        // The severity row is pinned to the bottom of the composite instead of being placed below
        // the annotation.
        severityLabelFD.bottom = new FormAttachment(100,0);
        severityLabelFD.width = FormUtils.getStandardLabelWidth(severityLabel);
        severityLabel.setLayoutData(severityLabelFD);
        
        FormData severityComboFD = new FormData();
        severityComboFD.left = new FormAttachment(0,170);
        severityComboFD.right = new FormAttachment(50,0);
        severityComboFD.bottom = new FormAttachment(100,0);
        severityCombo.setLayoutData(severityComboFD);
        
        LoggingPlugin.setContextHelpID(outerComposite,
        "uiMsgFlowPropertiesViewLogPage");
        
        FormData annotationTextFD = new FormData();
        annotationTextFD.left = new FormAttachment(0,170);
        annotationTextFD.right = new FormAttachment(50,0);
        annotationTextFD.top = new FormAttachment(expressionLabel,4);
        // The annotation area fills the space from 4 pixels below the expression label to 4 pixels
        // above the severity combo, so it grows with the composite. The 400 by 100 values are only
        // its preferred size.
        annotationTextFD.bottom = new FormAttachment(severityCombo,-4);
        annotationTextFD.height = 100;
        annotationTextFD.width = 400;
        annotationText.setLayoutData(annotationTextFD);
    }
	
	@Override
	protected void clearControls() {
		// Empties the link text, its tooltip and the annotation. The combo keeps its items until
		// initControls replaces them.
		link.setText("");
	    link.setToolTipText("");
	    annotationText.setText("");
	}

	@Override
	protected void disableListeners() {
		// Removes the typed listeners and the section's own untyped registrations. enableListeners
		// adds exactly these back.
		link.removeHyperlinkListener(linkListener);
		annotationText.removeModifyListener(annotationTextListener);
		severityCombo.removeSelectionListener(severityComboListener); 
		annotationText.removeListener( SWT.Modify, this );
	    severityCombo.removeListener( SWT.Selection, this );
	}

	@Override
	protected void enableListeners() {
		link.addHyperlinkListener(linkListener);
		annotationText.addModifyListener(annotationTextListener);
		severityCombo.addSelectionListener(severityComboListener);
		annotationText.addListener( SWT.Modify, this );
	    severityCombo.addListener( SWT.Selection, this );	
	}

	@Override
	protected void initControls() {
		 String[] objects = {
					LoggingUiMessages.LogSection_debug_severity_label,
					LoggingUiMessages.LogSection_info_severity_label,
					LoggingUiMessages.LogSection_waning_severity_label,
					LoggingUiMessages.LogSection_error_severity_label,
			  };		
		    // setItems replaces any earlier items, so a repeated initControls call does not
		    // duplicate entries.
		    severityCombo.setItems(objects);
	        source.getElement().isSetMessage();
	        // The displayed text and the tooltip come from the inherited formatters
	        // getExpressionText and getRawExpressionText.
	        link.setText(getExpressionText(source.getElement().getExpr()));
	        link.setToolTipText(getRawExpressionText(source.getElement().getExpr()));

	        // The message is optional in the element. When it is unset, the annotation keeps
	        // whatever text it already held.
	        if (source.getElement().isSetMessage())
	        {
	            annotationText.setText(source.getElement().getMessage());
	        }

	        //Begin: Severity Code
	        int silectedIndex = 0;
	        // The combo defaults to index 0, the first item, when the element has no log level.
	        // Otherwise the map entry whose level is the same enum instance (==) gives the key,
	        // and indexOf finds the combo item with that text, returning -1 when no item matches.
	        // For example, level WARNING yields key Warning, and if the third item reads Warning
	        // the index is 2.
	        if (source.getElement().getLogLevel() != null)
	        {
	            Set<Entry<String,LogLevel.Enum>> mapSet = logMap.entrySet();
	            Iterator<Entry<String, LogLevel.Enum>> iterator = mapSet.iterator();
	            
	            while (iterator.hasNext()) {
				Entry<String, LogLevel.Enum> entry = iterator.next();
				
				String key = entry.getKey();
				LogLevel.Enum value = entry.getValue();
				
				if(value == source.getElement().getLogLevel()){
					silectedIndex = severityCombo.indexOf(key);
					break;
				}
				
			}
	            
	        }
	        severityCombo.select(silectedIndex);
		
	}

	@Override
	protected void setSource(SourceNode node) {
		// The cast requires the node to be a LogSourceNode; any other node type throws
		// ClassCastException.
		source = (LogSourceNode) node;
		
	}
	
	
	/* List of Listeners Start */
	 private ModifyListener annotationTextListener = new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				// Writes the full text back on every modification while the listeners are enabled,
				// so the element keeps the current annotation.
				source.getElement().setMessage(annotationText.getText());
				
			}
	    };
	    
	    private DefaultSelectionListener severityComboListener = new DefaultSelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				 // Maps the selected item text to a level. Text that is not among the logMap keys
				 // gives null, which is passed on to setLogLevel.
				 LogLevel.Enum en =  logMap.get(severityCombo.getText());
				 source.getElement().setLogLevel(en);
			}
		};
	    
	/**
	 * Connects the inherited XQuery hyperlink handling to this stage's expression. Reading,
	 * creating, replacing and unsetting all go to the element's expr, and getHyperlink names the
	 * link it works on.
	 */
	private MessageFlowPropertySection.XQueryHyperlinkListener linkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {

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
			return link;
		}

		@Override
		protected void setExpression(
				DataExprType expression) {
			source.getElement().setExpr(expression);
			
		}

		@Override
		protected void unsetExpression() {
			source.getElement().unsetExpr();
			
		}
		
	};

	
	/* List of Listeners End */
}
