/*
 * Loads a set of files into a configuration session as new resources, one resource per map entry.
 * synchronize wraps one inner task per entry into a single composite task and runs it through the
 * session's config MBean. Each inner task reads its file and turns the bytes into a value, using
 * the representation registered for the ref's type id. It then creates any missing parent folders
 * from the top down, and finally creates the resource.
 */
package com.bea.alsb.tools.configjar.synchronize;

import com.bea.alsb.tools.configjar.ConfigJarException;
import com.bea.alsb.tools.configjar.ConfigJarText;
import com.bea.alsb.tools.configjar.synchronize.persistence.ValueRepresentation;
import com.bea.alsb.tools.configjar.synchronize.persistence.ValueRepresentationFactory;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CompTask;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.SessionedTask;
import com.bea.wli.sb.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Synchronizer {

    private ConfigService _configService;

    /**
     * Built from the catalog once per synchronizer; its representation instances are shared by
     * every task this synchronizer runs.
     */
    private ValueRepresentationFactory _vrFactory;

    public Synchronizer(ConfigService configService, ResourceTypeCatalog catalog) {
        _configService = configService;
        _vrFactory = new ValueRepresentationFactory(configService, catalog);
    }

    public void synchronize(String session, Map<Ref, File> resources) throws Exception {
        // Tasks are added in the map's iteration order, so the order in which resources are
        // created follows the map the caller passes.
        List<SessionedTask> tasks = new ArrayList<SessionedTask>();
        for (Map.Entry<Ref, File> resource: resources.entrySet()) {
            tasks.add(new CreateResourceTask(resource.getKey(), resource.getValue()));
        }
        CompTask syncTask = new CompTask(tasks, new TaskDescription("Create Resources"));

        ConfigContext configContext = _configService.getConfigContext(session);
        configContext.getConfigMBean().executeTask(syncTask);
    }

    /**
     * Implements Identity so it can hand itself to parse, which reads the resource ref and the
     * source file from it.
     */
    private class CreateResourceTask extends SessionedTask implements ValueRepresentation.Identity {

        private Ref _ref;

        private File _file;

        public CreateResourceTask(Ref ref, File file) {
            super(false, "Create Resource");
            _ref = ref;
            _file = file;
        }

        public Ref getRef() {
            return _ref;
        }

        public File getFile() {
            return _file;
        }

        @Override
        protected Object _execute() throws Exception {
            // Reading and parsing run before any folder is created, so a file that cannot be read
            // or parsed leaves no new folders behind; each failure is wrapped with its own message
            // key and the file path.
            byte[] bytes = read();
            Object data = toValue(bytes);
            try {
                ensureLocation(_ref.getParentRef());
                // Fully qualified because this inner class has the same simple name as the config
                // service's create task.
                com.bea.wli.config.task.impl.CreateResourceTask.createResource(getConfigService(), getSession(), _ref, data);
                return null;
            } catch (Exception e) {
                throw new ConfigJarException(e, ConfigJarText.ERROR_SYNC_CREATE, _file.getPath(), e.getMessage());
            }
        }

        protected byte[] read() throws ConfigJarException {
            try {
                return IOUtils.getBytes(new FileInputStream(_file), true);
            } catch (Exception e) {
                throw new ConfigJarException(e, ConfigJarText.ERROR_SYNC_READ_FILE, _file.getPath(), e.getMessage());
            }
        }

        protected Object toValue(byte[] data) throws ConfigJarException {
            try {
                ValueRepresentation vr = _vrFactory.getValueRepresentation(_ref.getTypeId());
                return vr.parse(this, data);
            } catch (Exception e) {
                throw new ConfigJarException(e, ConfigJarText.ERROR_SYNC_TOVALUE, _file.getPath(), e.getMessage());
            }
        }

        /**
         * Recurses up to the domain root first, so folders are created parent before child: for a
         * ref under a/b, folder a is checked and created before a/b.
         */
        protected void ensureLocation(Ref location) throws Exception {
            if (location.isDomainRef()) return;
            ensureLocation(location.getParentRef());
            if (!getConfigContext().exists(location)) {
                CreateLocationTask.createLocation(getConfigService(), getSession(), location, LocationProperties.DEFAULT_PROPS);
            }
        }

    }

}
