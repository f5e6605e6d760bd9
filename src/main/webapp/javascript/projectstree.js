// The project and message-flow trees load this file; their links call the functions of their
// own pages and of utils.js.
