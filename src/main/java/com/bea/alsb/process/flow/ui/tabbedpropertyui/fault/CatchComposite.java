/*
 * Property-sheet panel for a BPEL Catch. It shows the Catch's SOAP fault variable and lets the
 * user set the fault QName, either by picking from a predefined tree or by typing a name. initGUI
 * builds the widgets once. initValues binds them to a Catch and attaches listeners, and
 * clearValues detaches them, which is why refreshUI runs that pair. Chosen names are written to
 * the Catch inside a change-manager begin/commit pair, either directly or through
 * newFaultNameSelected, which FaultNamesDialog calls on OK. The bound Catch notifies
 * propertyChanged, which keeps the variable link's text in step.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.fault.ICatchComponentHelper;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.SoapFaultVariableNameDialog;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.BaseOperationComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.flow.ui.swt.CatchFaultsHelper;
import com.bea.alsb.process.flow.ui.swt.WSDLFaultParentNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Acts as its own ICatchComponentHelper, which it passes to FaultNamesDialog, and as a model
 * listener on the bound Catch.
 */
public class CatchComposite extends BaseOperationComposite
    implements IPropertySection, ICatchComponentHelper, IProcessModelObjectListener {

  private static ResourceBundle SOAP_PROPS = BPMUi.getResourceBundle("strings.properties.tabbedproperties");
  private static ResourceBundle U_PROPS = BPMUi.getResourceBundle("strings.graphcomponent.fault.throwcomposite");
  private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.fault.catchgraphcomponent");
	
  // Standard this box will use for all labels.
  public static final int STANDARD_LABEL_WIDTH = 85;

  /**
   * The initial link text of the soap fault.
   */
  private final static String INIT_LINK_TEXT =
      SOAP_PROPS.getString("INIT_LINK_TEXT");

  /**
   * The DOM Catch object.
   */
  private IBPELCatch mCatch = null;

  /**
   * The link that opens a dialog for the name of the SOAP fault variable.
   */
  private Hyperlink mSoapFaultLink;

  /**
   * The group that enabled the user to input a new fault
   */
  private Group mGroup = null;
  
  /**
   * Shows a typed-in fault QName and is enabled only in user-defined mode.
   */
  private Hyperlink mUserFaultLink;
  
  /**
   * Gray marks whichever fault link is disabled and blue the enabled one; both colors are created
   * with new, so cleanup must dispose them to release their OS resources.
   */
  private Color mGrayColor = new Color(Display.getCurrent(), 169, 169, 169);
  
  private Color mBlueColor = new Color(Display.getCurrent(), 0, 0, 255);
  
  /**
   * The link that opens a dialog for the name of the fault.
   */
  private Hyperlink mFaultnameLink;
  
  /**
   * The link listener.
   */
  private IHyperlinkListener mLinkListener;

  /**
   * The button selection listener.
   */
  private SelectionListener mBtnListener;

  /**
   * The predefine button.
   */
  private Button mPredefineBtn;
  
  /**
   * The user defined button;
   */
  private Button mUserDefineBtn;
  
  /**
   * Cache the widget factory.
   */
  private TabbedPropertySheetWidgetFactory mWidgetFactory =
      new TabbedPropertySheetWidgetFactory();

  // /////////////////////////////////////////////////////////////////////
  // constructor
  // /////////////////////////////////////////////////////////////////////

  public CatchComposite(Composite parent) {
    super(parent, 0);

    // Builds every widget here so all of them exist before initValues touches them.
    initGUI();
  }
  
  @Override
  public void newFaultNameSelected(IBPELCatch.ICatchFault aFault) {
    if (aFault==null) {
      // Nothing was selected.
      return;
    }
    assert aFault.getFaultQName() != null : "Fault's QName is null";
    // QName.toString gives the {namespace}localPart form.
    mFaultnameLink.setText(aFault.getFaultQName().toString());
    
    // Blanks the user-defined link so only the chosen predefined name is shown.
    clearUserFaultNameField();
    
    // The begin/commit pair records the set as one named change on the Catch's change manager.
    mCatch.getChangeManager().beginChanges("set fault name");
    mCatch.setFaultQName(aFault.getFaultQName());
    mCatch.getChangeManager().commitChanges();
  }

  /**
   * Clears the fault QName as a single change; the links keep their text until refreshUI or
   * initValues runs.
   */
  public void resetFaultName() {
    mCatch.getChangeManager().beginChanges("reset fault name");
    mCatch.setFaultQName(null);
    mCatch.getChangeManager().commitChanges();
  }

  // /////////////////////////////////////////////////////////////////////
  // GUI methods
  // /////////////////////////////////////////////////////////////////////

  private void initGUI() {
    this.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    GridLayout gridLayout = new GridLayout(1, false);
    gridLayout.verticalSpacing = 10;
    gridLayout.marginLeft = 10;
    this.setLayout(gridLayout);

    // Catch Variable
    Composite varComp = mWidgetFactory.createPlainComposite(this, SWT.NONE);
    // First row is a two-column grid holding the label and the SOAP fault variable link, which
    // stays empty until initValues fills it.
    varComp.setLayout(new GridLayout(2, false));
    Label varlabel = mWidgetFactory.createLabel(
        varComp, SOAP_PROPS.getString("VAR_LABEL"), SWT.LEFT);
    GridData gd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    varlabel.setLayoutData(gd);
    mSoapFaultLink = mWidgetFactory.createHyperlink(varComp, "", SWT.NONE);
    gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    mSoapFaultLink.setLayoutData(gd);
    
    // Four-column grid: each radio button spans all four columns, and each label takes one column
    // with its link spanning the other three.
    mGroup = new Group(this, SWT.SHADOW_ETCHED_IN);
    mGroup.setText("Fault Name");
    // Catch faultName
    GridLayout layout2 = new GridLayout(4, false);
    mGroup.setLayout(layout2);
    mGroup.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    layout2.verticalSpacing = 10;
    layout2.marginLeft = 10;
    
    mUserDefineBtn = mWidgetFactory.createButton(mGroup, U_PROPS.getString("define_fault"), SWT.RADIO);
    gd = new GridData(SWT.LEFT, SWT.CENTER, true, false, 4, 1);
    mUserDefineBtn.setLayoutData(gd);
    
    CLabel label2 = mWidgetFactory.createCLabel(mGroup, "Fault" , SWT.CENTER);
    label2.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
    mUserFaultLink = mWidgetFactory.createHyperlink(mGroup, "", SWT.NONE);
    gd = new GridData(768, SWT.CENTER, true, false, 3, 1);
    gd.widthHint = 400;
    mUserFaultLink.setLayoutData(gd);
    
    mPredefineBtn = mWidgetFactory.createButton(mGroup, "Predefined", SWT.RADIO);
    gd = new GridData(SWT.LEFT, SWT.CENTER, true, false, 4, 1);
    mPredefineBtn.setLayoutData(gd);
    
    Label label1 = mWidgetFactory.createLabel(mGroup, PROPS.getString("faultName"),
    SWT.CENTER);
    gd = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
    label1.setLayoutData(gd);
    mFaultnameLink = mWidgetFactory.createHyperlink(mGroup, U_PROPS.getString("pick_fault"), SWT.NONE);
    gd = new GridData(768, SWT.CENTER, true, false, 3, 1);
    gd.widthHint = 400;
    mFaultnameLink.setLayoutData(gd);
    
    // Register the inherited synchronizer listener.
    AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
  }

  /**
   * Updates the SOAP fault variable link when that property of the Catch
   * changes.
   */
  public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
    // Reacts only to SOAP fault variable changes; fault QName changes do not refresh the links
    // here.
    if (event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.SOAPFAULT_VARIABLE) {
      // An event can arrive after the widgets are disposed or before any Catch is bound, so both
      // are checked before setText.
      if ((mCatch != null) && !mSoapFaultLink.isDisposed()) {
        String varName = mCatch.getSoapFaultVariable();
        // A null or empty name falls back to INIT_LINK_TEXT.
        if (varName != null && (varName.length() > 0)) {
          mSoapFaultLink.setText(varName);
        } else {
          mSoapFaultLink.setText(INIT_LINK_TEXT);
        }
      }
    }
  }

  /**
   * obj must be an IBPELCatch: any other type fails the cast, and null fails at
   * addProcessModelObjectListener.
   */
  public void initValues(Object obj) {
    // Detaches from the previously bound Catch so it no longer notifies this panel after
    // rebinding.
    if (mCatch != null) {
      mCatch.removeProcessModelObjectListener(this);
    }
    mCatch = (IBPELCatch) obj;
    mCatch.addProcessModelObjectListener(this);
    String varName = mCatch.getSoapFaultVariable();
    // An empty name keeps the link's current text, which clearValues resets to INIT_LINK_TEXT.
    if ((varName != null) && (varName.length() > 0)) {
      mSoapFaultLink.setText(varName);
    }
    // The same lazily created listener goes on all three links; clearValues removes it, so
    // refreshUI's clear-then-init does not stack copies.
    mSoapFaultLink.addHyperlinkListener(getLinkListener());
    mUserFaultLink.addHyperlinkListener(getLinkListener());
    mFaultnameLink.addHyperlinkListener(getLinkListener());
    
    // With a QName set, the radio choice follows isPredefined: a name found in any predefined list
    // selects Predefined and shows in the fault-name link, otherwise it shows in the user-defined
    // link.
    if (mCatch.getFaultQName() != null) {
      if (isPredefined()) {
        mPredefineBtn.setSelection(true);
        mUserDefineBtn.setSelection(false);
        togglePredefineText(true);
        initPredefinedFault();
      } else {
        mPredefineBtn.setSelection(false);
        mUserDefineBtn.setSelection(true);
        togglePredefineText(false);
        initUserDefinedFault();
      }
    } else {
      // With no QName yet, the panel defaults to predefined mode.
      disableUIControls();
    }
    
    mPredefineBtn.addSelectionListener(getSelectionListener());
    mUserDefineBtn.addSelectionListener(getSelectionListener());
  }

  /**
   * Undoes the listener registration done by initValues and resets all three link texts; the null
   * checks cover a call made before either listener was created.
   */
  public void clearValues() {
    if (mLinkListener != null) {
      mSoapFaultLink.removeHyperlinkListener(mLinkListener);
      mUserFaultLink.removeHyperlinkListener(mLinkListener);
      mFaultnameLink.removeHyperlinkListener(mLinkListener);
    }
    mSoapFaultLink.setText(INIT_LINK_TEXT);
    mFaultnameLink.setText(U_PROPS.getString("pick_fault"));
    mUserFaultLink.setText("Define Fault");
    if (mBtnListener != null) {
      mPredefineBtn.removeSelectionListener(mBtnListener);
      mUserDefineBtn.removeSelectionListener(mBtnListener);
    }
  }

  /**
   * mCatch must already be bound by initValues, otherwise removeProcessModelObjectListener is
   * called on null.
   */
  public void cleanup() {
    mWidgetFactory.dispose();
    mGrayColor.dispose();
    mBlueColor.dispose();
    mCatch.removeProcessModelObjectListener(this);
    AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
  }

  /**
   * Changes to the Catch's children need no UI update in this panel.
   */
  public void childInserted(
      IProcessModelObject parent, IProcessModelObject newChild,
      IProcessModelObject sibling) {
  }

  public void childRemoved(
      IProcessModelObject parent, IProcessModelObject oldChild) {
  }

  public void childReplaced(
      IProcessModelObject parent, IProcessModelObject oldChild,
      IProcessModelObject newChild) {
  }

  /**
   * Creates the shared listener once and always returns that same instance, so clearValues removes
   * exactly what initValues added; the handler dispatches on the event source.
   */
  private IHyperlinkListener getLinkListener() {
    if (mLinkListener == null) {
      mLinkListener = new IHyperlinkListener() {
        public void linkActivated(HyperlinkEvent e) {
          if (e.getSource() == mSoapFaultLink) {
            String currentName = mCatch.getSoapFaultVariable();

            // With no variable set yet, the dialog opens with the bundle's default name.
            if (currentName == null) {
              currentName = SOAP_PROPS.getString("DEFAULT_SOAPFAULT");
            }
            SoapFaultVariableNameDialog dialog =
                new SoapFaultVariableNameDialog(
                    Display.getCurrent().getActiveShell(), currentName,
                    false, mCatch);
            // The link text is not set here; it changes through propertyChanged when the Catch's
            // SOAP fault variable changes.
            dialog.open();
          } else if (e.getSource() == mUserFaultLink) {
            FaultQNameInputDialog dialog = new FaultQNameInputDialog(Display.getCurrent().getActiveShell(), mCatch);
            dialog.open();
            QName qName = dialog.getEnteredQName();
            // A null QName leaves the model and links unchanged; otherwise the typed name is saved
            // and the predefined link is reset, so only one mode shows a name.
            if (qName!=null) {
              mUserFaultLink.setText(qName.toString());
              setNewUserFaultName(qName);
              clearPredefineFaultNameField();
            }
          } else if (e.getSource() == mFaultnameLink) {
            // Passing this panel as the helper routes the OK choice back into
            // newFaultNameSelected.
            FaultNamesDialog dialog = new FaultNamesDialog(PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell(), mCatch, CatchComposite.this);
            // Three roots in this order: WSDL faults, application faults, standard faults, the
            // same order FaultNamesDialog.refreshResourceTree uses.
            List input = new ArrayList();
            input.add(new WSDLFaultParentNode(null, mCatch));
            input.add(BPMTreeNodes.createCatchApplicationParentNode(null, mCatch));
            input.add(BPMTreeNodes.createCatchStandardParentNode(null, mCatch));
            
            dialog.setInput(input);
            dialog.open();
          }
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
   * A radio change only swaps which link is enabled; the Catch keeps its fault QName until a new
   * name is picked or typed.
   */
  private SelectionListener getSelectionListener() {
    if (mBtnListener == null) {
      mBtnListener = new SelectionListener() {
        public void widgetSelected(SelectionEvent event) {
          if (event.getSource()==mPredefineBtn) {
            togglePredefineText(true);
          } else if (event.getSource()==mUserDefineBtn) {
            togglePredefineText(false);
          }
        }

        public void widgetDefaultSelected(SelectionEvent event) {
        }
      };
    }
    return mBtnListener;
  }
  
  private void setNewUserFaultName(QName aQName) {
    mCatch.getChangeManager().beginChanges("set fault name");
    mCatch.setFaultQName(aQName);
    mCatch.getChangeManager().commitChanges();
  }
  
  /**
   * Searches the WSDL, application and standard faults in that order and returns on the first
   * QName equal to the Catch's; a null QName or no match means user-defined. For example, a QName
   * that equals only an application fault passes the WSDL loop and returns true in the second
   * loop.
   */
  private boolean isPredefined() {
    QName faultName = mCatch.getFaultQName();
    if (faultName==null){
      return false;
    }
    
    for (Iterator iterator = CatchFaultsHelper.getWSDLFaults(mCatch).iterator(); iterator.hasNext();) {
      if (((IBPELCatch.ICatchWSDLFault)iterator.next()).getFaultQName().equals(faultName)) {
        return true;
      }
    }
    
    for (Iterator iterator = mCatch.getApplicationFaults().iterator(); iterator.hasNext();) {
      if (((IBPELCatch.ICatchApplicationFault)iterator.next()).getFaultQName().equals(faultName)) {
        return true;
      }
    }
    
    for (Iterator iterator = mCatch.getStandardFaults().iterator(); iterator.hasNext();) {
      if (((IBPELCatch.ICatchStandardFault)iterator.next()).getFaultQName().equals(faultName)) {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Reached only from initValues after its non-null QName check, so toString never runs on null.
   */
  private void initPredefinedFault() {
    QName aQName = mCatch.getFaultQName();
    mFaultnameLink.setText(aQName.toString());
  }
  
  private void initUserDefinedFault() {
    QName aQName = mCatch.getFaultQName();
    if (aQName==null) {
      mUserFaultLink.setText("Define Fault");
    } else {
      mUserFaultLink.setText(aQName.toString());
    }
  }
  
  /**
   * Keeps exactly one of the two fault links enabled, drawing the enabled one blue and the
   * disabled one gray.
   */
  private void togglePredefineText(boolean isPredefine) {
    mUserFaultLink.setEnabled(!isPredefine);
    if (isPredefine) {
      mUserFaultLink.setForeground(mGrayColor);
    } else {
      mUserFaultLink.setForeground(mBlueColor);
    }
    mFaultnameLink.setEnabled(isPredefine);
    if (isPredefine) {
      mFaultnameLink.setForeground(mBlueColor);
    } else {
      mFaultnameLink.setForeground(mGrayColor);
    }
    
  }
  
  private void clearUserFaultNameField() {
    mUserFaultLink.setText("Define Fault");
  }
  
  private void clearPredefineFaultNameField() {
    mFaultnameLink.setText(U_PROPS.getString("pick_fault"));
  }
  
  /**
   * Gives the same link state as togglePredefineText(true) and also selects the Predefined radio;
   * used when the Catch has no fault QName.
   */
  private void disableUIControls() {
    mFaultnameLink.setEnabled(true);
    mFaultnameLink.setForeground(mBlueColor);
    mUserFaultLink.setEnabled(false);
    mUserFaultLink.setForeground(mGrayColor);
    mPredefineBtn.setSelection(true);
    mUserDefineBtn.setSelection(false);
  }

  /**
   * Rebinds to the same Catch; clearing first removes the listeners so initValues adds them only
   * once.
   */
  public void refreshUI() {
    clearValues();
    initValues(mCatch);
  }
}
