// Loaded by the server console pages (server, roles, policy editor); what these pages call is in
// utils.js and consoleUtil.js.
