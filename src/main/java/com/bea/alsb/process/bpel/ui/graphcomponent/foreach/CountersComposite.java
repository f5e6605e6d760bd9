/*
 * Builds the counter panel of a for-each activity: a text field for the counter variable name and
 * two unsigned-integer XPath editors for the start and final counter expressions. Each change to
 * the name is sent to setCounterName. The text of each editor reaches the model through a
 * ForEachDocumentListener of type START or FINAL. The constructor registers the panel as a model
 * listener, creates the widgets and then loads current values. cleanup must be called to remove
 * every listener attached. The static initExpString helper is shared with CompletionComposite.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.foreach;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.activities.IForEach.ForEachExpressionType;
import com.bea.alsb.process.bpel.core.design.common.ICounterValueExpression;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10UnsignedIntExpressionComposite;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ResourceBundle;

import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CountersComposite extends Composite implements IProcessModelObjectListener{

    static private ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.foreach.counters");//$NON-NLS-1$
    private IForEach mIForEach = null;    
    /**
     * Counter name input; its modify listener writes every change to the model.
     */
    private Text mCounterVarText = null;
    private XPath10ExpressionComposite mStartQueryEditor = null;
    private XPath10ExpressionComposite mFinalQueryEditor = null;
    /**
     * Listener instances are kept so cleanup can remove exactly those that initGUI attached.
     */
    private IDocumentListener mStartCompListener = null;
    private IDocumentListener mFinalCompListener = null;
    private ModifyListener mModifyListener = null;
    
    public CountersComposite(Composite parent, IForEach iForEach) {
        super(parent, SWT.NONE);
        mIForEach = iForEach;
        mIForEach.addProcessModelObjectListener(this);
        initGUI();
    }
    
    public void cleanup() {
        mIForEach.removeProcessModelObjectListener(this);
        // Assumes initGUI has created every widget and listener referenced here.
        mCounterVarText.removeModifyListener(mModifyListener);
        mStartQueryEditor.getEditor().removeDocumentListener(mStartCompListener);        
        mFinalQueryEditor.getEditor().removeDocumentListener(mFinalCompListener);
    }
    
    private void initGUI() {
        GridLayout countersLayout = new GridLayout(2, false);
        countersLayout.verticalSpacing = 10;
        countersLayout.marginLeft = 10;
        countersLayout.marginTop = 20;
        this.setLayout(countersLayout);
        
        
        Label nameLabel = new Label(this, SWT.RIGHT);
        nameLabel.setText(PROPS.getString("VAR_NAME"));
        GridData nameLabelGD = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        nameLabel.setLayoutData(nameLabelGD);
        mCounterVarText = new Text(this, SWT.SINGLE | SWT.BORDER);
        // Fixed 200-pixel width, indented 20 pixels from the label column.
        GridData counterVarTextGD = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        counterVarTextGD.horizontalIndent = 20;
        counterVarTextGD.widthHint = 200;
        mCounterVarText.setLayoutData(counterVarTextGD);
        mCounterVarText.addModifyListener(getModifyListener());
        
        
        Label startLabel = new Label(this, SWT.RIGHT);
        startLabel.setText(PROPS.getString("START"));
        GridData startLabelGD = new GridData(SWT.RIGHT, SWT.TOP, false, false);
        // The label and editor both span four rows, so they stay aligned in the two-column grid.
        startLabelGD.verticalSpan = 4;
        startLabel.setLayoutData(startLabelGD);
        
        mStartQueryEditor = createExpressionComposite(this, mIForEach);        
        mStartCompListener = new ForEachDocumentListener(mIForEach, mStartQueryEditor, ForEachExpressionType.START);
        mStartQueryEditor.getEditor().addDocumentListener(mStartCompListener);
        GridData startQueryEditorGD = new GridData(SWT.FILL, SWT.TOP, true, false);
        startQueryEditorGD.verticalSpan = 4;
        mStartQueryEditor.setLayoutData(startQueryEditorGD);
        
        Label finalLabel = new Label(this, SWT.RIGHT);
        finalLabel.setText(PROPS.getString("FINAL"));
        GridData finalLabelGD = new GridData(SWT.RIGHT, SWT.TOP, false, false);
        finalLabelGD.verticalSpan = 4;
        finalLabel.setLayoutData(finalLabelGD);
        
        mFinalQueryEditor = createExpressionComposite(this, mIForEach);        
        mFinalCompListener = new ForEachDocumentListener(mIForEach, mFinalQueryEditor, ForEachExpressionType.FINAL);
        mFinalQueryEditor.getEditor().addDocumentListener(mFinalCompListener);
        GridData finalQueryEditorGD = new GridData(SWT.FILL, SWT.TOP, true, false);
        finalQueryEditorGD.verticalSpan = 4;
        mFinalQueryEditor.setLayoutData(finalQueryEditorGD);

        
        // Loaded last, after all widgets and listeners exist.
        initValues();
    }
    
    private XPath10ExpressionComposite createExpressionComposite(Composite parent, IBPELProcessModelObject component){    
        return new XPath10UnsignedIntExpressionComposite(parent,component);
    }
        
    private void initValues(){
        // A null or empty name leaves the field blank. SWT's setText fires a modify event and the
        // listener is already attached, so a non-empty name is written back to the model
        // unchanged.
        String name = mIForEach.getCounterName();
        if (name != null && name.length() > 0)
            mCounterVarText.setText(name);
        initExpString(mIForEach.getStartCounterExpression(), mStartQueryEditor);
        initExpString(mIForEach.getFinalCounterExpression(), mFinalQueryEditor);
    }

    
    /**
     * Lazily builds one listener and caches it, so cleanup removes the same instance.
     */
    private ModifyListener getModifyListener() {
        if (mModifyListener == null) {
            mModifyListener = new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    // Writes the raw text, including an empty string when the field is cleared.
                    if (mCounterVarText != null)
                        mIForEach.setCounterName(mCounterVarText.getText());
                }
            };
        }
        return mModifyListener;
    }

    /**
     * Model events are subscribed to but ignored, so changes made elsewhere do not refresh these
     * fields.
     */
    public void childInserted(IProcessModelObject parent, IProcessModelObject previousChild, IProcessModelObject child) {}

    public void childRemoved(IProcessModelObject parent, IProcessModelObject previousChild) {}

    public void childReplaced(IProcessModelObject parent, IProcessModelObject previousChild, IProcessModelObject child) {}

    public void propertyChanged(ProcessObjectPropertyChangeEvent event) {}
    
    /**
     * Shows the expression's string in the editor and uses empty text when either the expression
     * or its string is null, so the editor never receives null.
     */
    static public void initExpString(ICounterValueExpression expr, XPath10ExpressionComposite editor){
        if (expr == null) {
            editor.setText("");
            return;
        }
        
        String exp = expr.getExpressionString();
        editor.setText(exp != null ?exp:"");
    }

}
