<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Register</title></head>
<body>
<h1>Register</h1>
<form action="ProcessRegistration" method="post">
  First name: <input type="text" name="firstName"/><br/>
  Last name: <input type="text" name="lastName"/><br/>
  Address: <input type="text" name="address"/><br/>
  Country: <input type="text" name="country"/><br/>
  <input type="submit" value="Register"/>
</form>
</body>
</html>
