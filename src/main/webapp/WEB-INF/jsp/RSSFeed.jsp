<%@ page contentType="text/xml; charset=UTF-8" %><?xml version="1.0" encoding="UTF-8"?>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<rss version="2.0">
<channel>
    <title><bean:write name="rssFeed" property="title"/></title>
    <link><bean:write name="rssFeed" property="baseUrl"/></link>
    <description><bean:write name="rssFeed" property="title"/></description>
    <managingEditor><bean:write name="managingEditor"/></managingEditor>
<logic:iterate id="item" name="rssFeed" property="items">
    <item>
        <title><bean:write name="item" property="title"/></title>
        <link><bean:write name="item" property="link"/></link>
        <description><bean:write name="item" property="description"/></description>
        <pubDate><bean:write name="item" property="pubDate" format="EEE, dd MMM yyyy HH:mm:ss Z"/></pubDate>
    </item>
</logic:iterate>
</channel>
</rss>
