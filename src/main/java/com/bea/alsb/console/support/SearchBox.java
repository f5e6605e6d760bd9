/*
 * Holds the settings of one search box: the request parameter that carries the search text and the
 * button label. The label is looked up again in the current locale each time it is read. Each
 * constructor fills either a command id or an action URL and sets the other one to null.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Represents a search box displayed on the top right of the workspace screen.
 */
public class SearchBox 
{
    private String actionURL ;
    private CommandId commandId;
    private String searchParamName;
    private Text searchButtonText;
    
    public SearchBox(CommandId commandId, String searchParamName, Text searchButtonText)
    {
        this.commandId = commandId;
        this.actionURL = null;
        this.searchParamName = searchParamName;
        this.searchButtonText = searchButtonText;        
    }
    
    public SearchBox(String actionURL, String searchParamName, Text searchButtonText)
    {
        this.commandId = null;
        this.actionURL = actionURL;
        this.searchParamName = searchParamName;
        this.searchButtonText = searchButtonText;        
    }
    
    public String getActionURL(HttpServletRequest req, HttpServletResponse resp)
    {
        return null;
    }

    public String getSearchParamName()
    {
        return searchParamName;
    }

    /**
     * Uses the locale from Message.getLocale(), not the request's locale, and reads
     * searchButtonText with no null check, so a box built with null text fails here.
     */
    public String getSearchButtonText()
    {
        return searchButtonText.get(Message.getLocale());
    }
}
