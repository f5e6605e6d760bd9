/*
 * Details page contract exposing the host editing composite, its current validation error and the
 * selected host parameters.
 */
package com.bea.alsb.ui.resources.ps.editor;

import com.bea.alsb.ui.resources.ps.HostComposite;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerParams;

import org.eclipse.ui.forms.IDetailsPage;

public interface IPsDetailsPage extends IDetailsPage {

	HostComposite getMainControl();

	String getErrorMessage();

	ProxyServerParams getServerInfo();

}
