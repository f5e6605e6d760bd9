/*
 * Builds the completion-condition panel of a for-each activity: an unsigned-integer XPath editor
 * for the branches expression and a check box for its success-only flag. The editor's text reaches
 * the model through a ForEachDocumentListener of type BRANCHES. The check box calls setSuccessOnly
 * directly on the activity's branches object. The constructor registers the panel as a model
 * listener, builds the widgets and then loads the current values. cleanup must be called to detach
 * the model, document and selection listeners that were added. The model-listener callbacks are
 * all empty, so changes made elsewhere are not reflected here.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.foreach;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.activities.IForEach.ForEachExpressionType;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10UnsignedIntExpressionComposite;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ResourceBundle;

import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CompletionComposite extends Composite implements IProcessModelObjectListener{

    static private ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.foreach.complete");//$NON-NLS-1$
    private IForEach mIForEach = null;   
    private XPath10ExpressionComposite mBranchEditor = null;
    /**
     * Kept so cleanup can remove the same listener instance that initGUI attached.
     */
    private IDocumentListener mBranchCompListener = null;
    private Button mSuccessBtn = null;
    private SelectionAdapter mSelListener = null; 
    
    public CompletionComposite(Composite parent, IForEach iForEach) {
        super(parent, SWT.NONE);
        mIForEach = iForEach;
        mIForEach.addProcessModelObjectListener(this);
        initGUI();
    }
    
    /**
     * Relies on the editor, listener and button that initGUI creates, so it assumes construction
     * has finished.
     */
    public void cleanup() {
        mIForEach.removeProcessModelObjectListener(this);
        mBranchEditor.getEditor().removeDocumentListener(mBranchCompListener);
        mSuccessBtn.removeSelectionListener(mSelListener);        
    }
    
    private void initGUI() {
        // Two columns: right-aligned labels on the left, inputs on the right.
        GridLayout countersLayout = new GridLayout(2, false);
        countersLayout.verticalSpacing = 10;
        countersLayout.marginLeft = 10;
        countersLayout.marginTop = 20;
        this.setLayout(countersLayout);
        
        Label numFinishedLabel = new Label(this, SWT.RIGHT);
        numFinishedLabel.setText(PROPS.getString("NUM_FINISHED"));
        GridData numFinishedLabelGD = new GridData(SWT.RIGHT, SWT.TOP, false, false);
        // The label spans five rows to line up with the editor, which has the same vertical span.
        numFinishedLabelGD.verticalSpan = 5;
        numFinishedLabel.setLayoutData(numFinishedLabelGD);

        mBranchEditor = createExpressionComposite(this, mIForEach);
        mBranchCompListener = new ForEachDocumentListener(mIForEach, mBranchEditor, ForEachExpressionType.BRANCHES);
        mBranchEditor.getEditor().addDocumentListener(mBranchCompListener);        
        GridData branchEditorGD = new GridData(SWT.FILL, SWT.TOP, true, false);
        branchEditorGD.verticalSpan = 5;
        mBranchEditor.setLayoutData(branchEditorGD);

        
        Label succesonlyLabel = new Label(this, SWT.RIGHT);
        succesonlyLabel.setText(PROPS.getString("SUCCESS_ONLY"));
        GridData succesonlyLabelGD = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        succesonlyLabel.setLayoutData(succesonlyLabelGD);
        
        mSuccessBtn = new Button(this, SWT.CHECK);
        mSuccessBtn.setText(PROPS.getString("NO"));
        GridData succesbuttonGD = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        succesbuttonGD.horizontalIndent = 20;
        mSuccessBtn.setLayoutData(succesbuttonGD);
        mSuccessBtn.addSelectionListener(getSelectionListener());  

        // Runs last because it reads the editor and button fields created above.
        initValues();
    }
    
    /**
     * Always creates the unsigned-integer variant, typed as the base XPath10ExpressionComposite
     * that ForEachDocumentListener takes.
     */
    private XPath10ExpressionComposite createExpressionComposite(Composite parent, IBPELProcessModelObject component){    
        return new XPath10UnsignedIntExpressionComposite(parent,component);        
    }

    /**
     * Lazily creates one adapter and caches it in mSelListener, so cleanup removes the same
     * instance that was added.
     */
    private SelectionAdapter getSelectionListener() {
        if (mSelListener == null) {
            mSelListener = new SelectionAdapter() {
               
                @Override
                public void widgetSelected(SelectionEvent e) {  
                    // The button text follows the check state, YES when checked and NO otherwise.
                    // When there is no branches object, only the text changes and the model is not
                    // updated.
                    if (mSuccessBtn.getSelection()) {
                        mSuccessBtn.setText(PROPS.getString("YES"));
                        if (mIForEach.getBranches() != null)
                            mIForEach.getBranches().setSuccessOnly(true);
                    } else {
                        mSuccessBtn.setText(PROPS.getString("NO"));
                        if (mIForEach.getBranches() != null)
                            mIForEach.getBranches().setSuccessOnly(false);
                    }                     
                }
            };
        }
        
        return mSelListener;
    }
    
    private void initValues(){
        // Fills the editor first, with empty text when there is no branches object, before the
        // early return below.
        CountersComposite.initExpString(mIForEach.getBranches(), mBranchEditor);
        // Without a branches object, the button keeps the unchecked state and the NO text set in
        // initGUI.
        if (mIForEach.getBranches() == null)  {
            return;
        }
        boolean isSuccess = mIForEach.getBranches().isSuccessOnly();
        if (isSuccess) {
            mSuccessBtn.setSelection(true);
            mSuccessBtn.setText(PROPS.getString("YES"));            
        } else {
            mSuccessBtn.setSelection(false);
            mSuccessBtn.setText(PROPS.getString("NO"));
        }
        
    }

    /**
     * Registered as a model listener, but none of these callbacks react to changes.
     */
    public void childInserted(IProcessModelObject parent, IProcessModelObject previousChild, IProcessModelObject child) {}

    public void childRemoved(IProcessModelObject parent, IProcessModelObject previousChild) {}

    public void childReplaced(IProcessModelObject parent, IProcessModelObject previousChild, IProcessModelObject child) {}

    public void propertyChanged(ProcessObjectPropertyChangeEvent event) {}
}
