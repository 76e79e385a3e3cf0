<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Escalation</title></head>
<body>
<h1>Escalation</h1>
<p>Roles that an escalation may notify:</p>
<ul>
<logic:iterate id="role" name="AvailableRoles">
    <li><bean:write name="role" property="name"/></li>
</logic:iterate>
</ul>
</body>
</html>
