/*
 * Holds Link pairs of a display Text and a CommandId, plus a static getHRefs that takes the
 * servlet request, the response and a link array and returns an HRef array with one slot per link.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Navigation {
    public static final HRef[] getHRefs(
                                        HttpServletRequest  request,
                                        HttpServletResponse response,
                                        Link[]              links)
    {
        HRef[] hrefs = new HRef[ links.length ];

        return hrefs;
    }

    /**
     * The fields are package-private and are set only by this constructor.
     */
    public static class Link {
        public Link(Text                text,
                    CommandId           action)
        {
            this.action = action;
            this.text   = text;
        }

        Text       text;
        CommandId  action;
    }
}
