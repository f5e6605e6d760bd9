/*
 * Edits a report stage in a property sheet through a hyperlink for the reported expression and a
 * table of search keys. Each row holds a key name, an XPath with a variable name, and a delete
 * button. Each row is built from three small composites placed into the table by three
 * TableEditors, which are appended to editorList in column order, so the editors of row r sit at
 * indices 3r, 3r+1 and 3r+2. Edits in a row write straight into its LabelType; the add button
 * appends a new label and row, and the delete button removes the label and its row's editors.
 * clearControls throws the table away and rebuilds it empty, so initControls can refill it from
 * the source element's labels.
 */
package com.bea.alsb.stages.logging.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.logging.ui.LoggingPlugin;
import com.bea.alsb.stages.logging.ui.LoggingUiMessages;
import com.bea.alsb.stages.logging.ui.source.ReportSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.builders.XPathExpressionDialog;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.logging.config.LabelType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ReportSection extends MessageFlowStagePropertySection {

	/**
	 * Stage node being edited. setSource sets it, and the add button, delete button and expression
	 * link listeners read it.
	 */
	ReportSourceNode source;

    Hyperlink reportLink;
    Button addButton;
    /**
     * Kept so clearControls can recreate the table inside the same composite and run its layout
     * again.
     */
    Composite pageComposite;

    Table table;
    /**
     * Holds three editors per row in the order name, value, options. The delete handler and the
     * MeasureItem listener both compute positions from this order.
     */
    ArrayList<TableEditor> editorList = new ArrayList<TableEditor>();
	@Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) 
        {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite outerComposite = this.getWidgetFactory().createFlatFormComposite(parent);
        pageComposite = outerComposite;

        Label expressionLabel = this.controlFactory.createLabel(outerComposite, SWT.LEFT | SWT.WRAP);
        expressionLabel.setText(LoggingUiMessages.ReportSection_expression_label);

        reportLink = controlFactory.createHyperlink(outerComposite, SWT.WRAP);
        
        Label searchKeysLabel = this.controlFactory.createLabel( outerComposite,SWT.LEFT | SWT.WRAP);
        searchKeysLabel.setText(LoggingUiMessages.ReportSection_search_keys_label);

        addButton = this.controlFactory.createButton(outerComposite, SWT.PUSH);
        addButton.setText(LoggingUiMessages.ReportSection_add_key_button);
        // The table is attached below addButton before addButton gets its own FormData. FormLayout
        // resolves attachments when it lays out, so this order has no effect.
        createTableArea(outerComposite);
        
        FormData expressionLabelFD = new FormData();
        expressionLabelFD.left = new FormAttachment(0,0);
        expressionLabelFD.top = new FormAttachment(0,0);
        expressionLabelFD.width = FormUtils.getStandardLabelWidth(expressionLabel);

        expressionLabel.setLayoutData(expressionLabelFD);
        
        FormData fd = new FormData();
        // The expression link spans from 170 pixels to the right edge and ends 4 pixels above the
        // search keys label.
        fd.left = new FormAttachment(0,170);
        fd.right = new FormAttachment(100,0);
        fd.top = new FormAttachment(0,0);
        fd.bottom = new FormAttachment(searchKeysLabel, -4);
        reportLink.setLayoutData(fd);
        
        FormData searchKeysLabelFD = new FormData();
        searchKeysLabelFD.left = new FormAttachment(0,0);
        searchKeysLabelFD.top = new FormAttachment(expressionLabel,4);
        searchKeysLabelFD.width = FormUtils.getStandardLabelWidth(searchKeysLabel);
        searchKeysLabel.setLayoutData(searchKeysLabelFD);
        
        FormData addButtonFD = new FormData();
        addButtonFD.left = new FormAttachment(0,170);
        addButtonFD.top = new FormAttachment(expressionLabel,4);
        // The button lines up with the link at 170 pixels, and its height comes from the inherited
        // getButtonHeight.
        addButtonFD.height = this.getButtonHeight();
        addButton.setLayoutData(addButtonFD);
  
        LoggingPlugin.setContextHelpID(outerComposite,
        "uiMsgFlowPropertiesViewReportPage");
        
    }
	/**
	 * Builds an empty three-column table (name, value, options) that fills the composite from 4
	 * pixels below addButton to the bottom. It is called from createControls and again from
	 * clearControls after the old table has been disposed.
	 */
	void createTableArea(Composite parent){

		table = controlFactory.createTable(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        table.setLinesVisible (true);
        table.setHeaderVisible (true);
        FormData tableFormData = new FormData();
        
        final TableColumn nameColumn = new TableColumn (table, SWT.NONE);
        nameColumn.setWidth(300);
        nameColumn.setText (LoggingUiMessages.ReportSection_key_name_column_header);
        
        final TableColumn valueColumn = new TableColumn (table, SWT.NONE);
        valueColumn.setWidth(300);
        valueColumn.setText (LoggingUiMessages.ReportSection_key_value_column_header);
        
        final TableColumn optionsColumn = new TableColumn (table, SWT.NONE);
        optionsColumn.setWidth(60);
        optionsColumn.setText (LoggingUiMessages.ReportSection_options_column_header);
       
        // Selecting a column header resizes that column to fit its content.
        nameColumn.addListener(SWT.Selection, new Listener () {
			public void handleEvent(Event e) {
				nameColumn.pack();				
			}
		});
        valueColumn.addListener(SWT.Selection, new Listener () {
			public void handleEvent(Event e) {
				valueColumn.pack();				
			}
		});
        optionsColumn.addListener(SWT.Selection, new Listener () {
			public void handleEvent(Event e) {
				optionsColumn.pack();				
			}
		});
          
        // Sizes every row from the natural height of editorList entry 1, which by the
        // three-per-row order is the first row's value composite. That composite stacks the XPath
        // link above the variable text. The options column (index 2) is measured 20 wide and the
        // others 300.
        table.addListener (SWT.MeasureItem, new Listener () {
        	public void handleEvent (Event event) {
        		
        		TableEditor leftEditor = editorList.get(1);
        		Control area = leftEditor.getEditor();
        		int height = area.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
        			if(event.index==2){
        			event.height = height;
        			event.width = 20;
        			}
        			else
        			{event.height = height;
        			event.width = 300;}
        	}
        });
       
        tableFormData.left=new FormAttachment(0,0);
        tableFormData.right=new FormAttachment(100,0);
        tableFormData.top =new FormAttachment(addButton,4);
        tableFormData.bottom = new FormAttachment(100,0);
        // The 150 by 400 values are only the preferred size; the attachments stretch the table to
        // the composite's width and bottom.
        tableFormData.height=150;
        tableFormData.width=400;
        table.setLayoutData(tableFormData);
	}
	/**
	 * Adds a row for one label. The three editors must be appended in the order name, value,
	 * options, because delete and row measuring compute editorList positions from that order.
	 * grabHorizontal and grabVertical make each composite fill its whole cell.
	 */
	private void addTableItem(final LabelType label){
		TableItem tableItem = new TableItem( table, SWT.NONE );
        
        Composite nameComp = createNameArea( table, label );
        Composite valueComp = createValueArea( table, label );
        Composite deleteComp = createOptionArea(table, label);
        
        TableEditor se = new TableEditor( table );
        se.grabVertical=true;
        se.grabHorizontal=true;
        se.setEditor(nameComp, tableItem, 0);
        editorList.add(se);
        
        TableEditor se1 = new TableEditor( table );
        se1.grabVertical=true;
        se1.grabHorizontal=true;
        se1.setEditor(valueComp, tableItem, 1);
        editorList.add(se1);
        
        TableEditor se2 = new TableEditor( table );
        se2.grabVertical=true;
        se2.grabHorizontal=true;
        se2.setEditor(deleteComp, tableItem, 2);
        editorList.add(se2);
        
	}
	/**
	 * Builds the key name cell: a required label and a single-line text bound to the label's key.
	 * The text starts from the key when one is set, and each modification writes the full text
	 * back to the label.
	 */
	private Composite createNameArea (Composite parent, final LabelType label){
		
		Composite nameComposite = this.getWidgetFactory().createFlatFormComposite(table);

        Label nameLabel = this.controlFactory.createLabel(nameComposite, SWT.LEFT | SWT.WRAP);
        nameLabel.setText( LoggingUiMessages.ReportSection_name_label );
        FormUtils.createRequiredLabel( controlFactory, nameComposite, nameLabel );
        
        final Text nameText = controlFactory.createText(nameComposite, SWT.SINGLE);
               
        FormData nameLabelFD = new FormData();
        nameLabelFD.left = new FormAttachment(0,0);
        nameLabelFD.top = new FormAttachment(0,0);
        nameLabel.setLayoutData(nameLabelFD);
        
        FormData nameCompFD = new FormData();
        nameCompFD.left = new FormAttachment(nameLabel,20);
        nameCompFD.right = new FormAttachment(100,0);
        nameCompFD.top = new FormAttachment(0,0);
        nameText.setLayoutData(nameCompFD);
        
        if (label.getKey() != null)
        	nameText.setText(label.getKey());
        nameText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				label.setKey(nameText.getText());
				
			}
		});
		
		// This is registered per row here and not in enableListeners, so disableListeners does not
		// remove it; it stays for as long as the text control exists.
		nameText.addListener( SWT.Modify, this );	
		
        return nameComposite;
	}
	/**
	 * Builds the value cell: a required XPath hyperlink and a required variable-name text. Both
	 * start 20 pixels to the right of the in-variable label, so they line up in one column.
	 */
	private Composite createValueArea (Composite parent, final LabelType label){
		Composite valueComposite = this.getWidgetFactory().createFlatFormComposite(table);
		Label xpathLabel = this.controlFactory.createLabel(valueComposite, SWT.LEFT | SWT.WRAP);
        xpathLabel.setText( LoggingUiMessages.ReportSection_xpath_label );
        FormUtils.createRequiredLabel( controlFactory, valueComposite, xpathLabel );
        
        final Hyperlink valLink = controlFactory.createHyperlink(valueComposite, SWT.NONE);
        // Starts with the text getXpathText gives for no expression. That text is replaced below
        // when the label already has XPath text.
        valLink.setText( getXpathText(null) );
        valLink.setToolTipText(getXpathText(null));
        
        Label varNameLabel = this.controlFactory.createLabel(valueComposite, SWT.LEFT | SWT.WRAP);
        varNameLabel.setText( LoggingUiMessages.ReportSection_in_variable_label );
        FormUtils.createRequiredLabel( controlFactory, valueComposite, varNameLabel );
        
        final Text varText = controlFactory.createText(valueComposite, SWT.SINGLE);
                     
        FormData xpathLabelFD = new FormData();
        xpathLabelFD.left = new FormAttachment(0,0);
        xpathLabelFD.top = new FormAttachment(0,0);
        xpathLabel.setLayoutData(xpathLabelFD);
        
        FormData valLinkFD = new FormData();
        valLinkFD.left = new FormAttachment(varNameLabel,20);
        valLinkFD.right = new FormAttachment(100,0);
        valLinkFD.top = new FormAttachment(0,0);
        valLinkFD.bottom = new FormAttachment(valLink, this.getHyperlinkHeight());
        valLink.setLayoutData(valLinkFD);
        
        FormData varNameLabelFD = new FormData();
        varNameLabelFD.left = new FormAttachment(0,0);
        varNameLabelFD.top = new FormAttachment(xpathLabel,4);
        varNameLabel.setLayoutData(varNameLabelFD);
        
        FormData varTextFD = new FormData();
        varTextFD.left = new FormAttachment(varNameLabel,20);
        varTextFD.right = new FormAttachment(100,0);
        varTextFD.top = new FormAttachment(xpathLabel,4);
        varText.setLayoutData(varTextFD);
        
        if (    label.getValue() != null && 
        		label.getValue().getXpathText() != null)
        {
        	valLink.setText(label.getValue().getXpathText());
            valLink.setToolTipText(label.getValue().getXpathText());
        }
        
        if (    label.getVarName() != null)
        	varText.setText(label.getVarName());
        
        // Writes the variable name on every change. The current name is passed to the XPath dialog
        // the next time the link is clicked.
        varText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				label.setVarName(varText.getText());
				
			}
		});
        varText.addListener( SWT.Modify, this );
        valLink.addHyperlinkListener(new IHyperlinkListener() {

            public void linkEntered(HyperlinkEvent e) {}
            public void linkExited(HyperlinkEvent e) {}

            // Opens the XPath dialog with the stage's expression context, the source file, the
            // label's variable name and a private copy of the expression. It then writes back only
            // what differs from the state before the dialog opened.
            public void linkActivated(HyperlinkEvent e) {

                // The dialog edits a copy, so the label is only changed after OK with a different
                // result. A label without a value starts from an empty expression.
                XpathExprType myExpr = label.getValue() != null
                        ? (XpathExprType)label.getValue().copy()
                        : XpathExprType.Factory.newInstance();

                // The cast requires abstractSource to be a StageActionSourceNode.
                final IExpressionContext context = ((StageActionSourceNode) abstractSource).getContext();
                StageContextType current = (StageContextType) XBeanUtils.getCopyOf( context.getStageContext() );
                

                XPathExpressionDialog validationDialog = new XPathExpressionDialog( 
                        ReportSection.this.getShell(),
                        context,
                        ReportSection.this.getSourceFile(),
                        myExpr,
                        label.getVarName());
                
                // On OK the link shows the result even when nothing changed. The label itself is
                // updated only by the checks below.
                if(validationDialog.open()==Window.OK){
                    XpathExprType resultExpr = validationDialog.getXPathExpression();
                    String newXpathText = getXpathText(resultExpr);

                    valLink.setText(newXpathText);
                    valLink.setToolTipText(getRawXpathText(resultExpr));
                    // Skips the update when the dialog returned null and the starting expression
                    // already displays the same text as an empty one. Otherwise the result is
                    // compared leniently with the copy, and only if it differs is it stored in the
                    // label.
                    if (!((resultExpr == null) && getXpathText(myExpr).equals(getExpressionText(null)))) {
                        if (!XBeanUtils.lenientlyCompare(resultExpr, myExpr, null, new StringBuilder())) {
                            label.setValue(resultExpr);
                            // handleEvent(null) sends the change through the same listener the
                            // section registers on its controls, without an SWT event.
                            handleEvent(null);
                        }
                    }

                }
                else
                {
                    valLink.setToolTipText(valLink.getToolTipText());
                }
                /*
                 * The XPath dialog may change the stage context as a side effect, so compare it
                 * with the copy taken before the dialog was opened and report any change.
                 */  
                if (!XBeanUtils.lenientlyCompare( current, context.getStageContext(), null, new StringBuilder())) {
                    handleEvent(null);
                 }
            }
        });
        return valueComposite;
	}
	/**
	 * Builds the options cell, which holds a delete button showing the trash image.
	 */
	private Composite createOptionArea (Composite parent, final LabelType label){
		Composite optionsComposite = this.getWidgetFactory().createFlatFormComposite(table);
        Button deleteButton = this.controlFactory.createButton(optionsComposite, SWT.PUSH);
        deleteButton.setImage(ImagesRegistry.getImage(ImagesRegistry.SVC_TRASH));
        
        deleteButton.addSelectionListener(new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e)
            {
                // get the delete button's bounds
                // translate to table control coordinates
                Button deleteButton = (Button) e.getSource();
                Rectangle rect = deleteButton.getBounds();
                Point topRight = deleteButton.toDisplay(new Point(rect.x, rect.y));
                Point tableTopRight = table.toControl(topRight);
                // retrieve the table item associated with this new table control coordinates
                TableItem tableItem = table.getItem(tableTopRight);
                // indexOf gives the row index of that item. This equals the label's position in
                // the element's label array, because rows are added in array order and deletes
                // remove from both together.
                int indexColumn = table.indexOf(tableItem);
               
                source.getElement().removeLabels(indexColumn);
               
                // dispose the row's three editors, their controls and the item
                for (int i=0; i<3; i++)
                {
                    // Removing at row*3 three times takes that row's editors, because each removal
                    // shifts the next entry down. For row 1, the entries at 3, 4 and 5 are
                    // removed, and later rows move up one row, which keeps the index rule.
                    TableEditor editor = editorList.remove(indexColumn*3);
                    editor.getItem().dispose();
                    editor.getEditor().dispose();
                    editor.dispose();
                }
                table.getColumn(2).pack();
            }
        });
        // The section is also notified of the click as an untyped SWT Selection listener.
        deleteButton.addListener(SWT.Selection, this);
        return optionsComposite;
	}
	@Override
	protected void clearControls() {

		// Disposing the table also disposes the row composites created as its children. editorList
		// is emptied so its indices restart at 0 for the rebuilt table.
		reportLink.setText("");
        reportLink.setToolTipText("");
        editorList.clear();
		table.dispose();
		this.createTableArea(pageComposite);
		pageComposite.layout();
		
	}

	@Override
	protected void initControls() {
        // Rows are added in the element's label order, and then every column is packed to its
        // content.
        reportLink.setText(getExpressionText(source.getElement().getExpr()));
        reportLink.setToolTipText(getRawExpressionText(source.getElement().getExpr()));
        
        for (final LabelType label : source.getElement().getLabelsArray())
        {
            addTableItem(label);        
        }
        
        for (int i = 0; i < table.getColumnCount(); i++)
        {
            table.getColumn(i).pack();
        }

	}

	@Override
	protected void disableListeners() {
		// Only the expression link and the add button are toggled here. Row controls keep the
		// listeners they were given when they were built.
		reportLink.removeHyperlinkListener(reportLinkListener);
	    addButton.removeSelectionListener(addButtonListener);
	    addButton.removeListener( SWT.Selection , this);
	}

	@Override
	protected void enableListeners() {
		reportLink.addHyperlinkListener(reportLinkListener);
        addButton.addSelectionListener(addButtonListener);
        addButton.addListener(SWT.Selection, this);
	}

	@Override
	protected void setSource(SourceNode node) {
		// The cast requires the node to be a ReportSourceNode; any other node type throws
		// ClassCastException.
		source = (ReportSourceNode) node;
		
	}

	/**
	 * Connects the inherited XQuery hyperlink handling to the stage's main expression, through the
	 * element's expr accessors, and to reportLink.
	 */
	private MessageFlowPropertySection.XQueryHyperlinkListener reportLinkListener = new MessageFlowPropertySection.XQueryHyperlinkListener(){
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
			return reportLink;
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
	
	private DefaultSelectionListener addButtonListener = new DefaultSelectionListener() {

		@Override
		public void widgetSelected(SelectionEvent e) {
			// A new label gets a value child at once, so label.getValue() is non-null when the
			// XPath dialog opens, and the dialog copies it instead of starting from a new
			// instance.
			LabelType label = source.getElement().addNewLabels();
            label.addNewValue();

            ReportSection.this.addTableItem(label);

            // pack the columns when the first key is added
            if (source.getElement().sizeOfLabelsArray() == 1)
            {
                for (int i = 0; i < table.getColumnCount(); i++)
                {
                    table.getColumn(i).pack();
                }
            }
			
		}
		
		
	};
}
