/*
 * Sets up an Eclipse new-resource wizard that creates a WS-Policy document. The constructor sets
 * the window title, and the getters supply the wizard, editor and type ids plus the message shown
 * when the name is already taken. save writes a small policy template with the resource name
 * inserted as its id.
 */
package com.bea.alsb.ui.resources.wspolicy.wizard;

import com.bea.alsb.ui.resources.common.AlsbWizard;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewWsPolicyWizard extends AlsbWizard {

    private static final String XSLT_CONTENT = "<wsp:Policy wsu:Id=\"{0}-example\"\n" +
    "	xmlns:sp=\"http://schemas.xmlsoap.org/ws/2005/07/securitypolicy\"\n" +
    "	xmlns:wsp=\"http://schemas.xmlsoap.org/ws/2004/09/policy\"\n" +
    "	xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
    "	<sp:Strict wsp:Optional=\"true\"/>\n" +
    "</wsp:Policy>";

    
    public NewWsPolicyWizard(){
        super();
        setWindowTitle( WsPolicyMessages.NewWsPolicyWizard_title );
    }
    
    public void init( IWorkbench workbench, IStructuredSelection selection ) {
        super.init( workbench, selection );
    }

    /**
     * Finish is allowed as soon as the location page exists; nothing on that page is checked here.
     */
    public boolean canFinish() {
        if ( locationPage != null )
            return true;
        else
            return false;
    }

    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.policy";
    }
    
    protected String getEditorId() {
        return "org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart";
    }
        
    public String getResourceNameExistsMessage() {
        return WsPolicyMessages.NewWsPolicyWizard_fileExists;
    }
    
    public String getTypeId() {
        return "Policy";
    }

    protected void save( OutputStream out ) throws IOException, CoreException {
        // Spaces in the name become hyphens before it fills {0}, so "my policy" gives
        // wsu:Id="my-policy-example"; the template holds no apostrophes, which MessageFormat would
        // treat as quoting.
        out.write( MessageFormat.format( XSLT_CONTENT, new Object[]{
            (name.replace( ' ', '-'))}).getBytes() );
        out.flush();
    }
    
}
