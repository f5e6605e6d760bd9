/*
 * Form bean wrapping a list of message records for display, together with a filter flag and a
 * search form holding filter preferences.
 */
package com.bea.alsb.console.reporting.jmsprovider.forms;

import java.util.ArrayList;
import java.util.List;

import org.apache.beehive.netui.pageflow.FormData;

public class MessageInfos extends FormData {

   private List<MessageInfo> messageInfos = new ArrayList<MessageInfo>();
   private boolean doFilter;
   
   /**
    * Starts as a fresh empty search form, so the getter returns non-null until a setter replaces
    * it.
    */
   private ReportingSearchForm filterPrefForm = new ReportingSearchForm();

    
    public MessageInfos()
    {
        super();
    }
    
    public MessageInfos(List<MessageInfo> messageInfos)
    {
        super();
        // Stores the given list itself, not a copy, so later changes to it show here; passing null
        // replaces the empty default.
        this.messageInfos = messageInfos;
    }
    
    public void setMessageInfos(List<MessageInfo> messageInfos)
    {
        this.messageInfos = messageInfos;
    }
    
    public List<MessageInfo> getMessageInfos()
    {
        return messageInfos;
    }

    public boolean isDoFilter() {
        return doFilter;
    }

    public void setDoFilter(boolean doFilter) {
        this.doFilter = doFilter;
    }

    public ReportingSearchForm getFilterPrefForm() {
        return filterPrefForm;
    }

    public void setFilterPrefForm(ReportingSearchForm filterPrefForm) {
        this.filterPrefForm = filterPrefForm;
    }
    
}
