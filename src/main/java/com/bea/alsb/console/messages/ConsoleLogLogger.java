package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;

import java.util.logging.Logger;

/**
 * Static entry points for the console message catalog. Each method logs one fixed id at a fixed
 * level and returns the resulting CatalogMessage.
 */
public class ConsoleLogLogger {
    
    private static final String BUNDLE_NAME = "com.bea.alsb.console.messages.ConsoleLogLogLocalizer";

    /**
     * This class's loader is passed so the locale classes in this package resolve from the same
     * loader as the logger.
     */
    private static CatalogLogger LOGGER = new CatalogLogger("oracle.osb.tooling.lwpfconsole.consolelog", BUNDLE_NAME, "OSB", ConsoleLogLogger.class.getClassLoader());

    private ConsoleLogLogger() {
    }    

    /**
     * 
     * @param message The message to log.
     */

    public static void log(CatalogMessage message) {
        LOGGER.log(message);
    }

    /**
     * 
     * @return The underlying Logger of LOGGER.
     */

    public static Logger getLogger() {
        return LOGGER.getLogger();
    }

    /**
     * 
     * OSB-494000: コンソール・デバッグ・メッセージ: debugMessage
     * 
     * @param debugMessage - debug text
     * @return CatalogMessage - OSB-494000
     */

    public static CatalogMessage logConsoleDebug(String debugMessage) {
        return LOGGER.log("494000", "TRACE:1", new Object[]{debugMessage});
    }

    /**
     * 
     * OSB-494001: ナビゲーション・メニューの生成中に内部エラーが発生しました。アクション "actionKey" に初期化されたCommandIdがありません。
     * 
     * @param actionKey - action without a CommandId
     * @param t - cause
     * @return CatalogMessage - OSB-494001
     */

    public static CatalogMessage internalErrorNoCommandId(String actionKey, Exception t) {
        // Array order sets the placeholders: actionKey becomes {0}, and t follows with no
        // placeholder in the text.
        return LOGGER.log("494001", "ERROR:1", new Object[]{actionKey, t});
    }

    /**
     * 
     * OSB-494002: OSBコンソールで内部エラーが発生しました: message
     * 
     * @param message - error text
     * @param t - cause
     * @return CatalogMessage - OSB-494002
     */

    public static CatalogMessage logConsoleException(String message, Exception t) {
        return LOGGER.log("494002", "ERROR:1", new Object[]{message, t});
    }

    /**
     * 
     * OSB-494003: 無効なターゲットにリダイレクトするリクエストが検出されました。リクエスト=redirectUrl アドレス=ipAddress ユーザー=userName
     * 
     * @param redirectUrl - requested redirect
     * @param ipAddress - client address
     * @param userName - user
     * @return CatalogMessage - OSB-494003
     */

    public static CatalogMessage logInvalidRedirect(
            String redirectUrl, 
            String ipAddress, 
            String userName) {
        // Swapping these arguments swaps the request, address and user fields in every locale.
        // Both detection methods use this level string, unlike the ERROR entries.
        return LOGGER.log("494003", "INCIDENT_ERROR:24", new Object[]{redirectUrl, ipAddress, userName});
    }

    /**
     * 
     * OSB-494004: クロスサイト・リクエスト・フォージェリ(CSRF)が検出されました。タスク=task アドレス=ipAddress ユーザー=userName
     * 
     * @param task - task
     * @param ipAddress - client address
     * @param userName - user
     * @return CatalogMessage - OSB-494004
     */

    public static CatalogMessage logCSRF(String task, String ipAddress, String userName) {
        return LOGGER.log("494004", "INCIDENT_ERROR:24", new Object[]{task, ipAddress, userName});
    }

}
