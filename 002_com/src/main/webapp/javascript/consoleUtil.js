// The server console's script that its pages (the server, domain log and roles pages) load first:
// the namespace their page scripts fill (the page's help URL and key).
var wls = wls || {};
wls.console = wls.console || {};
