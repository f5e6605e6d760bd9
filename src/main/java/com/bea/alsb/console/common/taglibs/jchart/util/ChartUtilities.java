package com.bea.alsb.console.common.taglibs.jchart.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jCharts.Chart;
import org.jCharts.encoders.PNGEncoder;

/**
 * Writing charts to image files, and the portal address chart image maps link to.
 */
public final class ChartUtilities {

    private ChartUtilities() {
    }

    /**
     * Writes the chart as a PNG file into the directory (made when missing), under a new name
     * tied to the session.
     * @return the file's name (in the directory)
     */
    public static String saveChartAsPNG(Chart chart, HttpSession session, String directory) throws Exception {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create the chart directory " + dir);
        }
        File file = File.createTempFile("chart-" + Integer.toHexString(session.getId().hashCode()) + "-", ".png", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            PNGEncoder.encode(chart, out);
        }
        return file.getName();
    }

    /** The address of the console's desktop, e.g. "/sbconsole/sbconsole.portal". */
    public static String getConsolePortalPath(HttpServletRequest request) {
        return request.getContextPath() + "/sbconsole.portal";
    }
}
