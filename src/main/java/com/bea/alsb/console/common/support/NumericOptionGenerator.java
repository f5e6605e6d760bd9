/*
 * Builds label and value pairs for a numeric drop-down. generate counts from startIndex up to, but
 * not including, endIndex in steps of increment, and formats each label in the request's locale.
 * generateOptions returns either a list already held in the HTTP session under paramId or a
 * freshly generated one. Each constructor chains to a simpler one and overrides only what it adds.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.exceptions.OptionGenerationException;
import com.bea.alsb.console.dashboard.DashboardText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/*
 * This is a simple generic OptionGenerator that generates a list of numeric options
 * based on the uiType, default 10 - 1000, increments of 10.
 *
 */
public class NumericOptionGenerator implements OptionGenerator {
    /**
     * With these defaults the loop yields 10, 20 and so on up to 990, which is 99 numeric options,
     * because 1000 fails the i < endIndex test.
     */
    private static final int DEFAULT_START_INDEX = 10;
    private static final int DEFAULT_INCREMENT = 10;
    private static final int DEFAULT_END_INDEX = 1000;

    public static class UIElementType {
        public static UIElementType UI_ROWS_PER_PAGE = new UIElementType("ROWS_PER_PAGE");
        public static UIElementType UI_ANY = new UIElementType("ANY_UI");
        private String type;

        public UIElementType(String type) {
            this.type = type;
        }

        public String getUIType() {
            return type;
        }
    }

    HttpServletRequest request;
    /**
     * While startIndex < endIndex, increment must be positive, because the loop ends only once i
     * reaches endIndex.
     */
    int startIndex = DEFAULT_START_INDEX;
    int endIndex = DEFAULT_END_INDEX;
    int increment = DEFAULT_INCREMENT;

    /**
     * With this default, the first two constructors include the "-1" show-all entry. Only a type
     * whose name differs from "ANY_UI" when case is ignored, such as UI_ROWS_PER_PAGE, leaves it
     * out.
     */
    private UIElementType uiType = UIElementType.UI_ANY;

    public NumericOptionGenerator(HttpServletRequest request) {
        this.request = request;
    }

    public NumericOptionGenerator(HttpServletRequest request, int startIndex, int endIndex, int increment) {
        this(request);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.increment = increment;
    }

    public NumericOptionGenerator(HttpServletRequest request, int startIndex, int endIndex, int increment, UIElementType type) {
        this(request, startIndex, endIndex, increment);
        this.uiType = type;
    }

    // reuses the options found in the session under paramId unless a refresh is requested
    @Override
    public Collection<ObjectPair> generateOptions(String paramId, boolean refresh) throws OptionGenerationException {
        List<ObjectPair> options = null;
        if (request.getSession().getAttribute(paramId) != null) {
            if (true == refresh) {
                options = generate();
            } else {
                // This assumes the attribute under paramId holds ObjectPair elements; another
                // element type only fails later, when an element is read as an ObjectPair.
                options = (List<ObjectPair>) request.getSession().getAttribute(paramId);
            }
        } else {
            options = generate();
        }

        return options;
    }

    public List<ObjectPair> generate() throws OptionGenerationException {
        List<ObjectPair> options = new ArrayList<ObjectPair>(10);
        // Labels use the request locale while values stay plain digits; in an English locale, for
        // example, 1500 gives the label "1,500" and the value "1500".
        NumberFormat format = NumberFormat.getIntegerInstance(request.getLocale());
        if (uiType.getUIType().equalsIgnoreCase(UIElementType.UI_ANY.getUIType())) {
            options.add(new ObjectPair(DashboardText.RESULTS_SHOW_ALL_TEXT.get(request), "-1")); // magic number, -1 means show all
        }
        try {
            for (int i = startIndex; i < endIndex; i = i + increment) {
                options.add(new ObjectPair(format.format(i), String.valueOf(i)));
            }
        } catch (Exception e) {
            // Any exception from the loop is rethrown as an OptionGenerationException that keeps
            // the original message and cause.
            throw new OptionGenerationException(e.getMessage(), e);
        }

        return options;
    }
}
