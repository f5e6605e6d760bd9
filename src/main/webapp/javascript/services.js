// Functions of the service pages (the service health summary's filter section); every page loads
// this file.

var sectionTitles = {};

// The section (the row "<id>.section") shown or hidden.
function setSectionVisible(id, visible) {
    var section = document.getElementById(id + '.section');
    if (section) {
        section.style.display = visible ? '' : 'none';
    }
}

// The section's button (the image "<id>.img") showing whether a click opens or closes it.
function setSectionImg(id, visible, hover) {
    var img = document.getElementById(id + '.img');
    if (img && sectionTitles[id]) {
        img.title = sectionTitles[id][visible ? 1 : 0];
    }
}

function setSectionImgTitle(id, expandTitle, closeTitle) {
    sectionTitles[id] = [expandTitle, closeTitle];
    var section = document.getElementById(id + '.section');
    setSectionImg(id, section && section.style.display != 'none', false);
}

function toggleSection(id) {
    var section = document.getElementById(id + '.section');
    var visible = section && section.style.display == 'none';
    setSectionVisible(id, visible);
    setSectionImg(id, visible, true);
}

function toggleHover(id, hover) {
}
