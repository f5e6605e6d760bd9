/*
 * Abstract base for container settings panels that extends StatusComposite: each subclass copies
 * its widget state into a ContainerValues object with uiToValues and loads it back with
 * valuesToUI. It offers two helpers, one that normalises user text and one that builds a path
 * field with a file-browse button.
 */
package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.ui.common.composite.StatusComposite;
import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public abstract class SettingsComposite extends StatusComposite
{
   
    public SettingsComposite(Composite parent, int style)
    {
       super(parent,style);
    }
    
    public abstract void uiToValues(ContainerValues values);
    
    public abstract void valuesToUI(ContainerValues values);
    
    /**
     * Null becomes an empty string and the rest is trimmed, so "  abc " yields "abc" and callers
     * never get null back.
     */
    protected String process(String s)
    {
        if (s == null)
        {
           s = "";
        }
        
        s = s.trim();
        
        return s;
    }
    
    /**
     * Builds a two-column row with a stretching text box and a Browse button, and returns only the
     * text box, which the caller reads and writes for the chosen path.
     */
    protected Text createFileText( Composite parent, final String[] exts )
    {
       // create container for both text and button
       Composite composite = new Composite(parent, SWT.NONE);
       GridLayout layout = new GridLayout(2, false);
       layout.marginHeight = 0;
       layout.marginWidth = 0;
       composite.setLayout(layout);
       composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

       // create the text box used to show the selected file
       final Text fileText = new Text(composite, SWT.BORDER);
       fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

       Button browseButton = new Button(composite, SWT.NONE);
       browseButton.setText(ContainerMessages.ContainerDialogBrowse);

       // add listener used to open file dialog and set text
       browseButton.addSelectionListener(new SelectionAdapter()
       {

          public void widgetSelected(SelectionEvent event)
          {
             // show file dialog
             FileDialog dialog = new FileDialog(getShell());
             // A null exts array leaves the dialog unfiltered.
             if(exts != null)
                dialog.setFilterExtensions(exts);
             // Starts the dialog at the path already typed in the text box.
             dialog.setFileName(fileText.getText());
             String fileName = dialog.open();

             // open returns null when the dialog is cancelled, which leaves the text box
             // unchanged.
             if (fileName != null)
             {
                fileText.setText(fileName);
             }
          }

       });
       
       return fileText;
    }
}
