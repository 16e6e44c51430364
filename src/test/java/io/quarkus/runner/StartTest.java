/*
 * Launches GeneratedMain in a separate JVM with this test's classpath and sends its output to a
 * temporary log, which the tests poll. One test starts it on a free port, checks the startup log
 * and the /q/health reply, then destroys the process and expects a stop message. The other passes
 * a non-numeric port and expects exit code 1 and a log naming the setting and its value.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Job 1: GeneratedMain, run as its own process, serves on the configured port and refuses a bad setting.
 */
class StartTest {

	/**
	 * Holds the log of the most recent launch, so each launch replaces it before awaitOutput or a
	 * test reads it.
	 */
	static Path output;

	static Process launch(String property) throws Exception {
		output = Files.createTempFile("start", ".log");
		// Standard error is merged into standard output so both reach the one log file.
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), property, GeneratedMain.class.getName())
				.redirectErrorStream(true).redirectOutput(output.toFile()).start();
	}

	/**
	 * Rereads the log every 100 ms, up to 300 times (about 30 s). It returns the last read even
	 * when the text never appears, so the caller's assertion message shows the log.
	 */
	static String awaitOutput(String text) throws Exception {
		String log = "";
		for (int i = 0; i < 300 && !log.contains(text); i++) {
			Thread.sleep(100);
			log = Files.readString(output);
		}
		return log;
	}

	@Test
	void startsOnTheConfiguredPortAndStopsOnSigterm() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process process = launch("-Dquarkus.http.port=" + port);
		String log = awaitOutput("Listening on:");
		assertTrue(log.contains("started in") && log.contains("Listening on: http://0.0.0.0:" + port), log);
		HttpResponse<String> response = HttpClient.newHttpClient().send(
				HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/q/health")).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode());
		assertTrue(response.body().contains("\"status\": \"UP\""), response.body());
		process.destroy();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		assertTrue(awaitOutput("stopped in").contains("health-service stopped in"));
	}

	@Test
	void aBadSettingFailsTheStartWithItsMessage() throws Exception {
		Process process = launch("-Dquarkus.http.port=eighty");
		// waitFor returns false on timeout, so this fails if the JVM is still running after 30 s.
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		assertEquals(1, process.exitValue());
		String log = Files.readString(output);
		assertTrue(log.contains("Failed to start application") && log.contains("quarkus.http.port")
				&& log.contains("\"eighty\""), log);
	}
}
