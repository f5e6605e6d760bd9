/*
 * Shows the XML of a WSDL policy tree node as read-only, scrollable text with a label beside it.
 * The constructor builds the controls into the inherited mainComposite, fills them and enables
 * listeners. setNode swaps the node and repeats the clear and fill steps with listeners disabled.
 * The listener hooks are empty, validation always returns no error and the page can always
 * advance.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.service.support.UiServiceMessages;
import com.bea.alsb.ui.resources.service.support.WsdlPolicyTreePolicyNode;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class WsdlPolicyComposite extends AlsbComposite {

  public static final String ID =
    "com.bea.alsb.ui.resources.provider.proxyservice.ProxyServiceProviderComposite";

  protected WsdlPolicyTreePolicyNode node;
  protected Label policyLabel;
  protected Text policyText;

  public WsdlPolicyComposite(Composite parent) {
    super(parent, SWT.NONE);

    IDEPlugin.setContextHelpID(this,
      "uiServiceAccountEditorStaticPage");

    createClient(parent);
  }

  /**
   * The parent argument is not used here; the controls go into mainComposite, and the composite
   * itself is returned.
   */
  protected Composite createClient(Composite parent) {
    
    createControls(mainComposite);
    initControls();
    enableListeners();

    return this;
  }


  protected void createControls(Composite comp) {
    createPolicyArea(comp);
  }
  
  public void initControls() {
    initPolicyAreaControls();
  }


  public void clearControls() {
    policyText.setText("");
  }

  protected void enableListeners() {
    enablePolicyAreaListeners();
  }


  protected void disableListeners() {
    disablePolicyAreaListeners();
  }


  protected void createPolicyArea(Composite parent) {
    policyLabel = createLabelArea(parent,
      UiServiceMessages.PolicyTreeRootNode_policy_column_text, "");
    // The text is read-only and has both scroll bars, because policy XML can be long and wide.
    policyText = controlFactory.createText(parent, SWT.MULTI|SWT.READ_ONLY|SWT.H_SCROLL|SWT.V_SCROLL);

    FormData labelData = new FormData();
    labelData.top = new FormAttachment(0,0);
    labelData.left = new FormAttachment(0,0);
    labelData.width = getStandardLabelWidth(policyLabel);
    policyLabel.setLayoutData(labelData);

    FormData fd = new FormData();
    fd.top = new FormAttachment(0,0);
    // The text starts 170 pixels from the left edge, leaving room for the label, and stretches to
    // the right and bottom edges.
    fd.left = new FormAttachment(0,170);
    fd.right = new FormAttachment(100,0);
    fd.bottom = new FormAttachment(100,0);
    policyText.setLayoutData(fd);
  }
  

  protected void initPolicyAreaControls() {
    // With no node the text is left as it is, so after clearControls it stays empty.
    if (node != null) {
      String stlText = Utils.convertToString(node.getXml());
      policyText.setText(stlText);
    }
  }

  protected void enablePolicyAreaListeners() {
  }

  protected void disablePolicyAreaListeners() {
  }

  
  public String getValidationError() {
    return null;
  }

  public boolean canFlipToNextPage() {
    return true;
  }

  public void propertyChange(PropertyChangeEvent evt) {
  }

  public void setNode(WsdlPolicyTreePolicyNode node) {
    this.node = node;

    // Listeners are disabled around the refresh and re-enabled afterwards; because the text is
    // cleared first, a null node leaves it empty.
    disableListeners();
    clearControls();
    initControls();
    enableListeners();
  }
}
