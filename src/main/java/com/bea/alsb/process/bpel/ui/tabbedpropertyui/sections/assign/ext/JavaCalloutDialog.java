/*
 * Presents a tree selection dialog for picking a Java callout method from the classes in an
 * archive summary. The shared content provider turns the summary into class nodes with method
 * children. The viewer filter hides every class without callout methods and every method that is
 * not a callout method or returns an array. The validator enables OK only when a single method is
 * selected. After the dialog closes, getMethodInfo returns that method and getClassInfo finds its
 * class by searching the summary last given to the provider.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign.ext;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.archive.utils.JavaCalloutHelper;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class JavaCalloutDialog extends ElementTreeSelectionDialog
{
   /**
    * One static provider serves every dialog instance, so its remembered summary is whichever
    * input was set most recently; getParent searches that summary.
    */
   private static JavaCalloutTreeContentProvider treeContentProvider =
      new JavaCalloutTreeContentProvider();
   /**
    * Container passed to the resource service whenever the filter runs one of its callout checks.
    */
   private IContainer container;
   
   public JavaCalloutDialog(
         final Shell shell, 
         final ArchiveSummary archiveSummary, 
         final IContainer container)
   {
      super(shell, 
            new JavaCalloutLabelProvider(), 
            treeContentProvider);
      this.container = container;
      // Setting the input also reaches the provider through inputChanged, which is where it stores
      // the summary used by getParent.
      setInput(archiveSummary);
      // The filter decides which classes and methods are visible, so the tree only ever offers
      // valid targets.
      addFilter(new JavaCalloutViewerFilter());
      setValidator(new JavaCalloutSelectionValidator());
      setTitle(Messages.getString("JavaCalloutDialog.0"));
   }
      
   /**
    * Returns the class that contains the selected method.
    */
   public ArchiveClassInfo getClassInfo()
   {
      // Walks the summary's classes until one contains the selected method; when nothing was
      // selected the cast null fails every instanceof test in getParent and null is returned.
      return (ArchiveClassInfo) treeContentProvider.getParent(getMethodInfo());
   }
   
   public ArchiveMethodInfo getMethodInfo()
   {
      // First element of the dialog result, which the validator limits to a single method.
      return (ArchiveMethodInfo) getFirstResult();
   }
   
   private static class JavaCalloutLabelProvider
      extends
      LabelProvider
   {     
      /**
       * Classes get the class icon and methods the public-method icon; any other element gets no
       * image.
       */
      public Image getImage(Object element)
      {
         if (element instanceof ArchiveClassInfo)
         {
            return ImagesRegistry.getImage(ImagesRegistry.JAVA_CLASS);
         }
         if (element instanceof ArchiveMethodInfo)
         {
            return ImagesRegistry.getImage(ImagesRegistry.JAVA_METHOD_PUBLIC);
         }
         return null;
      }
      
      public String getText(Object element)
      {
         if (element instanceof ArchiveClassInfo)
         {
            return ((ArchiveClassInfo) element).getName();
         }
         if (element instanceof ArchiveMethodInfo)
         {
            // Methods are labelled with their pretty signature rather than a bare name.
            return ((ArchiveMethodInfo) element).getPrettyStringRep();            
         }
         return null;
      }
   }
   
   private class JavaCalloutViewerFilter
      extends
      ViewerFilter
   {

      public boolean select(
            Viewer viewer, 
            Object parentElement, 
            Object element)
      {
         // A class stays visible only if it has at least one callout method, so empty classes
         // never appear as dead-end folders.
         if (element instanceof ArchiveClassInfo)
         {
            return hasJavaCalloutMethods((ArchiveClassInfo) element);
         }
         if (element instanceof ArchiveMethodInfo)
         {
            // A method must pass both checks: it must qualify as a callout method and its return
            // type must not be an array.
            if (isJavaCalloutMethod((ArchiveMethodInfo) element)
                  && returnTypeNotArray((ArchiveMethodInfo) element))
            {
               return true;
            }
            return false;
         }
         // Any element that is neither a class nor a method is hidden.
         return false;
      }
      
      boolean hasJavaCalloutMethods(final ArchiveClassInfo info)
      {
         IResourceService.Action<Boolean> action = 
            new IResourceService.Action<Boolean>()
         {
            public Boolean run() throws Exception
            {
                return JavaCalloutHelper.hasJavaCalloutMethods(info);
            }
         };
         try
         {
            // The helper check runs through the resource service against this dialog's container;
            // any exception counts as false and hides the class.
            return AlsbCore.getResourceService().run(action, container);
         }
         catch (Exception e)
         {
            return false;
         }
      }
      
      boolean isJavaCalloutMethod(final ArchiveMethodInfo info)
      {
         IResourceService.Action<Boolean> action = 
            new IResourceService.Action<Boolean>()
         {
            public Boolean run() throws Exception
            {
                return JavaCalloutHelper.isJavaCalloutMethod(info);
            }
         };
         try
         {
            // As with the class check, a failure while evaluating the method is treated as not a
            // callout method.
            return AlsbCore.getResourceService().run(action, container);
         }
         catch (Exception e)
         {
            return false;
         }
      }
      
      boolean returnTypeNotArray(final ArchiveMethodInfo info)
      {
         IResourceService.Action<Boolean> action = 
            new IResourceService.Action<Boolean>()
         {
            public Boolean run() throws Exception
            {
               // A substring test on the pretty return type name: "String[]" or "int[][]" contains
               // "[]" and is rejected, while "String" is accepted.
               if (info.getPrettyReturnClassName().indexOf("[]") < 0)
               {
                  return true;
               }
               return false;
            }
         };
         try
         {
            return AlsbCore.getResourceService().run(action, container);
            
         }
         catch (Exception e)
         {
            return false;
         }
      }
   }
   
   private static class JavaCalloutTreeContentProvider
      implements
      ITreeContentProvider
   {
      
      private ArchiveSummary arcSummary;

      /**
       * Constructor.
       */
      public JavaCalloutTreeContentProvider()
      {//do nothing
      }

      public void dispose()
      {//do nothing 
      }

      public void inputChanged(
            final Viewer viewer, 
            final Object oldInput, 
            final Object newInput)
      {
         // A null new input is ignored, so the previously stored summary stays in place.
         if (newInput != null)
         {
            this.arcSummary = (ArchiveSummary) newInput;
         }
      }

      public Object[] getElements(final Object inputElement)
      {
         // The summary yields class nodes as roots; a class given as input yields its methods.
         if (inputElement instanceof ArchiveSummary)
         {
            return ((ArchiveSummary) inputElement).getClassInfos().toArray();
         }
         if (inputElement instanceof ArchiveClassInfo)
         {
            return ((ArchiveClassInfo) inputElement).getMethodInfos().toArray();
         }
         return new Object[] {};
      }

      public Object[] getChildren(final Object parentElement)
      {
         if (parentElement instanceof ArchiveClassInfo)
         {
            // Only classes have children; for every other element the answer is null, matching
            // hasChildren so methods render as leaves.
            return ((ArchiveClassInfo) parentElement).getMethodInfos()
            .toArray();
         }
         return null;
      }

      public Object getParent(final Object element)
      {
         Iterator it;
         if (element instanceof ArchiveMethodInfo)
         {
            // A linear scan that returns the first class whose method list contains the element,
            // compared with contains on the method list.
            for (it = this.arcSummary.getClassInfos().iterator();
            it.hasNext();)
            {
               ArchiveClassInfo arcClassInfo = (ArchiveClassInfo) it.next();
               if (arcClassInfo.getMethodInfos().contains(element))
               {
                  return arcClassInfo;
               }
            }
         }
         return null;
      }

      public boolean hasChildren(final Object element)
      {
         // True for every class regardless of whether any method survives the filter.
         return element instanceof ArchiveClassInfo ? true : false;
      }

   }

   private static class JavaCalloutSelectionValidator
      implements
      ISelectionStatusValidator
   {
      /**
       * Constructor
       */
      public JavaCalloutSelectionValidator()
      {//do nothing
      }

      /**
       * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
       */
      public IStatus validate(final Object[] selection)
      {      
         //invalid
         if (selection.length > 1)
         {
            // More than one selected element is an error, even if all of them are methods.
            return new Status(IStatus.ERROR, this.getClass().getName(), 4, Messages.getString("JavaCalloutDialog.1"), null);
         }
         // Exactly one selected method is the only case that returns OK.
         if (selection.length == 1 && selection[0] instanceof ArchiveMethodInfo)
         {
            return new Status(IStatus.OK, this.getClass().getName(), 0, "", null);
         }
         // Reached for an empty selection or for a single class, so a class alone cannot be
         // confirmed.
         return new Status(IStatus.ERROR, this.getClass().getName(), 4, Messages.getString("JavaCalloutDialog.2"), null);
      }
   }

}
