/*
 * Edits an XSLT resource's name, description and text. The ResourceObject constructor loads these
 * from the XSLT entry document when one exists. updateResourceObject writes them back, creating
 * the entry document first if the resource has none, and exists always reports false.
 */
package com.bea.alsb.console.resources.xslt.forms;

import com.bea.alsb.console.resources.forms.EditResourceForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import javax.servlet.http.HttpServletRequest;

public class XsltEditForm extends EditResourceForm 
{
    public XsltEditForm()
    {
    }
    
    public XsltEditForm(ResourceObject resObj) 
    {
        setResourcename(resObj.getName());
    
        XsltEntryDocument entryDoc = (XsltEntryDocument) resObj.getEntry();
        if(entryDoc != null) {
            XsltEntryDocument.XsltEntry entry = entryDoc.getXsltEntry();
            setResourcedesc(entry.getDescription());
            setResourcetext(entry.getXslt());
        }
    }

    @Override
    public boolean exists(ResourceObject resObj, String srcName,
            HttpServletRequest request)
    {
        return(false);
    }

    @Override
    public void updateResourceObject(ResourceObject resObj)
    {
        String value;

        value = getResourcename();
        resObj.setName(value);

        XsltEntryDocument entryDoc = (XsltEntryDocument) resObj.getEntry();
        // A resource without an entry gets a new document with an empty XSLT entry before any
        // field is written.
        if(entryDoc == null) {
            entryDoc = XsltEntryDocument.Factory.newInstance();
            entryDoc.addNewXsltEntry();
            resObj.setEntry(entryDoc);
        }
        XsltEntryDocument.XsltEntry entry = entryDoc.getXsltEntry();
        
        value = getResourcedesc();
        // A null description removes the element rather than writing an empty value.
        if(value != null) {
            entry.setDescription(value);
        }
        else if(entry.isSetDescription()) {
            entry.unsetDescription();
        }
        
        value = getResourcetext();
        // The XSLT text is written on every call, whatever its value.
        entry.setXslt(value);
    }
}
