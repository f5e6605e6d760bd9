/*
 * Edits an alert destination resource file. setInput parses the file into an AlertDestination and
 * runs AlertAutoRefactorEngine on it, marking the editor dirty if anything was removed.
 * addAlsbPages builds one AlertEditorPage over that same object, and save serializes it back into
 * the file. The listener registered in the constructor and removed in dispose reloads the input
 * and pages after each synchronization completes.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationUtils;
import com.bea.wli.sb.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.part.FileEditorInput;

/**
 * The AlertEditor class is responsible for editing alert destination
 * resources in the workspace.
 */
public class AlertEditor extends AlsbEditor {
   private AlertDestination alert;

   AlertEditorPage page;

   public AlertEditor() {
      super();
      AlsbCore.getSynchronizerService().addSynchronizerListener(
            synchronizerListener);
   }

   @Override
   protected void setInput(final IEditorInput input) {
      super.setInput(input);
      try {
         // Extract the alert destination from the resource
         final byte[] b = IOUtils.getBytes(file.getContents(), true);
         final AlertDestination service = AlertDestinationUtils.parse(
               new ByteArrayInputStream(b), null);
         // On reload, the existing object is updated in place, so the page and block that already
         // hold it see the new contents.
         if (alert == null) {
            alert = service;
         } else {
            alert.set(service);
         }
         if (input instanceof FileEditorInput) {
            // Refactoring runs only for file inputs. A change marks the editor dirty so the
            // cleaned destination can be saved.
            if (AlertAutoRefactorEngine.refactor(((FileEditorInput)input).getFile(), alert)) {
               setDirty(true);
            }
         }
      } catch (final Exception e) {
         // On any failure the alert keeps its previous value, which is null on first load.
         CommonPlugin.logError("com.bea.alsb.ui","Unable to load resource : "
               + file.getName(), e);
         e.printStackTrace();
      }
   }

   public String getContributorId() {
      return getClass().getName();
   }

   protected int addAlsbPages() {
      try {
         // Creates the single page of this editor, which shares the alert object parsed in
         // setInput.
         page = new AlertEditorPage(this, alert);
         addPage(page);
      } catch (final PartInitException e) {
         CommonPlugin.logError("com.bea.alsb.ui","Unable to create editor for "
               + file.getName(), e);
         e.printStackTrace();
      }
      return -1;
   }

   protected void save() throws Exception {
      // Write the alert destination back to the file.
      final XmlOptions opts = new XmlOptions();
      opts.setSavePrettyPrint();
      opts.setSaveAggressiveNamespaces();

      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      alert.save(out, opts);

      final ByteArrayInputStream in = new ByteArrayInputStream(
            out.toByteArray());
      file.setContents(in, IResource.KEEP_HISTORY,
            new NullProgressMonitor());
   }

   @Override
   public void gotoMarker(final IMarker marker) {

      // Requires the page to exist; navigation happens in the master block's client before the
      // superclass handles the marker.
      page.block.client.navigateToError(marker);
      super.gotoMarker(marker);
   }


   /**
    * Always returns false, because ok is never set. It jumps to the first marker of any type on
    * the file itself, since depth zero excludes children.
    */
   @Override
   protected boolean displayConfigErrorMessage(final int position,
         final AlsbEditorPage currentPage) {
      boolean ok = false;
      try {
         super.displayConfigErrorMessage(position, currentPage);
         final IMarker[] markers = file.findMarkers(null, true, 0);
         if (markers != null && markers.length > 0) {
            gotoMarker(markers[0]);
         }
      } catch (final Exception ex) {
         CommonPlugin.logError("com.bea.alsb.ui", "", ex);
         ex.printStackTrace();
      }
      return ok;
   }

   /*
    * (non-Javadoc)
    *
    * @see org.eclipse.ui.part.EditorPart#dispose()
    */
   @Override
   public void dispose() {
      AlsbCore.getSynchronizerService().removeSynchronizerListener(
            synchronizerListener);
      super.dispose();
   }

   /**
    * Field initializers run before the constructor body, so this listener is non-null when the
    * constructor registers it.
    */
   private final ISynchronizerListener synchronizerListener = new ISynchronizerListener() {

      public void syncStarted(final ISynchronizerEvent event) {
      }

      public void syncCompleted(final ISynchronizerEvent event) {
         // Runs the reload on the UI thread. The disposed check covers an editor closed before the
         // runnable executes.
         PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
            public void run() {
               if (!isDisposed()) {
                  reloadInput(file);
                  reloadPages();
               }
            }
         });
      }

   };

   /**
    * Always returns the single page. AlertEmailDetailsPage relies on this when it attaches focus
    * listeners.
    */
   @Override
   public IFormPage getActivePageInstance() {
      return page;
   }

}
