/*
 * Holds the references a JCA resource depends on for an edit page: an abstract WSDL name, a
 * TopLink XML name and an indexed list of XSLT names. The resource-object constructor reads them
 * from the entry's JCA dependency block, and updateDependency writes the form values back into a
 * dependency block. XSLT names are matched to the block's XSLT entries only by position, so read
 * and write must see the same order.
 */
package com.bea.alsb.console.resources.jca.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.forms.ResourceActionForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.JcaDependenciesType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.JcaWsdlDependencyType;
import com.bea.wli.sb.resources.config.JcaXsltDependencyType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EditJcaRefsForm extends ResourceActionForm {
	private String abstractWsdlName;
	private String toplinkXmlName;
    /**
     * Maps an XSLT position, 0 for the first array entry, to its reference name; a missing
     * position reads as null.
     */
    private Map<Integer,String> _xsltDeps 	   = new HashMap<Integer, String>();

    public EditJcaRefsForm() {
        super(null);
    }
    
    /**
     * Requires the resource to already carry an entry document; each reference is copied only when
     * the dependency block and that ref are set.
     */
    public EditJcaRefsForm(ResourceObject resObj) {
        this();
        
        JcaEntryDocument entryDoc = (JcaEntryDocument)
        resObj.getEntry();
	    JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
	    JcaDependenciesType dependency;
	    dependency = entry.getJcaDependency();
	    if (entry.isSetJcaDependency() && dependency.getWsdlRef()!=null && dependency.getWsdlRef().isSetRef()) {
	            setAbstractWsdlName(dependency.getWsdlRef().getRef());
	    }
	    if (entry.isSetJcaDependency() && dependency.getToplinkRef()!=null && dependency.getToplinkRef().isSetRef()) {
            setToplinkXmlName(dependency.getToplinkRef().getRef());
    	}
        // Positions follow array order, so three XSLT refs land at 0, 1 and 2.
        int index = 0;
	    if (entry.isSetJcaDependency()) { 
		    JcaXsltDependencyType xsltDeps[] = entry.getJcaDependency().getXsltRefArray();
		    if (xsltDeps!=null) {
		    	 for (JcaXsltDependencyType dep : xsltDeps) {
		             setXsltdep(index++, dep.getRef());
		         }
		    }
		}
    }

    public String getAbstractWsdlName() {
        return abstractWsdlName;
    }

    public void setAbstractWsdlName(String abstractWsdlName) {
        this.abstractWsdlName = Utils.nullify(abstractWsdlName);
    }

    public String getToplinkXmlName() {
        return toplinkXmlName;
    }

    public void setToplinkXmlName(String toplinkXmlName) {
        this.toplinkXmlName = Utils.nullify(toplinkXmlName);
    }

    
    public void setXsltdep(int idx, String name) {
    	name = nullify(name);
    	_xsltDeps.put(idx, name);
    }

    public String getXsltdep(int idx) {
    	return _xsltDeps.get(idx);
    }
    protected ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ResourceObject resObj) {
        
        return null;
    }

    /**
     * wsdlLocation is applied only when non-null, so passing null keeps any stored location.
     */
    public void updateDependency(String wsdlLocation, JcaDependenciesType dependency) {
        int index = 0;
        
        JcaWsdlDependencyType wsdlRef = dependency.getWsdlRef();
        if (getAbstractWsdlName()!=null) {
            // The WSDL ref element is created on demand when a name is present; when the name is
            // cleared, only its ref value is unset and the element stays.
            if (wsdlRef==null) {
                wsdlRef = dependency.addNewWsdlRef();
            }
            if (wsdlLocation!=null) {
                wsdlRef.setWsdlLocation(wsdlLocation);
            }
            wsdlRef.setRef(getAbstractWsdlName());
        } else {
            if (wsdlRef!=null && dependency.getWsdlRef().isSetRef()) {
                wsdlRef.unsetRef();
            }
        }
        
        // The TopLink ref is only updated or cleared, never added: if the block has none, the
        // form's TopLink name is ignored.
        if (dependency.isSetToplinkRef()) {
            if (getToplinkXmlName()!=null) {
                if (dependency.getToplinkRef()!= null) {
                    dependency.getToplinkRef().setRef(getToplinkXmlName());
                }
            } else {
                if (dependency.getToplinkRef()!=null && dependency.getToplinkRef().isSetRef()) {
                   dependency.getToplinkRef().unsetRef();
                }
            }
        }
        index =0;
                
        // Existing XSLT entries are walked in order and the i-th takes form position i, with none
        // added or removed. Example: two entries and form values {0:"a"} give the first the ref
        // "a" and unset the second's ref, while a form value at position 2 is ignored.
        if (dependency.getXsltRefArray()!=null && dependency.getXsltRefArray().length>0) {
	        for (JcaXsltDependencyType xsltDep : dependency.getXsltRefArray()) {
	        	String ref= Utils.nullify(getXsltdep(index++));
	        	if (ref != null) {
	        		xsltDep.setRef(ref);
	        	} 
	        	else if(xsltDep.isSetRef())
	        			xsltDep.unsetRef();
	        }
        }
    }
}
