/*
 * Korean texts for the same console log catalog, chosen for Korean locales by the _ko suffix. Its
 * keys and {n} slots match the other language tables, so the logger's argument order fills them
 * the same way.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_ko extends CatalogResourceBundle 
{

    public Object[][] getContents() {
        return _contents;
    }

    /**
     * Example: logInvalidRedirect("/a", "h", "u") fills OSB-494003 as 요청=/a 주소=h 사용자=u, because
     * the slots follow the order of the logger's Object[] arguments.
     */
    static final Object[][] _contents = {
    	{"OSB-494000",
     	 "콘솔 디버그 메시지: {0}"},
    	{"OSB-494001",
      	 "탐색 메뉴를 생성하는 중 내부 오류가 발생했습니다. \"{0}\" 작업에 대해 초기화된 CommandId가 없습니다."},
     	{"OSB-494001-CAUSE",
         "탐색 메뉴를 생성하는 중 내부 오류가 발생했습니다. 작업에 대해 초기화된 CommandId가 없습니다."},
     	{"OSB-494001-ACTION",
         "오라클 고객지원센터로 문의하십시오."},
     	{"OSB-494002",
         "OSBConsole에서 내부 오류 발생: {0}"},
     	{"OSB-494002-CAUSE",
         "OSB 콘솔에 예상치 않은 일반 예외사항이 발생했습니다. 문제의 원인을 가리키는 오류 메시지가 표시되어야 합니다."},
     	{"OSB-494002-ACTION",
         "오라클 고객지원센터로 문의하십시오."},
     	{"OSB-494003",
         "부적합한 대상으로 재지정 요청이 감지되었습니다. 요청={0} 주소={1} 사용자={2}"},
     	{"OSB-494003-CAUSE",
         "부적합한 요청이 감지되었습니다. 개방 재지정 공격일 수 있습니다. 콘솔에서 중요 메시지를 서버 로그에 출력했습니다."},
     	{"OSB-494003-ACTION",
         "제공된 예외사항 세부정보에 따라 작업을 수행하십시오."},
     	{"OSB-494004",
         "CSRF(Cross-site request forgery)가 감지되었습니다. 작업={0} 주소={1} 사용자={2}"},
     	{"OSB-494004-CAUSE",
         "CSRF: 콘솔에서 중요 메시지를 서버 로그에 출력했습니다."},
     	{"OSB-494004-ACTION",
         "제공된 예외사항 세부정보에 따라 작업을 수행하십시오."}

};

}
