/*
 * Japanese texts for the console log catalog. ConsoleLogLogger names the base bundle
 * ConsoleLogLogLocalizer, and under standard resource bundle naming the _ja suffix selects this
 * class for Japanese locales. Each logger method passes an id and arguments, and those arguments
 * fill the {n} slots of the matching entry.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_ja extends CatalogResourceBundle 
{

    /**
     * Returns the shared static table itself on every call, not a copy.
     */
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * A code key holds the logged message, while the matching -CAUSE and -ACTION keys explain it
     * and give the remedy; OSB-494000 has neither.
     */
    static final Object[][] _contents = {
    	{"OSB-494000",
     	 "コンソール・デバッグ・メッセージ: {0}"},
    	{"OSB-494001",
      	 "ナビゲーション・メニューの生成中に内部エラーが発生しました。アクション\"{0}\"に初期化されたCommandIdがありません。"},
     	{"OSB-494001-CAUSE",
         "ナビゲーション・メニューの生成中に内部エラーが発生しました。アクションに初期化されたCommandIdがありません。"},
     	{"OSB-494001-ACTION",
         "Oracleサポート・サービスに連絡してください"},
     	{"OSB-494002",
         "OSBコンソールで内部エラーが発生しました: {0}"},
     	{"OSB-494002-CAUSE",
         "OSBコンソールで予期しない汎用的な例外が発生しました。問題の原因を示すエラー・メッセージを参照してください。"},
     	{"OSB-494002-ACTION",
         "Oracleサポート・サービスに連絡してください。"},
     	{"OSB-494003",
         "無効なターゲットにリダイレクトするリクエストが検出されました。リクエスト={0}アドレス={1}ユーザー={2}"},
     	{"OSB-494003-CAUSE",
         "無効なリクエストが検出されました。これらはオープン・リダイレクト攻撃である可能性があります。コンソールからサーバー・ログに重大なメッセージが出力されました。"},
     	{"OSB-494003-ACTION",
         "示された例外の詳細に基づいて、アクションを実行してください。"},
     	{"OSB-494004",
         "クロスサイト・リクエスト・フォージェリ(CSRF)が検出されました。タスク={0}アドレス={1}ユーザー={2}"},
     	{"OSB-494004-CAUSE",
         "CSRF: コンソールからサーバー・ログに重大なメッセージが出力されました。"},
     	{"OSB-494004-ACTION",
         "示された例外の詳細に基づいて、アクションを実行してください。"}

};

}
