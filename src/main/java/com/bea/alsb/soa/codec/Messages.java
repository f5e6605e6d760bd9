/*
 * Defines message keys that resolve through one shared Message built from the
 * SoaCodecTextLocalizer resource; each constant carries only its key and getMessage supplies that
 * shared lookup.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

public class Messages extends BaseText {

  private static final Message MESSAGE = new Message("com.bea.alsb.soa.codec.messages.SoaCodecTextLocalizer");

  public Messages(String key) {
    super(key);
  }

  protected Message getMessage() {
    return MESSAGE;
  }
  
  public static final Messages DOM_INITIALIZATION_FAILED = new Messages("DOM_INITIALIZATION_FAILED");
  public static final Messages WSA_ADDRESSING_VERSION_NOT_SUPPORTED = new Messages("WSA_ADDRESSING_VERSION_NOT_SUPPORTED");

}
