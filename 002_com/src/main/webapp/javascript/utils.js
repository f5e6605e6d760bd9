// Functions the console's pages call (links, buttons, key handlers); every page loads this file.

// Goes to the URL (links written as FireUrlHrefEvent('...')).
function FireUrlHrefEvent(url) {
    try {
        document.location.href = url;
    } catch (error) {
        // a navigation the browser refuses leaves the page as it is
    }
}

function setLocation(url) {
    document.location.href = url;
}

// Shows the page's "please wait" mask while a request runs (show: 'true').
function openPopup(show) {
    var mask = document.getElementById('popupMask');
    if (mask && show == 'true') {
        mask.style.display = 'block';
    }
}

function closeWaitWindow() {
    var mask = document.getElementById('popupMask');
    if (mask) {
        mask.style.display = 'none';
    }
}

// A form's submit button: runs the script given with it (if any), then lets the form submit.
function submitButtonClicked(button, formName, script) {
    if (script) {
        eval(script);
    }
    return true;
}

// The URL with name=value added to its query.
function addUrlParameter(url, name, value) {
    return url + (url.indexOf('?') >= 0 ? '&' : '?') + encodeURIComponent(name) + '=' + encodeURIComponent(value);
}

function trimSpaces(text) {
    return text == null ? '' : String(text).replace(/^\s+|\s+$/g, '');
}

function getKeyCode(evt) {
    evt = evt || window.event;
    return evt ? (evt.keyCode || evt.which) : 0;
}

function isEnterKeyPressed(keyCode) {
    return keyCode == 13;
}

// Shows or hides the element of the id.
function toggleDisplay(id) {
    var e = document.getElementById(id);
    if (e) {
        e.style.display = e.style.display == 'none' ? '' : 'none';
    }
}

// Tells the server (without reloading the page) that a panel was opened or closed.
function makeRequestToUpdateToggle(url) {
    try {
        var request = new XMLHttpRequest();
        request.open('GET', url, true);
        request.send(null);
    } catch (error) {
        // the toggle's state is only kept for the next page
    }
}

// A link that asks first: goes to the link's URL once the user confirms.
function verify(link, message) {
    if (confirm(message)) {
        document.location.href = link.href;
    }
    return false;
}

// A table's delete button: when rows are checked and the user confirms, submits the form with the
// button's name.
function submitWithConfirmDependentResource(form, checkBoxName, buttonName, message) {
    var boxes = form.elements[checkBoxName];
    if (!boxes) {
        return;
    }
    if (boxes.length == undefined) {
        boxes = [boxes];
    }
    var checked = false;
    for (var i = 0; i < boxes.length; i++) {
        checked = checked || boxes[i].checked;
    }
    if (!checked || !confirm(message)) {
        return;
    }
    var field = document.createElement('input');
    field.type = 'hidden';
    field.name = buttonName;
    field.value = buttonName;
    form.appendChild(field);
    openPopup('true');
    form.submit();
}

// URLs put into script strings have their escapes escaped once more (%2F written %252F).
function decodeScriptUrl(url) {
    return url.replace(/%25([0-9a-fA-F]{2})/g, '%$1');
}

// Submits the form with the parameter set to the value (links and lists of the pages that post
// a command, as the test console's buttons and its operation list do).
function submitFormWithParam(formName, paramName, value) {
    var form = document.forms[formName];
    var field = form.elements[paramName];
    if (!field || field.type != 'hidden') {
        field = document.createElement('input');
        field.type = 'hidden';
        field.name = paramName;
        form.appendChild(field);
    }
    field.value = value;
    form.submit();
}
