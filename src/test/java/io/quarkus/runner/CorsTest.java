/*
 * Starts the application twice on fresh ports, first with quarkus.http.cors false and then true,
 * and sends requests with an Origin header to /q/health. With CORS off, no access-control header
 * may appear. With it on, a preflight and a plain GET from the allowed origin both echo that
 * origin back, and another origin gets 403.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * Job 9: the CORS filter of the running server, off and then on for one origin.
 */
class CorsTest {

	static HttpResponse<String> send(int port, String method, String origin) throws Exception {
		// Every request has no body and carries Origin plus Access-Control-Request-Method GET, so
		// the method alone separates an OPTIONS preflight from a plain GET.
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/q/health"))
				.method(method, HttpRequest.BodyPublishers.noBody()).header("Origin", origin)
				.header("Access-Control-Request-Method", "GET").build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
	}

	static ApplicationImpl start(String cors) throws Exception {
		// A new free port for each start, so the second application does not reuse the first one's
		// port.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("quarkus.http.port", String.valueOf(socket.getLocalPort()));
		}
		// Set as a system property before start, because readConfig in doStart reads it at that
		// moment.
		System.setProperty("quarkus.http.cors", cors);
		ApplicationImpl app = new ApplicationImpl();
		app.start(new String[0]);
		return app;
	}

	@Test
	void onlyTheAllowedOriginGetsCorsHeadersAndOnlyWhenCorsIsOn() throws Exception {
		// Set once: system properties persist, so both starts see the same allowed origin.
		System.setProperty("quarkus.http.cors.origins", "http://allowed.test");
		ApplicationImpl app = start("false");
		// Reads back the port that start stored in the system property.
		int port = Integer.getInteger("quarkus.http.port");
		HttpResponse<String> off = send(port, "GET", "http://allowed.test");
		assertEquals(200, off.statusCode());
		// Matches only header names that begin with lowercase access-control.
		assertTrue(off.headers().map().keySet().stream().noneMatch(name -> name.startsWith("access-control")));
		app.close();

		app = start("true");
		port = Integer.getInteger("quarkus.http.port");
		HttpResponse<String> preflight = send(port, "OPTIONS", "http://allowed.test");
		assertEquals("http://allowed.test", preflight.headers().firstValue("Access-Control-Allow-Origin").get());
		assertTrue(preflight.headers().firstValue("Access-Control-Allow-Methods").get().contains("GET"));
		HttpResponse<String> plain = send(port, "GET", "http://allowed.test");
		assertEquals(200, plain.statusCode());
		assertEquals("http://allowed.test", plain.headers().firstValue("Access-Control-Allow-Origin").get());
		// With CORS on, an origin outside the allowed list is refused with 403.
		assertEquals(403, send(port, "GET", "http://other.test").statusCode());
		app.close();
	}
}
