// Stand-in for the WTP data model wizard page (org.eclipse.wst.common.frameworks.ui, not served): a wizard page
// over an IDataModel that is complete while the properties it validates are valid.
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public abstract class DataModelWizardPage extends WizardPage implements Listener, IDataModelListener {

    protected IDataModel model;

    protected DataModelWizardPage(IDataModel model, String pageName) {
        super(pageName);
        this.model = model;
        model.addListener(this);
    }

    public IDataModel getDataModel() {
        return model;
    }

    /** The page's controls. */
    protected abstract Composite createTopLevelComposite(Composite parent);

    /** The properties whose validation decides whether the page is complete, in order. */
    protected abstract String[] getValidationPropertyNames();

    /** Whether the page shows the first error as soon as it is shown, before any change. */
    protected boolean showValidationErrorsOnEnter() {
        return false;
    }

    /** Called once the controls exist. */
    protected void addListeners() {
    }

    public void createControl(Composite parent) {
        setControl(createTopLevelComposite(parent));
        addListeners();
        validatePage(showValidationErrorsOnEnter());
    }

    public void propertyChanged(DataModelEvent event) {
        if (getControl() != null && !getControl().isDisposed()) {
            validatePage(true);
        }
    }

    public void handleEvent(Event event) {
    }

    /** Validates the properties: the page is complete when none is in error; the first problem is shown. */
    protected void validatePage(boolean showMessage) {
        String error = null;
        String warning = null;
        for (String property : getValidationPropertyNames()) {
            IStatus status = model.validateProperty(property);
            if (status == null || status.isOK()) {
                continue;
            }
            if (status.getSeverity() == IStatus.ERROR) {
                error = status.getMessage();
                break;
            }
            if (warning == null && status.getSeverity() == IStatus.WARNING) {
                warning = status.getMessage();
            }
        }
        setPageComplete(error == null);
        if (showMessage) {
            setErrorMessage(error);
            setMessage(warning, WARNING);
        }
    }

    @Override
    public void dispose() {
        model.removeListener(this);
        super.dispose();
    }
}
