package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

/*
 *  This abstract class is be the parent class for all of the tabbed properties sections.
 *  It provides convenience methods for accessing the tabbed properties view, and provides
 *  behavior common to all sections.
 */
public abstract class ActivityPropertySection extends
		AbstractPropertySection implements IProcessModelObjectListener {
	 
	 protected static int hyperlinkHeight = -1;
	 // This is the activity being dispayed on the properties view
	 protected IBPELProcessModelObject mActivity;
	 protected IPropertySection mSection = null;
	 private TabbedPropertySheetPage tabbedPropertySheetPage;
	 /**
	  * Set when setInput receives a different activity or an OPERATION_NAME event arrives.
	  * refresh() does work only while it is set and clears it, so repeated refresh calls for the
	  * same activity do nothing.
	  */
	 private boolean refresh = false;
	 protected DeclarationsInScope declarationsInScope = null;
	 /**
	  * Only variablesChanged is forwarded; correlation set and partner link changes are ignored.
	  * dispose removes this listener when declarationsInScope is set.
	  */
	 protected DeclarationsInScope.Listener declarationsInScopeListener = new Listener();
	 
	 protected CLabel qosLabel = null;
	 protected Combo qosCombo = null;
	 protected boolean qosValue = false;
	 protected Bundle bundle = BPMUi.getDefault().getBundle();
	 private class Listener implements DeclarationsInScope.Listener {
		public void variablesChanged() {
				ActivityPropertySection.this.variablesChanged();			
		}

		public void correlationSetsChanged() {			
		}

		public void partnerLinksChanged() {			
		}
	 }
	 /**
	  * 
	  * SetInput is called when selecting from the model explorer a different
	  * selection.  With tabbed property sheet selecting different model objects
	  * causes the application to load a different property section class.  In this
	  * case an activity in the Process Explorer has been selected. 
	  * Here we get and hang onto this selection via the mActivity member field.
	  * When the refresh() method is called the IPropertySection subclass that implements
	  * the screen controls is initialized from mActivity.
	  * 
	  */
	 public void setInput( IWorkbenchPart part, ISelection selection ) {
	  super.setInput( part, selection );
	  
	  // The selection must be an IStructuredSelection. An empty selection gives a null first
	  // element, and then nothing below changes.
	  Object obj = ((IStructuredSelection) selection).getFirstElement();
	
	  IDefaultGraphNode node = null;
	  // A tree edit part's model is cast to IDefaultGraphNode; any other model type throws
	  // ClassCastException.
	  if (obj instanceof IDefaultGraphNode) {
	   node = (IDefaultGraphNode) obj;
	  }
	  else if (obj instanceof AbstractTreeEditPart) {
	   // "getModel" is part of GEF generated tree part
	   node = (IDefaultGraphNode) ((AbstractTreeEditPart)obj).getModel();
	  }
	 
	  // Also false for a null node, so a selection of another type keeps the current activity.
	  if (node instanceof IDefaultGraphNode) {
		  Object activity = node.getModel();
		  // If the selection changes the retrieved activity can be an IBPELProcessModelObject
		  // and it might not equal the activity currently being shown.
		  if(activity instanceof IBPELProcessModelObject && activity != mActivity) {
			  // Remove this as IProcessModelObjectListener from the previous selected activity.
			  // mActivity is not initialized on the first activity.
			  if (mActivity != null)
			   mActivity.removeProcessModelObjectListener(this);
			  // The listener is moved from the old activity to the new one, so only one activity
			  // notifies this section at a time. Selecting the same activity again leaves the
			  // refresh flag untouched.
			  mActivity = (IBPELProcessModelObject)activity;
			  refresh = true;
			  mActivity.addProcessModelObjectListener(this);
		  }
		  
	  }
	 }
	 
	 /**
	  * 
	  * refresh() is called when the screen is first displayed and whenever
	  * an activity property change occurs. refresh() refreshes the activity's
	  * values.
	  * 
	  */
	 public void refresh() {
	    // check that we are still in an opened graphics view.
	    if ( BPMUi.getProcessMetadata() == null ) {
	  	  // When the view is closed, the pending refresh is dropped so it is not applied later to
	  	  // a stale view.
	  	  refresh = false;
	        return;
	    }
		
		if (!refresh)
		 return;
	
		// Fields are cleared before initValues, so a null activity leaves them empty. Without
		// mSection only the flag is cleared.
		if (mSection != null) {
		 // Removes all field values from the current screen control fields.
			mSection.clearValues();
			// Only non-null activities are initialized on the screen fields.
		 if (mActivity != null) {
		  mSection.initValues(mActivity);
		 }
		}
		refresh = false;
	 
	 }
	 
	 /**
	  * 
	  * Is called by dispose() on the tabbed property sheet page when about
	  * to select a new property section category.  For example, when selecting
	  * an activity on the Process Explorer the old property sections categories
	  * are cleaned up and disposed before creating the set of sections for the
	  * newly selected activity. 
	  * 
	  */
	 public void dispose() {
		 // Detaches this section from the activity and from declarationsInScope so neither keeps
		 // notifying it after disposal.
		 if (mSection != null) {
			 mSection.cleanup();
		 }
	  
		 if (mActivity != null) {
			 mActivity.removeProcessModelObjectListener(this);
		 }
		 
		 if (declarationsInScope != null) {
			 declarationsInScope.removeListener(declarationsInScopeListener);
		 }
	 }
	 
	 /**
	  * For rendering required fields on the property sheet.
	  * 
	  * @param parent
	  * @param labelKey
	  * @param aTipValue
	  * @param factory
	  * @return the composite holding the label and the required marker
	  */
	 public static Composite createRequiredLabel( Composite parent, String labelKey,
		      								      String aTipValue, TabbedPropertySheetWidgetFactory factory ) {
		 Composite reqdField  = new Composite( parent,  SWT.NONE );
		 reqdField.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		 reqdField.setLayout( new FormLayout() );
		 
		 CLabel field = factory.createCLabel( reqdField, labelKey );
		 // A tooltip is set only for a non-null, non-empty value.
		 if ( aTipValue != null && ! aTipValue.equals(""))
			 field.setToolTipText(aTipValue);
		 
		 CLabel star = factory.createCLabel( reqdField, "" );    // $NON-NLS-1$
		 star.setForeground( Display.getCurrent().getSystemColor(SWT.COLOR_RED) );
		 star.setText( Messages.ActivityPropertySection_2 );
		 star.setToolTipText(Messages.ActivityPropertySection_3);
		 FormData fd;
		 
		 fd = new FormData();
		 // The -3 offset pulls the label left. The star is placed 2 pixels into the label's right
		 // edge in a 10x10 box.
		 fd.left = new FormAttachment( 0, -3 );
		 fd.top = new FormAttachment( 0, 0 );
		 field.setLayoutData( fd );
		 
		 fd = new FormData();
		 fd.left = new FormAttachment( field, -2 );
		 fd.height = 10;
		 fd.width = 10;
		 star.setLayoutData( fd );
		 
		 return reqdField;
	 }
	 
	 /**
	  * For rendering required fields on the property sheet.
	  * 
	  * @param parent
	  * @param labelKey
	  * @param factory
	  * @return the composite holding the label and the required marker
	  */
	 public static Composite createRequiredLabel( Composite parent, String labelKey, TabbedPropertySheetWidgetFactory factory )
	 {
		 return createRequiredLabel(parent, labelKey, null, factory );
	 }
	 
	 public void createControls(Composite parent,
				TabbedPropertySheetPage tabbedPropertySheetPage) {
			// Stored before the superclass call so propertyChanged can refresh labels as soon as
			// controls exist.
			this.tabbedPropertySheetPage = tabbedPropertySheetPage;
			super.createControls(parent, tabbedPropertySheetPage);
		}
	 /*
	     * Listens for displayName and diagnostics property changes on the selected 
	     * activity and refreshes the UI appropriately
	     */
	    public void propertyChanged(ProcessObjectPropertyChangeEvent aEvObj) {
	        ProcessObjectPropertyChangeEvent.PropType eventType = aEvObj.getPropType();

	        IStructuredSelection selection = (IStructuredSelection) getSelection();

	        if (null != selection && selection.getFirstElement() instanceof IDefaultGraphNode) {
	        	Object parentModel =
	        	  ((IDefaultGraphNode) selection.getFirstElement()).getModel();

		        if (eventType == ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS ||
		            eventType == ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME || 
		            eventType == ProcessObjectPropertyChangeEvent.PropType.INDICATOR_BRANCH_NAME)
		        {
		        	// Only events whose source is the selected node's model refresh the labels;
		        	// events from other objects are ignored.
		        	if ( this.tabbedPropertySheetPage != null && parentModel == aEvObj.getSource() ) {
		        		// refreshes the diagnostics label in the Process Explorer
		        		tabbedPropertySheetPage.labelProviderChanged(null);		        		
		        	}
		        }
		        else if (eventType == ProcessObjectPropertyChangeEvent.PropType.OPERATION_NAME) {
		        	Object source = aEvObj.getSource();
		        	if (parentModel == source) {
		        		// The flag is forced on so refresh() reloads the section even though the
		        		// activity did not change.
		        		setRefresh(true);
		        		refresh();
		        	}
		        }
	    	}
	    }
	    
	    /*
	     * Remaining IProcessModelObjectListener methods.
	     */
	    public void childInserted(IProcessModelObject arg0,IProcessModelObject arg1,IProcessModelObject arg2) {}
	    public void childRemoved(IProcessModelObject arg0,IProcessModelObject arg1) {}
		public void childReplaced(IProcessModelObject arg0,IProcessModelObject arg1,IProcessModelObject arg2) {}
		
	    protected void setRefresh (boolean isRefresh) {
	    	refresh = isRefresh;
	    }
	    
	    /**
	     * Has a side effect: it clears the flag when the view is closed, just as refresh() does.
	     */
	    protected boolean getRefresh () {
	    	// check that we are still in an opened graphics view.
	        if ( BPMUi.getProcessMetadata() == null ) {
	      	  refresh = false;
	        }
	        return refresh;
	    }
	    
	    /**
	     * Prepare any new controls that need to be enabled after a structural change
	     */
	    protected void variablesChanged() {
	    }
	    
	    /**
	     *  Tell the model what a user has chosen about qos.
	     */
	    protected void commitQOS() {
	    
	    }

		protected void createQOSControls(Composite parent) {
			//		 for qos
			   qosLabel = getWidgetFactory().createCLabel(parent, Messages.ActivityPropertySection_4);
			   qosCombo = new Combo(parent, SWT.FLAT
			     | SWT.READ_ONLY | SWT.BORDER);
			}
			
		protected void initQOSControls(boolean useQOS) {
			qosValue = useQOS;
			// Items are added only when the combo does not already hold two, so repeated calls add
			// no duplicates. Index 0 means false and index 1 means true.
			if (qosCombo.getItemCount() != 2) {
			     qosCombo.add(Messages.ActivityPropertySection_0);
			     qosCombo.add(Messages.ActivityPropertySection_1);
			    }

			    if (useQOS) {
			        qosCombo.select(1);
			    } else {
			        qosCombo.select(0);
			    }
		}
		
		protected SelectionListener qosComboListener = new SelectionListener() {			
			public void widgetDefaultSelected(SelectionEvent e) {				
			}

			public void widgetSelected(SelectionEvent e) {
				// Index 0 maps to false and any other index to true. commitQOS runs on every
				// selection, even when the value is unchanged.
				if (qosCombo.getSelectionIndex() == 0) {
					qosValue = false;
				} else {
					qosValue = true;
				}
				commitQOS();				
			}		
		};
		
}
