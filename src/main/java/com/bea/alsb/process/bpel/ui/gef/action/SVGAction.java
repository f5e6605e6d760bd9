/*
 * Exports the diagram shown in a GEF viewer as an SVG file. run asks for a target path with a save
 * dialog and takes the process model behind the viewer's root contents. It wraps that model in a
 * fresh graph model, hands it to SVGDocument, and then reports either success or the exception's
 * message in a dialog. The folder of the last chosen file is kept in a static field, so the next
 * dialog of any instance opens there.
 */
package com.bea.alsb.process.bpel.ui.gef.action;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.graph.GraphModelFactory;
import com.bea.alsb.process.bpel.core.graph.svg.SVGDocument;
import com.bea.alsb.process.common.core.graph.IGraphModel;

import java.io.File;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class SVGAction extends Action
{
    EditPartViewer viewer;
    /**
     * Shared by every instance and null until a file has been chosen once, so the first dialog
     * opens without a preset folder.
     */
    private static File lastDirectory;

    /**
     * Constructor
     * 
     * @param viewer
     *            The viewer whose diagram is exported as SVG
     */
    public SVGAction(EditPartViewer viewer) 
    {
        super("Generate SVG...");
        this.viewer = viewer;
    }

    /**
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() 
    {
        Shell shell = viewer.getControl().getShell();
        FileDialog dialog = new FileDialog(shell, SWT.SAVE);

        if (lastDirectory != null)
            dialog.setFilterPath(lastDirectory.getAbsolutePath());
        
        dialog.setFilterExtensions(new String[]{"*.svg", "*.SVG"});
        // Returns null when no file was chosen, which skips all the work below.
        String fileName = dialog.open();

        try
        {
            if (fileName != null)
            {
                File output = new File(fileName);
                lastDirectory = output.getParentFile();
                
                // A failing cast or a null anywhere in this chain raises an exception, which the
                // catch below shows in the error dialog.
                IBPELProcessModel model = (IBPELProcessModel) ((IGraphModel) viewer.getRootEditPart().getContents().getModel()).getRootModel();
                
                // With a null root model, no file is written and no message appears.
                if (model != null)
                {
                    // The SVG is built from a new graph model over the same process model, not
                    // from the viewer's own graph model.
                    IGraphModel newModel = GraphModelFactory.newGraphModel();
                    newModel.setRootModel(model);
                    
                    SVGDocument.generateSVGFile(newModel, fileName);
                    MessageDialog.openInformation(shell, "SVG Generation", "Generated: " + fileName);
                }

            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            MessageDialog.openInformation(shell, "Error Generating SVG File", ex.getLocalizedMessage());
        }
    }


}
