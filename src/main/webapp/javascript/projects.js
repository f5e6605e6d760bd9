// Functions of the Project Explorer's pages; every page loads this file.

// Opens a rename, move, clone or generate dialog in a window of its own.
function openResourceUtilityWindow(url, windowId, width, height) {
    var features = 'width=' + (width || 500) + ',height=' + (height || 350) + ',resizable=yes,scrollbars=yes';
    var w = window.open(decodeScriptUrl(url), windowId, features);
    if (w) {
        w.focus();
    }
}

// Opens a project or folder (from its row or the tree).
function ocAndViewProjectOrFolder(nodeId, localName, url) {
    document.location.href = decodeScriptUrl(url);
}

// The project's "create resource" list: opens the chosen type's create page.
function loadResourcePage(select) {
    var url = select.options[select.selectedIndex].value;
    if (url && url != '0') {
        document.location.href = url;
    }
}
