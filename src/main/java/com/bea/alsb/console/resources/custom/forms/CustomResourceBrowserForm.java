/*
 * Form bean that adds a resource text string and a search Filter to the resource summary form, so
 * a browse page can carry a free-text value and the filter criteria through one request.
 */
package com.bea.alsb.console.resources.custom.forms;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.forms.ResourceSummaryForm;

public class CustomResourceBrowserForm extends ResourceSummaryForm {
    private String resourceText;    
    /**
     * Null until set; readers of this form must allow for a missing filter.
     */
    private Filter searchFilter;
        
    public String getResourceText() {
        return resourceText;
    }
    
    public void setResourceText(String resourceText) {
        this.resourceText = resourceText;
    }

    public Filter getSearchFilter() {
        return searchFilter;
    }
    
    public void setSearchFilter(Filter searchFilter) {
        this.searchFilter = searchFilter;
    }    
}
