/*
 * Builds the SWT panel that edits the target ("to") operand of a BPEL assign copy. The user picks
 * a kind in a combo, and a matching page is shown in a StackLayout: a variable tree with query
 * text, an XPath expression hyperlink, a partner-link table, or a variable-property tree. Callers
 * construct it, call createUI, then setTo with the operand and its copy, which selects the
 * operand's kind and shows that page. Pages are built lazily on first visit and reused, their
 * viewer input refreshed from the copy on each visit. Edits from the variable and expression pages
 * are written to the model inside the copy's change-manager begin/commit pairs.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.xpath10.ui.editor.DefaultSnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.IXPath10SnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.alsb.process.bpel.core.design.activities.assign.CopyOperandType;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.IOperand;
import com.bea.alsb.process.bpel.core.design.activities.assign.ITo;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.languages.xpath10.dialog.XPath10DialogContext;
import com.bea.alsb.process.bpel.ui.languages.xpath10.dialog.XPath10ExpressionDialog;
import com.bea.alsb.process.bpel.ui.languages.xpath10.variables.VariableXPathUtils;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes.BPMTreeNode;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariablePropertyTreeContentProvider;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariableSchemaTreeContentProvider;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.Collection;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

public class ToOperandComposite extends Composite
{
	/**
	 * Supplies every user-visible string, including the combo entries; the combo dispatch compares
	 * the combo text against these same keys, so labels and comparisons stay in step.
	 */
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.assign.choosetooperandcomposite");
	private Composite mExpressionComposite = null;
	protected Text mExpression = null;
    /**
     * Layout of mToComposite; each page handler sets topControl to its own composite, and
     * handleComboSelection calls layout afterwards so the change takes effect.
     */
    protected StackLayout mStackLayout = new StackLayout ();
		
    protected Composite mPartnerLinkComposite;
    protected Composite mPropertiesComposite = null;
	protected TableViewer mPartnerLinksViewer;
	protected TreeViewer mPropertiesTreeViewer;
    protected VariableComposite mVariableComposite;
	protected TreeViewer variableTreeViewer;

    
	protected Text mQueryText = null;
	/**
	 * Query part of the variable text after the first '/', or null; written by queryTextListener
	 * and populateVariableComposite and read by setQueryString.
	 */
	protected String mQuery = null;

	protected Text selectedPartnerLink = null;
	protected Text selectedVariable = null;
	protected Text selectedProperty = null;

    private CCombo mToCombo;
    private Composite mToComposite;

	private SelectionAdapter mComboSelectionAdapter;

    /**
     * Operand being edited; null until setTo is called, and every page handler dereferences it or
     * the copy.
     */
    private ITo mTo = null;
    protected ICopy mCopy = null;
	protected Bundle bundle = BPMUi.getDefault().getBundle();
	
    protected TabbedPropertySheetWidgetFactory widgetFactory = null;
	protected Hyperlink expressionLink = null;
	/**
	 * Cached pixel height shared by all instances; -1 means not yet measured by
	 * getHyperlinkHeight.
	 */
	protected static int hyperlinkHeight = -1;

	
	/**
	 * Maps the combo's current text back to an operand kind by comparing it with the localized
	 * labels in order; returns null when the text matches none of them.
	 */
	public CopyOperandType getComboSelectionType ()
	{
		if (getTypeComboSelection ().equals( PROPS.getString("PartnerLink")))
		{
			return CopyOperandType.PARTNER_LINK;
		}
		else if (getTypeComboSelection ().equals( PROPS.getString("Expression")))
		{
			return CopyOperandType.EXPRESSION;
		}
		else if (getTypeComboSelection ().equals( PROPS.getString("Property")))
		{
			return CopyOperandType.VARIABLE_PROPERTY;
		}
		else if (getTypeComboSelection ().equals( PROPS.getString("variable")))
		{
			return CopyOperandType.VARIABLE;
		}
		return null;
	}
	
	/**
	 * The listener is attached to the combo, so createUI must have run first.
	 */
	public void addTypeChangeListener (ModifyListener listener)
	{
		mToCombo.addModifyListener( listener);
	}
	
	/**
	 * Only stores the factory and sets the background; no child controls exist until createUI is
	 * called.
	 */
	public ToOperandComposite (Composite parent, TabbedPropertySheetWidgetFactory widgetFactory1)
	{
		super (parent, SWT.NONE);
        widgetFactory = widgetFactory1;
		setBackground (parent.getDisplay().getSystemColor (SWT.COLOR_WHITE));
	}
	
	/**
	 * Must run before setTo, because setTo and the selection handler use mToCombo and mToComposite
	 * created here.
	 */
	public void createUI ()
	{
		GridLayout layout = new GridLayout (1, false);
		setLayout( layout);
		
		Group typeGroup = new Group (this, SWT.NONE);
		typeGroup.setBackground( getDisplay().getSystemColor (SWT.COLOR_WHITE));
        typeGroup.setText( PROPS.getString("chooseType"));
        GridData typeGd = new GridData (GridData.FILL, GridData.FILL, true, true, 1, 1);
        typeGroup.setLayoutData( typeGd);
        
        // Three columns: the label takes one, the combo spans the other two, and the stacked page
        // area below spans all three.
        GridLayout gridLayout = new GridLayout (3, false);
        typeGroup.setLayout( gridLayout);
        Label toLabel = widgetFactory.createLabel( typeGroup, PROPS.getString("To"));
        GridData toLabelData = new GridData( GridData.FILL, GridData.FILL, false, false, 1, 1);
        toLabel.setLayoutData( toLabelData);
        mToCombo = createToCombo (typeGroup);
        GridData toComboData = new GridData ( GridData.FILL, GridData.FILL, true, false, 2, 1);
        toComboData.horizontalIndent = 10;
        mToCombo.setLayoutData( toComboData);
        mToComposite = widgetFactory.createComposite( typeGroup, SWT.NONE);
        mToComposite.setBackground( getDisplay().getSystemColor (SWT.COLOR_WHITE));
        GridData gridData = new GridData( GridData.FILL, GridData.FILL, true, true, 3, 1);
		gridData.widthHint = 350;
		mToComposite.setLayoutData( gridData);
		mToComposite.setLayout (mStackLayout);
		
		// Fires only on user selection in the combo; setTo calls handleComboSelection directly
		// because programmatic text changes do not reach this adapter.
		mComboSelectionAdapter = new SelectionAdapter () {
    		public void widgetSelected(SelectionEvent e){
    			super.widgetSelected( e);
    			String selection =(( CCombo) e.widget).getText();
    			handleComboSelection( selection);
    		}
    	};
        mToCombo.addSelectionListener(mComboSelectionAdapter);
    }
	
	/**
	 * The combo text is set from the operand's type first, so the following dispatch shows the
	 * page for that type and fills it from the operand.
	 */
	public void setTo (ITo to, ICopy copy)
	{
        mTo = to;
        mCopy = copy;
		populateTypeCombo (mTo);
    	handleComboSelection (mToCombo.getText());
        
	}
	
    /**
     * Only the variable and expression entries are offered for picking; the property and
     * partner-link pages are reached when populateTypeCombo sets the combo text from an operand of
     * that type. Entry 0 (variable) is the initial selection.
     */
    private CCombo createToCombo (Composite parent)
    {		
    	CCombo combo = widgetFactory.createCCombo( parent, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
    	combo.add(PROPS.getString("variable"));
		combo.add(PROPS.getString("Expression"));
		combo.select(0);
		
        return combo;
    }
    
	/**
	 * Single-selection table with name and type columns; the resize listener keeps the two columns
	 * at equal width.
	 */
	private Table createPartnerLinkTable (Composite aParent)
	{
		final Table table = new Table (aParent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		final TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setText( PROPS.getString("partnerLinkName"));
		final TableColumn column2 = new TableColumn(table, SWT.LEFT);
		column2.setText( PROPS.getString("partnerLinkType"));
				
		table.addControlListener (new ControlListener()
		{
			public void controlMoved (ControlEvent e)
			{
			}
			
			public void controlResized (ControlEvent e)
			{
				// Each column gets half the current table width, rounded down; for a 401-pixel
				// table both columns become 200 pixels.
				int width = table.getSize().x / 2;
				column1.setWidth(width);
				column2.setWidth(width);
			}
		});
		
		return table;
	}
	/**
	 * Dispatches on the localized combo text to the page builder for that kind; text matching no
	 * label leaves the current top control unchanged, and the final layout call applies whichever
	 * page was chosen.
	 */
	private void handleComboSelection (String selection)
	{
		if (selection.equals( PROPS.getString("Property"))){
			handleVariablePropertySelection (mTo, mToComposite);
		}
		else if (selection.equals( PROPS.getString("PartnerLink")))
		{
        	// First visit builds the partner-link page: an instruction label, the table, and a
        	// read-only text echoing the chosen link; later visits reuse it.
        	if (mPartnerLinkComposite == null)
        	{
				mPartnerLinkComposite = new Composite (mToComposite, SWT.NONE);
            	GridLayout partnerLayout = new GridLayout (2, false);
	        	mPartnerLinkComposite.setLayout( partnerLayout);
	        	Label label = new Label (mPartnerLinkComposite, SWT.LEFT);
	        	label.setText( PROPS.getString("selectPartnerLink"));
	        	GridData lgd = new GridData (SWT.LEFT, SWT.CENTER, 
	        			false, false, 2, 1);
	        	label.setLayoutData( lgd);
	        	mPartnerLinksViewer = new TableViewer( createPartnerLinkTable (mPartnerLinkComposite));
	        	GridData gridData = new GridData( GridData.FILL, GridData.FILL, true, true, 2, 1);
	        	mPartnerLinksViewer.getControl().setLayoutData( gridData);
	        	Label pLabel = new Label (mPartnerLinkComposite, SWT.RIGHT);
	        	pLabel.setText(PROPS.getString("partnerLinkLabel"));
	        	GridData plgd = new GridData (SWT.RIGHT, SWT.CENTER, 
	        			false, false, 1, 1);
	        	pLabel.setLayoutData( plgd);

	        	selectedPartnerLink = new Text (mPartnerLinkComposite, SWT.READ_ONLY | SWT.BORDER);
	        	gridData = new GridData( GridData.FILL, SWT.CENTER, true, false, 1, 1);
	        	selectedPartnerLink.setLayoutData( gridData);

	        	mPartnerLinksViewer.setContentProvider( new PartnerLinksContentProvider());
	        	mPartnerLinksViewer.setLabelProvider( new PartnerLinksTableLabelProvider());
	        	// Table selection only updates the read-only text; it does not write the partner
	        	// link into the model.
	        	mPartnerLinksViewer.addSelectionChangedListener( new ISelectionChangedListener(){
	        		public void selectionChanged(SelectionChangedEvent event) {
	        			Object selection = (( IStructuredSelection) event.getSelection()).getFirstElement();        		
	        			if (selection instanceof IPartnerLink)
	        			{
	        				IPartnerLink partnerLink = (IPartnerLink) selection;
	        				selectedPartnerLink.setText( partnerLink.getName());        		
	        			}        			
	        		}   		
	        	});    							
        	}
        	
        	// Input is reset on every visit so the table reflects the partner links currently in
        	// scope of the copy.
        	mPartnerLinksViewer.setInput( mCopy.getPartnerLinksInScope(true));
			mPartnerLinksViewer.refresh();
        	populatePartnerLinkComposite (mTo);   				        	
        	    				        	    	    				        		            
        	mStackLayout.topControl = mPartnerLinkComposite;            
            
		}
		else if (selection.equals( PROPS.getString("Expression")))
        {
			handleExpression( mToComposite);
        }
        else if (selection.equals( PROPS.getString("variable")))
        {
        	handleVariableSelection( mTo, mToComposite);
        }
		
		mToComposite.layout();    							 	
	}

    
    /**
     * The expression page reads and writes the expression only through this method and
     * setExpressionStringInModel, which act on mTo.
     */
    protected String getExpressionStringFromModel ()
    {
        return mTo.getExpressionString();
    }
    
    protected void setExpressionStringInModel (String exp)
    {
        mTo.setExpressionString(exp);
    }
    
    /**
     * Rebuilds the "$variable.part/query" text from the operand, the reverse of what
     * queryTextListener parses. For variable "order", no part and query "a/b" the text becomes
     * "$order/a/b".
     */
    protected void populateVariableComposite (IOperand operand)
    {
        
        // Fill the query text from the operand's variable name, part name
        // and query string.
        
        String variableName = operand.getVariableName();
        String partName = operand.getPartName();

        // With no variable the text is cleared; the listener stays attached but returns early on
        // empty text, so the model is not touched.
        if (variableName == null || variableName.length() == 0)
        {
        	mVariableComposite.getQueryText().setText( "");
            return;
        }
            
        String query = "$" + variableName + (partName != null ? ("." + partName) : "");
        
        mQuery = operand.getQueryString();
        query += mQuery != null && mQuery.length() > 0 ? ("/" + mQuery) : ""; 
        // The listener is detached while the text is set programmatically so that filling the page
        // does not write the same values back into the model as a change.
        mQueryText.removeModifyListener(queryTextListener);
        mVariableComposite.getQueryText().setText( query);
        mQueryText.addModifyListener(queryTextListener);
        
        
    }
    
	/**
	 * First visit builds a "Value:" label with a red required marker and a hyperlink laid out by
	 * arrangeLabelLink; every visit refreshes the link text from the model.
	 */
	protected void handleExpression( final Composite toComposite)
    {
		if (mExpressionComposite == null)
		{			
			mExpressionComposite = widgetFactory.createComposite (toComposite, SWT.NONE);
			final CLabel label = widgetFactory.createCLabel (mExpressionComposite, "Value:");			
			createRequiredLabel( mExpressionComposite, label, widgetFactory);
			expressionLink = widgetFactory.createHyperlink( mExpressionComposite, "", SWT.NONE);
			arrangeLabelLink (mExpressionComposite, label, expressionLink);
			expressionLink.addHyperlinkListener( new IHyperlinkListener ()
			{
				public void linkActivated (HyperlinkEvent e)
				{
		            // The dialog opens on the model's current expression; on OK a non-null result
		            // is stored in one change batch and shown on the link, and the dialog context
		            // is applied after any OK whether or not a result was returned.
		            final XPath10DialogContext xpath10DialogContext = new XPath10DialogContext(mCopy);
					XPath10ExpressionDialog dialog = new XPath10ExpressionDialog (
							getDisplay().getActiveShell(), 
							getExpressionStringFromModel(), 
							mCopy, 
                            xpath10DialogContext ) 
					{
                        
                        // The snippet editor is configured with the same dialog context instance
                        // that is applied after OK.
                        protected IXPath10SnippetEditorConfiguration createSnippetConfig(
                                XPath10SnippetEditor editor) 
                        {
                            return new DefaultSnippetEditorConfiguration(editor, xpath10DialogContext );
                        }
                    };
					if (dialog.open() == Dialog.OK)
					{
						String xpathString = dialog.getXPath();
						if (xpathString != null)
						{
							mCopy.getChangeManager().beginChanges( PROPS.getString("setExpression"));
                            setExpressionStringInModel( xpathString);
							mCopy.getChangeManager().commitChanges();

							setExpressionLink (xpathString);
						}
                        xpath10DialogContext.apply();
					}
				}

				public void linkEntered (HyperlinkEvent e)
				{
				}

				public void linkExited (HyperlinkEvent e)
				{
				}
			});
		}
		mStackLayout.topControl = mExpressionComposite;
	    setExpressionLink (getExpressionStringFromModel());
		
	}

    /**
     * First visit builds the variable page and wires the tree and query text; each visit resets
     * the tree input to the variables in scope, refills the query text from the operand, and fixes
     * the scroll size.
     */
    protected void handleVariableSelection( final IOperand operand, Composite aToComposite){
        if (mVariableComposite == null)
        {
        	mVariableComposite = new VariableComposite( aToComposite, widgetFactory);
        	mVariableComposite.setLayout( new GridLayout (1, false));
        	mVariableComposite.createControl();
        	variableTreeViewer = mVariableComposite.getTreeViewer();
        	
        	mQueryText = mVariableComposite.getQueryText();
        	mQueryText.addModifyListener (queryTextListener);
            
			variableTreeViewer.setContentProvider( new BPMVariableSchemaTreeContentProvider (operand.getProcessModel().getProject()));
			variableTreeViewer.setLabelProvider( new TypeSystemLabelProvider ());
			// Picking a tree node turns it into an XPath string for the copy and puts it in the
			// query text, which triggers queryTextListener and so writes the variable, part and
			// query into the model.
			variableTreeViewer.addSelectionChangedListener(new ISelectionChangedListener()
			{
				public void selectionChanged(SelectionChangedEvent event)
				{
					String s = VariableXPathUtils.getXPath( getSelection( event), mCopy);

					if (s != null)
					{
						mQueryText.setText( s);
					}
				}

				private Object getSelection( SelectionChangedEvent event) {
					return (event.getSelection() instanceof IStructuredSelection) ? (( IStructuredSelection) event.getSelection()).getFirstElement() : null;
				}
			});
        }
		
        variableTreeViewer.setInput( mCopy.getVariablesInScope(true));
        variableTreeViewer.refresh(true);
        
        populateVariableComposite (operand);
        
        handleLayoutResize ();
        
        mStackLayout.topControl = mVariableComposite; 
    }
    
    /**
     * Climbs from the tree's parent until a ScrolledComposite is found, so this component must sit
     * inside one; without one the walk reaches a null parent and fails. The scrolled content's
     * preferred size becomes the minimum, so scrollbars appear instead of controls being squeezed.
     */
    protected void handleLayoutResize ()
    {
        Composite parent = variableTreeViewer.getControl().getParent();
        while ( !( parent instanceof ScrolledComposite))
        {
            parent = parent.getParent();
        }
        
        // Enforce minimum control sizes
        ScrolledComposite scrolledComposite = ( ScrolledComposite) parent;
        Composite panel = (Composite) scrolledComposite.getContent();
        scrolledComposite.setMinSize (panel.computeSize( SWT.DEFAULT, SWT.DEFAULT));
    }
    
    protected void setVariableName (String name)
    {
        mTo.setVariableName (name);
    }

    protected void setPartName (String name)
    {
        mTo.setPartName (name);
    }
    
    /**
     * Writes the mQuery field, which queryTextListener has just set, into the operand.
     */
    protected void setQueryString (String queryString)
    {
        mTo.setQueryString (mQuery);
    }
    
	/**
	 * First visit builds a filtered tree of variables and their properties with two read-only
	 * texts beneath; each visit resets the tree input and fills the texts from the operand.
	 */
	protected void handleVariablePropertySelection( final IOperand aOperand, Composite aToComposite)
	{
        if (mPropertiesComposite == null)
		{
        	mPropertiesComposite = new Composite (aToComposite, SWT.NONE);
        	mPropertiesComposite.setLayout( new GridLayout (2, false));

        	mPropertiesTreeViewer = new TreeViewer( mPropertiesComposite);        	
        	mPropertiesTreeViewer.getControl().setLayoutData( new GridData( GridData.FILL, GridData.FILL, true, true, 2, 1));
        	mPropertiesTreeViewer.setContentProvider( new BPMVariablePropertyTreeContentProvider( aOperand.getProcessModel().getProject()));
        	mPropertiesTreeViewer.setLabelProvider( new PropertyTreeLabelProvider ());
        	mPropertiesTreeViewer.addFilter( new PropertyTreeFilter ());
        	
        	Label varLabel = new Label (mPropertiesComposite, SWT.RIGHT);
        	varLabel.setText(PROPS.getString("variableLabel"));
        	varLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false));
        	selectedVariable = new Text (mPropertiesComposite, SWT.READ_ONLY | SWT.BORDER);
        	selectedVariable.setLayoutData( new GridData (GridData.FILL, SWT.CENTER, true, false));
        	
        	Label propLabel = new Label (mPropertiesComposite, SWT.RIGHT);
        	propLabel.setText(PROPS.getString("propertyLabel"));
        	propLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false));
        	selectedProperty = new Text (mPropertiesComposite, SWT.READ_ONLY | SWT.BORDER);
        	selectedProperty.setLayoutData( new GridData (GridData.FILL, SWT.CENTER, true, false));
        	
        	// Selection only updates the two read-only texts, from getVariableName and
        	// getQNameProperty; property choices are not written to the model here.
        	mPropertiesTreeViewer.addSelectionChangedListener( new ISelectionChangedListener(){

				public void selectionChanged(SelectionChangedEvent event) {
					String name = getVariableName();
					selectedVariable.setText( name != null ? name : "");
                    
					QName qName = getQNameProperty();
					selectedProperty.setText( qName != null ? qName.getLocalPart() : "");
				}	        		
        	});
		}

        mPropertiesTreeViewer.setInput( mCopy.getVariablesInScope(true));
        mPropertiesTreeViewer.refresh();
    	populatePropertyComposite (aOperand);
		mStackLayout.topControl = mPropertiesComposite;
	}
    
	/**
	 * Sets the combo text to the label for the operand's type; a null operand or any other type
	 * leaves the combo text as it is.
	 */
	private void populateTypeCombo (IOperand aOperand)
	{
		if (aOperand != null)
		{
			switch (aOperand.getType())
			{
				case VARIABLE_PROPERTY:
					mToCombo.setText( PROPS.getString("Property"));
					break;
				case PARTNER_LINK:
					mToCombo.setText( PROPS.getString("PartnerLink"));
					break;
				case EXPRESSION:
					mToCombo.setText( PROPS.getString("Expression"));
					break;
				case VARIABLE:
					mToCombo.setText( PROPS.getString("variable"));
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Selects the operand's partner link in the table by its position in the operand's own
	 * in-scope list; if it is not found the index is -1, which Table.select ignores, while the
	 * text still shows the operand's partner link name.
	 */
	private void populatePartnerLinkComposite (IOperand aOperand)
	{	
		if (aOperand != null && aOperand.getType() == CopyOperandType.PARTNER_LINK)
		{	
		    if ( aOperand.getPartnerLink() != null )
		    {
    			int index = aOperand.getPartnerLinksInScope(true).indexOf( aOperand.getPartnerLink());
    			mPartnerLinksViewer.getTable().select( index);
    			selectedPartnerLink.setText( aOperand.getPartnerLinkName());
		    }
		}		
	}
	
	/**
	 * Fills the two texts only when the operand really is a variable-property target; otherwise
	 * they keep their previous content.
	 */
	private void populatePropertyComposite (IOperand aOperand)
	{
		if (aOperand != null && aOperand.getType() == CopyOperandType.VARIABLE_PROPERTY)
		{
			selectedVariable.setText(aOperand.getVariableName());
			selectedProperty.setText(aOperand.getVariablePropertyName());
		}
	}
    
    /**
     * Returns null until the partner-link page has been built, since the text field is created
     * lazily.
     */
    public String getPartnerLinkName ()
    {
        return ( selectedPartnerLink != null ? selectedPartnerLink.getText() : null);
    }

    /**
     * A selected variable node yields its own name; a selected property node yields the name of
     * its parent variable node; any other selection gives null.
     */
    protected String getVariableName ()
    {
        IStructuredSelection structuredSelection = ( IStructuredSelection) mPropertiesTreeViewer.getSelection();
        if (structuredSelection != null)
        {
            Object firstSelection = structuredSelection.getFirstElement();
            if (firstSelection instanceof BPMTreeNodes.BPMTreeNode)
            {
                BPMTreeNode selectedNode = ( BPMTreeNode) firstSelection; 
                if (selectedNode.getObject() instanceof IVariable)
                {
                    return (( IVariable) selectedNode.getObject()).getName();
                }
                else if (selectedNode.getObject() instanceof IBPELProperty)
                {
                    INode parentNode = selectedNode.getParent();
                    if (parentNode instanceof BPMTreeNodes.BPMTreeNode)
                    {
                        BPMTreeNodes.BPMTreeNode parent = (BPMTreeNodes.BPMTreeNode) parentNode;
                        if (parent.getObject() instanceof IVariable)
                        {
                            return (( IVariable) parent.getObject()).getName();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the QName only when a property node is selected; a selected variable gives null.
     */
    protected QName getQNameProperty ()
    {
        IStructuredSelection structuredSelection = ( IStructuredSelection) mPropertiesTreeViewer.getSelection();
        if (structuredSelection != null)
        {
            Object firstSelection = structuredSelection.getFirstElement();
            if (firstSelection instanceof BPMTreeNodes.BPMTreeNode)
            {
                BPMTreeNode selectedNode = ( BPMTreeNode) firstSelection; 
                if (selectedNode.getObject() instanceof IBPELProperty)
                {
                    return (( IBPELProperty) selectedNode.getObject()).getQName();
                }
            }
        }
        return null;
    }
    	
	private String getTypeComboSelection ()
	{
		return mToCombo.getText();
		
	}
		
	/**
	 * Scans only the top-level items of the property tree control and returns the first whose node
	 * label equals the name, or null; name must be non-null for the equals call.
	 */
	private BPMTreeNode getBPMVariableNode (String name)
	{
		int itemCount = mPropertiesTreeViewer.getTree().getItemCount();
		for (int i = 0; i < itemCount; i ++)
		{
			Object obj = mPropertiesTreeViewer.getTree().getItem( i).getData();
			if (obj instanceof BPMTreeNode)
			{
				BPMTreeNode node = ( BPMTreeNode) obj;
				if (node.getLabel().equals( name))
				{
					return node;					
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Looks one level below each top-level node of the property tree for a property node whose
	 * QName equals the given one, returning the first match or null.
	 */
	private BPMTreeNode getBPMPropertyNode (QName qName)
	{
		int itemCount = mPropertiesTreeViewer.getTree().getItemCount();
		for (int i = 0; i < itemCount; i ++)
		{
			Object obj = mPropertiesTreeViewer.getTree().getItem( i).getData();
			if (obj instanceof BPMTreeNode)
			{
				BPMTreeNode containerNode = ( BPMTreeNode) obj;
				for (INode child : containerNode.getChildren())
				{
					if (child instanceof BPMTreeNode)
					{
						BPMTreeNode propertyNode = (BPMTreeNode) child;
						if (propertyNode.getObject() instanceof IBPELProperty)
						{
							if ((( IBPELProperty) propertyNode.getObject()).getQName().equals( qName))
							{
								return propertyNode;					
							}
						}					
					}
				}				
			}
		}
		
		return null;
	}
	
	private class PartnerLinksContentProvider implements IStructuredContentProvider
	{
		/**
		 * Turns a collection input into an array for the table; any other input gives null.
		 */
		public Object[] getElements (Object inputElement) {
			
			if (inputElement instanceof Collection)
			{
				Collection partnerLinks = (Collection) inputElement;	
				return partnerLinks.toArray();	
			}
			return null;
		}

		public void dispose ()
		{
		}

		public void inputChanged (Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}
	
	private class PartnerLinksTableLabelProvider implements ITableLabelProvider
	{
		/**
		 * Column 0 shows the partner icon only when the link type name has a non-empty namespace
		 * and the error icon otherwise; column 1 always shows the link-type icon.
		 */
		public Image getColumnImage (Object element, int columnIndex) {
			Image image = null;
			switch (columnIndex){
			
				case 0 :
					if (element instanceof IPartnerLink){						
						IPartnerLink partnerLink = (IPartnerLink) element;						
						QName plTypeName = partnerLink.getPartnerLinkTypeName();
						if (plTypeName != null && plTypeName.getNamespaceURI() != null && plTypeName.getNamespaceURI().length() > 0){
							image = SWTImages.get().getImage( "images/util/partner.gif", true, bundle);
						}
						else {
							image = PlatformUI.getWorkbench().getSharedImages().getImage( ISharedImages.IMG_OBJS_ERROR_TSK); 			        					
						}				
					}					
					break;
				case 1 :
						image = SWTImages.get().getImage( "images/util/partner_linktype.gif", true, bundle);				
					break;
				default:
					break;
			}
			return image;
				
		}

		/**
		 * Column 1 shows the link type's local part when its namespace is non-empty, the
		 * "invalidType" text when there is no type name, and the "invalidNamespace" text followed
		 * by the local part when the namespace is empty.
		 */
		public String getColumnText (Object element, int columnIndex) {
			if (!(element instanceof IPartnerLink)){
				return "";				
			}
			IPartnerLink partnerLink = (IPartnerLink) element;
			String text = "";
			switch (columnIndex){				
				case 0 : text = partnerLink.getName(); break;
				case 1 : QName  plTypeName = partnerLink.getPartnerLinkTypeName();
					if (plTypeName != null && plTypeName.getNamespaceURI() != null && plTypeName.getNamespaceURI().length() > 0){
						text = plTypeName.getLocalPart();
					}
					else if (plTypeName == null){
						text = PROPS.getString("invalidType");
					}
					else {
						text = PROPS.getString("invalidNamespace") + " " + plTypeName.getLocalPart();						
					}
					
					break;
				default:
					break;
				}
			return text;
		}

		public void addListener (ILabelProviderListener listener) {
		}

		public void dispose () {
		}

		public boolean isLabelProperty (Object element, String property) {
			return false;
		}

		public void removeListener (ILabelProviderListener listener) {
		}

	}
	
	protected class PropertyTreeLabelProvider extends LabelProvider
	{
		/**
		 * Variables get an icon chosen by their meta type (type, element or message type) and
		 * properties the property icon; other nodes, or other meta types, get no image.
		 */
		public Image getImage (Object element) {
			
			if (!(element instanceof BPMTreeNodes.BPMTreeNode)){
				return null;
			}
			BPMTreeNodes.BPMTreeNode node =( BPMTreeNodes.BPMTreeNode)element;
			if (node.getObject() instanceof IVariable){
				IVariable variable = (IVariable)node.getObject(); 
				IVariable.MetaType metaType = variable.getMetaType();
				if (metaType.equals(IVariable.MetaType.TYPE)) {
					return SWTImages.get().getImage("images/util/xml_global_type.gif", true, bundle);				
				}
				else if (metaType.equals(IVariable.MetaType.ELEMENT)) {
					return SWTImages.get().getImage("images/util/element.gif", true, bundle);				
				}
				else if (metaType.equals(IVariable.MetaType.MESSAGE_TYPE)) {
					return SWTImages.get().getImage("images/util/msgtype.gif", true, bundle);				
				}
				
			}
			else if (node.getObject() instanceof IBPELProperty){
				return SWTImages.get().getImage("images/util/prop_ps.gif", true, bundle);				
			}
			return null;
		}

		public String getText (Object element)
		{
			
			if (!(element instanceof BPMTreeNodes.BPMTreeNode)){
				return "";				
			}
			BPMTreeNodes.BPMTreeNode node =( BPMTreeNodes.BPMTreeNode)element;
			if (node.getObject() instanceof IVariable){
				IVariable variable = (IVariable)node.getObject(); 
				return variable.getName();				
			}
			else if (node.getObject() instanceof IBPELProperty){
				IBPELProperty property = (IBPELProperty) node.getObject();
				return property.getName();				
			}
			return "";			
		}		
	}

	/**
	 * Keeps property nodes and only those variable nodes that have at least one child, so the tree
	 * lists just variables that carry properties; everything else is hidden.
	 */
	protected class PropertyTreeFilter extends ViewerFilter{

		public boolean select (Viewer viewer, Object parentElement, Object element) {

			if (!(element instanceof BPMTreeNodes.BPMTreeNode)){
				return false;				
			}
			BPMTreeNodes.BPMTreeNode node =( BPMTreeNodes.BPMTreeNode)element;
			if (node.getObject() instanceof IVariable){
				if(node.getChildren().size() != 0){
					return true;
				}
				else {
					return false;
				}
			}
			else if (node.getObject() instanceof IBPELProperty){
				return true;				
			}
			return false;
		}		
	}
    
    /**
     * The link shows the formatted text while the tooltip carries the full expression.
     */
    protected void setExpressionLink (String xpathExpression)
    {
		expressionLink.setText( getFormattedTextForExpression( xpathExpression));
		expressionLink.setToolTipText( xpathExpression);
    }
    
    /**
     * Builds a red "*" marker whose FormData places it relative to the sibling label; the parent's
     * FormLayout is set afterwards by arrangeLabelLink.
     */
    protected CLabel createRequiredLabel (Composite parent, Control siblingControl, TabbedPropertySheetWidgetFactory factory)
    {
    	CLabel label = factory.createCLabel( parent, "");
        label.setForeground( Display.getCurrent().getSystemColor( SWT.COLOR_RED));
        label.setText( "*");
        label.setToolTipText(PROPS.getString("required_tooltip"));
        FormData gd = new FormData ();
        gd.left = new FormAttachment( siblingControl, -10);
        gd.bottom = new FormAttachment( siblingControl, 15);
        gd.height = 10;
        gd.width = 10;
        label.setLayoutData( gd);
       
        return label;
    }
	
	/**
	 * Measures once per run using a temporary Shell and GC, which are disposed straight away; the
	 * result is the font's text height plus 10 pixels. Creating a Shell needs the SWT display
	 * thread.
	 */
	protected static int getHyperlinkHeight ()
    {
    	if (hyperlinkHeight == -1)
    	{
    		Shell shell = new Shell();
    		GC gc = new GC( shell);
    		gc.setFont( shell.getFont());
    		Point hyperlinkHeight2D = gc.textExtent( "");
    		hyperlinkHeight = hyperlinkHeight2D.y + 10;
    		gc.dispose();
    		shell.dispose();
    	}
    	
    	return hyperlinkHeight;
    }
	
	/**
	 * Puts the label at the top left and stretches the link from 85 pixels past the left edge to
	 * the right edge; the link's bottom attachment uses the measured hyperlink height as its
	 * offset.
	 */
	protected static void arrangeLabelLink (Composite parent, CLabel label, Hyperlink link)
    {
		FormLayout layout = new FormLayout ();
		layout.marginWidth = 7;
		layout.marginHeight = 4;
		layout.spacing = 7;
		parent.setLayout( layout);
	   
		FormData fd = new FormData ();
		fd.left = new FormAttachment( 0, 0);
		fd.top = new FormAttachment( 0, 0);
		label.setLayoutData( fd);
	   
		fd = new FormData ();
		fd.left = new FormAttachment( 0, 85);
		fd.right = new FormAttachment( 100, 0);
		fd.top = new FormAttachment( 0, 0);
		fd.bottom = new FormAttachment( link, getHyperlinkHeight());
		link.setLayoutData( fd);
    }

    /**
     * Null or empty expressions show the bundle's "expressionDefault" text; others go through
     * ExpressionFormatHelper with 60 as its second argument.
     */
    protected static String getFormattedTextForExpression (String expression)
    {
    	if ( expression == null || expression.equals(""))
    	{
    		return PROPS.getString("expressionDefault");
    	}
    	
    	return ExpressionFormatHelper.getFormattedText( expression, 60);
    }
	
	/**
	 * Holds the variable page: a required "query" label with its text field on top, and a group
	 * with the selection tree below. createControl must be called after construction, before the
	 * getters return anything but null.
	 */
	private static class VariableComposite extends Composite
    {
		private TreeViewer treeViewer = null;
        private Text queryText = null;
		TabbedPropertySheetWidgetFactory widgetFactory = null;
		
		public VariableComposite (Composite parent, TabbedPropertySheetWidgetFactory widgetFactory1) {
			super(parent, SWT.NONE);
			this.widgetFactory = widgetFactory1;
			setBackground( getDisplay().getSystemColor(SWT.COLOR_WHITE));
		}
		
		public void createControl()
        {
			Composite element = widgetFactory.createComposite( this, SWT.NONE);
            element.setLayoutData (new GridData( GridData.FILL, GridData.FILL, true, false, 1, 1));
            element.setLayout (new GridLayout (2, false));
            ActivityPropertySection.createRequiredLabel (element, PROPS.getString("query"), widgetFactory).setLayoutData (new GridData( SWT.LEFT, SWT.CENTER, false, false, 1, 1));
            
            queryText = widgetFactory.createText (element, "");
            queryText.setLayoutData (new GridData( GridData.FILL, SWT.CENTER, true, false, 1, 1));
			Group group = widgetFactory.createGroup( this, PROPS.getString("selectQuery"));
			group.setLayout( new GridLayout (1, false));
			GridData groupData = new GridData( GridData.FILL, GridData.FILL, true, true, 1, 1);
            // heightHint of 50 sets the tree group's preferred height; the group still grabs extra
            // vertical space through its fill data.
            groupData.heightHint = 50;
			group.setLayoutData( groupData);

            treeViewer = new TreeViewer( group, SWT.NONE);
            GridData gridData3 = new GridData( GridData.FILL, GridData.FILL, true, true, 1, 1);
            treeViewer.getControl().setLayoutData( gridData3);
        }
        
        public TreeViewer getTreeViewer() {
            return treeViewer;
        }
        
        public Text getQueryText() {
            return queryText;
        }
    }
    
	/**
	 * Parses the query text "$var.part/query" and writes all three values into the model in one
	 * change batch. For "$order.payload/ns:item" it gives variable "order", part "payload" and
	 * query "ns:item"; for "$order/" it gives variable "order", no part and a null query.
	 */
	private ModifyListener queryTextListener = new ModifyListener ()
	{
		public void modifyText (ModifyEvent e)
		{
			String query = mQueryText.getText();
			// Empty text is ignored, so clearing the field never writes empty values into the
			// model.
			if (query == null || query.length() == 0)
			{
				return;
			}
			
			int index = query.indexOf( '/');
			String nameString = index != -1 ? query.substring( 0, index) : query;
			// Only text after the first '/' becomes the query; a trailing '/' with nothing after
			// it gives null.
			mQuery = ( index != -1 && query.length() > index + 1) ?  query.substring( index + 1) : null;
			if (nameString != null)
			{
				String varName = null;
				String partName = null;
				
				// Only the first '.' before the '/' separates the variable from the part name.
				index = nameString.indexOf( ".");
				if (index != -1)
				{
					// When a part is present, a leading '$' is dropped from the variable name.
					varName = nameString.startsWith( "$") ? nameString.substring( 1, index) : nameString.substring( 0, index);
					partName = nameString.substring( index + 1);
				}
				else
				{
					// No part name: only the variable, with or without a leading '$'
					varName = nameString.startsWith( "$") ? nameString.substring( 1) : nameString;
				}
				
                mCopy.getChangeManager().beginChanges(PROPS.getString("setVariableAndQuery"));
                setVariableName (varName);
                setPartName (partName);
                setQueryString (mQuery);
                mCopy.getChangeManager().commitChanges();
			}
		}	
	};
    
}
