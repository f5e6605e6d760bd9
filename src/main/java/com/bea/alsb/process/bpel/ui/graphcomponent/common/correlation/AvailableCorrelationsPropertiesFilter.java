/*
 * Decides whether a correlation set fits the activity's WSDL operation, and is used as a JFace
 * viewer filter over a list of correlation sets. select finds the operation from the activity's
 * partner link and operation name. It gathers the WSDL properties mapped to the operation's input
 * and output messages. It accepts a set only when each of the set's property names is found among
 * them.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common.correlation;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.ui.graphcomponent.common.GraphComponentHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A filter that selects the correlation sets that can be matched against this activity.
 *
 */
class AvailableCorrelationsPropertiesFilter extends ViewerFilter {
  /**
   * The activity whose operation every set is checked against; it is fixed at construction.
   */
  private ICommunication mActivity = null;

  public AvailableCorrelationsPropertiesFilter(ICommunication theActivity) {
    mActivity = theActivity;
  }

  /*
   * This will confirm that the correlation set matches this activity.
   */
  @Override
  public boolean select(Viewer theViewer, Object theParentElement, Object theElement) {
    // Elements must be correlation sets, since any other type fails this cast. A set whose
    // property list is null falls through to the final rejection.
    ICorrelationSet aCorrelationSet = (ICorrelationSet) theElement;
    List aProperties = aCorrelationSet.getProperties();
    if (aProperties != null) {
      // Get the associated WSDL type system to find the message types
      // for the operation
      IWSDLTypeSystem aWSDLTypeSystem = ((IBPELProcessModel) mActivity.getProcessModel()).getWSDLTypeSystem();
      if (aWSDLTypeSystem == null) {
        return false;
      }
      IWSDLOperation anOperation = GraphComponentHelper.findWSDLOperation(mActivity, mActivity.getPartnerLinkName(),
          mActivity.getOperationName());
      if (anOperation == null) {
        return false;
      }
      IWSDLParam anInputParam = anOperation.getInput();
      IWSDLParam anOutputParam = anOperation.getOutput();

      IWSDLMessage anInputMsg = null;
      IWSDLMessage anOutputMsg = null;

      if (anInputParam != null) {
        anInputMsg = anInputParam.getMessage();
      }

      if (anOutputParam != null) {
        anOutputMsg = anOutputParam.getMessage();
      }

      // An operation with neither an input nor an output message has no properties to match, so
      // the set is rejected.
      if (anInputMsg == null && anOutputMsg == null) {
        return false;
      }
      // Union of both messages' properties, so a set may take some properties from the input and
      // others from the output.
      Set aWSDLtypePropertiesForOperation = new HashSet();
      if (anInputMsg != null) {
        if (anInputMsg.getQName() != null) {
          Collection aMsgProperties = aWSDLTypeSystem.findPropertiesForMessage(anInputMsg.getQName());
          if (aMsgProperties != null) {
            aWSDLtypePropertiesForOperation.addAll(aMsgProperties);
          }
        }
      }
      if (anOutputMsg != null) {
        if (anOutputMsg.getQName() != null) {
          Collection aMsgProperties = aWSDLTypeSystem.findPropertiesForMessage(anOutputMsg.getQName());
          if (aMsgProperties != null) {
            aWSDLtypePropertiesForOperation.addAll(aMsgProperties);
          }
        }
      }
      // This will determine if all the properties in the correlation set
      // has a WSDL property that is mapped to a message of the operation.
      for (Iterator aPropertyIterator = aProperties.iterator(); aPropertyIterator.hasNext();) {
        QName aName = (QName) aPropertyIterator.next();
        boolean aFound = false;
        for (Iterator anIterator = aWSDLtypePropertiesForOperation.iterator(); anIterator.hasNext();) {
          IBPELProperty aWSDLproperty = (IBPELProperty) anIterator.next();
          if (aName.equals(aWSDLproperty.getQName())) {
            aFound = true;
          }
        }
        if (!aFound) {
          return false;
        }
      }
      // An empty property list passes the loop above without any check, so this size test is what
      // rejects such a set.
      if (aProperties.size() > 0 && aWSDLtypePropertiesForOperation.size() > 0) {
        return true;
      }
    }
    return false;
  }
}
