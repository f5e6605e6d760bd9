/*
 * Traditional Chinese texts for the console log catalog, selected for the zh_TW locale by the
 * class-name suffix, with the same keys and slots as the other tables.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_zh_TW extends CatalogResourceBundle 
{

    /**
     * Returns the static table directly.
     */
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * In OSB-494001, {0} receives the actionKey that internalErrorNoCommandId passes first; the
     * -CAUSE and -ACTION rows that follow contain no slots.
     */
    static final Object[][] _contents = {
    	{"OSB-494000",
     	 "主控台除錯訊息：{0}"},
    	{"OSB-494001",
      	 "產生瀏覽功能表時發生內部錯誤。沒有針對動作 \"{0}\" 初始化的 CommandId。"},
     	{"OSB-494001-CAUSE",
         "產生瀏覽功能表時發生內部錯誤。未針對動作初始化 CommandId。"},
     	{"OSB-494001-ACTION",
         "請洽詢「Oracle 客戶服務部」。"},
     	{"OSB-494002",
         "OSBConsole 中發生內部錯誤：{0}"},
     	{"OSB-494002-CAUSE",
         "OSB 主控台發生未預期的一般用途異常狀況。會有錯誤訊息指出問題原因。"},
     	{"OSB-494002-ACTION",
         "請洽詢「Oracle 客戶服務部」。"},
     	{"OSB-494003",
         "已偵測到重新導向到無效目標的要求。要求={0} 位址={1} 使用者={2}"},
     	{"OSB-494003-CAUSE",
         "偵測到無效的要求。這有可能是 Open Redirect 攻擊。主控台已經將重要的訊息輸出到伺服器日誌。"},
     	{"OSB-494003-ACTION",
         "請根據提供的異常狀況詳細資訊採取動作。"},
     	{"OSB-494004",
         "已偵測到跨網站的偽造要求 (CSRF)。作業={0} 位址={1} 使用者={2}"},
     	{"OSB-494004-CAUSE",
         "CSRF：主控台已經輸出一個重要訊息到伺服器日誌。"},
     	{"OSB-494004-ACTION",
         "請根據提供的異常狀況詳細資訊採取動作。"}

};

}
