<%--
  Test probe, copied into the deployed shop by the tests: it calls the local views of the shop's
  beans, which an EJB client outside the server cannot reach, and prints what the call returns.
--%><%@ page contentType="text/plain; charset=UTF-8" import="javax.el.ELProcessor, javax.naming.InitialContext" %><%
	InitialContext ctx = new InitialContext();
	ELProcessor el = new ELProcessor();
	el.defineBean("webManager", ctx.lookup("java:module/WebManagerBean!com.ibm.shop.session.WebManagerBeanLocal"));
	el.defineBean("stockChecker", ctx.lookup("java:module/StockCheckerBean!com.ibm.shop.session.StockCheckerLocal"));
	out.print(el.eval(request.getParameter("call")));
%>
