/*
 * Simplified Chinese texts for the console log catalog, selected for the zh_CN locale by the
 * class-name suffix. The keys mirror the other language tables, so each logger id resolves here as
 * well.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_zh_CN extends CatalogResourceBundle 
{

    public Object[][] getContents() {
        return _contents;
    }

    /**
     * The OSB-494002 row uses one slot: logConsoleException passes its message text first, and
     * that text lands in {0}; the -CAUSE and -ACTION rows take no arguments.
     */
    static final Object[][] _contents = {
    	{"OSB-494000",
     	 "控制台调试消息: {0}"},
    	{"OSB-494001",
      	 "生成导航菜单时出现内部错误。没有为操作 \"{0}\" 初始化任何 CommandId。"},
     	{"OSB-494001-CAUSE",
         "生成导航菜单时出现内部错误。没有为操作初始化任何 CommandId。"},
     	{"OSB-494001-ACTION",
         "请与 Oracle 技术支持服务联系"},
     	{"OSB-494002",
         "OSBConsole 中出现内部错误: {0}"},
     	{"OSB-494002-CAUSE",
         "OSB 控制台出现意外的通用异常错误。应有错误消息指出问题的原因。"},
     	{"OSB-494002-ACTION",
         "请与 Oracle 技术支持服务联系。"},
     	{"OSB-494003",
         "检测到重定向到无效目标的请求。请求={0}, 地址={1}, 用户={2}"},
     	{"OSB-494003-CAUSE",
         "检测到无效请求。这可能是开放式重定向攻击。控制台已向服务器日志输出严重消息。"},
     	{"OSB-494003-ACTION",
         "根据提供的异常错误详细信息执行操作。"},
     	{"OSB-494004",
         "检测到跨站点请求伪造 (CSRF)。任务={0}, 地址={1}, 用户={2}"},
     	{"OSB-494004-CAUSE",
         "CSRF: 控制台已向服务器日志输出严重消息。"},
     	{"OSB-494004-ACTION",
         "根据提供的异常错误详细信息执行操作。"}

};

}
