/*
 * Combines the diagnostics of a source node with those of its child nodes. Its own list starts
 * with one default INFO entry. getType and getDescription report the single most severe entry
 * found in this list and, recursively, in every child's SourceDiagnostics, where a smaller
 * DiagnosticType ordinal counts as more severe. The children vector is held by reference, so later
 * changes to the node's children are seen.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SourceDiagnostics implements IDiagnostics
{

  List<IDiagnostic>          list;
  protected Vector<ISourceNode> children;

  @SuppressWarnings("unused")
  private SourceDiagnostics()
  {
  }

  public SourceDiagnostics(
      Vector<ISourceNode> children)
  {
    this.children = children;
    this.list     = new ArrayList<IDiagnostic>();
    this.list.add(new SourceDiagnostic());
  }

  public DiagnosticType getType()
  {
    SourceDiagnostic diagnostic = getDisplayDiagnostic();
    return (diagnostic == null) ? DiagnosticType.INFO : diagnostic.getType();
  }

  @Override
  public List<IDiagnostic> getDiagnostics()
  {
    return list;
  }

  public String getDescription()
  {
    SourceDiagnostic diagnostic = getDisplayDiagnostic();
    // Falls back to the unknown-error message when no entry is found or its description is null.
    String description = NodesSourceMessages.SourceDiagnostics_unknown_error_msg;

    if (diagnostic != null && diagnostic.getDescription() != null) {
      description = diagnostic.getDescription();
    }

    return description;
  }

  private SourceDiagnostic getDisplayDiagnostic()
  {
    SourceDiagnostic diagnostic = getDisplayDiagnostic(list);

    // Each child's getDiagnostics must be a SourceDiagnostics, or the cast fails. A child's entry
    // replaces the current one only when its ordinal is strictly smaller, so on a tie this node's
    // own entry wins.
    for (ISourceNode child : children) {
      SourceDiagnostic diag =
       getDisplayDiagnostic((SourceDiagnostics)child.getDiagnostics());

      if ((diagnostic == null && diag != null) ||
          (diagnostic != null && diag != null &&
            diag.getType().ordinal() < diagnostic.getType().ordinal()))
      {
        diagnostic = diag;
      }
    }
    return diagnostic;
  }

  private SourceDiagnostic getDisplayDiagnostic(
      SourceDiagnostics sourceDiagnostic)
  {
    return sourceDiagnostic.getDisplayDiagnostic();
  }

  private SourceDiagnostic getDisplayDiagnostic(
      List<IDiagnostic> list)
  {
    SourceDiagnostic ret = null;

    // Null entries are skipped. An empty list yields null, and the first of several equally severe
    // entries is kept.
    for (IDiagnostic diag : list) {
      SourceDiagnostic d = (SourceDiagnostic)diag;
      if ((ret == null && d != null) ||
          (ret != null && d != null && 
            d.getType().ordinal() < ret.getType().ordinal()))
      {
        ret = (SourceDiagnostic)diag;
      }
    }
    return ret;
  }
}
