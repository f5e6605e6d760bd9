/*
 * Hyperlink listener that, when its link is activated, opens its current file in an editor on the
 * active workbench page. setFile lets one listener follow a different file. With no file set,
 * activation does nothing. Any exception from opening is printed, not rethrown.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.common;

import com.bea.alsb.process.bpel.ui.BPMUi;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.ide.IDE;

public class FileHyperLinkListener implements IHyperlinkListener {
    
    private IFile mAssociatedFile = null;
    
    public FileHyperLinkListener(IFile associatedFile)
    {
        mAssociatedFile = associatedFile;
    }
    
    public void setFile(IFile f)
    {
        mAssociatedFile = f;
    }

    public void linkActivated(HyperlinkEvent e) 
    {
        
        if (mAssociatedFile == null){
            //no file is linked
            return;
        }
        
        try
        {
            // Passing true activates the opened editor so it comes to the front.
            IDE.openEditor(BPMUi.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage(),
                                    mAssociatedFile, true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
   public void linkEntered(HyperlinkEvent e) 
   {
   }

   public void linkExited(HyperlinkEvent e) 
   {
   }

}
