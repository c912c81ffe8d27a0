<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p>${message}</p>
<p><a href="index.jsp">Back</a></p>
</body>
</html>
