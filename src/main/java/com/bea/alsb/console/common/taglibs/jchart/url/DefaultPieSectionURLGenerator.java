package com.bea.alsb.console.common.taglibs.jchart.url;

import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
    The default pie section URL generator.
 */
public class DefaultPieSectionURLGenerator implements PieSectionURLGenerator, Serializable {

    /** default parameter name. normally, this parameter is passed back with the name of
     * section */
    public static final String DEFAULT_PARAMETER = "key";
    
    public static final String DEFAULT_HREF = "";
    
    /** The href for the link. */
    protected String href;

    /** the parameter name */
    protected String parameterName;
    
    /**
     * Creates a new url generator for pie sections.
     * @param href url to be used on link.
     */
    public DefaultPieSectionURLGenerator(String href) {
        this.href = DEFAULT_HREF;
        // parameterName is "key" unless the two-argument constructor overrides it.
        this.parameterName = DEFAULT_PARAMETER;
        this.href = href;
    }
    
    /**
     * Creates a new url generator for pie sections.
     * 
     * @param href The href.
     * @param parameterName parameter name.
     */
        public DefaultPieSectionURLGenerator(String href, String parameterName) {
        this(href);
        this.parameterName = parameterName;
    }

    /**
     * Generates a url for a particular item within a series.
     * @param dataset the dataset
     * @param key the section key
     * @return String the URL string.
     */
    public String generatePieSectionURL(PieJChartDataset dataset, String key) {
        String url = this.href;
        // An href that already has a query string gets the parameter after "&", otherwise after
        // "?". Example: "view.jsp?id=3" with key "A" gives "view.jsp?id=3&key=A".
        if (url.indexOf("?") > -1) {
            url += "&" + this.parameterName + "=" + encode(key.toString());
            
        } else {
            url += "?" + this.parameterName + "=" + encode(key.toString());    
        }
        return url;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
        
}
