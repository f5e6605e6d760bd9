/*
 * Contract for the alert details pages: each exposes its editing composite, its current validation
 * error and its selected action.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.ui.resources.common.custom.CustomTransportComposite;
import com.bea.wli.monitoring.alert.BaseActionType;

import org.eclipse.ui.forms.IDetailsPage;

public interface IAlertDetailsPage extends IDetailsPage {
	CustomTransportComposite getMainControl();
	String getErrorMessage();
	BaseActionType getAction();
}
