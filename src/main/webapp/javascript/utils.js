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

// The page body's click and key handlers (a page may define its own after this file).
function bodyOnClick() {
}

function bodyOnKeyPress(evt) {
}

// The link target of a navigation the user cancelled.
function emptyJsFunction() {
}

// Hides the "please wait" mask (a pop-up window calls it on its opener when it closes).
function closePopup() {
    closeWaitWindow();
}

// The pages' warning when they are left with changes not submitted: submitting the form (or a
// link that posts it) drops the warning.
var unloadWarning = { hasChanges: false };

function onSubmitNoWarning() {
    unloadWarning.hasChanges = false;
    return true;
}

// Adds the messages (markup) to the status messages table of the page (in the element of divId) and
// shows that element.
function appendStatusMessage(divId, tableId, messages) {
    var div = document.getElementById(divId);
    if (!div) {
        return;
    }
    var table = document.getElementById(tableId);
    if (!table) {
        table = document.createElement('table');
        table.id = tableId;
        div.appendChild(table);
    }
    for (var i = 0; i < messages.length; i++) {
        var cell = table.insertRow(-1).insertCell(-1);
        cell.className = 'statusmessageinfo';
        cell.innerHTML = messages[i];
    }
    div.style.display = 'block';
}

// A link that asks first: goes to the URL once the user confirms.
function confirmAction(message, url) {
    if (confirm(message)) {
        document.location.href = decodeScriptUrl(url);
    }
}

// The check boxes of the form (the header's select-all box, named *header* or selallcb, left out).
function rowCheckBoxes(form, name) {
    var boxes = [];
    for (var i = 0; i < form.elements.length; i++) {
        var e = form.elements[i];
        if (e.type == 'checkbox' && (name ? e.name == name : !/header|selallcb|selectall/i.test(e.name))) {
            boxes.push(e);
        }
    }
    return boxes;
}

function anyChecked(boxes) {
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].checked) {
            return true;
        }
    }
    return false;
}

// Whether a row of the form's table is checked.
function checkIfBoxSelected(formName) {
    return anyChecked(rowCheckBoxes(document.forms[formName]));
}

// A delete button: false (with the message) when no row is checked, else the user's answer.
function confirmDelete(formName, confirmMessage, noneSelectedMessage) {
    if (!checkIfBoxSelected(formName)) {
        alert(noneSelectedMessage);
        return false;
    }
    return confirm(confirmMessage);
}

// A table's header box: checked when every row is; the delete button enabled when a row is.
function updateHeaderCheckBoxAndButtonState(formName, rowName, headerName, buttonName) {
    var form = document.forms[formName];
    if (!form) {
        return;
    }
    var boxes = rowCheckBoxes(form, rowName);
    var all = boxes.length > 0;
    for (var i = 0; i < boxes.length; i++) {
        all = all && boxes[i].checked;
    }
    var header = form.elements[headerName];
    if (header) {
        header.checked = all;
    }
    var button = form.elements[buttonName];
    if (button) {
        button.disabled = !anyChecked(boxes);
    }
}

// A header box that checks or clears the check boxes of the rows (named childName).
function selectChildCheckBoxes(header, form, childName) {
    var boxes = rowCheckBoxes(form, childName);
    for (var i = 0; i < boxes.length; i++) {
        if (!boxes[i].disabled) {
            boxes[i].checked = header.checked;
        }
    }
}

// The values of the checked boxes of the name, space separated.
function getCheckedValues(boxes) {
    if (!boxes) {
        return '';
    }
    if (boxes.length == undefined) {
        boxes = [boxes];
    }
    var values = [];
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].checked) {
            values.push(boxes[i].value);
        }
    }
    return values.join(' ');
}

// Rows of a table (ids tableId_<table>_rowId_<n>) drawn selected while their box is checked.
function updateTableRowsBgColor(header, form, childName, tableId, rowCount) {
    updateTableRowsBgColorOnPageLoad(header.name, childName, form.name, tableId, rowCount);
}

