/*
 * Backs a tabbed property-sheet page that edits a transport-headers stage: a direction combo, a
 * "pass all headers" checkbox and a table with one row per header. Each row is a HeaderTableItem
 * whose three composites sit in the table's cells through TableEditors, and whose widgets write
 * straight into that row's Header bean. The header array in the model, headerList, the table rows
 * and the editor triples in editorList are appended and removed at the same index, so they stay
 * aligned. Header name choices come from each transport provider's header schema and are cached in
 * static maps. initControls reads the model through `source`, so setSource must run before it.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.internal.TransportHeadersMessages;
import com.bea.alsb.stages.transform.ui.source.TransportHeadersSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.builders.XQueryExpressionDialog;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.transform.config.HeaderSetType;
import com.bea.wli.sb.stages.transform.config.HeaderValueType;
import com.bea.wli.sb.stages.transform.config.TransportHeadersDocument;
import com.bea.wli.sb.stages.transform.config.TransportHeadersDocument.TransportHeaders.Header;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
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

import stages.transform.TransformText;

/**
 * The section is also added as a plain SWT listener on every editing widget, next to the listeners
 * that update the model. The hyperlink handler calls its handleEvent with null at the points where
 * the code marks the model as modified.
 */
public class TransportHeadersSection extends MessageFlowStagePropertySection {

    /**
     * Assigned by setSource. Every listener reaches the stage model through source.getElement().
     */
    TransportHeadersSourceNode          source;
    CCombo                              directionCombo;
    Button                              pipeButton;
    Button                              addButton;
    Composite                           pageComposite;
    Table                               table;
    /**
     * Filled in by initCombos from the manager's model. Its transport provider id picks the
     * default type and the only type offered for inbound-response headers.
     */
    ServiceObject                       service;
    /**
     * Schema annotation attribute that decides whether an element of a request-headers schema is
     * listed for outbound requests.
     */
    private static QName                QNAME_OUTBOUND_WRITE          = new QName("http://www.bea.com/wli/sb/transports","outboundWrite");
    /**
     * Schema annotation attribute that decides whether an element of a response-headers schema is
     * listed for inbound responses.
     */
    private static QName                QNAME_INBOUND_WRITE           = new QName("http://www.bea.com/wli/sb/transports","inboundWrite");
    /**
     * Provider ids that expose at least one outbound request header. It is null until initCombos
     * first computes it, then it is shared by every section and row.
     */
    static String[]                     types                         = null;
    /**
     * Per-provider cache of inbound response header names. An entry is stored only when the schema
     * is read successfully, so a provider that failed to load is tried again on the next call.
     */
    static Map<String, String[]>        inboundHeaders                = new HashMap<String, String[]>();
    static Map<String, String[]>        outboundHeaders               = new HashMap<String, String[]>();
    
    /**
     * Holds three editors per row, in the order name, action, options. Row r therefore owns
     * indices 3r, 3r+1 and 3r+2.
     */
    ArrayList<TableEditor>              editorList                    = new ArrayList<TableEditor>();
    /**
     * One entry per table row, in table order. The direction listener walks it to refresh every
     * row.
     */
    ArrayList<TransportHeadersSection.HeaderTableItem>          headerList              = new ArrayList<TransportHeadersSection.HeaderTableItem>();
    
