/*
 * Extends the shared marker manager so that initialization also marks stage nodes as collapsed. A
 * node is collapsed when the plug-in preference store holds true under its stage factory's palette
 * id. initialize() runs the base setup first and then walks the source tree depth first from the
 * source manager. Marker updates do nothing here.
 */
package com.bea.alsb.process.messageflow.core.internal.source;

import com.bea.alsb.process.common.core.internal.source.MarkerManager;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IStageService;
import com.bea.alsb.process.messageflow.core.source.SourceNode;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.preference.IPreferenceStore;

public class PipelineMarkerManager extends MarkerManager 
{
  private IPreferenceStore store = CorePlugin.getDefault().getPreferenceStore();
  private IStageService stageService = CorePlugin.getStageService();

  public PipelineMarkerManager(ISourceManager sourceManager)
  {
    super(sourceManager);
  }
  
  public void initialize() {
    super.initialize();
    updateChildren(sourceManager);
  }
  
  private void updateChildren(ISourceNode node)
  {
    // Each node's children are handled before the node itself, and the root source manager is
    // never checked itself. The cast assumes every child is a SourceNode.
    for (ISourceNode child: (List<ISourceNode>) (List) node.getChildren()){
      updateChildren(child);
      SourceNode sNode = (SourceNode) child;
      String paletteId = stageService.getStageFactory(sNode).getPaletteId();
      // A false or unset preference leaves the node's collapsed property as it was; it is never
      // cleared here.
      if (store.getBoolean(paletteId)){
        sNode.setProperty(PropertyCodeRegistry.PC_COLLAPSED_CODE, true);
      }
    }
  }

  /**
   * Does nothing for pipeline markers.
   */
  protected void updateMarker(IMarker marker) {
  }

  
}
