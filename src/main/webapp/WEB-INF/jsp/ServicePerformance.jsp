<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Performance</title></head>
<body>
<h1>Performance</h1>
<p><bean:write name="metricRange" property="formattedRange"/></p>
<table>
    <tr><th>URL</th><th>Requests</th><th>Average (ms)</th><th>Maximum (ms)</th></tr>
<logic:iterate id="row" name="perfSummaries">
    <tr><td><bean:write name="row" property="url"/></td><td><bean:write name="row" property="count"/></td>
        <td><bean:write name="row" property="avg"/></td><td><bean:write name="row" property="max"/></td></tr>
</logic:iterate>
</table>
</body>
</html>
