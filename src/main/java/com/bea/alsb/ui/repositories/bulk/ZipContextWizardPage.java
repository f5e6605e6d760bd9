package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.zip.IZipRepository;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.wli.sb.util.IOUtils;

import java.io.FileInputStream;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class represents a Wizard Page used to gather context information to create a Zip Repository.
 */
public class ZipContextWizardPage extends BulkContextWizardPage<IZipRepository.IZipRepositoryContext> {
  /* File Dialog Filter. */
  private static final String[] FILE_DIALOG_FILTER = new String[] {"*.zip", "*.*"};

  /* Text field to enter/read the zip file name. */
  private Text _filenameField;

  /* Button used to show the file open dialog. */
  private Button _browseButton;

  /**
   * Creates a Wizard Page to gather the Zip Repository context information
   * (the zip file to read).
   *
   * @param alsbContainer
   * @param importObject
   */
  public ZipContextWizardPage(IContainer alsbContainer, IResource importObject) {
    super(alsbContainer, importObject);
    setTitle(RepositoriesMessages.Zip_page1_title);
    setDescription(RepositoriesMessages.Zip_page1_description);
  }

  // ////////////////// //
  // WizardPage Methods //
  // ////////////////// //

  /**
   * (@inheritDoc)
   */
  public void createControl(Composite parent) {
    super.createControl(parent);
    // This string is a lookup key, not display text, so it must stay in step with wherever the
    // help context ids are declared.
    IDEPlugin.setContextHelpID(getControl(), "uiImportWizardConfigZIPImportLoadResourcesPage");
  }

  /**
   * (@inheritDoc)
   */
  protected void createSourceControls(Composite parent) {
    Composite retVal = new Composite(parent, SWT.NONE);
    retVal.setFont(parent.getFont());
    // Three columns hold the label, the filename field and the browse button on one row.
    retVal.setLayout(new GridLayout(3, false));
    retVal.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // label
    Label fileLabel = new Label(retVal, SWT.LEFT | SWT.WRAP);
    fileLabel.setFont(retVal.getFont());
    fileLabel.setText(RepositoriesMessages.Zip_page1_zip_label);
    fileLabel.setLayoutData(new GridData(GridData.BEGINNING));

    // filename field
    Text filenameField = new Text(retVal, SWT.SINGLE | SWT.BORDER);
    filenameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // This is set before the listener is attached, so it does not trigger a status update.
    filenameField.setText("");
    filenameField.setFont(retVal.getFont());
    // Every edit revalidates, so page completion always follows the current text.
    filenameField.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        updatePageStatus();
      }
    });
    _filenameField = filenameField;

    // Open button
    Button browseButton = new Button(retVal, SWT.PUSH);
    browseButton.setFont(retVal.getFont());
    browseButton.setText(RepositoriesMessages.Label_browse);
    setButtonLayoutData(browseButton);
    browseButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        onBrowseClicked();
      }
    });
    _browseButton = browseButton;
  }

  /**
   * (@inheritDoc)
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);

    if (visible) {
      // Focus goes to the browse button, not the text field, each time the page is shown.
      _browseButton.setFocus();
    }
  }

  /**
   * (@inheritDoc)
   */
  protected IStatus getPageStatus() {
    // A non-null status from the superclass checks wins over the filename check below.
    IStatus retVal = super.getPageStatus();
    if (retVal != null) {
      return retVal;
    }

    // filename must not be empty
    if (_filenameField.getText().trim().length() == 0) {
      return getErrorStatus(RepositoriesMessages.Zip_page1_error_empty_filename);
    }

    // Null marks the page complete (see BaseWizardPage.updatePageStatus).
    return null;
  }

  // ////////////////////////////////////// //
  // Browse button event handler and helper //
  // ////////////////////////////////////// //

  /**
   * Handles clicks of the browse button which opens a file open dialog.
   */
  private void onBrowseClicked() {
    FileDialog fileDialog = new FileDialog(_browseButton.getShell(), SWT.OPEN);
    fileDialog.setText(RepositoriesMessages.Zip_page1_browse_dialog_title);
    // "*.zip" comes first so it is the initial filter; "*.*" still allows picking any file.
    fileDialog.setFilterExtensions(FILE_DIALOG_FILTER);
    String filename = fileDialog.open();
    // open() returns null when the dialog is cancelled, which leaves the current text untouched.
    if (filename != null) {
      _filenameField.setText(filename);
    }
    // This runs on cancel too, so the status is refreshed even when the text did not change.
    updatePageStatus();
  }

  // ////////////////////////////////////////// //
  // BulkContextWizardPage abstract method impl //
  // ////////////////////////////////////////// //

  /**
   * (@inheritDoc)
   */
  public IZipRepository.IZipRepositoryContext createContext() throws Exception {
    // values are read once and captured by the returned context
    final IResource location = _location;
    // The whole file is read into memory now. Later changes to the file do not reach this context,
    // and a missing or unreadable file throws out of createContext.
    final byte[] zipContent = getZipContent();
    return new IZipRepository.IZipRepositoryContext() {
      public IResource getLocation() {
        return location;
      }

      // This returns the same array on every call, not a copy.
      public byte[] getZipContent() {
        return zipContent;
      }
    };
  }

  /**
   * Reads the selected zip file and returns its contents.
   *
   * @return
   * @throws Exception
   */
  private byte[] getZipContent() throws Exception {
    // The field text is used untrimmed, so leading or trailing spaces stay part of the path.
    FileInputStream fis = new FileInputStream(_filenameField.getText());
    return IOUtils.getBytes(fis, true);
  }

}
