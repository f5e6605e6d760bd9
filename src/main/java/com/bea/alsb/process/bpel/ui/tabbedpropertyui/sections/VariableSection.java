/*
 * Displays a variable's schema as a tree in the property sheet, with an Edit button that opens
 * CreateVariableDialog. setInput treats the selected activity as the IVariable and moves this
 * section's model listener to it. refresh runs only while the refresh flag is set; it rebuilds the
 * tree through BPMVariableSchemaTreeContentProvider and attaches one shared button listener. Name
 * and meta-type events refresh the page labels and the tree. The tree expands four levels for
 * message-type variables and two otherwise, and the icon of the variable node depends on whether
 * the variable shares the process root's enclosing scope.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IFaultVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateVariableDialog;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariableSchemaTreeContentProvider;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class VariableSection extends ActivityPropertySection
{
    private TreeViewer mVariableTreeViewer;
    private Button mEditBtn;
    /**
     * Created once and reused, so refresh can remove it before adding it again.
     */
    private SelectionListener mBtnListener;
    private IVariable mVariable;
    /**
     * Kept from createControls so that propertyChanged can ask the page to refresh its labels.
     */
    private TabbedPropertySheetPage tabbedPropertySheetPage=null;
    
	@Override
    public void setInput(final IWorkbenchPart anIpart, final ISelection aSelection)
    {
	    super.setInput(anIpart, aSelection);
    	    	
    	// Rebinding happens only for a different non-null activity; the cast requires that
    	// activity to be an IVariable.
    	if (mActivity != null && mActivity != mVariable) {
	        
    	    // Unregistering from the previous variable stops its events from reaching this
    	    // section.
    	    if (mVariable != null) {
    	        mVariable.removeProcessModelObjectListener(this);
    	    }
    	    
	        mVariable = (IVariable)mActivity;
	        mVariable.addProcessModelObjectListener(this);
	        
	   }    
    }
        
    public void createControls(Composite aParent, TabbedPropertySheetPage tabbedPropertySheetPage) {
	    super.createControls(aParent, tabbedPropertySheetPage);
	    this.tabbedPropertySheetPage=tabbedPropertySheetPage;
		
	    aParent.setLayout(new GridLayout(2, false));

		// Create the TreeViewer
		mVariableTreeViewer = new TreeViewer(aParent);
		// The tree gets a 350 by 150 pixel hint and grabs no extra space.
		GridData tvGridData = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		tvGridData.heightHint = 150;
		tvGridData.widthHint = 350;
		mVariableTreeViewer.getControl().setLayoutData(tvGridData);
		// The custom label provider gives variable nodes their scope-dependent icons.
		mVariableTreeViewer.setLabelProvider(new VarTreePropSheetTypeSystemLabelProvider()); 
		
		mEditBtn = getWidgetFactory().createButton(aParent, "Edit..", SWT.NONE);
    	GridData btnGridData = new GridData(SWT.CENTER, SWT.TOP, false, false, 1, 1);
    	mEditBtn.setLayoutData(btnGridData);
	}
    	
    @Override
    public void refresh()
    {

        // While the flag is clear the tree is not rebuilt; the flag is cleared at the end, so each
        // setRefresh(true) allows one rebuild.
        if (!getRefresh()) {
            return;
        }
        
        if (mBtnListener != null) {
           mEditBtn.removeSelectionListener(mBtnListener);
        }
        
        // The input is cleared only once a content provider exists, that is after the first
        // rebuild, and only while the tree widget is alive.
        if (!mVariableTreeViewer.getTree().isDisposed() && mVariableTreeViewer
                .getContentProvider() != null) {
            mVariableTreeViewer.setInput(null);
        }
        
        // Each refresh installs a fresh content provider built from the variable's current
        // project.
        initVariableTree();

        // Removing the shared listener above before adding it here keeps repeated refreshes from
        // registering it twice.
        final SelectionListener btnListener = getSelectionListener();
        mEditBtn.addSelectionListener(btnListener);
        setRefresh(false);
    }
	
	@Override
    public void dispose()
    {
	    super.dispose();
	    if (mVariable != null) {
	        mVariable.removeProcessModelObjectListener(this);
	    }
    }

	private SelectionListener getSelectionListener() {
	    
	    if (mBtnListener == null) {
	        mBtnListener = new SelectionListener() {

                public void widgetDefaultSelected(final SelectionEvent anE) {
                }

                public void widgetSelected(final SelectionEvent anE) {
                    CreateVariableDialog variableDlg = null;
                    // Fault variables use the dialog constructor that takes the extra int
                    // argument; all other variables use the shorter constructor.
                    IProject project = mVariable.getProcessModel().getProject();
                    if (mVariable instanceof IFaultVariable) {
                        variableDlg = new CreateVariableDialog(mVariable, Display.getCurrent().getActiveShell(),
                                mVariable, mVariable.getMetaType(), null, project,
                                12);
                    } else {
                        variableDlg = new CreateVariableDialog(mVariable, Display.getCurrent().getActiveShell(),
                                mVariable, mVariable.getMetaType(), null, project);
                    }

                    final int retval = variableDlg.open();
                    // Only a confirmed dialog refreshes and re-expands the tree; cancelling leaves
                    // it unchanged.
                    if (retval == Window.OK) {
                    	mVariableTreeViewer.refresh();
                        expandTree(); 
                    }
                }
            };
        }
	    return mBtnListener;
	}

	private void initVariableTree() {
		IProject project = mVariable.getProcessModel().getProject();
    	// The viewer input is a one-element collection, so the variable itself is the single root
    	// node.
    	Collection coll = new ArrayList();
        coll.add(mVariable);
        mVariableTreeViewer.setContentProvider(new BPMVariableSchemaTreeContentProvider(project));
        mVariableTreeViewer.setInput(coll);
        expandTree();
	}
	
	private void expandTree() {
		// Worked case: a message-type variable expands to level 4, and any other meta type expands
		// to level 2.
		if (mVariable.getMetaType() == IVariable.MetaType.MESSAGE_TYPE) {
			mVariableTreeViewer.expandToLevel(4);
		} else {
			mVariableTreeViewer.expandToLevel(2);
		}
	}
    
	@Override
    public void propertyChanged(ProcessObjectPropertyChangeEvent anEvent)
	{
		// Only events from the bound variable update labels and tree; every event still reaches
		// the superclass below.
		if (anEvent.getSource() == mVariable) {
			final ProcessObjectPropertyChangeEvent.PropType propType = anEvent.getPropType();
			if (propType == ProcessObjectPropertyChangeEvent.PropType.NAME
			|| propType == ProcessObjectPropertyChangeEvent.PropType.VARIABLE_METATYPE) {
			    // update the page labels and the variable tree for the renamed or retyped variable
			    this.tabbedPropertySheetPage.labelProviderChanged(null);
			    // The disposed check lets events that arrive after the tree widget is gone skip
			    // the tree refresh.
			    if (!mVariableTreeViewer.getTree().isDisposed()) {
			        mVariableTreeViewer.refresh();
	            expandTree();
			    }
			}
		}
		super.propertyChanged(anEvent);
	}
    
    private class VarTreePropSheetTypeSystemLabelProvider extends TypeSystemLabelProvider
    {
        public Image getImage(Object element) {
            Image img = null;
            // Only tree nodes that wrap an IVariable get a scope icon; other nodes and other
            // elements fall back to the type-system icons.
            if (element instanceof BPMTreeNodes.BPMTreeNode) {
                BPMTreeNodes.BPMTreeNode treeNodesElement = (BPMTreeNodes.BPMTreeNode) element;
                Object elementObject = treeNodesElement.getObject();
                if (elementObject instanceof IVariable) {

                	// The test reads the section's bound variable, not the node's object: if its
                	// enclosing scope equals the process root's, the public icon is used,
                	// otherwise the private one.
                	if (VariableSection.this.mVariable.getEnclosingScope() == ((IBPELProcessModelObject)VariableSection.this.mVariable.getProcessModel().getProcessRoot()).getEnclosingScope()) {
                		// Images are looked up by path in the bundle held by this section.
                		img = SWTImages.get().getImage("resources/images/util/public_co.gif", true,VariableSection.this.bundle);
                	} else {
                		img = SWTImages.get().getImage("resources/images/util/private_co.gif", true,VariableSection.this.bundle);
                	}
                } else {
                    img = super.getImage(element);
                }
                return img;
            }
            return super.getImage(element);
        }
    }
}
