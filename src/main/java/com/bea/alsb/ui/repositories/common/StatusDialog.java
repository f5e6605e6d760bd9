/*
 * Shows an error dialog for a non-OK status with a single OK button, and builds a custom area
 * under the message according to the status code. For PARTIAL, the status area lists import errors
 * in a single-select list, and selecting an entry copies that error's message into a scrolling
 * details text. For FAILED, the base class adds no list and fills the details text with the
 * failure's stack trace. createCustomArea runs the steps in order: status area, then details area,
 * then initDetails. Subclasses override createStatusArea and initDetails to change what is listed
 * and what is shown first.
 */
package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.wli.config.Ref;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog used for displaying errors from import or sync.
 * @param <S> - status type
 */
public class StatusDialog<S extends IStatus> extends MessageDialog {
    /**
     * The status given to the constructor; createCustomArea reads its code to choose which areas
     * to build.
     */
    private S _status;
    /**
     * Details text; null until createDetailsArea runs, and it stays null for codes other than
     * PARTIAL and FAILED.
     */
    private Text _details;

    /**
     * Ctor.
     *
     * @param parentShell - parent shell (must not be null)
     * @param message - message
     * @param status - error status (must not be OK status)
     */
    public StatusDialog(Shell parentShell, String message, S status) {
        // The title comes from the error-dialog message key. No image is passed, so the ERROR kind
        // supplies one, and the single OK button is the default (index 0).
        super(parentShell, RepositoriesMessages.Wizard_Error_Dialog_title, null, message, MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);

        // Adds SWT.RESIZE to the inherited shell style so the user can enlarge the list and
        // details.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        _status = status;
    }

    @Override
    protected Control createCustomArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        // FILL_BOTH lets the custom area take any extra space when the dialog is resized.
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The status area is built before the details area so the error list sits above the
        // details text. The details area exists only for PARTIAL and FAILED. For any other code
        // _details stays null, and setDetailsText then does nothing.
        createStatusArea(composite, _status);

        if (_status.getCode() == IStatus.Code.PARTIAL || _status.getCode() == IStatus.Code.FAILED) {
            createDetailsArea(composite);
            initDetails(_status);
        }

        return composite;
    }

    protected void createDetailsArea(Composite parent) {
        Label label = new Label(parent, SWT.LEFT);
        label.setLayoutData(new GridData(GridData.BEGINNING));
        label.setText(RepositoriesMessages.Error_Dialog_details);

        Text details = new Text(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        details.setFont(parent.getFont());

        GridData data = new GridData(GridData.FILL_BOTH);
        // Sets the initial height to five text lines; FILL_BOTH still lets it grow.
        data.heightHint = details.getLineHeight() * 5;
        details.setLayoutData(data);

        // The field is assigned only after the control exists, so setDetailsText writes to it only
        // from this point on.
        _details = details;
    }

    protected void createStatusArea(Composite parent, S status) {
        if (status.getCode() == IStatus.Code.FAILED) {
            // overwritten in sub-classes
        } else if (status.getCode() == IStatus.Code.PARTIAL) {
            // Nothing is built when the list is empty, so a PARTIAL status without import errors
            // shows only the message and the details area.
            List<IStatus.IResourceError> errors = status.getImportErrors();
            if (!errors.isEmpty()) {
                createErrorViewer(parent, RepositoriesMessages.Error_Dialog_import_errors, errors);
            }
        }
    }

    protected void createErrorViewer(Composite parent, String caption, List<IStatus.IResourceError> errors) {
        assert errors != null;

        Label label = new Label(parent, SWT.LEFT);
        label.setLayoutData(new GridData(GridData.BEGINNING));
        label.setText(caption);

        // SWT.SINGLE allows at most one selected error, which matches the listener reading only
        // the first element of the selection.
        ListViewer errorViewer = new ListViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

        errorViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

        errorViewer.setLabelProvider(new ResourceErrorLabelProvider());
        errorViewer.setContentProvider(new ResourceErrorContentProvider());

        // viewer does not have any typed elements
        errorViewer.setInput(errors);
        errorViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // A cleared selection gives null, which setDetailsText turns into an empty text.
                IStatus.IResourceError selection = (IStatus.IResourceError) ((IStructuredSelection) event.getSelection()).getFirstElement();

                setDetailsText(selection == null ? null : selection.getMessage());
            }
        });

        // Selects the first error directly on the SWT list widget, so the list does not open with
        // no row highlighted.
        if (errors.size() > 0) {
            errorViewer.getList().select(0);
        }
    }

    /**
     * Only FAILED is handled here; this method puts no initial text in the details area for
     * PARTIAL.
     */
    protected void initDetails(S status) {
        if (status.getCode() == IStatus.Code.FAILED) {
            setDetailsText(getDetails(status.getFailure()));
        }
    }

    protected void setDetailsText(String text) {
        if (_details != null) {
            _details.setText(text == null ? "" : text);
        }
    }

    /**
     * Renders the stack trace as printStackTrace writes it, causes included; a null failure gives
     * an empty string.
     */
    protected String getDetails(Throwable e) {
        if (e == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        e.printStackTrace(pw);

        // Flushing before toString makes sure everything printed has reached the StringWriter.
        pw.flush();
        pw.close();

        return sw.toString();
    }

    /**
     * Labels each error by its resource's Ref through the shared ref label provider. An element
     * that is not a resource error, or that has no resource info, gets no text and no image.
     */
    protected static class ResourceErrorLabelProvider extends LabelProvider {
        private AlsbRefLabelProvider _delegate = new AlsbRefLabelProvider(null);

        public Image getImage(Object element) {
            if (element instanceof IStatus.IResourceError) {
                IStatus.IResourceError error = (IStatus.IResourceError) element;
                IResourceInfo info = error.getResource();

                if (info != null) {
                    Ref ref = info.getRef();
                    return _delegate.getImage(ref);
                }
            }

            return null;
        }

        public String getText(Object element) {
            if (element instanceof IStatus.IResourceError) {
                IStatus.IResourceError error = (IStatus.IResourceError) element;
                IResourceInfo info = error.getResource();

                if (info != null) {
                    Ref ref = info.getRef();
                    return _delegate.getText(ref);
                }
            }

            return null;
        }
    }

    /**
     * Converts the List passed to setInput into an array once, in inputChanged, and getElements
     * returns that array whatever element it receives. A null input yields an empty array.
     */
    protected static class ResourceErrorContentProvider implements IStructuredContentProvider {
        private Object[] _errors;

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            _errors = newInput == null ? new Object[0] : ((List) newInput).toArray();
        }

        public Object[] getElements(Object inputElement) {
            return _errors;
        }

        public void dispose() {
            // nothing to do
        } 
    }
}
