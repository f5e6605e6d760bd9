/*
 * Folder and name selection page for the OER wizard, titled with the resource type's name once
 * attached to a wizard. It relaxes the base validation in one case: a name that already exists is
 * accepted with an overwrite warning.
 */
package com.bea.alsb.oer.wizard;

import com.bea.alsb.oer.OerIntegrationMessages;
import com.bea.alsb.ui.resources.common.AlsbResourceSelectionWizardPage;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;

public class ResourceSelectionWizardPage extends
        AlsbResourceSelectionWizardPage {

    public ResourceSelectionWizardPage(IStructuredSelection selection) {
        super(selection);
    }

    @Override
    public void setWizard(IWizard newWizard) {
        super.setWizard(newWizard);
        setTitle(MessageFormat.format(
                OerIntegrationMessages.ResourceSelectionWizardPage_title,
                resType.getName()));
    }

    /**
     * Only when the base check fails and its error message is exactly the wizard's name-exists
     * message is the error cleared and replaced by a warning; any other failure keeps the page
     * invalid.
     */
    @Override
    protected boolean validatePage() {
        if (!super.validatePage()) {
            if (alsbWizard.resourceAlreadyExists(getFileName())) {
                if (alsbWizard.getResourceNameExistsMessage().equals(getErrorMessage())) {
                    setErrorMessage(null);
                    setMessage(
                            OerIntegrationMessages.GenBusinessServiceWizard_overwrite,
                            WizardPage.WARNING);
                    return true;
                }
            }

            return false;
        }
        return true;
    }
}
