/*
 * Edits the boolean XPath condition of a conditional node through an XPath 1.0 expression editor.
 * setInput resolves the selected graph node or tree edit part to its IConditionalNode and binds it
 * to the editor. refresh runs only while the refresh flag is set, and it reloads the editor text
 * from the model while the document listener is detached. After that, each document change is
 * written back to the node by setExpressionString inside a change transaction. Detaching before
 * loading keeps the loaded text from being written back as an edit.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10BooleanExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ConditionSection extends ActivityPropertySection {
    
    /**
     * The node being edited; it stays null until setInput sees an IConditionalNode selection.
     */
    private IConditionalNode mConditionalNode = null;
    private XPath10ExpressionComposite mEditor = null;
    /**
     * A single listener instance, so refresh removes and re-adds the same object.
     */
    private IDocumentListener documentListener = new CaseDocumentListener();
    
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        
        GridLayout processComposite0Layout = new GridLayout(2, false);
        // Two columns: the required Condition label on the left and the editor on the right.
        parent.setLayout(processComposite0Layout);

        ActivityPropertySection.createRequiredLabel(parent, "Condition", getWidgetFactory()).setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1));
        
        mEditor = createExpressionComposite(parent,mConditionalNode);
        
        // set the edit pane to white
        mEditor.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        
        // The editor grabs extra space in both directions, starting from a 400 by 200 pixel size
        // hint.
        GridData expressionData = new GridData(SWT.TOP, SWT.CENTER, true, true, 1, 1);
        expressionData.widthHint = 400;
        expressionData.heightHint = 200;
        mEditor.setLayoutData(expressionData);
    }
    
    /**
     * Create a composite based on the activity for editing an expression.
     * 
     * @param parent    The parent of the editor
     * @param activity  The activity whose expression is being edited.
     * @return          A composite that may be used to edit the activity's expression..
     */
    private XPath10ExpressionComposite createExpressionComposite(Composite parent, IBPELProcessModelObject activity) {
      	// Always builds the boolean variant, whatever the activity is.
      	return new XPath10BooleanExpressionComposite(parent, activity);
       
    }

    @Override
    public void setInput(IWorkbenchPart aPart, ISelection aSelection)
    {
        super.setInput(aPart, aSelection);

        Object nodeobj = ((IStructuredSelection)aSelection).getFirstElement();
        
        IDefaultGraphNode glnode = null;
        // Selections arrive either as the graph node itself or as a tree edit part whose model is
        // cast to the graph node.
        if(nodeobj instanceof IDefaultGraphNode)
        	glnode = (IDefaultGraphNode)nodeobj;
        else if(nodeobj instanceof AbstractTreeEditPart) // selection from a tree edit part
    		glnode = (IDefaultGraphNode)((AbstractTreeEditPart)nodeobj).getModel();
        
        if (glnode != null) {
        	Object model = glnode.getModel();
        	// Only a different conditional node rebinds the editor; a non-conditional model leaves
        	// the previous binding in place.
        	if(model instanceof IConditionalNode && model != mConditionalNode){
            mConditionalNode = (IConditionalNode)model;
            mEditor.setProcessModel(mConditionalNode);
        	}
        }	
    }
    
    public void refresh(){
        
        // While the flag is clear the editor keeps its current text; the flag is cleared at the
        // end, so each setRefresh(true) allows one reload.
        if (!getRefresh()) {
            return;
        }
        
        // detach listener and model before refilling the editor
        if (documentListener != null) {
            // Detaching first keeps the setText calls below from firing documentChanged and
            // writing the loaded text back into the model.
            mEditor.getEditor().removeDocumentListener(documentListener);
            mEditor.setProcessModel(null);
        }
        mEditor.setText(""); //$NON-NLS-1$
        
        if (mConditionalNode != null) { 
            
            String condition = mConditionalNode.getExpressionString();
            // A null expression loads as empty text.
            mEditor.setText((condition!= null)?condition:""); //$NON-NLS-1$
            // The listener and model are reattached only when a node exists, so with no node the
            // editor stays unbound.
            mEditor.getEditor().addDocumentListener(documentListener);
            mEditor.setProcessModel(mConditionalNode);  
        }
        setRefresh(false);
    }

    private class CaseDocumentListener implements IDocumentListener {

        /**
         * Each document change is pushed to the model immediately.
         */
        public void documentChanged(DocumentEvent anEvent) {
            setExpressionString();
        }
        
        public void documentAboutToBeChanged(DocumentEvent anEvent) {
        }
    }
    
    private void setExpressionString() {
        
        // The read, compare and write run inside one change transaction, which is committed even
        // when nothing is written.
        mConditionalNode.getChangeManager().beginChanges("set condition");
        
        // Writing only when the text differs avoids a redundant model change; a null stored
        // expression is always replaced, even by empty text.
        String txt = mConditionalNode.getExpressionString();

        if (txt == null || !txt.equals(mEditor.getText())) {
        	mConditionalNode.setExpressionString(mEditor.getText());    
        }
        
        mConditionalNode.getChangeManager().commitChanges();
    }

}
