package com.bea.alsb.console.common.taglibs.jchart.render;

import com.bea.alsb.console.common.taglibs.jchart.exception.ChartProcessingException;
import com.bea.alsb.console.common.taglibs.jchart.util.ChartUtilities;
import com.bea.alsb.console.common.taglibs.jchart.util.RenderedImage;
import com.bea.alsb.platform.PlatformFactory;

import javax.servlet.http.HttpServletRequest;

import org.jCharts.Chart;

/**
    ChartRenderingHelper generates graphic charts as PNG.
 
 */
public class ChartRenderingHelper {

    /** default image dir under the domain directory */
    public static String imageDir = "/images";
    
    /**
        generates the chart as PNG.
        @param chart chart to be rendered.
        @param width width of rendered charet.
        @param height height of rendered chart.
        @param request servlet HTTP request.
     
        @return RenderedImage
     
        @throws ChartProcessingException
     */
    public static RenderedImage generateChartAsPNG(Chart chart, int width, int height, HttpServletRequest request)
        throws ChartProcessingException {

        String path = null;
        String name = null;
        try {
            // imageDir is appended directly to the root, so it must start with a separator;
            // ChartPurger rebuilds this same path to delete the file later.
            path = PlatformFactory.get().getDomainConfiguration().getRootDirectory() + imageDir;
            name = ChartUtilities.saveChartAsPNG(chart, request.getSession(), path);
        } catch(Exception e) {
            // Any failure while resolving the path or saving is wrapped in
            // ChartProcessingException, keeping the cause.
            throw new ChartProcessingException(e.getMessage(), e);
        }

        // Width and height are recorded as given, not read from the saved file.
        RenderedImage image = new RenderedImage(width, height, name, chart);
        return image;
    }
}
