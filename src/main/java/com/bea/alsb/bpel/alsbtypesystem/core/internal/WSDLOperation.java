/*
 * Models one operation of a port type: its optional input and output params and its faults in
 * document order. It also derives a numeric type code once in the constructor, from which of input
 * and output are present and which comes first. resolveReferences passes the definitions on to
 * each param and fault so they can look up their messages.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TOperation;

public class WSDLOperation extends WSDLObject implements IWSDLOperation {

  private final String name;
  private WSDLParam input;
  private WSDLParam output;
  /**
   * Kept in the order of the fault array and exposed only through a read-only view.
   */
  private final List<WSDLFault> faults = new ArrayList<WSDLFault>();
  private final IWSDLPortType enclosingPortType;
  private int type;

  public WSDLOperation(AlsbWSDLTypeSystem typeSystem, IWSDLPortType enclosingPortType, TOperation operation) {
    super(typeSystem);
    this.enclosingPortType = enclosingPortType;

    name = operation.getName();

    if (operation.getInput() != null) {
      input = new WSDLParam(typeSystem, operation.getInput());
    }

    if (operation.getOutput() != null) {
      output = new WSDLParam(typeSystem, operation.getOutput());
    }

    for (TFault fault : operation.getFaultArray()) {
      faults.add(new WSDLFault(typeSystem, this, fault));
    }

    determineType(operation);
  }

  public String getName() {
    return name;
  }

  public IWSDLParam getInput() {
    return input;
  }

  public IWSDLParam getOutput() {
    return output;
  }

  public Collection<? extends IWSDLFault> getFaults() {
    return Collections.unmodifiableCollection(faults);
  }

  public IWSDLPortType getEnclosingPortType() {
    return enclosingPortType;
  }

  public int getType() {
    return type;
  }

  public void resolveReferences(WSDLDefinitions defs) {
    if (input != null)
      input.resolveReferences(defs);
    if (output != null)
      output.resolveReferences(defs);
    for (WSDLFault fault : faults)
      fault.resolveReferences(defs);
  }

  /**
   * Input only gives 1 and output only gives 3. With both, a cursor comparison of their positions
   * gives 0 when input precedes output and 2 otherwise. With neither, type keeps its default 0.
   */
  private void determineType(TOperation operation) {
    if ((this.input != null) && (this.output == null)) {
      this.type = 1;
    } else if ((this.output != null) && (this.input == null)) {
      this.type = 3;
    } else if ((this.input != null) && (this.output != null)) {
      XmlCursor inputCursor = ((XmlObject) operation.getInput()).newCursor();
      try {
        XmlCursor outputCursor = ((XmlObject) operation.getOutput()).newCursor();
        try {
          if (inputCursor.comparePosition(outputCursor) < 0)
            this.type = 0;
          else
            this.type = 2;
        } finally {
          // Both cursors are disposed in finally blocks, so they are released even if the
          // comparison throws.
          outputCursor.dispose();
        }
      } finally {
        inputCursor.dispose();
      }
    }
  }
}
