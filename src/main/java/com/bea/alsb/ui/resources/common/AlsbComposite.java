package com.bea.alsb.ui.resources.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.UIUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Base for scrolled, form-laid-out panels: subclasses supply the control factory, build controls
 * into mainComposite and manage their listeners.
 */
public abstract class AlsbComposite extends AssistedComposite {
  
  public static final int HORIZONTAL_SPACE = 5;
  public static final int VERTICAL_SPACE = 5;

  public static final int STANDARD_LABEL_WIDTH = 150;
  public static final int STANDARD_CONTROL_LOCATION = 170;

  /**
   * Static, so each new instance replaces the bold font seen by all instances.
   */
  protected static Font _boldFont;  
  
  protected IAlsbControlFactory controlFactory;
  
  protected ScrolledComposite scrolledComposite;
  
  /* the main composite with a form layout, used as the scrolled composite's content */
  protected Composite mainComposite;
  
  /**
   * Create a new composite below the parent.
   * @param parent
   * @param style
   */
  public AlsbComposite(Composite parent, int style) {
    super(parent, style);

    // get a returned bold Font if available
    _boldFont = UIUtils.getBoldFont(parent); 
    
    // Must run before the two create calls below, which both use the factory. It runs inside this
    // constructor, before subclass field initializers, so implementations cannot rely on subclass
    // instance fields.
    controlFactory = createControlFactory();
    
    // scrolled composite with form layout
    scrolledComposite = createScrolledComposite(this);
    // Created after the scrolled composite because it is that composite's child.
    mainComposite = creatMainComposite(scrolledComposite);
    
    // set up the scrolled composite
    scrolledComposite.setExpandHorizontal(true);
    // With both expand flags on, content stretches to the viewport and scroll bars appear only
    // below the minimum size set in handleResize.
    scrolledComposite.setExpandVertical(true);
    scrolledComposite.setContent(mainComposite);

    this.setFont(parent.getFont());
    
    // Makes the scrolled composite fill this composite.
    this.setLayout(new FillLayout());
  }
  
  /**
   * Implementers must create a concrete control factory
   */
  abstract protected IAlsbControlFactory createControlFactory();

  /**
   * Creates a new scrolled composite. The scrolled composite should span the parent
   * dimensions on top, left, right and bottom.
   * @param parent
   */
  private ScrolledComposite createScrolledComposite(Composite parent) {
    // Also assigns the field, so the factory call alone sets up scrolledComposite.
    scrolledComposite = controlFactory.createScrolledComposite(parent,
        SWT.H_SCROLL | SWT.V_SCROLL);

    return scrolledComposite;
  }
  
  /**
   * Create the "main" composite that will be used as the scrolled composite's content.
   * The composite spans the parent dimension on top, left, right and bottom.
   * 
   * @param parent
   */
  private Composite creatMainComposite(Composite parent) {
    
    // main composite
    mainComposite = controlFactory.createComposite(parent, SWT.NONE);
    mainComposite.setFont(parent.getFont());
    
    // form layout inside the main composite
    FormLayout layout = new FormLayout();    
    // One pixel of margin left and right, two pixels top and bottom.
    layout.marginWidth = 1;
    layout.marginHeight = 2;
    mainComposite.setLayout(layout);
    
    // position the composite within the scrolled composite's bounds
    FormData data = new FormData();
    data.top = new FormAttachment(0,0); // set to top-most position
    data.left = new FormAttachment(0,0); // set to left-most position
    data.right = new FormAttachment(100,0); // set to right-most position
    data.bottom = new FormAttachment(100,0); // set to bottom-most position
    mainComposite.setLayoutData(data);
    
    return mainComposite;
  }
  
  /**
   * Concrete implementer must create controls and initialize control appearance
   * and properties.
   */
  abstract protected void initControls();
  
  /**
   * Concrete implementer must enable listeners.
   */
  abstract protected void enableListeners();
  
  /**
   * Concrete implementer must disable listeners.
   */
  abstract protected void disableListeners();
  
  /**
   * Implementers must call this method to resize the scrolled composite.
   * 
   * Swt Form/FormLayout requires that you manually "pack" the dimensions whenever the contents 
   * change size.
   *
   */
  protected void handleResize() {

    // get the composite before resizing
    Composite composite = (Composite) scrolledComposite.getContent();

    // resize scrolled composite
    scrolledComposite.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    
    // layout with new dimensions
    composite.layout();
  }
  
