/*
 * Describes the kinds of change a resource can go through: creation, deletion, data update,
 * identity change, and an update combined with an identity change. Each kind keeps its refs, data
 * and Metadata in final fields. The data fields are transient, so a serialized descriptor keeps
 * refs and metadata, but its data getters return null after deserialization. For the two
 * identity-change kinds, getRef gives the new ref.
 */
package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * Describes one change of a resource, handed to resource lifecycle listeners when a session is
 * committed (and to load notifications at start-up, as creations).
 */
public abstract class ChangeDescriptor implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Each kind answers this from its own fields, so callers can read the ref without checking which
   * kind they hold.
   */
  public abstract Ref getRef();

  public static class Create extends ChangeDescriptor {
    private static final long serialVersionUID = 1L;
    private final Ref _ref;
    private final transient Object _data;
    private final Metadata _metadata;

    public Create(Ref ref, Object data, Metadata metadata) {
      _ref = ref;
      _data = data;
      _metadata = metadata;
    }

    public Ref getRef() {
      return _ref;
    }

    public Object getData() {
      return _data;
    }

    public Metadata getMetadata() {
      return _metadata;
    }
  }

  public static class Delete extends ChangeDescriptor {
    private static final long serialVersionUID = 1L;
    private final Ref _ref;
    private final transient Object _data;
    private final Metadata _metadata;

    public Delete(Ref ref, Object data, Metadata metadata) {
      _ref = ref;
      _data = data;
      _metadata = metadata;
    }

    public Ref getRef() {
      return _ref;
    }

    /** The data the resource had before it was deleted. */
    public Object getData() {
      return _data;
    }

    public Metadata getMetadata() {
      return _metadata;
    }
  }

  /**
   * Holds the before and after state of one ref, with two Metadata values so callers can compare
   * versions and dependencies.
   */
  public static class Update extends ChangeDescriptor {
    private static final long serialVersionUID = 1L;
    private final Ref _ref;
    private final transient Object _oldData;
    private final transient Object _newData;
    private final Metadata _oldMetadata;
    private final Metadata _newMetadata;

    public Update(Ref ref, Object oldData, Object newData, Metadata oldMetadata, Metadata newMetadata) {
      _ref = ref;
      _oldData = oldData;
      _newData = newData;
      _oldMetadata = oldMetadata;
      _newMetadata = newMetadata;
    }

    public Ref getRef() {
      return _ref;
    }

    public Object getOldData() {
      return _oldData;
    }

    public Object getNewData() {
      return _newData;
    }

    public Metadata getOldMetadata() {
      return _oldMetadata;
    }

    public Metadata getNewMetadata() {
      return _newMetadata;
    }
  }

  /**
   * The data and metadata here are single values, so an identity change without an update carries
   * no old and new state.
   */
  public static class IdentityChange extends ChangeDescriptor {
    private static final long serialVersionUID = 1L;
    private final Ref _original;
    private final Ref _new;
    private final transient Object _data;
    private final Metadata _metadata;

    public IdentityChange(Ref original, Ref newIdentity, Object data, Metadata metadata) {
      _original = original;
      _new = newIdentity;
      _data = data;
      _metadata = metadata;
    }

    /** The new identity. */
    public Ref getRef() {
      // getRef and getNewIdentity return the same field; getOriginalIdentity is the only way to
      // reach the old ref.
      return _new;
    }

    public Ref getOriginalIdentity() {
      return _original;
    }

    public Ref getNewIdentity() {
      return _new;
    }

    public Object getData() {
      return _data;
    }

    public Metadata getMetadata() {
      return _metadata;
    }
  }

  public static class UpdateAndIdentityChange extends ChangeDescriptor {
    private static final long serialVersionUID = 1L;
    private final Ref _original;
    private final Update _update;

    /**
     * No new ref is stored here: getRef and getNewIdentity read it from the update each time, so a
     * null update makes them throw NullPointerException.
     */
    public UpdateAndIdentityChange(Ref original, Update update) {
      _original = original;
      _update = update;
    }

    /** The new identity. */
    public Ref getRef() {
      return _update.getRef();
    }

    public Ref getOriginalIdentity() {
      return _original;
    }

    public Ref getNewIdentity() {
      return _update.getRef();
    }

    /** The update, under the new identity. */
    public Update getUpdate() {
      return _update;
    }
  }
}
