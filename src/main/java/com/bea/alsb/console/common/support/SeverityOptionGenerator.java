/*
 * Builds the severity choices for a filter as ObjectPair entries, each pairing a localized label
 * with a lowercased severity value. generateOptions first looks in the HTTP session under the
 * given parameter id and returns the list found there unless refresh is set. When nothing is
 * stored there, or refresh is true, it calls generate to build a fresh list. Nothing here writes
 * the list back to the session.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.exceptions.OptionGenerationException;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.SeverityTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SeverityOptionGenerator implements OptionGenerator {

    /**
     * The request whose session may hold a stored list and which is passed to the label lookup, so
     * each generator is tied to one request.
     */
    HttpServletRequest request;

    public SeverityOptionGenerator(HttpServletRequest request) {
        this.request = request;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.console.common.support.OptionGenerator#generateOptions(java.lang.String, boolean)
     */
    public Collection<ObjectPair> generateOptions(String paramId, boolean refresh)
            throws OptionGenerationException
    {
        List<ObjectPair> options = null;

        // A stored attribute is reused only when refresh is false; refresh forces a rebuild even
        // when one exists.
        if(request.getSession().getAttribute(paramId) != null) {
            if(refresh){
                options = generate();
            } else {
                // Unchecked cast: if the attribute under paramId is not a List this throws
                // ClassCastException, and elements that are not ObjectPair fail only later, when
                // they are read.
                options = (List<ObjectPair>) request.getSession().getAttribute(paramId);
            }
        } else {
            options = generate();
        }
        return options;
    }

    /**
     * Builds six entries, Fatal through Normal, and the caller receives them in that order. Each
     * label comes from WLIConsoleUtils.getI18nStringForSeverityType given the constant's toString,
     * and the value is that same string lowercased.
     */
    private List<ObjectPair> generate() throws OptionGenerationException {
        List<ObjectPair> options = new ArrayList<ObjectPair>();

        options.add(new ObjectPair(WLIConsoleUtils.getI18nStringForSeverityType(request, SeverityTypes.Fatal.toString()), SeverityTypes.Fatal.toString().toLowerCase()));
        options.add(new ObjectPair(WLIConsoleUtils.getI18nStringForSeverityType(request, SeverityTypes.Critical.toString()), SeverityTypes.Critical.toString().toLowerCase()));
        options.add(new ObjectPair(WLIConsoleUtils.getI18nStringForSeverityType(request, SeverityTypes.Major.toString()), SeverityTypes.Major.toString().toLowerCase()));
        options.add(new ObjectPair(WLIConsoleUtils.getI18nStringForSeverityType(request, SeverityTypes.Minor.toString()), SeverityTypes.Minor.toString().toLowerCase()));
        options.add(new ObjectPair(WLIConsoleUtils.getI18nStringForSeverityType(request, SeverityTypes.Warning.toString()), SeverityTypes.Warning.toString().toLowerCase()));
        options.add(new ObjectPair(WLIConsoleUtils.getI18nStringForSeverityType(request, SeverityTypes.Normal.toString()), SeverityTypes.Normal.toString().toLowerCase()));

        return options;
    }

}
