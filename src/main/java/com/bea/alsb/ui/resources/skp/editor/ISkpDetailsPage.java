/*
 * Contract for a details page that exposes its key-editing control, current validation error and
 * selected key.
 */
package com.bea.alsb.ui.resources.skp.editor;

import com.bea.alsb.ui.resources.skp.KeyComposite;

import org.eclipse.ui.forms.IDetailsPage;

public interface ISkpDetailsPage extends IDetailsPage {
	  KeyComposite getMainControl();
	  String getErrorMessage();
	  String getKey();
	}
