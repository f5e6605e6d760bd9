// Functions of the import, export and customization pages' tables of projects and resources (a
// box's value is "type:name", a resource's name starting with its project's); every page loads
// this file.

// The header box checks or clears every project and resource box.
function selectAllCheckBoxes(header) {
    var boxes = rowCheckBoxes(header.form);
    for (var i = 0; i < boxes.length; i++) {
        if (!boxes[i].disabled && boxes[i].name == rowItemName(header.form)) {
            boxes[i].checked = header.checked;
        }
    }
}

// The name of the table's project and resource boxes (that of the first box whose value has a type).
function rowItemName(form) {
    var boxes = rowCheckBoxes(form);
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].value.indexOf(':') > 0) {
            return boxes[i].name;
        }
    }
    return null;
}

function isItemOf(box, projectName) {
    var name = box.value.substring(box.value.indexOf(':') + 1);
    return box.value.indexOf('Project:') != 0 && name.indexOf(projectName + '/') == 0;
}

// A project's box checks or clears the boxes of its resources.
function selectProjectItems(box, form, projectName) {
    var boxes = rowCheckBoxes(form, box.name);
    for (var i = 0; i < boxes.length; i++) {
        if (!boxes[i].disabled && isItemOf(boxes[i], projectName)) {
            boxes[i].checked = box.checked;
        }
    }
}

// A resource's box: its project's box checked when every resource of the project is.
function updateProjectFlag(box, form, projectName) {
    var boxes = rowCheckBoxes(form, box.name);
    var project = null;
    var all = true;
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].value == 'Project:' + projectName) {
            project = boxes[i];
        } else if (isItemOf(boxes[i], projectName)) {
            all = all && boxes[i].checked;
        }
    }
    if (project) {
        project.checked = all;
    }
}

// The select-all box (allName) checked when every box of the table is.
function updateAllBox(form, allName) {
    var boxes = rowCheckBoxes(form, rowItemName(form));
    var all = boxes.length > 0;
    for (var i = 0; i < boxes.length; i++) {
        all = all && (boxes[i].checked || boxes[i].disabled);
    }
    if (form.elements[allName]) {
        form.elements[allName].checked = all;
    }
}

function updateImportExportAllFlag(box, form, allName) {
    updateAllBox(form, allName);
}
