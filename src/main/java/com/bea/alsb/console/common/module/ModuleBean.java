/*
 * Holds the navigation module list, which top-level module and sub-module are clicked, and a
 * locale for the modules. setModulesActive records the clicked ids and walks every module and its
 * children, setting their active flags. It also keeps references to the Module objects that
 * matched. The isSubModuleSet flag is shared with setChildrenActive, so a stale sub-module
 * reference is cleared when no child matched.
 */
package com.bea.alsb.console.common.module;

import com.bea.alsb.console.oam.support.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ModuleBean {
  Collection<Module> modules = new ArrayList<Module>();
  String clickedModuleId = null;
  String clickedSubModuleId = null;
  Module clickedModule = null;
  Module clickedSubModule = null;
  boolean isSubModuleSet = false;
  public Locale modulesLocale;

  public Collection getModules() {
    return modules;
  }

  public void setModules(Collection<Module> modules) {
    this.modules = modules;
  }

  public String getClickedModuleId() {
    return clickedModuleId;
  }

  public void setClickedModuleId(String module) {
    clickedModuleId = module;
  }

  public String getClickedSubModuleId() {
    return clickedSubModuleId;
  }

  public void setClickedSubModuleId(String module) {
    clickedSubModuleId = module;
  }

    public Module getClickedModule() {
        return clickedModule;
    }

    public void setClickedModule(Module module) {
        clickedModule = module;
    }

    public Module getClickedSubModule() {
        return clickedSubModule;
    }

    public void setClickedSubModule(Module module) {
        clickedSubModule = module;
    }

    public void setModulesActive(String selModuleId, String selSubModuleId) {

        isSubModuleSet = false;

        setClickedModuleId(selModuleId);
        setClickedSubModuleId(selSubModuleId);

        // Only children of the matching module are compared with the sub-module id. The others get
        // null, so all their children are deactivated. A null selModuleId matches no module, so
        // every module ends up inactive.
        Iterator<Module> iter = modules.iterator();
        while (iter.hasNext()) {
            Module module = iter.next();
            List<Module> children = module.getChildren();

            if (module.getId().equals(clickedModuleId)) {
                module.setActive(true);
                setClickedModule(module);

                setChildrenActive(children, clickedSubModuleId);

            } else {
                module.setActive(false);
                setChildrenActive(children, null);
            }
        }

        // Only the sub-module reference is cleared here. If no module matched, clickedModule keeps
        // whatever it held before.
        if (!isSubModuleSet) {
            setClickedSubModule(null);
        }
    }

    public Locale getModulesLocale() {
		return modulesLocale;
	}

	public void setModulesLocale(Locale modulesLocale) {
		this.modulesLocale = modulesLocale;
	}

	/**
	 * If several children share the id, each one is activated and the last becomes the clicked
	 * sub-module.
	 */
	private void setChildrenActive(List<Module> children, String clickedSubModuleId) {
        for (int i=0; i < children.size(); i++) {
            Module child =  children.get(i);

            if (child.getId().equals(clickedSubModuleId)) {
                child.setActive(true);
                setClickedSubModule(child);
                isSubModuleSet = true;

            } else {
                child.setActive(false);
            }


        }
    }

}
