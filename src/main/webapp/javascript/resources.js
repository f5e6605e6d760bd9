// Functions of the resource pages; every page loads this file.

// A create page's file field: the resource name field gets the file's name (without folder and
// extension) when it is still empty.
function setResourceNameFromFileName(path, fieldName, formName) {
    var field = document.forms[formName].elements[fieldName];
    if (!field || trimSpaces(field.value) != '') {
        return;
    }
    var name = String(path).replace(/^.*[\\\/]/, '');
    var dot = name.lastIndexOf('.');
    field.value = dot > 0 ? name.substring(0, dot) : name;
}
