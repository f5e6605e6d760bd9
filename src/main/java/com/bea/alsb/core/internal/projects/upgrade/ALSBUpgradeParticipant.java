/*
 * Plugs ALSB projects into a shared project-upgrade framework by running two upgraders, a
 * container one and then an ALSB-project one, in that fixed order. check asks each upgrader
 * whether the project needs it and records, per project, the ones that do. prepare collects their
 * planned file actions from that record, and execute runs their upgrades from it. prepare and
 * execute therefore rely on check having run for the same project and returned true.
 */
package com.bea.alsb.core.internal.projects.upgrade;

import com.bea.alsb.core.internal.projects.upgrade.upgraders.ALSBProjectUpgrader;
import com.bea.alsb.core.internal.projects.upgrade.upgraders.ContainerProjectUpgrader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import oracle.eclipse.tools.common.upgrade.AbstractProjectUpgradeParticipant;
import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ALSBUpgradeParticipant extends AbstractProjectUpgradeParticipant {

    private ArrayList<IProjectUpgrader> allUpgraders;
    private HashMap<IProject, ArrayList<IProjectUpgrader>> neededUpgraders;

    public ALSBUpgradeParticipant() {
        allUpgraders = new ArrayList<IProjectUpgrader>();
        allUpgraders.add(new ContainerProjectUpgrader());
        allUpgraders.add(new ALSBProjectUpgrader());
        neededUpgraders = new HashMap<IProject, ArrayList<IProjectUpgrader>>();
    }

    @Override
    public boolean check(IProject project) throws CoreException {
      // Results from an earlier check of this project are dropped first, so the map only holds the
      // latest answer.
      neededUpgraders.remove(project);
      for (IProjectUpgrader upgrader : allUpgraders) {
          if (upgrader.needsUpgrade(project)) {
              ArrayList<IProjectUpgrader> upgraders = neededUpgraders.get(project);
              if (upgraders == null) {
                  upgraders = new ArrayList<IProjectUpgrader>();
                  neededUpgraders.put(project,  upgraders);
              }
              upgraders.add(upgrader);
          }
      }
      // True only when at least one upgrader was recorded, since an entry is created only at the
      // moment one is added.
      return neededUpgraders.containsKey(project);
    }

    @Override
    public void execute(IProject project, IProgressMonitor monitor) throws CoreException {
        ArrayList<IProjectUpgrader> upgraders = neededUpgraders.get(project);
        for (IProjectUpgrader upgrader : upgraders) {
            upgrader.upgrade(project, monitor);
        }
    }

    @Override
    protected void prepare(IProject project, Set<IProjectUpgradeParticipant.Action> result) throws CoreException {
        ArrayList<IProjectUpgrader> upgraders = neededUpgraders.get(project);
        for (IProjectUpgrader upgrader : upgraders) {
            result.addAll(upgrader.getActions(project));
        }
    }
}
