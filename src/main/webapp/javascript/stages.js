// Functions of the message-flow, stage and expression editors' pages; every page loads this file.

// Whether a field of the form holds another value than the page gave it.
function areDefaultValuesChanged(formName) {
    var form = document.forms[formName];
    if (!form) {
        return false;
    }
    for (var i = 0; i < form.elements.length; i++) {
        var e = form.elements[i];
        if (e.type == 'checkbox' || e.type == 'radio') {
            if (e.checked != e.defaultChecked) {
                return true;
            }
        } else if (e.options) {
            for (var j = 0; j < e.options.length; j++) {
                if (e.options[j].selected != e.options[j].defaultSelected) {
                    return true;
                }
            }
        } else if ((e.type == 'text' || e.type == 'textarea') && e.value != e.defaultValue) {
            return true;
        }
    }
    return false;
}

// The scroll positions of the tree (its "submodules_div") and of the window:
// [tree x, tree y, window x, window y].
function getWindowLocation() {
    var tree = document.getElementById('submodules_div');
    return [tree ? tree.scrollLeft : 0, tree ? tree.scrollTop : 0,
            window.pageXOffset || document.documentElement.scrollLeft,
            window.pageYOffset || document.documentElement.scrollTop];
}

// A tree link's URL with the scroll positions, for the next page to keep them.
function addScrollPositionsToUrl(url) {
    var location = getWindowLocation();
    url = addUrlParameter(url, 'treeScrollXPosition', location[0]);
    return addUrlParameter(url, 'treeScrollYPosition', location[1]);
}

// Scrolls the window to the element of the id (the stage editor's action just changed).
function scrollToElementPosition(id) {
    var element = document.getElementById(id);
    if (element) {
        element.scrollIntoView();
    }
}
