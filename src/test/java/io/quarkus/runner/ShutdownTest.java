/*
 * Starts the application in-process on a free port with a ten-second shutdown timeout, after
 * registering a liveness check that answers UP only after two seconds. A liveness request is left
 * pending while another thread stops the application. A readiness request sent after the stop has
 * begun must get 503, while the pending request must still get 200.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.HealthType;
import io.smallrye.health.registry.HealthRegistries;
import io.smallrye.mutiny.Uni;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.junit.jupiter.api.Test;

/**
 * Job 10: on stop, with a shutdown timeout set, a request in flight is answered and a new one gets 503.
 */
class ShutdownTest {

	@Test
	void aStopLetsTheRequestInFlightFinishAndRefusesNewOnes() throws Exception {
		int port;
		// Binding to port 0 lets the system pick a free port, which is released before the
		// application binds it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("quarkus.http.port", String.valueOf(port));
		System.setProperty("quarkus.shutdown.timeout", "10s");
		HealthRegistries.getRegistry(HealthType.LIVENESS).register("slow", (AsyncHealthCheck) () -> Uni.createFrom()
				.item(HealthCheckResponse.up("slow")).onItem().delayIt().by(Duration.ofSeconds(2)));
		ApplicationImpl app = new ApplicationImpl();
		app.start(new String[0]);
		HttpClient client = HttpClient.newHttpClient();
		CompletableFuture<HttpResponse<String>> inFlight = client.sendAsync(
				HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/q/health/live")).build(),
				HttpResponse.BodyHandlers.ofString());
		// These sleeps rely on timing: the first lets the slow request arrive before the stop, and
		// the second lets the stop begin before the late request.
		Thread.sleep(500);
		Thread stopper = new Thread(app::stop);
		stopper.start();
		Thread.sleep(500);
		HttpResponse<String> late = client.send(
				HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/q/health/ready")).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(503, late.statusCode());
		assertEquals(200, inFlight.get().statusCode());
		// The stop runs for up to the ten-second timeout, so joining waits for it to end before
		// the test ends.
		stopper.join();
	}
}
