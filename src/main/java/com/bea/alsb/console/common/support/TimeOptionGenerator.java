/*
 * Builds the time range choices for a filter, each pairing a label with a window length in
 * milliseconds. generateOptions reuses a list stored in the session under paramId unless refresh
 * is true, and otherwise builds a fresh one with generate. It does not store the result.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.exceptions.OptionGenerationException;
import com.bea.alsb.console.dashboard.DashboardText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TimeOptionGenerator implements OptionGenerator {

    HttpServletRequest request;

    public TimeOptionGenerator(HttpServletRequest request) {
        this.request = request;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.console.common.support.OptionGenerator#generateOptions(java.lang.String, boolean)
     */
    public Collection<ObjectPair> generateOptions(String paramId, boolean refresh)
            throws OptionGenerationException
    {
        List<ObjectPair> options = null;

        if(request.getSession().getAttribute(paramId) != null) {
            if(refresh){
                options = generate();
            } else {
                options = (List<ObjectPair>) request.getSession().getAttribute(paramId);
            }
        } else {
            options = generate();
        }
        return options;
    }

    /**
     * Six entries. The first has value 0 and a localized label, and the rest have fixed English
     * labels. Values are minutes times 60000, so 15 minutes is 900000 and 24 hours is 24 × 60 ×
     * 60000 = 86400000.
     */
    private List<ObjectPair> generate() throws OptionGenerationException {
        // The capacity of 10 only presizes the list; it does not limit how many entries it can
        // hold.
        List<ObjectPair> options = new ArrayList<ObjectPair>(10);

        options.add(new ObjectPair(DashboardText.TIME_FILTER_OPTION_ANY_RANGE.get(request), 0L));
        options.add(new ObjectPair("Last minute", 60000L));
        options.add(new ObjectPair("Last 15 minutes", 15L * 60000L));
        options.add(new ObjectPair("Last 30 minutes", 30L * 60000L));
        options.add(new ObjectPair("Last 60 minutes", 60L * 60000L));
        options.add(new ObjectPair("Last 24 hours", 24L * 60L * 60000L));

        return options;
    }
}
