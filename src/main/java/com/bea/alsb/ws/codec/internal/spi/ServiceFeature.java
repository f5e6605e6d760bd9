package com.bea.alsb.ws.codec.internal.spi;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.ws.codec.internal.Messages;

import java.util.Locale;

/**
 * Enumeration of all WS features supported by codecs.
 */
public enum ServiceFeature
{
  MTOM(Messages.LABEL_FEATURES_MTOM),
  RM_POLICY(Messages.LABEL_FEATURES_RM_POLICY),
  WS_Security(Messages.LABEL_FEATURES_WS_SECURITY);

  private Text _text;

  /**
   * Each constant keeps the Text label that both toString variants render.
   */
  private ServiceFeature(Text text)
  {
    _text = text;
  }

  // description without an explicit locale
  public String toString()
  {
    return _text.toString();
  }
  
  /**
   * Renders the label for the given locale, unlike toString(), which takes none.
   */
  public String toString(Locale locale)
  {
    return _text.get(locale);
  }
}
