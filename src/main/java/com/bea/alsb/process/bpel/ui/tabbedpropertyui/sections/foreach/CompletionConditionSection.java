/*
 * Creates the property-sheet section for a ForEach completion condition by placing a
 * CompletionComposite inside a flat two-column form composite. The three child-change callbacks
 * are empty, so this section reacts to no structural changes in the process model.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.foreach;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class CompletionConditionSection extends ActivityPropertySection
{
   public void createControls(Composite parent,
         TabbedPropertySheetPage aTabbedPropertySheetPage)
   {
      super.createControls(parent, aTabbedPropertySheetPage);

      // The flat form composite from the sheet's widget factory serves as the container that the
      // completion panel fills.
      Composite composite = getWidgetFactory().createFlatFormComposite(parent);

      GridLayout gl = new GridLayout();
      // Zero top and bottom margins keep the section flush with the tabbed sheet edges.
      gl.marginTop = 0;
      gl.marginBottom = 0;
      gl.numColumns = 2;

      composite.setLayout(gl);
      // The cast requires the current activity to be an IForEach; the panel is stored in the
      // inherited section field.
      mSection = new CompletionComposite(composite, (IForEach) mActivity);
   }

   public void childInserted(IBPELProcessModelObject parentObject,
         IBPELProcessModelObject childObject, IBPELProcessModelObject sibling)
   {
   }

   public void childRemoved(IBPELProcessModelObject parentObject,
         IBPELProcessModelObject childObject)
   {
   }

   public void childReplaced(IBPELProcessModelObject parentObject,
         IBPELProcessModelObject oldChild, IBPELProcessModelObject newChild)
   {
   }
}
