// Stand-in for the WTP project name and location group (org.eclipse.wst.common.frameworks.ui, not served): the
// fields write the project name and location into the project creation data model.
package org.eclipse.wst.common.frameworks.internal.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class NewProjectGroup {

    private static final String PROJECT_NAME = "IProjectCreationPropertiesNew.PROJECT_NAME";
    private static final String USE_DEFAULT_LOCATION = "IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION";
    private static final String USER_DEFINED_LOCATION = "IProjectCreationPropertiesNew.USER_DEFINED_LOCATION";
    private static final String DEFAULT_LOCATION = "IProjectCreationPropertiesNew.DEFAULT_LOCATION";

    public Text projectNameField;
    protected Text locationPathField;
    protected Button useDefaultsButton;
    protected Button browseButton;
    private final IDataModel model;

    /**
     * These listeners only write the fields into the model, and the location field only while the
     * default box is off. WTP's group keeps its controls synchronized with the model both ways.
     * Here, a property changed elsewhere shows up only when the default location box is toggled,
     * and even then only the default location is shown.
     */
    public NewProjectGroup(Composite parent, IDataModel model) {
        this.model = model;
        Composite group = new Composite(parent, SWT.NONE);
        group.setLayout(new GridLayout(3, false));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        new Label(group, SWT.NONE).setText("Project name:");
        projectNameField = new Text(group, SWT.BORDER);
        GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
        nameData.horizontalSpan = 2;
        projectNameField.setLayoutData(nameData);
        projectNameField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                NewProjectGroup.this.model.setProperty(PROJECT_NAME, projectNameField.getText());
            }
        });

        useDefaultsButton = new Button(group, SWT.CHECK);
        useDefaultsButton.setText("Use default location");
        GridData defaultsData = new GridData();
        defaultsData.horizontalSpan = 3;
        useDefaultsButton.setLayoutData(defaultsData);
        useDefaultsButton.setSelection(!Boolean.FALSE.equals(model.getProperty(USE_DEFAULT_LOCATION)));

        new Label(group, SWT.NONE).setText("Location:");
        locationPathField = new Text(group, SWT.BORDER);
        locationPathField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        browseButton = new Button(group, SWT.PUSH);
        browseButton.setText("Browse...");

        useDefaultsButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                NewProjectGroup.this.model.setBooleanProperty(USE_DEFAULT_LOCATION, useDefaultsButton.getSelection());
                updateLocation();
            }
        });
        locationPathField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (!useDefaultsButton.getSelection()) {
                    NewProjectGroup.this.model.setProperty(USER_DEFINED_LOCATION, locationPathField.getText());
                }
            }
        });
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                DirectoryDialog dialog = new DirectoryDialog(locationPathField.getShell());
                dialog.setFilterPath(locationPathField.getText());
                String directory = dialog.open();
                if (directory != null) {
                    locationPathField.setText(directory);
                }
            }
        });
        updateLocation();
    }

    private void updateLocation() {
        boolean useDefault = useDefaultsButton.getSelection();
        locationPathField.setEnabled(!useDefault);
        browseButton.setEnabled(!useDefault);
        if (useDefault) {
            Object location = model.getProperty(DEFAULT_LOCATION);
            locationPathField.setText(location == null ? "" : location.toString());
        }
    }
}
