/*
 * Contract for details pages whose validation error the master block reads.
 */
package com.bea.alsb.ui.resources.sa.editor;

import org.eclipse.ui.forms.IDetailsPage;

public interface ISaDetailsPage extends IDetailsPage {
    public String getErrorMessage();
    public String getKey();
}
