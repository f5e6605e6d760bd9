/*
 * Holds the refs of an XSLT resource's dependencies, keyed by their position in the dependency
 * list. The ResourceObject constructor copies each dependency's ref into the map, and request
 * binding can replace entries through setXsltdep. updateDependencies then writes them back by the
 * same index onto an existing dependency list. This works only if that list has the same order as
 * when the form was loaded.
 */
package com.bea.alsb.console.resources.xslt.forms;

import com.bea.alsb.console.resources.forms.ResourceActionForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltDependencyType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditXsltRefsForm extends ResourceActionForm
{
    /**
     * Key is the zero-based position in the dependency array; value is the ref for that position.
     */
    private Map<Integer, String> _xsltDeps = new HashMap<Integer, String>();

    public EditXsltRefsForm()
    {
        super(null);
    }
    
    public EditXsltRefsForm(ResourceObject resObj)
    {
        this();

        XsltEntryDocument entryDoc = (XsltEntryDocument) resObj.getEntry();
        XsltEntryDocument.XsltEntry entry = entryDoc.getXsltEntry();
        XsltDependenciesType dependencies = entry.getDependencies();

        int index = 0;
        for(XsltDependencyType dep : dependencies.getDependencyArray()) {
            // For three dependencies, the keys are 0, 1 and 2 in array order.
            setXsltdep(index ++, dep.getRef());
        }
    }
    
    public void setXsltdep(int idx, String name)
    {
        name = nullify(name);
        _xsltDeps.put(idx, name);
    }
    
    public String getXsltdep(int idx)
    {
        return _xsltDeps.get(idx);
    }

    @Override
    protected ActionErrors validateForm(ActionMapping mapping,
            HttpServletRequest request, ResourceObject resObj)
    {
        // No checks are made; a null result reports no errors.
        return null;
    }

    public void updateDependencies(XsltDependenciesType dependencies) {
        // update the refs of the existing dependencies
        int index = 0;
        for(XsltDependencyType depType : dependencies.getDependencyArray()) {
            String ref = getXsltdep(index);

            // An index with no map entry, or a null entry, removes the ref from that dependency;
            // map entries beyond the array length are ignored.
            if(ref != null) {
                depType.setRef(ref);
            }
            else if(depType.isSetRef()) {
                depType.unsetRef();
            }

            index ++;
        }
    }    
}