  /**
   *  Return the width of the label being used, it will be of uniform size
   *  
   * @param label
   * @return
   */
  protected int getStandardLabelWidth(Label label) {
    // Width in pixels comes from the label's own extents in its parent.
    return FormUtils.getLabelExtents(label.getParent(), label).x;
   }
  
  /**
   * Retreive the lower control given an upper control
   * 
   * @param label
   * @param control
   * @return
   */
  protected Control getLowerControl(Label label, Control control) {
    return FormUtils.getLowerControl(label, control);
  }

  /**
   * Create a label control to be used for a label area.
   * @param parent
   * @param labelText
   * @param toolTipText
   * @return
   */
  protected Label createLabelArea(Composite parent, String labelText, String toolTipText) {
    return FormUtils.createLabelArea(controlFactory, parent, labelText, toolTipText);
  }
  
  protected Point getLabelExtents(Composite parent, String text) {
    return FormUtils.getLabelExtents(controlFactory, parent, text);
  }
  
  protected Point getLabelExtents(Composite parent, Label label){
    return FormUtils.getLabelExtents(parent, label);
  }

  
  /**
   * Create a label control to be used for a required label area.
   * @param parent
   * @param control
   * @return
   */
  protected Label createRequiredLabel(Composite parent, Control control) {
    return FormUtils.createRequiredLabel(controlFactory, parent, control);
  }
  
  protected Label insertGridDividerRow(Composite parent, Control control) {
    Label gridDivider = controlFactory.createLabel(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
    gridDivider.setText("");
    attachGridDividerRow(gridDivider, control);
    return gridDivider;
  }
  
  protected void attachGridDividerRow(Label gridDivider, Control control) {
    FormData gridDividerFormData = new FormData();
    gridDividerFormData.left = new FormAttachment(0, 0);
    gridDividerFormData.right = new FormAttachment(100, 0);
    // With a null control the divider has no top attachment, so it sits at the top of the parent.
    if (null != control) {
      // Placed VERTICAL_SPACE (5) pixels below the given control, spanning the full width.
      gridDividerFormData.top = new FormAttachment(control, VERTICAL_SPACE);
    }
    gridDivider.setLayoutData(gridDividerFormData);
  }
  
  public void setVisible(boolean visible) {
    super.setVisible(visible);
  }
  
  protected IContentProposalProvider getRefContentProposalProvider(final String typeId,
      final IContainer container) {
    IContentProposalProvider provider = null;
    // No container means no provider, so callers get no content assist.
    if (container == null) {
      return provider;
    }
    
    provider = new IContentProposalProvider() {
      public IContentProposal[] getProposals(String contents, int position) {
        try {
          // Refs are fetched again on every request. The typed contents and position are ignored,
          // so every ref of the type is proposed.
          Set<Ref> refs = AlsbCore.getResourceMetadataService().getRefs(typeId, container);
          return getRefProposals(refs);
        } catch (Exception e) {
            // Errors are logged and an empty list is returned, so content assist shows nothing
            // instead of failing.
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load refs", e);
            return new IContentProposal[0];
        }
      
      }};
      return provider;
  }
  
  protected IContentProposal[] getRefProposals(Set<Ref> refs) {
    if (refs == null) {
      return new IContentProposal[0];
    }
    
    // One proposal per ref, in the set's iteration order. A null set gives an empty array.
    IContentProposal[] proposals = new IContentProposal[refs.size()];
    int i = 0;
    for (final Ref ref:refs) {
      proposals[i] = new IContentProposal() {
    
        public String getContent() {
          return ref.getFullName();
        }

        public String getLabel() {
          return ref.getFullName();
        }

        public String getDescription() {
          return null;
        }

        public int getCursorPosition() {
          // Puts the cursor after the inserted name, e.g. a 12-character name leaves it at 12.
          return ref.getFullName().length();
        }};
        i++;
    }
    
    return proposals;
  }
  
  protected boolean setErrorStatus(Status[] status,
      String objectRef, Diagnostic diagnostic) {
    // Sets the caller's status (its first slot); returns false when a diagnostic is present and
    // true otherwise.
    if (diagnostic != null) {
      String msg = diagnostic.getMessage();
      status[0] = new Status(IStatus.ERROR,this.getClass().getName(),0,msg,null);
      return false;
    }
    
    String msg = "";
    status[0] = new Status(IStatus.OK,this.getClass().getName(),0,msg,null);
    return true;
  }

}
