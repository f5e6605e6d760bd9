/*
 * Localized display labels for the flow extensions: each constant is a BaseText keyed by its id
 * string, and getMessage points BaseText at the extensions localizer bundle, the same bundle the
 * extensions diagnostic formatter reads.
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Localized text for the Flow Extensions framework
 */
public class ExtensionsText extends BaseText {

  // -- constants

  private static final Message MESSAGE =
      new Message("com.bea.alsb.flow.extensions.messages.ExtensionsTextLocalizer");

  // -- constructor

  public ExtensionsText(final String id) {
    // The id is kept by BaseText and resolved against the bundle from getMessage.
    super(id);
  }

  // -- protected methods

  protected Message getMessage() {
    // One static Message instance is shared by every ExtensionsText.
    return MESSAGE;
  }

  // -- identifiers

  public static final ExtensionsText DISPLAY_ASSIGN =
      new ExtensionsText("DISPLAY_ASSIGN");
  public static final ExtensionsText DISPLAY_DELETE =
      new ExtensionsText("DISPLAY_DELETE");
  public static final ExtensionsText DISPLAY_INSERT =
      new ExtensionsText("DISPLAY_INSERT");
  public static final ExtensionsText DISPLAY_REPLACE =
      new ExtensionsText("DISPLAY_REPLACE");
  public static final ExtensionsText DISPLAY_JAVA =
      new ExtensionsText("DISPLAY_JAVA");
  public static final ExtensionsText DISPLAY_LOGGING =
      new ExtensionsText("DISPLAY_LOGGING");
}
