package com.bea.alsb.console.common.taglibs.jchart.util;

import org.jCharts.Chart;

/**
    encapsulates a JChart image.

    basic information. check the JChart home page, if necessary
 */
public class RenderedImage {

    private int width;
    private int height;
    private String name;
    private Chart chart;

    /**
        constructor.
     */
    public RenderedImage(int imageWidth, int imageHeight, String imageName, Chart chart) {
        // Values are stored as given with no checks; the name is the one returned when the chart
        // was saved, and the chart reference itself is kept.
        this.width = imageWidth;
        this.height = imageHeight;
        this.name = imageName;
        this.chart = chart;
    }

    /**
        get image width.
        
        @return int image width.
     */
    public int getWidth() {
        return this.width;
    }

    /**
        get image height.
        
        @return int image height.
     */
    public int getHeight() {
        return this.height;
    }

    /**
        get chart.
        @return Chart encapsulated JChart object.
     */
    public Chart getChart() {
        return this.chart;
    }

    /**
        get image name.
        @return String image name.
     */
    public String getImageName() {
        return this.name;
    }
}
