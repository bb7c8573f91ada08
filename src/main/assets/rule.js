function fill(id, text) { document.getElementById(id).textContent = text; }
function setCompany(name) { fill("company", name); }
function textModify(appName) { fill("app", appName); }
function setQQ(contact) { fill("contact", contact); }
