/*
 * Holds the map from each resource ref to its source file, as built by SettingsFactory after
 * duplicates are dropped.
 */
package com.bea.alsb.tools.configjar.settings;

import com.bea.wli.config.Ref;

import java.io.File;
import java.util.Map;

public class Source {
    
    private Map<Ref, File> _files;
    
    public Source(Map<Ref, File> files)
    {
        _files = files;
    }
    
    public Map<Ref, File> getFiles()
    {
        return _files;
    }
    
}
