package com.bea.alsb.ui.resources.common;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceType;

import java.text.MessageFormat;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Abstract class for concrete wizard pages.
 * 
 */
public abstract class AlsbNewWizardPage extends WizardPage {

    /**
     * Wizard that the page is a part of.
     */
    protected AlsbWizard alsbWizard = null;
    /**
     * Resource type that should be created.
     */
    IResourceType resType = null;

    public AlsbNewWizardPage(String pageName) {
        super(pageName);
    }

    @Override
    public void setWizard(IWizard wizard) {
        super.setWizard(wizard);
        // The wizard must be an AlsbWizard; resType and the title come from it here.
        alsbWizard = (AlsbWizard) wizard;
        
        resType = alsbWizard.getResourceType();
        setTitle(MessageFormat.format(Messages.NewAlsbResourceSelectionWizardPage_title, 
                resType.getName()));
    }

    /**
     * Returns the container for the new resource, as provided by the wizard.
     * 
     * @return - container for the new resource
     */
    protected IContainer getResourceContainer() {
        // Valid only after setWizard has set alsbWizard.
        return alsbWizard.getResourceContainer();
    }

    /**
     * Returns true if the wizard can be finished.
     */
    public abstract boolean canFinish();
    
    /**
     * This method is called by the wizard framework when this page 
     * is made visible
     */

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // The page control must already exist, or this throws.
            this.getControl().setFocus();
        }
    }

}
