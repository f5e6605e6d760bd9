// Functions of the expression editors' pages (their namespace definitions and the variable
// structures); every page loads this file.

// A namespace definition of the editor: its prefix and URI.
function PrefixNamespacePair(prefix, namespace) {
    this.prefix = prefix;
    this.namespace = namespace;
}

function prefixExists(pairs, prefix) {
    for (var i = 0; i < pairs.length; i++) {
        if (pairs[i].prefix == prefix) {
            return true;
        }
    }
    return false;
}

function namespaceAlreadyDefined(pairs, namespace) {
    return getMappedPrefixes(pairs, namespace) != '';
}

// The prefixes the namespace is defined under, comma separated.
function getMappedPrefixes(pairs, namespace) {
    var prefixes = [];
    for (var i = 0; i < pairs.length; i++) {
        if (pairs[i].namespace == namespace) {
            prefixes.push(pairs[i].prefix);
        }
    }
    return prefixes.join(', ');
}

// A path the variable structure page picked, into the editor's property inspector.
function setVariableXPath(text) {
    var inspector = document.getElementById('xquery.editor.property.inspector');
    if (inspector) {
        inspector.value = text;
    }
}
