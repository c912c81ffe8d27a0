<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Order confirmation</title></head>
<body>
<h1>Thank you for your order</h1>
<p>Order ID: ${orderID}</p>
<p><a href="ProcessCatalogue">Catalogue</a></p>
</body>
</html>
