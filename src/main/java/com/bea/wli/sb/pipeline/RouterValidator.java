/*
 * Adapts the resource validator of message flows to the IDE's per-node checks: every public method
 * builds a fresh delegate validator for the given diagnostics and passes its arguments through.
 * The methods that return a diagnostic also add it to the caller's diagnostics through report, at
 * most once for each equal diagnostic. Route and pipeline node names get two checks in order:
 * first the delegate's own name rule, then, only if that passes, the uniqueness check shared with
 * branch node names.
 */
package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.util.RouterDiagnosticLocation;
import com.bea.wli.sb.services.ServiceEntry;

import java.util.Locale;
import java.util.Set;

/**
 * The checks of single message-flow nodes the IDE runs while a flow is edited, for the flow of one
 * service: each call reports into the diagnostics it is given (the rules are those of the
 * resource validator of message flows).
 */
public class RouterValidator
{
    /**
     * The service each delegate's pipeline configuration takes its binding from; a null entry
     * gives ServicePipelineConfig a null binding.
     */
    private final ServiceEntry _entry;

    public RouterValidator(ServiceEntry coreEntry)
    {
        _entry = coreEntry;
    }

    private com.bea.wli.sb.resources.pipeline.RouterValidator validator(Diagnostics diags)
    {
        // Diagnostics without a reference fall back to the domain reference, so the delegate
        // always gets a non-null ref.
        Ref ref = diags.getRef() != null ? diags.getRef() : Ref.DOMAIN;
        return new com.bea.wli.sb.resources.pipeline.RouterValidator(ref,
            new ServicePipelineConfig(_entry), diags, Locale.getDefault());
    }

    /**
     * Null means the check passed and nothing is added; an equal diagnostic already present, such
     * as one the delegate recorded itself, is not added a second time. The diagnostic is returned
     * either way.
     */
    private static Diagnostic report(Diagnostics diags, Diagnostic d)
    {
        if (d != null && !diags.getDiagnostics().contains(d))
        {
            diags.add(d);
        }
        return d;
    }

    public Diagnostic validateBranchName(String branchName, Diagnostics diags,
        RouterDiagnosticLocation location, Set<String> branchNames, String name)
    {
        return report(diags, validator(diags).validateBranchName(branchName, location, branchNames, name));
    }

    public void validateBranchValue(BranchType branch, BranchNodeType node, Diagnostics diags,
        RouterDiagnosticLocation location, String name)
    {
        validator(diags).validateBranchValue(branch, node, location, name);
    }

    public void validateCondBranchTable(BranchTableType branchTable, Diagnostics diags,
        RouterDiagnosticLocation location, String name, BranchNodeType node)
    {
        validator(diags).validateCondBranchTable(branchTable, location, name, node);
    }

    public void validateOperBranchNoWSDL(String name, Diagnostics diags, RouterDiagnosticLocation location)
    {
        validator(diags).validateOperBranchNoWSDL(name, location);
    }

    public void validateOperBranchTable(BranchTableType branchTable, Diagnostics diags,
        RouterDiagnosticLocation location, String name)
    {
        validator(diags).validateOperBranchTable(branchTable, location, name);
    }

    public Diagnostic validateBranchNodeName(String name, Diagnostics diags,
        RouterDiagnosticLocation location, Set<String> nodeNames)
    {
        return report(diags, validator(diags).validateBranchNodeName(name, location, nodeNames));
    }

    public Diagnostic validateRouteNodeName(String name, Diagnostics diags,
        RouterDiagnosticLocation location, Set<String> nodeNames)
    {
        Diagnostic d = validator(diags).validateRouteNodeName(name, location);
        // Example: a well-formed name that is already in nodeNames passes the first check, so d is
        // null and the duplicate check supplies the diagnostic.
        return report(diags, d != null ? d : duplicate(name, diags, location, nodeNames));
    }

    public Diagnostic validatePipelineNodeName(String name, Diagnostics diags,
        RouterDiagnosticLocation location, Set<String> nodeNames)
    {
        Diagnostic d = validator(diags).validatePipelineNodeName(name, location);
        return report(diags, d != null ? d : duplicate(name, diags, location, nodeNames));
    }

    public Diagnostic checkForStageDuplicates(String stageName, Diagnostics diags,
        RouterDiagnosticLocation location, Set<String> stageNames)
    {
        return report(diags, validator(diags).checkForStageDuplicates(stageName, location, stageNames));
    }

    /** Node names are unique in a flow, whatever the kind of node (as for branch nodes). */
    private Diagnostic duplicate(String name, Diagnostics diags, RouterDiagnosticLocation location,
        Set<String> nodeNames)
    {
        // The delegate writes into a separate diagnostics of the same reference, so only the
        // diagnostic returned here, through report, reaches the caller's diagnostics.
        return validator(new Diagnostics(diags.getRef())).validateBranchNodeName(name, location, nodeNames);
    }
}
