/*
 * Property panel for a for-each activity's counters: a yes/no parallel combo, a hyperlink showing
 * the counter variable name, and unsigned-integer XPath editors for the start and final counter
 * values. The constructor only builds widgets. initValues(Object) binds an IForEach, registers
 * this panel as its model listener, and hooks document, hyperlink and selection listeners that
 * write edits back to the model. cleanup removes those hooks, and clearValues also resets the
 * widgets, so one of them must run before another object is bound. Clicking the link opens a
 * dialog that validates a new name and commits it in one change batch; propertyChanged refreshes
 * the link when the name changes elsewhere.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.common.ICounterValueExpression;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.VariableNameChangeHandler;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.foreach.ForEachDocumentListener;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10UnsignedIntExpressionComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.Utils;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.ide.common.util.XMLChar;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class CountersComposite extends Composite
    implements IProcessModelObjectListener, IPropertySection {
    
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.foreach.counters");
    /**
     * Combo indices that must match the order of the items added in initGUI: 0 is "yes" and 1 is
     * "no".
     */
    private static int IS_PARALLEL = 0;
    private static int NON_PARALLEL = 1;

    
    private IForEach mIForEach = null;
    private Hyperlink mCounterVarText = null;
    private XPath10ExpressionComposite mStartQueryEditor = null;
    private XPath10ExpressionComposite mFinalQueryEditor = null;
    private IDocumentListener mStartCompListener = null;
    private IDocumentListener mFinalCompListener = null;
    private IHyperlinkListener mLinkListener;
    private CCombo mParaCombo = null;
    private SelectionListener mParaListener = null;
    
    /**
     * Used both for the panel's own controls and for the text field in CounterNameDialog.
     */
    protected  TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();
    
    
    /**
     * Only the widget tree is built here; no IForEach is bound until initValues(Object) is called.
     */
    public CountersComposite(Composite parent, IForEach foreach) {
        super(parent, SWT.NONE);
       
        initGUI();
    }

    /**
     * Null or non-IForEach input is ignored and leaves any earlier binding in place.
     */
    public void initValues(Object object) {
        if (object == null || !(object instanceof IForEach)){
            return;
        }
        
        
        mIForEach = (IForEach)object;
        mIForEach.addProcessModelObjectListener(this);
        
        initValues();
        
    }
    
    /**
     * Detaches from the bound object first, then shows the placeholder link text, blank start and
     * final expressions, and "no" for parallel.
     */
    public void clearValues() {
    	cleanup();

        mCounterVarText.setText(PROPS.getString("INIT_LINK_NAME"));
        mStartQueryEditor.setText("");
        mFinalQueryEditor.setText("");
        mParaCombo.select(NON_PARALLEL);
    }
    

    /**
     * Each removal is guarded because the listeners exist only after initValues has run. mIForEach
     * stays set after this call.
     */
    public void cleanup() {
        
        if (mIForEach != null){
            mIForEach.removeProcessModelObjectListener(this);
        }
        
        if (mLinkListener != null){
            mCounterVarText.removeHyperlinkListener(mLinkListener);
        }
        
        if (mStartCompListener != null){
            mStartQueryEditor.getEditor().removeDocumentListener(mStartCompListener);
            mStartQueryEditor.setProcessModel(null);
        }
        
        if (mFinalCompListener != null){
            mFinalQueryEditor.getEditor().removeDocumentListener(mFinalCompListener);
            mFinalQueryEditor.setProcessModel(null);
        }        
        
        // The disposed check avoids touching a combo that has already been disposed, since SWT
        // throws on calls to disposed widgets.
        if (mParaListener != null && !mParaCombo.isDisposed()){
            mParaCombo.removeSelectionListener(mParaListener);
        }

    }

    private void initGUI() {
        

        this.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        
        // Two columns: right-aligned labels in the first column and the matching input control in
        // the second.
        GridLayout gl = new GridLayout(2, false);
        gl.verticalSpacing = 10;
        gl.marginLeft=10;
        gl.marginTop = 5;
        this.setLayout(gl);

        Composite paraLabel = ActivityPropertySection.createRequiredLabel(this, PROPS.getString("parallel"), widgetFactory);
        paraLabel.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));

        mParaCombo = widgetFactory.createCCombo(this, SWT.READ_ONLY | SWT.BORDER);
        GridData cgd = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
        cgd.widthHint=100;
        cgd.horizontalIndent = 5;
        mParaCombo.setLayoutData(cgd);
        mParaCombo.add("yes");
        mParaCombo.add("no");
        
        Composite nameLabel = ActivityPropertySection.createRequiredLabel(this, PROPS.getString("VAR_NAME"), widgetFactory);
        nameLabel.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));

        mCounterVarText = widgetFactory.createHyperlink(this, PROPS.getString("INIT_LINK_NAME"), SWT.NONE);
        GridData hgd = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        hgd.horizontalIndent = 5;
        hgd.widthHint = 290;
        mCounterVarText.setLayoutData(hgd);

        Composite startLabel = ActivityPropertySection.createRequiredLabel(this, PROPS.getString("START"), widgetFactory);
        // Label and editor each span four rows, so the multi-line editor gets the height of four
        // grid rows.
        startLabel.setLayoutData(new GridData(SWT.END, SWT.TOP, false, false, 1, 4));

        // mIForEach is still null at this point; the editors get their model later through
        // setProcessModel in initValues.
        mStartQueryEditor = createExpressionComposite(this, mIForEach);
        mStartQueryEditor.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridData gdStart = new GridData(SWT.BEGINNING, SWT.TOP, false, false, 1, 4);
        gdStart.widthHint = 335;
        mStartQueryEditor.setLayoutData(gdStart);
        
        //final count
        Composite finalLabel = ActivityPropertySection.createRequiredLabel(this, PROPS.getString("FINAL"), widgetFactory);
        finalLabel.setLayoutData(new GridData(SWT.END, SWT.TOP, false, false, 1, 4));

        mFinalQueryEditor = createExpressionComposite(this, mIForEach);
        mFinalQueryEditor.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridData gdFinal = new GridData(SWT.BEGINNING, SWT.TOP, false, false, 1, 4);
        gdFinal.widthHint = 335;
        mFinalQueryEditor.setLayoutData(gdFinal);
    

    }
    

    
    /**
     * Always builds the unsigned-int variant, so both counter fields accept only unsigned integer
     * expressions.
     */
    private XPath10ExpressionComposite createExpressionComposite(Composite p, IBPELProcessModelObject owner) {

        return new XPath10UnsignedIntExpressionComposite(p, owner);
    }  
    
    /**
     * Each editor gets the model and a ForEachDocumentListener tagged START or FINAL, so typing in
     * it updates the matching counter expression. The link and combo listeners are the cached
     * instances, which cleanup can then remove.
     */
    private void initValues() {

        
        mStartQueryEditor.setProcessModel(mIForEach);
        mStartCompListener = new ForEachDocumentListener(mIForEach, mStartQueryEditor,
            IForEach.ForEachExpressionType.START);
        mStartQueryEditor.getEditor().addDocumentListener(mStartCompListener);
        
        mFinalQueryEditor.setProcessModel(mIForEach);
        mFinalCompListener = new ForEachDocumentListener(mIForEach, mFinalQueryEditor,
            IForEach.ForEachExpressionType.FINAL);
        mFinalQueryEditor.getEditor().addDocumentListener(mFinalCompListener);
        
        mCounterVarText.addHyperlinkListener(getLinkListener());
        
        
        // A null or empty name keeps the placeholder text already on the link.
        String varText = mIForEach.getCounterName();
        if (varText != null && varText.length() > 0){
            
            mCounterVarText.setText(varText);
        }
        
        ICounterValueExpression startExp = mIForEach.getStartCounterExpression();
        
        initExpString(startExp, mStartQueryEditor);
        
        ICounterValueExpression finalExp = mIForEach.getFinalCounterExpression();
        
        initExpString(finalExp, mFinalQueryEditor);
                
        boolean t = mIForEach.isParallel();
        // Maps isParallel true to index 0 ("yes") and false to index 1 ("no").
        mParaCombo.select(t ? IS_PARALLEL : NON_PARALLEL);
        mParaCombo.addSelectionListener(getParaSelectionListener());

    }
    
    /**
     * Created once and reused, so the instance removed in cleanup is the same one that was added.
     */
    private SelectionListener getParaSelectionListener() {
    
            if (mParaListener == null){
                mParaListener = new SelectionListener() {

                    public void widgetDefaultSelected(SelectionEvent e) {
                    }

                    // Index 0 sets parallel to true; any other index, including -1 for no
                    // selection, sets it to false.
                    public void widgetSelected(SelectionEvent e) {
                        // index 0 is "yes"
                        if (mParaCombo.getSelectionIndex() == 0){
                            mIForEach.setParallel(true);
                        } else {
                            mIForEach.setParallel(false);
                        }
                    } 
                    
                };
            }
            
            return mParaListener;
    }

    /**
     * Created once and reused, so cleanup and propertyChanged remove the same instance they later
     * add back.
     */
    private IHyperlinkListener getLinkListener() 
    {
        if (mLinkListener == null){
            mLinkListener =  new IHyperlinkListener(){
                
                public void linkActivated(HyperlinkEvent e) {
                    
                    String varText = mIForEach.getCounterName();
                    
                    // A null counter name is passed as "", so the dialog's create() treats it as
                    // empty and shows an error at once.
                    CounterNameDialog dlg = new CounterNameDialog(getDisplay().getActiveShell(), 
                    varText == null ? "" : varText);
                    
                    // The dialog writes to the model itself in okPressed; the link text then
                    // changes through propertyChanged.
                    dlg.open();
                }

                public void linkEntered(HyperlinkEvent e) {
                }

                public void linkExited(HyperlinkEvent e) {
                }
                
            };
        }
        
        return mLinkListener;
    }
    
    /**
     * Inner (non-static) class, so it reads and writes the enclosing panel's bound mIForEach.
     */
    private class CounterNameDialog extends StatusDialog {
        private Text mVarNameText;

        
        private String mInitVar;
        
        public CounterNameDialog(Shell parentShell, String initVar) {
            super(parentShell);
            mInitVar = initVar;
        }

        protected Control createDialogArea(Composite parent) {
            getShell().setText(PROPS.getString("VAR_NAME"));
            Composite c = new Composite(parent, SWT.NONE);
            c.setLayout(new GridLayout(2, false));
            c.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            Label V_NameLabel = new Label(c, SWT.TRAIL);
            V_NameLabel.setText(PROPS.getString("VAR_NAME"));
            V_NameLabel.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));

            // The factory's initial placeholder text is replaced by mInitVar further down.
            mVarNameText = widgetFactory.createText(c, PROPS.getString("INIT_LINK_NAME"), SWT.BORDER | SWT.SINGLE);
            GridData gdText = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
            gdText.widthHint = 200;
                           
            
            mVarNameText.setLayoutData(gdText);
            mVarNameText.setText(mInitVar);
            // Selecting all lets the first keystroke replace the current name.
            mVarNameText.selectAll();    
            
            mVarNameText.addModifyListener(getModifyListener());
            
           return c;
        }

        /**
         * With no initial name, the status is set as soon as the dialog exists, so it opens
         * showing the error with OK disabled; otherwise status is computed only after an edit.
         */
        public void create() {
            super.create();
              
            if (mInitVar == null || mInitVar.length() == 0) {              
                this.updateStatus(getVariableStatus());
                
            } 
        }
        
        private ModifyListener getModifyListener(){
            return new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                IStatus newStatus = getVariableStatus();
                updateStatus(newStatus);
               
            }
        };
        }
        
        /**
         * ERROR (code 120) for an empty name, one that is not a valid NCName, or one with a '.'
         * after its first character, which NCName would otherwise allow. Valid names go to the
         * scope check. Example: "i.j" gives ERROR; "i" when "i" is already in scope gives WARNING;
         * "k" when it is not gives OK.
         */
        private IStatus getVariableStatus() {
            String variableName = mVarNameText.getText();
            IStatus status = null;
            if (variableName == null || variableName.length() ==0 ||
                !XMLChar.isValidNCName(variableName) || variableName.indexOf('.') > 0){
                status = new Status(IStatus.ERROR,BPMUi.id(), 120, PROPS.getString("VAR_ERROR"),null);
            } else {
                
                status = Utils.getCounterVariableNameStatus(mIForEach, variableName);
            }       
            
            return status;
        }

        /**
         * Runs only with a bound IForEach. An empty field clears the counter name to null. If a
         * non-empty old name differs from the new one, the variable in getVariables() that now
         * carries the new name is passed to VariableNameChangeHandler with the old and new names.
         * All of this runs inside one change batch, and the dialog closes afterwards.
         */
        protected void okPressed() {
             if (CountersComposite.this.mIForEach != null){
                 String varText = mVarNameText.getText();
                 String oldName = CountersComposite.this.mIForEach.getCounterName();

                 // The begin/commit pair groups the name change and any rename handling into one
                 // batch.
                 mIForEach.getChangeManager().beginChanges("setCounterName");
                 
                 if (varText != null && varText.length() != 0){
                     mIForEach.setCounterName(varText);
                   
                 } else {                   
                     mIForEach.setCounterName(null);

                 }
                 
                 // Skipped when there was no earlier name, so giving the counter its first name
                 // triggers no rename handling.
                 if (oldName != null && oldName.length() > 0){
                     
                     if (!oldName.equals(varText)){
                         Collection collection = mIForEach.getVariables();
                         IVariable targetVariable = null;
                         if (collection != null){
                             Iterator it = collection.iterator();
                             
                             {
                                 while(it.hasNext()){
                                     IVariable var = (IVariable)it.next();
                                     
                                     if (var.getName().equals(varText)){
                                         targetVariable = var;
                                         break;
                                     }
                                 }
                             }
                         }

                         if (targetVariable != null){
                             
                             VariableNameChangeHandler.handleVariableNameChange(targetVariable, oldName, varText);   
                         }

                     }

                     
                 }
                 
                 mIForEach.getChangeManager().commitChanges();
             }
             super.okPressed();
        }
    }

    /**
     * Child events are ignored; this panel reacts only to property changes.
     */
    public void childInserted(IProcessModelObject parent,
        IProcessModelObject childInsertedBefore, IProcessModelObject child) {
        
    }

    public void childRemoved(IProcessModelObject parent,
        IProcessModelObject child) {
        
    }

    public void childReplaced(IProcessModelObject parent,
        IProcessModelObject childBeingReplaced,
        IProcessModelObject replacingChild) {
        
    }

    /**
     * Only COUNTER_NAME events are handled, and only when the link text differs from the model.
     * Example: model "i" and link "j" sets the link to "i"; a null name resets the link to the
     * placeholder. The link listener is removed before the text is set and added back after it.
     */
    public void propertyChanged(ProcessObjectPropertyChangeEvent evt) {
        if (evt.getPropType() == ProcessObjectPropertyChangeEvent.PropType.COUNTER_NAME){
            if (mIForEach != null){
                String varText = mIForEach.getCounterName();
                String linkText = mCounterVarText.getText();
                
                if (!linkText.equals(varText)){
                    
                    if (mLinkListener != null){
                        
                        mCounterVarText.removeHyperlinkListener(mLinkListener);
                    }    
                    if (varText == null || varText.length() == 0){
                        
                        mCounterVarText.setText(PROPS.getString("INIT_LINK_NAME"));
                    } else {
                        
                        mCounterVarText.setText(varText);
                    }
                    
                    mCounterVarText.addHyperlinkListener(getLinkListener());
                }

                
            }            
        }
    }
    
    /**
     * A null expression or a null expression string gives an empty editor.
     */
    public static void initExpString(ICounterValueExpression startExp, XPath10ExpressionComposite startComp){
        
        if (startExp == null){
            startComp.setText("");
            return;
        }
        String t =  startExp.getExpressionString(); 
        startComp.setText( t == null ? "" : t);       
    }

}
