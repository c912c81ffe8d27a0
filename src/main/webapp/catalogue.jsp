<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Catalogue</title></head>
<body>
<h1>Catalogue</h1>
<form action="ProcessCreateOrder" method="post">
<table>
  <tr><th>Product</th><th>Price</th><th>In stock</th><th>Quantity</th></tr>
  <c:forEach var="product" items="${productList}">
  <tr>
    <td>${product.description}</td>
    <td>${product.price}</td>
    <td>${product.quantityInStock}</td>
    <td>
      <input type="text" name="PRODUCT${product.productID}" value="0"/>
      <input type="hidden" name="DESCRIPTION${product.productID}" value="${product.description}"/>
      <input type="hidden" name="PRICE${product.productID}" value="${product.price}"/>
    </td>
  </tr>
  </c:forEach>
</table>
Card number: <input type="text" name="cardNumber"/><br/>
Expiry date (yyyy-mm-dd): <input type="text" name="expiryDate"/><br/>
<input type="submit" value="Order"/>
</form>
</body>
</html>
