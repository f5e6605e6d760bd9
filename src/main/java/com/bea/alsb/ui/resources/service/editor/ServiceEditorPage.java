/*
 * Base for service editor pages that share one ServiceObject and redraw themselves after a
 * synchronizer run completes, so their forms follow changes made outside the editor.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;

public abstract class ServiceEditorPage extends AlsbEditorPage {

  protected ServiceObject service;

  /**
   * Synchronizer callbacks may come off the UI thread, so the reload is posted with asyncExec. The
   * disposed check skips pages whose editor has closed before the runnable runs.
   */
  protected ISynchronizerListener synchronizerListener = new ISynchronizerListener() {
    public void syncStarted(ISynchronizerEvent event) {}

    public void syncCompleted(ISynchronizerEvent event) {
      PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
        public void run() {
          if (!((AlsbEditor)getEditor()).isDisposed()) {
            reloadPage();
          }
        }
      });
    }
  };

  public ServiceEditorPage(FormEditor editor, String id, ServiceObject service) {
    super(editor, id);
    this.service = service;
  }

  /**
   * Copies only the definition of the given object into the held service, so every page sharing
   * that instance sees the new definition.
   */
  public void updateService(ServiceObject so) {
    service.setServiceDefinition(so.getServiceDefinition());
  }

}
