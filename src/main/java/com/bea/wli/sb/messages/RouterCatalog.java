/*
 * Builds the router's error messages, ids 382100 to 382116 with one factory method each, without
 * logging them. Every method hands the shared factory its id, the level string "ERROR:1" and its
 * arguments in parameter order, and returns the resulting CatalogMessage for the caller to use.
 */
package com.bea.wli.sb.messages;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Messages of the message flow (router) runtime.
 */
public final class RouterCatalog {
    /**
     * Created once at class load from the localizer class name, the "OSB" string and this class's
     * loader, and shared by every message below.
     */
    private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory("com.bea.wli.sb.messages.RouterLogLocalizer", "OSB", RouterCatalog.class.getClassLoader());

    /**
     * Private, so the class only serves its static methods.
     */
    private RouterCatalog() {
    }

    public static CatalogMessage messageNotSoap(String arg0) {
        return FACTORY.newInstance("382100", "ERROR:1", new Object[] {arg0});
    }

    /**
     * Messages without arguments still pass an empty array rather than none.
     */
    public static CatalogMessage missingSoapBody() {
        return FACTORY.newInstance("382101", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage javaContentMissing() {
        return FACTORY.newInstance("382102", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage invokedComponentMustBeInSameProject(String arg0) {
        return FACTORY.newInstance("382103", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage failedToStartTx() {
        return FACTORY.newInstance("382104", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage noTxOnCurrentThread() {
        return FACTORY.newInstance("382105", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage cannotCommitDifferentTx() {
        return FACTORY.newInstance("382106", "ERROR:1", new Object[] {});
    }

    /**
     * The status arrives as a string, so callers convert it before calling.
     */
    public static CatalogMessage unexpectedTxStatus(String arg0) {
        return FACTORY.newInstance("382107", "ERROR:1", new Object[] {arg0});
    }

    /**
     * The two strings fill the message's arguments in the order given.
     */
    public static CatalogMessage assignFailedWrongType(String arg0, String arg1) {
        return FACTORY.newInstance("382108", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage unmarshallError(String arg0) {
        return FACTORY.newInstance("382109", "ERROR:1", new Object[] {arg0});
    }

    /**
     * The only message here that takes three arguments.
     */
    public static CatalogMessage dispatchFailedForService(String arg0, String arg1, String arg2) {
        return FACTORY.newInstance("382110", "ERROR:1", new Object[] {arg0, arg1, arg2});
    }

    public static CatalogMessage variableNotFound(String arg0) {
        return FACTORY.newInstance("382111", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage variableReadOnly(String arg0) {
        return FACTORY.newInstance("382112", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage noOperation() {
        return FACTORY.newInstance("382113", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage routeFailed(String arg0, String arg1) {
        return FACTORY.newInstance("382114", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage responseError(String arg0, String arg1) {
        return FACTORY.newInstance("382115", "ERROR:1", new Object[] {arg0, arg1});
    }

    /**
     * Like the other messages without arguments, it carries an empty array.
     */
    public static CatalogMessage emptyBody() {
        return FACTORY.newInstance("382116", "ERROR:1", new Object[] {});
    }

}
