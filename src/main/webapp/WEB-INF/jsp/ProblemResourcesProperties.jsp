<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="dash.home.ProblemResources"/></title></head>
<body>
<h1><bean:message key="dash.home.ProblemResources"/></h1>
<html:form action="/portlet/problemresources/Modify">
    Rows: <html:text property="rows"/>
    Hours: <html:text property="hours"/>
    <html:submit value="OK"/> <html:cancel/>
</html:form>
<ul>
<logic:iterate id="problem" name="problemResources">
    <li><bean:write name="problem" property="entityName"/></li>
</logic:iterate>
</ul>
</body>
</html>
