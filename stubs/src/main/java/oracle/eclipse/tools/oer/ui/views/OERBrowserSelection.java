// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.ui.views): the selection of
// the repository browser view: the assets selected in it.
package oracle.eclipse.tools.oer.ui.views;

import com.flashline.registry.openapi.entity.Asset;

import org.eclipse.jface.viewers.StructuredSelection;

public class OERBrowserSelection extends StructuredSelection {

    private final Asset[] assets;

    public OERBrowserSelection(Asset[] assets) {
        super(assets);
        this.assets = assets.clone();
    }

    public Asset[] getAssetEntities() {
        return assets.clone();
    }
}
