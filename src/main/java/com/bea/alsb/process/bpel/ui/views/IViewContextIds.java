/*
 * Builds the palette view's help context id by appending its name to the inherited PREFIX.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.process.bpel.ui.util.help.IHelpContextIds;

public class IViewContextIds extends IHelpContextIds {

    public static String PALETTEVIEWCONTEXT = PREFIX + "paletteViewContext"; //$NON-NLS-1$

}
