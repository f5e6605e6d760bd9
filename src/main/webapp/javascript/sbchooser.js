// The choosers (resource browsers) the pages' Browse buttons open in a window of their own; the
// chooser hands the choice back through the opener's onSelect... function. Every page loads this file.

function openChooserWindow(url) {
    var w = window.open(url, 'ResourceBrowser', 'width=800,height=600,resizable=yes,scrollbars=yes');
    if (w) {
        w.focus();
    }
}

// The chooser's URL with its browser id (the form field the choice goes to) and the resource
// the field holds now, to be shown selected.
function chooserUrl(idParam, fieldName, url, selectedParam, selected) {
    url = addUrlParameter(url, idParam, fieldName);
    if (selected && selected != 'null') {
        url = addUrlParameter(url, selectedParam, selected);
    }
    return url;
}

// The value of a form's field, else the value the server gave.
function chooserFieldValue(formName, fieldName, serverValue) {
    var form = document.forms[formName];
    var field = form ? form.elements[fieldName] : null;
    return field && field.value ? field.value : serverValue;
}

// A Browse button: the chooser of the URL for the form's field.
function onOpenChooser(idParam, fieldName, url, formName, serverValue, selectedParam) {
    openChooserWindow(chooserUrl(idParam, fieldName, url, selectedParam,
                                 chooserFieldValue(formName, fieldName, serverValue)));
}

// A Browse button of a field that holds a resource and one of its definitions
// ("resource#kind::name", e.g. a WSDL's port): the chooser shows both selected.
function onOpenChooserWithDefinitions(idParam, fieldName, url, formName, initialSelect, selectedParam,
                                      definitionParam, definitionValueParam) {
    var names = getResourceDefinitionNameAndValues(chooserFieldValue(formName, fieldName, initialSelect));
    url = chooserUrl(idParam, fieldName, url, selectedParam, names[0]);
    if (names[0]) {
        url = addUrlParameter(url, definitionParam, names[1]);
        url = addUrlParameter(url, definitionValueParam, names[2]);
    }
    openChooserWindow(url);
}

// An archive's Browse button (the archive, then a class and method of it).
function onOpenChooserWithArchiveDetails(idParam, fieldName, url, formName, serverValue, selectedParam,
                                         classAndMethodParam) {
    onOpenChooser(idParam, fieldName, url, formName, serverValue, selectedParam);
}

// A Browse link whose chooser needs only its browser id.
function onOpenBrowser(idParam, fieldName, url) {
    openChooserWindow(chooserUrl(idParam, fieldName, url));
}

// A resource and its definition as a field holds them, "resource#kind::name": [resource, kind, name].
function getResourceDefinitionNameAndValues(fullName) {
    if (!fullName || fullName == 'null') {
        return ['', '', ''];
    }
    var hash = fullName.indexOf('#');
    if (hash < 0) {
        return [fullName, '', ''];
    }
    var definition = fullName.substring(hash + 1);
    var colons = definition.indexOf('::');
    return colons < 0 ? [fullName.substring(0, hash), '', definition]
                      : [fullName.substring(0, hash), definition.substring(0, colons), definition.substring(colons + 2)];
}

// The value of the checked radio button of a group; null when none is.
function getRdoValue(radios) {
    if (!radios) {
        return null;
    }
    if (radios.length == undefined) {
        radios = [radios];
    }
    for (var i = 0; i < radios.length; i++) {
        if (radios[i].checked) {
            return radios[i].value;
        }
    }
    return null;
}

// A key pair's certificate, in a window of its own.
function openCertificatePopup(url) {
    window.open(decodeScriptUrl(url), 'Certificate', 'width=700,height=500,resizable=yes,scrollbars=yes');
}

// The WSDL and schema choosers show the chosen resource's definitions (their details page calls
// these): each kind's names as options "kind::name" of its group of the definitions list.
function addDefinitionOptions(groupId, kind, names) {
    var group = document.getElementById(groupId);
    if (!group) {
        return;
    }
    for (var i = 0; i < names.length; i++) {
        // elements and types come as [name, namespace]
        var name = typeof names[i] == 'string' ? names[i] : names[i][0];
        var option = document.createElement('option');
        option.value = kind + '::' + name;
        option.appendChild(document.createTextNode(name));
        group.appendChild(option);
    }
}

function setWsdlDefinitions(portTypes, bindings, ports, elements, types) {
    var prefix = 'com.bea.wli.sb.resources.wsdl.definitions.';
    addDefinitionOptions(prefix + 'porttypes', 'portType', portTypes);
    addDefinitionOptions(prefix + 'bindings', 'binding', bindings);
    addDefinitionOptions(prefix + 'ports', 'port', ports);
    addDefinitionOptions(prefix + 'elements', 'element', elements);
    addDefinitionOptions(prefix + 'types', 'type', types);
}

function setSchemaDefinitions(elements, types) {
    addDefinitionOptions('com.bea.wli.sb.resources.schema.definitions.elements', 'element', elements);
    addDefinitionOptions('com.bea.wli.sb.resources.schema.definitions.types', 'type', types);
}

function setResourceDescription(description) {
    var node = document.getElementById('resource_description');
    if (node) {
        node.appendChild(document.createTextNode(description || ''));
    }
}
