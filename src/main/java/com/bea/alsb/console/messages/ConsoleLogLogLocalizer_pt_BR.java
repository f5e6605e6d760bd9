/*
 * Brazilian Portuguese texts for the console log catalog. Under standard resource bundle naming,
 * the pt_BR suffix picks this class for locales with language pt and country BR. The keys mirror
 * the other language tables, so every id the logger passes finds a row here.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer_pt_BR extends CatalogResourceBundle 
{

    public Object[][] getContents() {
        // Hands back the same static array on each call.
        return _contents;
    }

    /**
     * Rows are {key, text} pairs. For OSB-494004, logCSRF(task, ipAddress, userName) fills
     * Tarefa={0}, endereço={1} and usuário={2}, so each slot number must keep the position that
     * the call gives its argument.
     */
    static final Object[][] _contents = {
    	{"OSB-494000",
     	 "Mensagem de Depuração da Console : {0}"},
    	{"OSB-494001",
      	 "Erro interno ao gerar o menu de navegação. Nenhum CommandId inicializado para a ação \"{0}\"."},
     	{"OSB-494001-CAUSE",
         "Erro interno ao gerar o menu de navegação. Nenhum CommandId inicializado para a ação."},
     	{"OSB-494001-ACTION",
         "Entre em contato com o Suporte Técnico da Oracle."},
     	{"OSB-494002",
         "Erro interno no OSBConsole : {0}"},
     	{"OSB-494002-CAUSE",
         "Ocorreu uma exceção do objetivo geral inesperado na Console do OSB. Deve haver uma mensagem de erro que indica a causa do problema."},
     	{"OSB-494002-ACTION",
         "Entre em contato com o Suporte Técnico da Oracle."},
     	{"OSB-494003",
         "Foi detectada uma solicitação de redirecionamento para um destino inválido. Solicitação={0}, endereço={1}, usuário={2}"},
     	{"OSB-494003-CAUSE",
         "Foi detectada uma solicitação inválida. Isso pode ser um ataque open redirect. A console gerou uma mensagem crítica para o log do servidor."},
     	{"OSB-494003-ACTION",
         "Tome medidas com base nos detalhes fornecidos para a exceção."},
     	{"OSB-494004",
         "Foi detectada uma Falsificação de Solicitação entre Sites (CSRF). Tarefa={0}, endereço={1}, usuário={2}"},
     	{"OSB-494004-CAUSE",
         "CSFR: A console gerou uma mensagem crítica para log do servidor."},
     	{"OSB-494004-ACTION",
         "Tome medidas com base nos detalhes fornecidos para a exceção."}

};

}
