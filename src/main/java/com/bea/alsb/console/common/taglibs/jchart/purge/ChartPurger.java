package com.bea.alsb.console.common.taglibs.jchart.purge;

import com.bea.alsb.console.common.taglibs.jchart.render.ChartRenderingHelper;
import com.bea.alsb.platform.PlatformFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
    Utility class to delete unused charts on the local filesystem when an HTTP session expires.
 */
public class ChartPurger implements HttpSessionBindingListener {

    /** list of charts to be deleted */
    private List chartNames = new ArrayList(10);

    public void init() {
    }

    /**
        add chart to the list of collection.
        @param chartName chart name.
     */
    public void addChartName(String chartName) {
        chartNames.add(chartName);
    }

    /**
        javax.servlet.http.HttpSessionBindingListener interface implementation.
        @param event HttpSessionBindingEvent
     */
    public void valueBound(HttpSessionBindingEvent event) {
    }

    /**
        javax.servlet.http.HttpSessionBindingListener interface implementation.
        @param event HttpSessionBindingEvent
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        // Runs when this object is removed from the session, including on invalidation or expiry,
        // so every chart recorded for the session is deleted then.
        nukeAll();
    }

    /**
        Nuke the specified files.
     */
    private void nukeAll() {
        Iterator iter = chartNames.listIterator();
        while (iter.hasNext()) {
            String chartname = (String) iter.next();

            // Must resolve to the directory ChartRenderingHelper writes to: the domain root plus
            // imageDir, with each recorded name taken relative to it.
            File file = new File(PlatformFactory.get().getDomainConfiguration().getRootDirectory()+ChartRenderingHelper.imageDir, chartname);
            // A name whose file no longer exists is skipped.
            if (file.exists()) {
                file.delete();            
            }
        }
    }

}
