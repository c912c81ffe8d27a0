package com.ibm.shop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import com.ibm.shop.dto.LineItemDTO;
import com.ibm.shop.dto.OrderDTO;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The tests' base: runs the TomEE that the build set up under target, with the shop deployed, and
 * reaches the shop as its users do: with a browser and as an EJB client.
 */
public abstract class Shop {

	static final String URL = "http://localhost:8080/shop/";

	/** A text longer than the 255 characters that a column of the shop's tables holds. */
	static final String TOO_LONG = new String(new char[256]).replace('\0', 'x');

	private static Process server;
	private static File log;
	private static long logStart;
	private static Context client;

	/** Starts TomEE, with a new database and queue, before the tests of each class. */
	@BeforeClass
	public static void start() throws Exception {
		File home = new File(System.getProperty("tomee.home"));
		log = new File(home, "logs/tests.out");
		logStart = log.length();
		server = new ProcessBuilder("sh", "bin/catalina.sh", "run").directory(home)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
		long end = System.currentTimeMillis() + 300000;
		while (!log().contains("Server startup in")) {
			if (!server.isAlive() || System.currentTimeMillis() > end) {
				server.destroy();
				throw new IllegalStateException("TomEE did not start:\n" + log());
			}
			Thread.sleep(500);
		}
		Files.copy(Shop.class.getResourceAsStream("/local.jsp"),
				new File(home, "webapps/shop/local.jsp").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@AfterClass
	public static void stop() throws Exception {
		logout();
		server.destroy();
		server.waitFor(60, TimeUnit.SECONDS);
	}

	/** All that the server has printed since it started. */
	public static String log() throws IOException {
		byte[] all = Files.readAllBytes(log.toPath());
		return new String(all, (int) logStart, all.length - (int) logStart, StandardCharsets.UTF_8);
	}

	/** Waits up to 30 seconds for the server to print text after the given log length. */
	public static boolean logShows(String text, int from) throws Exception {
		for (int i = 0; i < 60; i++) {
			if (log().indexOf(text, from) >= 0) {
				return true;
			}
			Thread.sleep(500);
		}
		return false;
	}

	/** An order of quantity of each description, by the customer, at the status. */
	public static OrderDTO order(int customer, String status, Object... quantityAndDescription) {
		LineItemDTO[] lines = new LineItemDTO[quantityAndDescription.length / 2];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new LineItemDTO((Integer) quantityAndDescription[2 * i], null, null, null);
			lines[i].setDescription((String) quantityAndDescription[2 * i + 1]);
		}
		List<LineItemDTO> lineItems = Arrays.asList(lines);
		return new OrderDTO(customer, new Date(), status, new Date(), "4111", new Date(), lineItems);
	}

	/** The @Remote view of a bean, called as an EJB client, as user when one is given. */
	@SuppressWarnings("unchecked")
	public static <T> T bean(Class<T> view, String user, String password) throws NamingException {
		logout();
		Properties p = new Properties();
		p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
		p.put(Context.PROVIDER_URL, "http://localhost:8080/tomee/ejb");
		if (user != null) {
			p.put(Context.SECURITY_PRINCIPAL, user);
			p.put(Context.SECURITY_CREDENTIALS, password);
		}
		client = new InitialContext(p);
		return (T) client.lookup(view.getSimpleName());
	}

	/** The client's user stays logged in for every view until its context is closed. */
	private static void logout() throws NamingException {
		if (client != null) {
			client.close();
			client = null;
		}
	}

	public static <T> T bean(Class<T> view) throws NamingException {
		return bean(view, null, null);
	}

	/**
	 * Calls a local view inside the server: call is an EL expression on webManager
	 * (WebManagerBeanLocal) or stockChecker (StockCheckerLocal); returns what it printed.
	 */
	public static String local(String call) throws IOException {
		return new Browser().get("local.jsp?call=" + URLEncoder.encode(call, "UTF-8")).trim();
	}

	/** A browser: it keeps its session, and answers the login with its user when it has one. */
	public static class Browser {
		private final String authorization;
		private String cookie;
		int status;

		public Browser() {
			this(null, null);
		}

		public Browser(String user, String password) {
			authorization = user == null ? null : "Basic " + Base64.getEncoder()
					.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		}

		public String get(String path) throws IOException {
			return send(path, null);
		}

		/** Posts the form fields given as name, value, name, value, ... */
		public String post(String path, String... fields) throws IOException {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
						.append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			return send(path, form.toString());
		}

		private String send(String path, String form) throws IOException {
			HttpURLConnection c = (HttpURLConnection) new URL(URL + path).openConnection();
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (authorization != null) {
				c.setRequestProperty("Authorization", authorization);
			}
			if (form != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			status = c.getResponseCode();
			String session = c.getHeaderField("Set-Cookie");
			if (session != null) {
				cookie = session.split(";")[0];
			}
			InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		}
	}
}