    /**
     * Combo index i is stored as enum int i+1. The first item (outbound request) becomes 1 and the
     * second becomes 2, and initControls subtracts 1 to map back.
     */
    private DefaultSelectionListener directionListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            // Store the selected direction and refresh every row for it
            TransportHeadersSection.this.source.getElement().setHeaderSet(HeaderSetType.Enum.forInt(TransportHeadersSection.this.directionCombo.getSelectionIndex() + 1));
            for(HeaderTableItem hti: headerList) {
                // initCombos rebuilds the type and name lists for the new direction and may
                // rewrite the header name. initLabels retitles the copy radio.
                hti.initCombos(hti.typeCombo, hti.nameCombo, hti.header);
                hti.initLabels(hti.header);
            }
        }
    };

    /**
     * Mirrors the checkbox straight into the model's copyAll flag.
     */
    private DefaultSelectionListener pipeButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            TransportHeadersSection.this.source.getElement().setCopyAll(TransportHeadersSection.this.pipeButton.getSelection());
        }
    };

    private DefaultSelectionListener addButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            Header header     = TransportHeadersSection.this.source.getElement().addNewHeader();
            
            // Display new header in the headers table.
            TransportHeadersSection.this.addTableItem(header);
            
            // A count of exactly 1 means the table was empty before this click. Columns are packed
            // once, to fit the first row's editors.
            if (TransportHeadersSection.this.source.getElement().sizeOfHeaderArray() == 1) {
                for (int i = 0; i < TransportHeadersSection.this.table.getColumnCount(); i++) {
                    TransportHeadersSection.this.table.getColumn(i).pack();
                } 
            }
        }
    };

    /**
     * Lays out the fixed controls in two columns: labels at the left edge, inputs 170 pixels in.
     * The header table fills the space below.
     */
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        this.pageComposite = this.getWidgetFactory().createFlatFormComposite(parent);
        Label label = this.controlFactory.createLabel(pageComposite, SWT.LEFT | SWT.WRAP);
        label.setText(TransportHeadersMessages.Direction_label);
        FormUtils.createRequiredLabel(this.controlFactory, pageComposite, label);
        directionCombo = this.controlFactory.createCCombo(pageComposite, SWT.FLAT | SWT.READ_ONLY);
        Label passAllLabel = this.controlFactory.createLabel(pageComposite, SWT.LEFT | SWT.WRAP);
        passAllLabel.setText(TransportHeadersMessages.PassAllHeaders_label);
        pipeButton = this.controlFactory.createButton(pageComposite, SWT.CHECK);
        Label headersLabel = this.controlFactory.createLabel(pageComposite, SWT.LEFT | SWT.WRAP);
        headersLabel.setText(TransportHeadersMessages.Headers_label);
        addButton = this.controlFactory.createButton(pageComposite, SWT.PUSH);
        addButton.setText(TransformText.TRANSPORTHEADERS_ADD_HEADER_TEXT.toString());
        // The table's layout attaches below addButton, so the table can only be built after
        // addButton exists. clearControls rebuilds the table the same way.
        createTableArea(this.pageComposite);
        FormData formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.top = new FormAttachment(0, 0);
        formData.width = FormUtils.getStandardLabelWidth(label);
        label.setLayoutData(formData);
       
        FormData formData1 = new FormData();
        // The 170-pixel offset lines up the direction combo, the checkbox and the add button in
        // one input column.
        formData1.left = new FormAttachment(0, 170);
        formData1.right = new FormAttachment(50, 0);
        formData1.top = new FormAttachment(0, 0);
        directionCombo.setLayoutData(formData1);
       
        FormData tData = new FormData();
        tData.left = new FormAttachment(0, 0);
        tData.top = new FormAttachment(label, 4);
        tData.width = FormUtils.getStandardLabelWidth(passAllLabel);
        passAllLabel.setLayoutData(tData);
       
        FormData formData2 = new FormData();
        formData2.left = new FormAttachment(0, 170);
        formData2.top = new FormAttachment(label, 4);
        pipeButton.setLayoutData(formData2);
        FormData formData3 = new FormData();
        formData3.left = new FormAttachment(0, 0);
        formData3.top = new FormAttachment(pipeButton, 4);
        formData3.width = FormUtils.getStandardLabelWidth(headersLabel);
        headersLabel.setLayoutData(formData3);
        FormData formData0 = new FormData();
        formData0.left = new FormAttachment(0, 170);
        formData0.top = new FormAttachment(pipeButton, 4);
        formData0.height = getButtonHeight();
        addButton.setLayoutData(formData0);

        TransformPlugin.setContextHelpID(this.pageComposite, "uiMsgFlowPropertiesViewTransportHeadersPage");
    }


    /**
     * Builds the three-column header table and sizes its rows to fit the editor composites. It
     * runs at creation time and again each time clearControls swaps in a new table.
     */
    void createTableArea(Composite parent) {
        this.table = this.controlFactory.createTable(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        
        TableColumn nameColumn = new TableColumn(this.table, SWT.NONE);
        nameColumn.setWidth(300);
        nameColumn.setText(TransformText.NAME_TEXT.toString());

        TableColumn actionColumn = new TableColumn(this.table, SWT.NONE);
        actionColumn.setWidth(300);
        actionColumn.setText(TransformText.ACTION_TEXT.toString());

        TableColumn optionsColumn = new TableColumn(this.table, SWT.NONE);
        optionsColumn.setWidth(60);
        optionsColumn.setText(TransformText.OPTIONS_TEXT.toString());

        // Clicking a column header repacks that column to its content.
        nameColumn.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                nameColumn.pack();
            }
        });
        actionColumn.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                actionColumn.pack();
            }
        });
        optionsColumn.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                optionsColumn.pack();
            }
        });
        // Row height follows the preferred height of editorList entry 1, which is the first row's
        // action composite with its three stacked radios. With fewer than two editors there is
        // nothing to measure yet. The options column (index 2) is made 20 pixels wide and the
        // others 300.
        table.addListener(SWT.MeasureItem, new Listener() {

            public void handleEvent(Event event) {
                if (editorList.size() < 2) {
                    return;
                }
                int h = editorList.get(1).getEditor().computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
                if (event.index == 2) {
                    event.height = h;
                    event.width = 20;
                } else {
                    event.height = h;
                    event.width = 300;
                }
            }
        });
        FormData formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.right = new FormAttachment(100, 0);
        formData.top = new FormAttachment(this.addButton, 4);
        formData.bottom = new FormAttachment(100, 0);
        formData.height = 150;
        formData.width = 400;
        table.setLayoutData(formData);
    }

    /**
     * Appends one table item, one HeaderTableItem and three editors, all at the end. This keeps
     * row i matched to header i and to editors 3i through 3i+2, which the delete button depends
     * on.
     */
    private void addTableItem(Header header) {
                    TableItem tableItem = new TableItem(this.table, SWT.NONE);
                    // The row's composites are created as children of the table, as SWT's
                    // TableEditor expects of the control it positions over a cell.
                    TransportHeadersSection.HeaderTableItem headerTableItem=new TransportHeadersSection.HeaderTableItem(table, header);
                
                    headerList.add(headerTableItem);
                    
                    Composite nameArea=headerTableItem.nameArea;
                    Composite actionArea=headerTableItem.actionArea;
                    Composite optionArea=headerTableItem.optionArea;
        
                    TableEditor nameEditor = new TableEditor(table);
                    nameEditor.grabVertical = true; // Expand the composite vertically with the row
                    nameEditor.grabHorizontal = true;
                    // Column 0 holds the name area, column 1 the action area and column 2 the
                    // options area.
                    nameEditor.setEditor(nameArea, tableItem, 0);
                    editorList.add(nameEditor);

                    TableEditor actionEditor = new TableEditor(table);
                    actionEditor.grabVertical = true; // Expand the composite vertically with the row
                    actionEditor.grabHorizontal = true;
                    actionEditor.setEditor(actionArea, tableItem, 1);
                    editorList.add(actionEditor);

                    TableEditor optionEditor = new TableEditor(table);
                    optionEditor.grabVertical = true; // Expand the composite vertically with the row
                    optionEditor.grabHorizontal = true;
                    optionEditor.setEditor(optionArea, tableItem, 2);
                    editorList.add(optionEditor);

    }

   
    /**
     * Disposing the table also disposes the editor composites created inside it. Both lists are
     * emptied first so that no stale row or editor shifts the indices of the rows added next. The
     * relayout places the new table under addButton again.
     */
    protected void clearControls() {
        pipeButton.setSelection(false);
        editorList.clear();
        headerList.clear();
        table.dispose();
        createTableArea(this.pageComposite);
        this.pageComposite.layout();
    }

    /**
     * Loads the model into the controls. A missing header set selects index 0, the outbound
     * request direction.
     */
    protected void initControls() {
        String changeDirectionItems[] = {
            TransformText.TRANSPORTHEADERS_OUTBOUND_REQUEST_TEXT.toString(),
            TransformText.TRANSPORTHEADERS_INBOUND_RESPONSE_TEXT.toString()
        };
        
        this.directionCombo.setItems(changeDirectionItems);
        
        int selectionIndex = 0;
        if (source.getElement().getHeaderSet() != null) {
            selectionIndex = source.getElement().getHeaderSet().intValue() - 1;
        }
        
        this.directionCombo.select(selectionIndex);
        
        // Only turns the checkbox on. The off state relies on clearControls having reset it.
        if (source.getElement().getCopyAll()) {
            this.pipeButton.setSelection(true);
        }
        
        // Rows are added in model order, so table row i edits header i.
        for(Header header : source.getElement().getHeaderArray()) {
        	addTableItem(header);
        }

        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumn(i).pack();
        } 

    }

    /**
     * Removes both the model-updating listeners and the section's own generic listener from the
     * three top controls. enableListeners adds back exactly the same six.
     */
    protected void disableListeners() {
        this.directionCombo.removeSelectionListener(this.directionListener);
        this.pipeButton.removeSelectionListener(this.pipeButtonListener);
        this.addButton.removeSelectionListener(this.addButtonListener);
        this.directionCombo.removeListener(SWT.Selection, this);
        this.pipeButton.removeListener(SWT.Selection, this);
        this.addButton.removeListener(SWT.Selection, this);
    }

    protected void enableListeners() {
        this.directionCombo.addSelectionListener(this.directionListener);
        this.pipeButton.addSelectionListener(this.pipeButtonListener);
        this.addButton.addSelectionListener(this.addButtonListener);
        this.directionCombo.addListener(SWT.Selection, this);
        this.pipeButton.addListener(SWT.Selection, this);
        this.addButton.addListener(SWT.Selection, this);
    }

    /**
     * The cast fails with a ClassCastException for any other kind of source node.
     */
    protected void setSource(SourceNode aSource) {
        this.source = (TransportHeadersSourceNode) aSource;
    }

    /**
     * Returns the outbound request header names for a provider. It checks the cache first, then
     * reads the provider's request-headers schema and keeps the simple-typed child elements that
     * isTransportHeaderAccessAllowed accepts for outboundWrite. A null schema type or null
     * children gives an empty array that is not cached. Any exception is logged and also gives an
     * uncached empty array.
     */
    public static String[] getOutboundRequestTransportHeaders(String providerId) {
    	String[] strings = outboundHeaders.get(providerId);
    	
    	if(strings!=null) {
    		return strings;
    	}
    	
        strings =  new String[0];
        List<String> list = new ArrayList<String>();
        try {
            SchemaType type = AlsbCore.getTransportService().getProvider(providerId).getRequestHeadersSchemaType();
            if (type == null) {
                return strings;
            }
            SchemaParticle[] childds = type.getContentModel().getParticleChildren();
            if (childds == null) {
                return strings;
            }
			for (SchemaParticle childd : childds) {
				// The element's local name is what the name combo shows and what is stored on the
				// header.
				if (isTransportHeaderAccessAllowed(childd, QNAME_OUTBOUND_WRITE)) {
					list.add(childd.getName().getLocalPart());
				}
            }
            strings = list.toArray(new String[list.size()]);
            outboundHeaders.put(providerId, strings);
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.stages.transform.ui","Unable to load transport headers", e);
            e.printStackTrace();
        }
        return strings;
    }
    
	/**
	 * Returns false for a particle that is not simple-typed or is not a local element. Otherwise,
	 * if the element's annotation carries the given attribute, the result is that attribute's
	 * value read as a boolean. With no annotation, no attributes, or no matching attribute, the
	 * element is allowed. For example, outboundWrite="false" hides the element from the outbound
	 * list.
	 */
	private static boolean isTransportHeaderAccessAllowed(SchemaParticle childd,
			QName headerAccessTag) {
		if (!childd.getType().isSimpleType()) {
			return false;
		}
		if (!(childd instanceof SchemaLocalElement)) {
			return false;
		}
		SchemaAnnotation annotation = ((SchemaLocalElement) childd)
				.getAnnotation();
		if (annotation != null) {
			SchemaAnnotation.Attribute[] atrributes = annotation.getAttributes();
			if (atrributes != null) {
				for (SchemaAnnotation.Attribute attribute : atrributes) {
					if (headerAccessTag.equals(attribute.getName())) {
						// parseBoolean returns true only for "true", in any letter case. Any other
						// value, such as "yes", counts as false.
						return Boolean.parseBoolean(attribute.getValue());
					}
				}
				return true;
			}
			return true;
		}
		return true;

	}

	/**
	 * Same steps as the outbound lookup, but it reads the response-headers schema, filters on
	 * inboundWrite and uses its own cache.
	 */
	public static String[] getInboundResponseTransportHeaders(String providerId) {
		String[] strings = inboundHeaders.get(providerId);
		if(strings!=null) {
			return strings;
		}
		strings = new String[0];
		List<String> list = new ArrayList<String>();
		try {
			SchemaType type = AlsbCore.getTransportService().getProvider(
					providerId).getResponseHeadersSchemaType();
			if (type == null) {
				return strings;
			}
			SchemaParticle[] childds = type.getContentModel()
					.getParticleChildren();
			if (childds == null) {
				return strings;
			}
			for (SchemaParticle child : childds) {
				if (isTransportHeaderAccessAllowed(child, QNAME_INBOUND_WRITE)) {
					list.add(child.getName().getLocalPart());
				}
			}
			strings = list.toArray(new String[list.size()]);
			inboundHeaders.put(providerId, strings);
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.stages.transform.ui",
					"Unable to load transport headers", e);
			e.printStackTrace();
		}
		return strings;
	}
    
    /**
     * One table row. It holds the widgets of its three cells and the Header bean they edit. Every
     * listener here writes straight into that bean.
     */
    private class HeaderTableItem {

        Header header;
        Composite nameArea;
        Composite actionArea;
        Composite optionArea;
        org.eclipse.swt.widgets.Button nameComboButton;
        CCombo typeCombo;
        CCombo nameCombo;
        Button nameTextButton;
        Text nameText;
        org.eclipse.swt.widgets.Button setButton;
        org.eclipse.swt.widgets.Button deleteButton;
        org.eclipse.swt.widgets.Button copyButton;
        
        /**
         * The three areas are built in order. The name area also runs initCombos, which reads
         * nameText and the radios created before it.
         */
        public HeaderTableItem(Composite parent, Header header) {
            super();
            this.header = header;
            nameArea=createNameArea(parent, header);
            actionArea=createActionArea(parent, header);
            optionArea = createOptionArea(parent, header);
        }

        
        /**
         * Two radios choose between a defined header, picked as provider type plus name, and a
         * free-text name under "Other".
         */
        private Composite createNameArea(Composite parent, Header header) {
            Composite composite=TransportHeadersSection.this.getWidgetFactory().createFlatFormComposite(parent);
            this.nameComboButton=TransportHeadersSection.this.controlFactory.createButton(composite, SWT.RADIO);
            this.nameComboButton.setText(TransportHeadersMessages.Defined_label);
            typeCombo=TransportHeadersSection.this.controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
            nameCombo=TransportHeadersSection.this.controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
            this.nameTextButton=TransportHeadersSection.this.controlFactory.createButton(composite, SWT.RADIO);
            this.nameTextButton.setText(TransformText.OTHER_TEXT.toString()+":");
            this.nameText=TransportHeadersSection.this.controlFactory.createText(composite, SWT.SINGLE);
            nameText.setToolTipText(TransformText.TRANSPORTHEADERS_OTHER_HEADER_TOOLTIP.toString());
            FormData formData0 = new FormData();
            formData0.left = new FormAttachment(0, 0);
            formData0.top = new FormAttachment(0, 0);
            this.nameComboButton.setLayoutData(formData0);
            
            FormData formData1 = new FormData();
            formData1.left = new FormAttachment(this.nameComboButton, 5);
            formData1.top = new FormAttachment(0, 0);
            typeCombo.setLayoutData(formData1);
            
            FormData formData2 = new FormData();
            formData2.left = new FormAttachment(typeCombo, 5);
            formData2.right = new FormAttachment(100, 0);
            formData2.top = new FormAttachment(0, 0);
            nameCombo.setLayoutData(formData2);
            
            FormData formData3=new FormData();
            formData3.left = new FormAttachment(0, 0);
            formData3.top = new FormAttachment(this.nameComboButton, 4);
            this.nameTextButton.setLayoutData(formData3);
            
            FormData formData4=new FormData();
            formData4.left=new FormAttachment(this.nameComboButton, 5);
            formData4.right=new FormAttachment(100, 0);
            formData4.top=new FormAttachment(this.nameComboButton, 4);
            this.nameText.setLayoutData(formData4);
            
            // initCombos runs before any listener is attached here, so the widget changes it makes
            // do not echo back into the header. It may itself set the header name.
            initCombos(this.typeCombo, this.nameCombo, header);
        	
            // With no name, the defined-name combo is active. A name that the loaded combo lists
            // is selected there. A name it does not list, such as a custom header, goes into the
            // Other text field.
            if (header.getName() == null) {
            	// Select the combo button by default
                this.nameComboButton.setSelection(true);
                this.nameCombo.setEnabled(true);
                this.nameText.setEnabled(false);
        	} else {
        		int nameIndex = this.nameCombo.indexOf(header.getName());
        		// If the existing header name is not in the combo, select the text entry
        		if (nameIndex == -1) {
        			this.nameCombo.setEnabled(false);
        			this.nameTextButton.setSelection(true);
        			this.nameText.setText(header.getName());
        			this.nameText.setEnabled(true);
        		} else {
        			this.nameComboButton.setSelection(true);
        			this.nameCombo.setEnabled(true);
        			this.nameCombo.select(nameIndex);
        			this.nameText.setEnabled(false);
        		}
        	}

            // Selecting the defined radio copies the current name-combo choice into the header. If
            // nothing is selected, the name is left as it was. Deselecting blanks the name, and
            // the Other radio's own listener unsets it separately.
            DefaultSelectionListener nameComboButtonListener=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    boolean isEnabled=nameComboButton.getSelection();
                    if(isEnabled) {
                        int selectionIndex = nameCombo.getSelectionIndex();
                        if(selectionIndex != -1) {
                            header.setName(nameCombo.getItem(selectionIndex));
                        }
                    }else {
                        header.setName("");
                    }
                    typeCombo.setEnabled(isEnabled);
                    nameCombo.setEnabled(isEnabled);
                    
                } 
            };
            this.nameComboButton.addSelectionListener(nameComboButtonListener);
            this.nameComboButton.addListener(SWT.Selection, TransportHeadersSection.this);
            
            // Picking a provider reloads its header names and stores the first one as the header
            // name. An empty list leaves the name unchanged.
            DefaultSelectionListener typeComboListener=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    initNameCombo(typeCombo, nameCombo);
                    if(nameCombo.getItemCount()>0)
                    header.setName(nameCombo.getItem(0));
                } 
            };
            
            typeCombo.addSelectionListener(typeComboListener);
            typeCombo.addListener(SWT.Selection, TransportHeadersSection.this);
        
            DefaultSelectionListener nameComboListener=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    header.setName( nameCombo.getItem(nameCombo.getSelectionIndex()));
                } 
            };
            this.nameCombo.addSelectionListener(nameComboListener);
            this.nameCombo.addListener(SWT.Selection, TransportHeadersSection.this);
            
            // setText("") fires the modify listener, which stores an empty name. unsetName
            // therefore has to come after it, or the header would keep an empty name instead of
            // none.
            DefaultSelectionListener nameTextButtonListener=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    boolean isEnabled=nameTextButton.getSelection();
                    if(isEnabled) {
                        if(!header.isSetName()) {
                            nameText.setText("");
                        }
                    }else {
                        nameText.setText("");
                        header.unsetName();
                    }
                    nameText.setEnabled(isEnabled);
                } 
            };
            this.nameTextButton.addSelectionListener(nameTextButtonListener);
            this.nameTextButton.addListener(SWT.Selection, TransportHeadersSection.this);
        
            // Every change to the text, including programmatic setText calls, is written to the
            // header name.
            ModifyListener nameTextListener=new ModifyListener() {

                public void modifyText(ModifyEvent event) {
                    header.setName(nameText.getText());
                } 
            }; 
            this.nameText.addModifyListener(nameTextListener);
            this.nameText.addListener(SWT.Modify, TransportHeadersSection.this);
            return composite;
        }     
          
        /**
         * Fills the type and name combos for the current direction and lines up the radios and the
         * header name with them.
         */
        private void initCombos(CCombo typeCombo, CCombo headerNameCombo, Header header) {
            // Skips rows whose widgets have already been disposed.
            if(typeCombo.isDisposed()) return;
            // The provider list is built once from the transport service's ids and keeps only
            // providers with outbound request headers.
            if (types == null) {
                
                ArrayList list = new ArrayList();
                for (String finalProvider : (Set<String>) (Set) AlsbCore.getTransportService().getTransportIds()) {
                    if (getOutboundRequestTransportHeaders(finalProvider).length>0) {
                        list.add(finalProvider);
                    }
                }
                types = ((String[]) list.toArray(new String[0]));
                
            
            }
            typeCombo.setItems(types);
            service = (ServiceObject) TransportHeadersSection.this.manager.getModel();
            // Initialize the typeCombo using to show the service type
            String serviceType = service.getTransport().getProviderId();
            // For inbound responses, only the service's own provider applies, so the type combo is
            // fixed to it and disabled. If the stored name is not one of that provider's response
            // headers, the row switches to the Other text field and index 0 is selected.
            if(HeaderSetType.INBOUND_RESPONSE.equals(source.getElement().getHeaderSet())) {
            	typeCombo.select(typeCombo.indexOf(serviceType));
            	typeCombo.setEnabled(false);
            	headerNameCombo.setItems(TransportHeadersSection.getInboundResponseTransportHeaders(serviceType));
            	int idx = 0;
            	if (header.isSetName()) {
            		idx = headerNameCombo.indexOf(header.getName());
            		if (idx == -1) {
            			idx = 0;
            			this.nameComboButton.setSelection(false);
                		headerNameCombo.setEnabled(false);
                		this.nameTextButton.setSelection(true);
                        this.nameText.setText(header.getName());
                        this.nameText.setEnabled(true);
            		}
            	} else {
            		// Select first header 
                	if (headerNameCombo.getItemCount() > 0) {
                		// A header with no name takes the first available name, so a new row
                		// starts with a valid choice.
                		header.setName(headerNameCombo.getItem(0));
                	}
            	}
            	headerNameCombo.select(idx);
            	return;
            } else {
            	typeCombo.setEnabled(true);
            	if (header.isSetName()) {
           			// The name combo is emptied first, so a non-empty combo after the scan means
           			// the stored name was found.
           			headerNameCombo.setItems(new String[0]);
            		for (String providerId : types) {
            			String[] transportHeaders = TransportHeadersSection.getOutboundRequestTransportHeaders(providerId);
            			for (String name : transportHeaders) {
            				if (name.equals(header.getName())) {
            					// The first provider in the list that defines the name wins. For
            					// example, if the second provider lists it, that provider and its
            					// names are selected.
            					typeCombo.select(typeCombo.indexOf(providerId));
            					headerNameCombo.setItems(transportHeaders);
            					headerNameCombo.select(headerNameCombo.indexOf(name));
            					headerNameCombo.setEnabled(true);
            	                this.nameComboButton.setSelection(true);
            	                this.nameTextButton.setSelection(false);
            	                this.nameText.setText("");
            	                this.nameText.setEnabled(false);
            	                header.setName(name);
            					break;
            				}
            			}
            			// The method stops at the first match. If no provider lists the name, the
            			// name combo stays empty and the type combo keeps its items without a new
            			// selection.
            			if (headerNameCombo.getItemCount() > 0) {
            				return;
            			}
            		}
            	} else {
	            	// A new header defaults to the service's provider and that provider's first
	            	// outbound header.
	            	typeCombo.select(typeCombo.indexOf(serviceType));
	            	headerNameCombo.setItems(TransportHeadersSection.getOutboundRequestTransportHeaders(serviceType));
            		// Select first header 
	            	headerNameCombo.select(0);
	            	if (headerNameCombo.getItemCount() > 0) {
	            		header.setName(headerNameCombo.getItem(0));
	            	}
	            	
					return;
            	}
            }
        }
        
        /**
         * Reloads the names for the selected provider in the current direction. It expects the
         * type combo to have a selection, which holds when a type is chosen from it. select(0) on
         * an empty list selects nothing.
         */
        private void initNameCombo(CCombo typeCombo, CCombo headerNameCombo) {
        	if (typeCombo.isDisposed()) return;
        	String providerId = typeCombo.getItem(typeCombo.getSelectionIndex());
            if(HeaderSetType.INBOUND_RESPONSE.equals(source.getElement().getHeaderSet())) {
                headerNameCombo.setItems(TransportHeadersSection.getInboundResponseTransportHeaders(providerId));
            }else {
                headerNameCombo.setItems(TransportHeadersSection.getOutboundRequestTransportHeaders(providerId));
            }
            headerNameCombo.select(0);
        }
        

        /**
         * Three radios, Expression, Delete and Copy, map to the HeaderValueType values EXPRESSION,
         * DELETE and COPY. The hyperlink opens the expression editor and is enabled only while
         * Expression is chosen.
         */
        private Composite createActionArea(Composite parent, Header header) {
            Composite composite=TransportHeadersSection.this.getWidgetFactory().createFlatFormComposite(table);
            this.setButton=TransportHeadersSection.this.controlFactory.createButton(composite, SWT.RADIO);
            FormUtils.createRequiredLabel(TransportHeadersSection.this.controlFactory, composite, this.setButton);
            final Hyperlink link=TransportHeadersSection.this.controlFactory.createHyperlink(composite, SWT.NONE);
            link.setText(getExpressionText(header));
            link.setToolTipText(getRawExpressionText(header));
            
            this.deleteButton=TransportHeadersSection.this.controlFactory.createButton(composite, SWT.RADIO);
            this.copyButton=TransportHeadersSection.this.controlFactory.createButton(composite, SWT.RADIO);
            FormData formData0 = new FormData();
            formData0.left = new FormAttachment(0, 0);
            formData0.top = new FormAttachment(0, 0);
            this.setButton.setLayoutData(formData0);
            
            FormData formData1 = new FormData();
            formData1.left = new FormAttachment(this.setButton, 20);
            formData1.right = new FormAttachment(100, 0);
            formData1.top = new FormAttachment(0, 0);
            formData1.bottom = new FormAttachment(link, TransportHeadersSection.this.getHyperlinkHeight());
            link.setLayoutData(formData1);
            
            FormData formData2 = new FormData();
            formData2.left = new FormAttachment(0, 0);
            formData2.right = new FormAttachment(100, 0);
            formData2.top = new FormAttachment(this.setButton, 4);
            this.deleteButton.setLayoutData(formData2);
            
            FormData formData3 = new FormData();
            formData3.left = new FormAttachment(0, 0);
            formData3.right = new FormAttachment(100, 0);
            formData3.top = new FormAttachment(this.deleteButton, 4);
            this.copyButton.setLayoutData(formData3);
            
            // The radios get their text before one of them is selected.
            initLabels(header);
            // A header with no value is set to EXPRESSION in the model as soon as its row is
            // built.
            if(header.getValue() == null) {
                header.setValue(HeaderValueType.EXPRESSION);
                this.setButton.setSelection(true);
                link.setEnabled(true);
            } else if (header.getValue() == HeaderValueType.EXPRESSION) {
                this.setButton.setSelection(true);
                link.setEnabled(true);
            } else if (header.getValue() == HeaderValueType.DELETE) {
                this.deleteButton.setSelection(true);
                link.setEnabled(false);
            }else {
                this.copyButton.setSelection(true);
                link.setEnabled(false);
            }
            
            link.addHyperlinkListener(new IHyperlinkListener() {

                public void linkActivated(HyperlinkEvent e) {
                    // Clone the expression object. It is needed to check whether it was modified later.
                    DataExprType dataExprType = (DataExprType) header.copy();

                    // Create a copy of the context var types so it is easy to check whether there were modifications later.
                    IExpressionContext expressionContext = ((StageActionSourceNode) abstractSource).getContext();
                    StageContextType copyTypes = (StageContextType) XBeanUtils.getCopyOf(expressionContext.getStageContext());

                    // Launch the expression editor and handle the results.
                    XQueryExpressionDialog expressionDialog = new XQueryExpressionDialog(getShell(), expressionContext, getSourceFile(), dataExprType);
                    // On OK, all three expression forms are cleared, then the returned one is
                    // stored. XQuery transform takes priority, then XSLT, then non-empty XQuery
                    // text, so at most one form remains set.
                    if (expressionDialog.open() == Dialog.OK) {
                        if (header.isSetXqueryText()) {
                            header.unsetXqueryText();
                        }
                        if (header.isSetXqueryTransform()) {
                            header.unsetXqueryTransform();
                        }
                        if (header.isSetXsltTransform()) {
                            header.unsetXsltTransform();
                        }
                        DataExprType returnExpr = expressionDialog.getXQueryExpression();
                        String expressionText = getExpressionText(returnExpr);
                        link.setText(expressionText);
                        link.setToolTipText(getRawExpressionText(returnExpr));
                        // The model is touched only if the dialog returned an expression or the
                        // original one had text different from the empty-expression text. If both
                        // were empty, nothing is flagged.
                        if (returnExpr != null || !getExpressionText(dataExprType).equals(getExpressionText(null))) {
                            if (returnExpr == null) {
                                // The expression was cleared; the header already holds none.
                            } else if (returnExpr.isSetXqueryTransform()) {
                                header.setXqueryTransform(returnExpr.getXqueryTransform());
                            } else if (returnExpr.isSetXsltTransform()) {
                                header.setXsltTransform(returnExpr.getXsltTransform());
                            } else if (returnExpr.isSetXqueryText() && returnExpr.getXqueryText().length()>0) {
                                header.setXqueryText(returnExpr.getXqueryText());
                            }
                            // A returned expression that compares leniently equal to the original
                            // is not reported as a change.
                            if (returnExpr == null || !XBeanUtils.lenientlyCompare(returnExpr, dataExprType, null, new StringBuilder())) {
                                // Flag the model as modified.
                                handleEvent(null);
                            }
                        }
                    } else {
                        link.setToolTipText(link.getToolTipText());
                    }
                    
                    // If there were modifications made to the variables, flag it.
                    if (!XBeanUtils.lenientlyCompare(copyTypes, expressionContext.getStageContext(), null, new StringBuilder())) {
                        // The variables may have changed, so flag the model as modified.
                        handleEvent(null);
                    }
                }

                public void linkEntered(HyperlinkEvent arg0) {
                    // NO-Op
                    
                }

                public void linkExited(HyperlinkEvent arg0) {
                    // NO-Op
                    
                }
                
            });
            
            // Choosing Expression sets the value type. Leaving it drops any stored expression and
            // resets the link to the empty-expression text.
            DefaultSelectionListener setButtonListen=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    boolean isSelected=setButton.getSelection();
                    if(isSelected) {
                        header.setValue(HeaderValueType.EXPRESSION);
                    }else {
                        if (header.isSetXqueryText()) {
                            header.unsetXqueryText();
                        }
                        if (header.isSetXqueryTransform()) {
                            header.unsetXqueryTransform();
                        }
                        if (header.isSetXsltTransform()) {
                            header.unsetXsltTransform();
                        }
                        link.setText(getExpressionText(null));
                        link.setToolTipText(getExpressionText(null));
                    }
                    link.setEnabled(isSelected);
                } 
            };
            this.setButton.addSelectionListener(setButtonListen);
            this.setButton.addListener(SWT.Selection, TransportHeadersSection.this);
            
            // The handler acts only on the radio that became selected. A deselected radio leaves
            // the value to the newly selected radio's listener.
            DefaultSelectionListener deleteButtonListen=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    if(deleteButton.getSelection()) {
                        header.setValue(HeaderValueType.DELETE);
                    }
                } 
            };
            this.deleteButton.addSelectionListener(deleteButtonListen);
            this.deleteButton.addListener(SWT.Selection, TransportHeadersSection.this);
        

            // Records COPY only when this radio becomes the selected one.
            DefaultSelectionListener copyButtonListen=new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    if(copyButton.getSelection()) {
                        header.setValue(HeaderValueType.COPY);
                    }
                } 
            };
            this.copyButton.addSelectionListener(copyButtonListen);
            this.copyButton.addListener(SWT.Selection, TransportHeadersSection.this);
            
            return composite;
            
        }
        
        /**
         * The copy radio's label depends on the direction, so this runs at row creation and again
         * whenever the direction changes.
         */
        private void initLabels(Header header) {
            
            this.setButton.setText(TransportHeadersMessages.Expression_label);
            this.deleteButton.setText(TransformText.TRANSPORTHEADERS_HEADER_VALUE_DELETE_TEXT.toString());
            if(HeaderSetType.INBOUND_RESPONSE.equals(source.getElement().getHeaderSet())) {
                this.copyButton.setText(TransformText.TRANSPORTHEADERS_HEADER_VALUE_COPY_FROM_OUTBOUND_TEXT.toString());
            }else {
                this.copyButton.setText(TransformText.TRANSPORTHEADERS_HEADER_VALUE_COPY_FROM_INBOUND_TEXT.toString());
            }
        }
        
        /**
         * Holds the row's delete button. The button finds its row from where it sits in the table
         * rather than from a stored index, since the index shifts as rows above are removed.
         */
        private Composite createOptionArea(Composite parent, Header header) {
            Composite composite=TransportHeadersSection.this.getWidgetFactory().createFlatFormComposite(table);
            
            Button del=TransportHeadersSection.this.controlFactory.createButton(composite, SWT.PUSH);
            del.setImage(ImagesRegistry.getImage(ImagesRegistry.SVC_TRASH));
            del.addSelectionListener(new DefaultSelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    // The button's top-left corner is converted to display coordinates, then to
                    // table coordinates, and table.getItem(Point) returns the row lying under that
                    // point.
                    int row = -1;
                    Button b = (Button) e.getSource();
                    Rectangle rect = b.getBounds();
                    Point p = b.toDisplay(new Point(rect.x, rect.y));
                    Point pTab = table.toControl(p);
                    TableItem item = table.getItem(pTab);
                    row = table.indexOf(item);
                    // The header is removed at the same index from the model and from headerList.
                    // For editors, removing index 3*row three times takes out the row's triple,
                    // because each removal shifts the rest down. For row 1, indices 3, 4 and 5 are
                    // each taken from index 3.
                    source.getElement().removeHeader(row);
                    headerList.remove(row);
                    for (int i = 0; i < 3; i++) {
                        TableEditor editor = editorList.remove(3 * row);
                        // Disposes the row's table item and the composite the editor was showing,
                        // then the editor itself.
                        editor.getItem().dispose();
                        editor.getEditor().dispose();
                        editor.dispose();
                    }
                    // Repacks the options column after the row is gone.
                    table.getColumn(2).pack();
                }

            });
            del.addListener(SWT.Selection, TransportHeadersSection.this);
       
            return composite;
        }
    }
    

}
