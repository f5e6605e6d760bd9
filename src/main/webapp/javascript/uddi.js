// Functions of the UDDI pages' tables of services (a service's box value is its key, a child's
// "key:@#parentKey"); every page loads this file.

function selectAll(header, form) {
    var boxes = rowCheckBoxes(form);
    for (var i = 0; i < boxes.length; i++) {
        if (!boxes[i].disabled) {
            boxes[i].checked = header.checked;
        }
    }
}

// A service's box checks or clears the boxes of its children.
function selectServiceItems(box, form, serviceKey) {
    var boxes = rowCheckBoxes(form, box.name);
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].value.indexOf(':@#' + serviceKey) > 0) {
            boxes[i].checked = box.checked;
        }
    }
}

// A child's box: its parent service's box checked when every child is.
function updateServiceFlag(box, form, parentKey) {
    var boxes = rowCheckBoxes(form, box.name);
    var parent = null;
    var all = true;
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].value == parentKey) {
            parent = boxes[i];
        } else if (boxes[i].value.indexOf(':@#' + parentKey) > 0) {
            all = all && boxes[i].checked;
        }
    }
    if (parent) {
        parent.checked = all;
    }
}

// The header box (allName) checked when every row box is (also the alert rules' table).
function updateAllFlag(box, form, allName) {
    updateAllCheckBox(box, form, allName);
}
