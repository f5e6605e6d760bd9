// Functions of the test console and of the pages that open it (the test icons of the resource
// and service rows, the expression editors' Test button, the smart search tables); every page
// loads this file.

// Opens the test console of the URL in a window of its own. The pages write the URL escaped once
// more (%2F as %252F) for a "javascript:" link, which the browser percent-decodes before running it;
// called from a handler (onclick), the URL still has that escape, undone here.
function openTestWindow(url, windowName) {
    var w = window.open(decodeScriptUrl(url), windowName, 'width=900,height=700,resizable=yes,scrollbars=yes');
    if (w) {
        w.focus();
    }
}

// A header check box written into a table: checks or clears the rows' boxes (childName).
function selectAllCheckBoxWithColsBgColorParams(rowCount, allName, enabled, title, childName) {
    document.write('<input type="checkbox" name="' + allName + '" title="' + title + '"'
                   + (enabled && rowCount > 0 ? '' : ' disabled="true"')
                   + ' onclick="selectChildCheckBoxes(this, this.form, \'' + childName + '\')">');
}

// A row's box: the header box (allName) checked when every box of the row's name is.
function updateAllCheckBox(box, form, allName) {
    var boxes = rowCheckBoxes(form, box.name);
    var all = true;
    for (var i = 0; i < boxes.length; i++) {
        all = all && boxes[i].checked;
    }
    if (form.elements[allName]) {
        form.elements[allName].checked = all;
    }
}
