// The variable structure page's tree (the expression editors show it in a frame): its nodes open and
// close, and a node picked gives its path to the editor.

// The namespace prefixes of the tree, by their ids (the page's script fills them).
var schemaTreePrefixes = [];

// The path of a node: its ancestors' steps from the variable down, each "prefix:name" ("@prefix:name"
// for an attribute).
function schemaTreeNodePath(id) {
    var node = document.getElementById('schemanode' + id);
    var prefix = schemaTreePrefixes[node.getAttribute('data-prefix')];
    var name = node.getAttribute('data-name');
    var attribute = name.charAt(0) == '@';
    if (attribute) {
        name = name.substring(1);
    }
    var step = (attribute ? '@' : '') + (prefix ? prefix + ':' : '') + name;
    var parent = node.getAttribute('data-parent');
    return parent == '-1' ? (step.charAt(0) == '$' ? step : '$' + step) : schemaTreeNodePath(parent) + '/' + step;
}

function selectSchemaTreeNode(id) {
    showXPath0(schemaTreeNodePath(id));
}

// Opens or closes a node; a node whose children the page does not hold asks the editor for them.
function toggleSchemaTreeNode(id, toSubmit) {
    if (toSubmit && parent.onSubmitExpandCurrentMCVNode) {
        parent.onSubmitExpandCurrentMCVNode(id, '0:0');
        return;
    }
    var children = document.getElementById('schemachildren' + id);
    if (children) {
        children.style.display = children.style.display == 'none' ? '' : 'none';
    }
}

// The tree shown with its top nodes (the variable's structures) open.
function expandTreeNodes() {
    var links = document.getElementsByTagName('a');
    for (var i = 0; i < links.length; i++) {
        if (links[i].getAttribute('data-parent') == '-1') {
            var children = document.getElementById('schemachildren' + links[i].id.substring('schemanode'.length));
            if (children) {
                children.style.display = '';
            }
        }
    }
}