function updateTableRowsBgColorOnPageLoad(headerName, childName, formName, tableId, rowCount) {
    var boxes = rowCheckBoxes(document.forms[formName], childName);
    for (var i = 0; i < boxes.length && i < rowCount; i++) {
        var row = document.getElementById('tableId_' + tableId + '_rowId_' + i);
        if (row) {
            row.className = boxes[i].checked ? 'table_row_data_hilite' : '';
        }
    }
}

function updateSelectAllHeaderCheckBoxOnPageLoad(childName, formName, headerName) {
    var form = document.forms[formName];
    var boxes = rowCheckBoxes(form, childName);
    var header = form.elements[headerName];
    if (header) {
        var all = boxes.length > 0;
        for (var i = 0; i < boxes.length; i++) {
            all = all && boxes[i].checked;
        }
        header.checked = all;
    }
}

// A select-all box written into a table's header: checks or clears the rows' boxes.
function selectAllBox(rowCount) {
    document.write('<input type="checkbox" name="selallcb" onclick="selectChildCheckBoxesOfClass(this)">');
}

function selectChildCheckBoxesOfClass(header) {
    var elements = header.form.elements;
    for (var i = 0; i < elements.length; i++) {
        if (elements[i].type == 'checkbox' && elements[i].className == 'element') {
            elements[i].checked = header.checked;
        }
    }
}

// A field of the form set to the value (added as a hidden field when the form has none).
function setFormParam(formName, paramName, value) {
    var form = document.forms[formName];
    var field = form.elements[paramName] || document.getElementById(paramName);
    if (!field) {
        field = document.createElement('input');
        field.type = 'hidden';
        field.name = paramName;
        form.appendChild(field);
    }
    field.value = value;
}

// Sets the field (found by its id) and posts the form: the expand links of the UDDI, import/export
// and customization trees, the export page's resources/projects choice.
function setFormParamById(formName, paramId, value) {
    setFormParam(formName, paramId, value);
    document.forms[formName].submit();
}

// Submits the form to the URL.
function setActionAndSubmitForm(formName, url) {
    var form = document.forms[formName];
    form.action = decodeScriptUrl(url);
    form.submit();
}

// A list that posts its form when changed: to the URL, or with the named parameter set true.
function submitURL(formName, urlOrParam) {
    if (urlOrParam.indexOf('/') >= 0) {
        setActionAndSubmitForm(formName, urlOrParam);
    } else {
        submitFormWithParam(formName, urlOrParam, 'true');
    }
}

// A table's sort and page links that post the form: the form's field (fieldName) gets the URL
// of the page asked for (with the page of the "go to" field, when given) and the form posts.
function submitWithUrl(formName, fieldName, url, pageFieldId, pageParam) {
    url = decodeScriptUrl(url);
    if (pageFieldId) {
        url = addUrlParameter(url, pageParam, document.getElementById(pageFieldId).value);
    }
    setFormParam(formName, fieldName, url);
    document.forms[formName].submit();
}

function gotoPage(url, pageFieldId, pageParam) {
    document.location.href = addUrlParameter(decodeScriptUrl(url), pageParam, document.getElementById(pageFieldId).value);
}

// Shows or hides a table's column customizer (the server is told through the URL).
function toggleCustomizer(id, ajaxUrl, showTooltip, hideTooltip) {
    var customizer = document.getElementById(id);
    if (!customizer) {
        return;
    }
    var show = customizer.style.display == 'none';
    customizer.style.display = show ? '' : 'none';
    var toggle = document.getElementById(id + '_toggle');
    if (toggle) {
        toggle.title = show ? hideTooltip : showTooltip;
    }
    if (ajaxUrl) {
        makeRequestToUpdateToggle(decodeScriptUrl(ajaxUrl));
    }
}

// Moves the selected options of one list to the other.
function moveOptions(from, to) {
    for (var i = 0; i < from.options.length; ) {
        if (from.options[i].selected) {
            var option = from.options[i];
            from.remove(i);
            option.selected = false;
            to.appendChild(option);
        } else {
            i++;
        }
    }
}

function moveOptionUp(list) {
    for (var i = 1; i < list.options.length; i++) {
        if (list.options[i].selected && !list.options[i - 1].selected) {
            list.insertBefore(list.options[i], list.options[i - 1]);
        }
    }
}

