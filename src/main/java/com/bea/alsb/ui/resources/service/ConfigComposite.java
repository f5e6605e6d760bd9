package com.bea.alsb.ui.resources.service;

import com.bea.alsb.ui.common.UIUtils;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;

abstract public class ConfigComposite extends AlsbComposite
{
    protected IProject _project;
    protected ServiceObject _service;
    protected Font _boldFont;
    protected String validationError; // current validation error message

    public ConfigComposite(Composite parent, ServiceObject service)
    {
        super(parent, SWT.NONE);

        // store the service object and add myself as a listener in case it gets
        // updated
        _service = service;

        // initialize bold font
        _boldFont = UIUtils.getBoldFont( parent );

        // The service must be non-null here. This composite stays registered with it until
        // dispose() removes it.
        _service.addListener(this);
    }

    /** The first error of the composite's fields, or null when there is none. */
    public abstract String getValidationError();

    @Override
    public void dispose()
    {
        // Deregister before disposing so the service no longer holds or notifies a disposed
        // widget.
        _service.removeListener(this);

        super.dispose();
    }

}
