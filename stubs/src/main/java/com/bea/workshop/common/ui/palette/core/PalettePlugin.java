// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): the palette's
// process-wide state: the item being dragged from it, and the contributors plug-ins declare on the
// extension point com.bea.workshop.common.ui.palette.contributors.
package com.bea.workshop.common.ui.palette.core;

import com.bea.workshop.common.ui.palette.IPalette;
import com.bea.workshop.common.ui.palette.model.PaletteContributor;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * One shared instance keeps the active item in a volatile field, so a write on one thread is seen
 * by others; createContributors builds a new list on each call and logs and skips any contributor
 * that cannot be built.
 */
public final class PalettePlugin {
    public static final String CONTRIBUTORS_EXTPOINT_ID = "com.bea.workshop.common.ui.palette.contributors";

    private static final PalettePlugin DEFAULT = new PalettePlugin();

    private volatile PaletteItem activePaletteItem;

    private PalettePlugin() {
    }

    public static PalettePlugin getDefault() {
        return DEFAULT;
    }

    public PaletteItem getActivePaletteItem() {
        return activePaletteItem;
    }

    public void setActivePaletteItem(PaletteItem item) {
        activePaletteItem = item;
    }

    /** A new instance of each declared contributor, for the given palette. */
    public List<PaletteContributor> createContributors(IPalette palette) {
        List<PaletteContributor> contributors = new ArrayList<PaletteContributor>();
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(CONTRIBUTORS_EXTPOINT_ID)) {
            Bundle bundle = Platform.getBundle(element.getContributor().getName());
            try {
                Class<?> type = bundle.loadClass(element.getAttribute("class"));
                contributors.add((PaletteContributor) type.getConstructor(String.class, IPalette.class)
                        .newInstance(element.getAttribute("id"), palette));
            } catch (Exception e) {
                ILog log = Platform.getLog(Platform.getBundle("stubs.ide"));
                log.log(new Status(IStatus.ERROR, "stubs.ide", "Palette contributor " + element.getAttribute("class") + " cannot be created", e));
            }
        }
        return contributors;
    }
}
