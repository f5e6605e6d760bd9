package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;

import java.util.HashMap;
import java.util.Map;

/**
 * The contexts of the endpoint operations the transport manager asks of a provider when a
 * session that changes services is activated (or when services are loaded at start).
 */
public final class EndPointOperations
{
    private EndPointOperations()
    {
    }

    public enum EndPointOperationTypeEnum
    {
        CREATE, UPDATE, DELETE, SUSPEND, RESUME
    }

    /** What every operation tells: the service, the operation, and a scratch pad shared by the operations of one activation. */
    public static class CommonOperation
    {
        private final EndPointOperationTypeEnum _type;
        private final Ref _ref;
        private final Map _scratchPad;
        private final boolean _compatibilityMode;

        CommonOperation(EndPointOperationTypeEnum type, Ref ref, Map scratchPad, boolean compatibilityMode)
        {
            _type = type;
            _ref = ref;
            _scratchPad = scratchPad != null ? scratchPad : new HashMap();
            _compatibilityMode = compatibilityMode;
        }

        public EndPointOperationTypeEnum getType()
        {
            return _type;
        }

        public Ref getRef()
        {
            return _ref;
        }

        public Map getScratchPad()
        {
            return _scratchPad;
        }

        /** Whether the operation replays configuration loaded at start rather than a change. */
        public boolean isCompatibilityMode()
        {
            return _compatibilityMode;
        }
    }

    public static class Create extends CommonOperation
    {
        private final EndPointConfiguration _config;
        private final boolean _enabled;

        public Create(Ref ref, EndPointConfiguration config, boolean enabled, Map scratchPad, boolean compatibilityMode)
        {
            super(EndPointOperationTypeEnum.CREATE, ref, scratchPad, compatibilityMode);
            _config = config;
            _enabled = enabled;
        }

        public EndPointConfiguration getEndPointConfiguration()
        {
            return _config;
        }

        /** Whether the new endpoint takes messages at once (else it starts suspended). */
        public boolean isEnabled()
        {
            return _enabled;
        }
    }

    public static class Update extends CommonOperation
    {
        private final EndPointConfiguration _config;
        private final EndPointConfiguration _oldConfig;
        private final boolean _enabled;

        public Update(Ref ref, EndPointConfiguration oldConfig, EndPointConfiguration config, boolean enabled,
                      Map scratchPad)
        {
            super(EndPointOperationTypeEnum.UPDATE, ref, scratchPad, false);
            _config = config;
            _oldConfig = oldConfig;
            _enabled = enabled;
        }

        public EndPointConfiguration getEndPointConfiguration()
        {
            return _config;
        }

        public EndPointConfiguration getOldEndPointConfiguration()
        {
            return _oldConfig;
        }

        public boolean isEnabled()
        {
            return _enabled;
        }
    }

    public static class Delete extends CommonOperation
    {
        private final EndPointConfiguration _config;

        public Delete(Ref ref, EndPointConfiguration config, Map scratchPad)
        {
            super(EndPointOperationTypeEnum.DELETE, ref, scratchPad, false);
            _config = config;
        }

        /** The configuration of the endpoint being deleted. */
        public EndPointConfiguration getEndPointConfiguration()
        {
            return _config;
        }
    }

    public static class Suspend extends CommonOperation
    {
        public Suspend(Ref ref, Map scratchPad)
        {
            super(EndPointOperationTypeEnum.SUSPEND, ref, scratchPad, false);
        }
    }

    public static class Resume extends CommonOperation
    {
        public Resume(Ref ref, Map scratchPad)
        {
            super(EndPointOperationTypeEnum.RESUME, ref, scratchPad, false);
        }
    }

    /** The creation of the new endpoint an update amounts to. */
    public static Create getCreateFromUpdate(Update update)
    {
        return new Create(update.getRef(), update.getEndPointConfiguration(), update.isEnabled(),
            update.getScratchPad(), false);
    }

    /** The deletion of the old endpoint an update amounts to. */
    public static Delete getDeleteFromUpdate(Update update)
    {
        return new Delete(update.getRef(), update.getOldEndPointConfiguration(), update.getScratchPad());
    }
}
