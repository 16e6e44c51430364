/*
 * Registers one check per health kind and two group checks in the static HealthRegistries. It
 * starts the application once for all tests and reads the JSON from the /q/health endpoints.
 * Because the wellness check reports down, the combined endpoint returns 503 DOWN while the
 * liveness, readiness and startup endpoints stay 200 UP. Check names are sorted before comparison,
 * so assertions do not depend on the order in the response.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.smallrye.health.api.HealthType;
import io.smallrye.health.registry.HealthRegistries;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2 to 8: the health endpoints of the started application, with checks registered through HealthRegistries.
 */
class HealthTest {

	/**
	 * One application shared by every test: created when the class loads, started in start,
	 * stopped in stop.
	 */
	static final ApplicationImpl app = new ApplicationImpl();
	static int port;

	@BeforeAll
	static void start() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("quarkus.http.port", String.valueOf(port));
		// Checks are registered before app.start, so every request sees them.
		HealthRegistries.getRegistry(HealthType.LIVENESS).register("live", () -> HealthCheckResponse.up("live"));
		HealthRegistries.getRegistry(HealthType.READINESS).register("ready", () -> HealthCheckResponse.up("ready"));
		HealthRegistries.getRegistry(HealthType.STARTUP).register("started", () -> HealthCheckResponse.up("started"));
		// The only failing check; it makes both /q/health and /q/health/well return 503.
		HealthRegistries.getRegistry(HealthType.WELLNESS).register("well", () -> HealthCheckResponse.down("well"));
		// Group checks go to named group registries; the combined /q/health list expected below
		// does not include them.
		HealthRegistries.getHealthGroupRegistry("db").register("db-check", () -> HealthCheckResponse.up("db-check"));
		HealthRegistries.getHealthGroupRegistry("cache").register("cache-check",
				() -> HealthCheckResponse.up("cache-check"));
		app.start(new String[0]);
	}

	@AfterAll
	static void stop() {
		app.stop();
	}

	static HttpResponse<String> get(String path) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
	}

	static List<String> checkNames(HttpResponse<String> response) throws Exception {
		List<String> names = new ArrayList<>();
		// Collects the name field of each element in the checks array.
		for (JsonNode check : new ObjectMapper().readTree(response.body()).get("checks")) {
			names.add(check.get("name").asText());
		}
		// A null comparator sorts by natural String order, so db-check and cache-check become
		// cache-check, db-check.
		names.sort(null);
		return names;
	}

	static String status(HttpResponse<String> response) throws Exception {
		return new ObjectMapper().readTree(response.body()).get("status").asText();
	}

	@Test
	void healthReportsEveryKindAndIsDownWhenOneCheckIs() throws Exception {
		HttpResponse<String> response = get("/q/health");
		// All four kind checks appear, including well, and its DOWN makes the overall status DOWN.
		assertEquals(503, response.statusCode());
		assertEquals("DOWN", status(response));
		assertEquals(List.of("live", "ready", "started", "well"), checkNames(response));
	}

	@Test
	void eachKindShowsOnlyItsChecks() throws Exception {
		// For these three kinds the path segment equals the check name, so List.of(kind) is the
		// expected list.
		for (String kind : List.of("live", "ready", "started")) {
			HttpResponse<String> response = get("/q/health/" + kind);
			assertEquals(200, response.statusCode(), kind);
			assertEquals("UP", status(response), kind);
			assertEquals(List.of(kind), checkNames(response));
		}
		// Kept out of the loop because this endpoint is expected to return 503.
		HttpResponse<String> wellness = get("/q/health/well");
		assertEquals(503, wellness.statusCode());
		assertEquals(List.of("well"), checkNames(wellness));
	}

	@Test
	void groupsShowAllGroupsOrOne() throws Exception {
		// With no group name, the checks of both groups are listed.
		assertEquals(List.of("cache-check", "db-check"), checkNames(get("/q/health/group")));
		HttpResponse<String> db = get("/q/health/group/db");
		assertEquals(200, db.statusCode());
		assertEquals(List.of("db-check"), checkNames(db));
	}

	@Test
	void pathsOutsideTheRoutesAreNotFound() throws Exception {
		// A bare /health, an unknown path under /q and the root all return 404.
		assertEquals(404, get("/health").statusCode());
		assertEquals(404, get("/q/nothing").statusCode());
		assertEquals(404, get("/").statusCode());
	}
}
