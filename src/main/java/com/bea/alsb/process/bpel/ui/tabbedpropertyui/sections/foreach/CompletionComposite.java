/*
 * Provides the completion-condition panel of a ForEach activity: a labelled unsigned-integer XPath
 * editor for the number of finished branches and a checkbox for counting successful branches only.
 * The constructor only builds the widgets; initValues then binds them to the IForEach, registers
 * this panel as a model listener and a document listener on the editor, and copies the current
 * branch settings into both widgets. The checkbox writes straight back to the model's branches
 * object when one exists. cleanup removes the three listeners and dereferences the model, so it
 * expects initValues to have bound an IForEach first.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.foreach;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.foreach.CountersComposite;
import com.bea.alsb.process.bpel.ui.graphcomponent.foreach.ForEachDocumentListener;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10UnsignedIntExpressionComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ResourceBundle;

import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class CompletionComposite extends Composite
      implements IProcessModelObjectListener, IPropertySection
{
   private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.foreach.complete");

   /**
    * Bound model; stays null until initValues receives an IForEach.
    */
   private IForEach mIForEach = null;

   private XPath10ExpressionComposite mBranchEditor = null;
   /**
    * Document listener registered on the editor in initValues and removed in cleanup; it is kept
    * so the same instance can be removed.
    */
   private IDocumentListener mBranchCompListener = null;

   private Button mSuccessBtn = null;
   private SelectionAdapter mSelListener = null;

   protected TabbedPropertySheetWidgetFactory widgetFactory =
      new TabbedPropertySheetWidgetFactory();

   /**
    * Builds the widgets only; the model is attached later through initValues.
    */
   public CompletionComposite(Composite parent, IForEach forEach)
   {
      super(parent, SWT.NONE);
      initGUI();
   }

   public void cleanup()
   {
      // Each removal mirrors a registration made in initValues or initGUI, using the stored
      // listener instances.
      mIForEach.removeProcessModelObjectListener(this);
      mBranchEditor.getEditor().removeDocumentListener(mBranchCompListener);
      mSuccessBtn.removeSelectionListener(mSelListener);
   }

   private void initGUI()
   {
      this.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      // Two columns: labels on the right-aligned left side, editors or controls on the right.
      GridLayout gl = new GridLayout(2, false);
      gl.verticalSpacing = 10;
      gl.marginLeft = 10;
      gl.marginTop = 5;
      this.setLayout(gl);

      // Number of finished branches
      CLabel counter = widgetFactory.createCLabel(this, PROPS
            .getString("NUM_FINISHED"), SWT.RIGHT);
      // Spans one column and five rows so the label sits beside the full height of the expression
      // editor.
      counter.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 5));

      // Condition Expression:
      mBranchEditor = createExpressionComposite(this, mIForEach);
      mBranchEditor.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      GridData data = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 5);
      // Width hint of 335 pixels sets the editor's preferred width while still letting it grow to
      // fill the column.
      data.widthHint = 335;
      mBranchEditor.setLayoutData(data);

      CLabel label = widgetFactory.createCLabel(this, PROPS
            .getString("SUCCESS_ONLY"), SWT.RIGHT);
      label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));

      mSuccessBtn = new Button(this, SWT.CHECK);
      data = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
      data.horizontalIndent = 5;
      mSuccessBtn.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      mSuccessBtn.setLayoutData(data);
      // The listener comes from the lazy getter so cleanup can later remove this exact instance.
      mSuccessBtn.addSelectionListener(getSelectionListener());

   }

   private XPath10ExpressionComposite createExpressionComposite(
         Composite parent, IBPELProcessModelObject processObject)
   {
      // The unsigned-integer variant constrains the expression to a non-negative count of
      // branches.
      return new XPath10UnsignedIntExpressionComposite(parent, processObject);
   }

   private SelectionAdapter getSelectionListener()
   {
      // Created once and cached, so repeated calls return the same listener object.
      if (mSelListener == null)
      {
         mSelListener = new SelectionAdapter()
         {
            public void widgetSelected(SelectionEvent e)
            {
               // Mirrors the checkbox state into the model; if the ForEach has no branches object,
               // the click changes nothing in the model.
               if (mSuccessBtn.getSelection())
               {
                  if (mIForEach.getBranches() != null)
                     mIForEach.getBranches().setSuccessOnly(true);
               }
               else
               {
                  if (mIForEach.getBranches() != null)
                     mIForEach.getBranches().setSuccessOnly(false);
               }
            }

         };
      }

      return mSelListener;
   }

   public void childInserted(IProcessModelObject parentObject,
         IProcessModelObject childObject, IProcessModelObject sibling)
   {
   }

   public void childRemoved(IProcessModelObject parentObject,
         IProcessModelObject childObject)
   {
   }

   public void childReplaced(IProcessModelObject parentObject,
         IProcessModelObject oldChild, IProcessModelObject newChild)
   {
   }

   public void propertyChanged(ProcessObjectPropertyChangeEvent event)
   {
   }

   public void initValues(Object activityOrTC)
   {
      // Anything that is not an IForEach, including null, leaves the panel unbound and its widgets
      // unchanged.
      if (activityOrTC == null || !(activityOrTC instanceof IForEach))
         return;

      mIForEach = (IForEach) activityOrTC;
      mIForEach.addProcessModelObjectListener(this);

      // bind the Completion Condition editor to the model
      mBranchEditor.setProcessModel(mIForEach);
      // The document listener ties editor edits to the BRANCHES expression of this ForEach.
      mBranchCompListener = new ForEachDocumentListener(mIForEach, mBranchEditor,
            IForEach.ForEachExpressionType.BRANCHES);
      mBranchEditor.getEditor().addDocumentListener(mBranchCompListener);

      // Without a branches object the editor text and checkbox keep their current values.
      if (mIForEach.getBranches() != null)
      {
         // condition expression group
         CountersComposite.initExpString(mIForEach.getBranches(), mBranchEditor);

         // initialize the success only button
         if (mIForEach.getBranches().isSuccessOnly())
            mSuccessBtn.setSelection(true);
         else
            mSuccessBtn.setSelection(false);
      }
   }

   public void clearValues()
   {
      // Resets only the widgets to an empty expression and an unchecked box.
      mBranchEditor.setText("");
      mSuccessBtn.setSelection(false);
   }
}
