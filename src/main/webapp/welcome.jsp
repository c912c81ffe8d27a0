<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Welcome</title></head>
<body>
<h1>Welcome ${customer.firstName} ${customer.lastName}</h1>
<p>Customer ID: ${customer.customerID}</p>
<p>${customer.address}, ${customer.country}</p>
<p><a href="ProcessCatalogue">Catalogue</a></p>
</body>
</html>
