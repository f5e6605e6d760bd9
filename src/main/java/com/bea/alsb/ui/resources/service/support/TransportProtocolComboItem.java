/*
 * A combo box entry that pairs display text with a transport provider, so a selection can yield
 * its provider. It shows no image, and setTp can replace the provider.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.ccombo.CComboItem;
import com.bea.wli.sb.transports.TransportProvider;

import org.eclipse.swt.graphics.Image;

public class TransportProtocolComboItem extends CComboItem
{
  private TransportProvider tp;
  
  public TransportProtocolComboItem(
      TransportProvider tp, 
      String text) 
  {
    super(text);
    this.tp = tp;
  }
  
  public Image getImage() {
    return null;
  }
  
  public TransportProvider getTp() {
    return tp;
  }
  
  public void setTp(TransportProvider tp) {
    this.tp = tp;
  }
}
