// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.ui.dialog): a message dialog
// whose "details" button shows the details of a report (and the full details below them).
package oracle.eclipse.tools.oer.ui.dialog;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.graphics.Image;

public class FullDetailsDialog extends MessageDialog {

    private String detailsReport = "";
    private String fullDetailsReport = "";
    private int detailButton = -1;
    private Text details;

    public FullDetailsDialog(Shell parent, String title, Image image, String message, int type, String[] buttons,
                             int defaultIndex) {
        super(parent, title, image, message, type, buttons, defaultIndex);
    }

    public void setDetailsReport(String report) {
        detailsReport = report == null ? "" : report;
    }

    public void setFullDetailsReport(String report) {
        fullDetailsReport = report == null ? "" : report;
    }

    /** The index of the button that shows the details instead of closing the dialog. */
    public void setDetailButton(int index) {
        detailButton = index;
    }

    protected Control createCustomArea(Composite parent) {
        details = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 0;
        details.setLayoutData(data);
        return details;
    }

    protected void buttonPressed(int buttonId) {
        if (buttonId == detailButton && details != null) {
            details.setText(detailsReport + "\n" + fullDetailsReport);
            ((GridData) details.getLayoutData()).heightHint = 200;
            getShell().pack();
            return;
        }
        super.buttonPressed(buttonId);
    }
}