function moveOptionDown(list) {
    for (var i = list.options.length - 2; i >= 0; i--) {
        if (list.options[i].selected && !list.options[i + 1].selected) {
            list.insertBefore(list.options[i + 1], list.options[i]);
        }
    }
}

// The table customizer's arrows: moves the chosen columns between the lists (the required ones
// stay chosen) and keeps the chosen ones in the hidden field the form posts.
function moveCustomizerColumns(form, prefix, add, requiredColumns, errorMessage) {
    var available = form.elements[prefix + '_available'];
    var chosen = form.elements[prefix + '_chosen'];
    if (!add) {
        var required = (',' + requiredColumns + ',');
        for (var i = 0; i < chosen.options.length; i++) {
            if (chosen.options[i].selected && required.indexOf(',' + chosen.options[i].value + ',') >= 0) {
                alert(errorMessage);
                return;
            }
        }
    }
    moveOptions(add ? available : chosen, add ? chosen : available);
    var values = [];
    for (var j = 0; j < chosen.options.length; j++) {
        values.push(chosen.options[j].value);
    }
    form.elements[prefix + '_selected'].value = values.join(',');
}

// Opens or closes a row of an expandable table; its state field keeps it for the next page.
function toggleExpandableRow(rowId, stateField) {
    var row = document.getElementById(rowId);
    var open = row.style.display == 'none';
    row.style.display = open ? '' : 'none';
    if (stateField && stateField.type == 'hidden') {
        stateField.value = open ? 'true' : 'false';
    }
}

// A search form's "advanced search" link: shows or hides the additional rows.
function toggleAdvancedSearch(used) {
    advancedSearchUsed = !advancedSearchUsed;
    for (var i = 0; i < advancedSearchRows; i++) {
        var row = document.getElementById('advancedSearchRow' + i);
        if (row) {
            row.style.display = advancedSearchUsed ? '' : 'none';
        }
    }
    var link = document.getElementById('advancedSearchLink');
    if (link) {
        link.innerHTML = advancedSearchLabels[advancedSearchUsed ? 1 : 0];
    }
}

// An icon's annotation shown as its tool tip.
function showInfoTip(element, text) {
    element.title = text;
}

// A table row whose radio button or check box was clicked is drawn selected.
function hiliteCurrentTableRow(formName, inputName, tableRowIdFormat) {
    var inputs = document.forms[formName].elements[inputName];
    if (!inputs) {
        return;
    }
    if (inputs.length == undefined) {
        inputs = [inputs];
    }
    for (var i = 0; i < inputs.length; i++) {
        var row = document.getElementById(tableRowIdFormat + i);
        if (row) {
            row.className = inputs[i].checked ? 'table_row_data_hilite' : '';
        }
    }
}

function hiliteSelectedTableRow(formName, tableRowIdFormat) {
    var form = document.forms[formName];
    for (var i = 0; ; i++) {
        var row = document.getElementById(tableRowIdFormat + i);
        if (!row) {
            break;
        }
        var input = row.getElementsByTagName('input')[0];
        row.className = input && input.checked ? 'table_row_data_hilite' : '';
    }
}

function selectTableRow(formName, tableRowId) {
    var row = document.getElementById(tableRowId);
    var rows = row ? row.parentNode.getElementsByTagName('tr') : [];
    for (var i = 0; i < rows.length; i++) {
        rows[i].className = rows[i] == row ? 'table_row_data_hilite' : '';
    }
}

// The welcome bar's Help (no help pages are installed) and About.
function showHelp(jspId, language) {
}

function showAbout() {
    var about = document.getElementById('aboutlink_pop_up');
    if (about) {
        about.style.display = 'block';
    }
}

function hideAbout() {
    var about = document.getElementById('aboutlink_pop_up');
    if (about) {
        about.style.display = 'none';
    }
}

// The help topics known for a page; none are installed.
function getHelpIndex(jspId) {
    return -1;
}

// A button that marks the form's flag field (e.g. the alert's delete) before the form posts.
function updateFlag(formName, fieldName) {
    setFormParam(formName, fieldName, 'true');
}
