<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Shop</title></head>
<body>
<h1>Shop</h1>
<form action="ProcessLogin" method="post">
  Customer ID: <input type="text" name="customerID"/>
  <input type="submit" value="Log in"/>
</form>
<p><a href="register.jsp">Register as a new customer</a></p>
</body>
</html>
