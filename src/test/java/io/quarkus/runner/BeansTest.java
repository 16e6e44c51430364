/*
 * Starts the whole application on a free port, then asks the global ArC container for each
 * synthetic bean. It checks identity where another reference to the same object exists, and
 * non-null otherwise. Qualified beans are looked up with their qualifier literal, since they carry
 * no Default qualifier.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.quarkiverse.operatorsdk.runtime.QuarkusConfigurationService;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.kubernetes.client.KubernetesResources;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.virtual.threads.VirtualThreads;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import jakarta.enterprise.util.AnnotationLiteral;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.Test;

/**
 * Job 11: after start the container resolves each synthetic bean to the live object.
 */
class BeansTest {

	@Test
	void theContainerResolvesTheSyntheticBeans() throws Exception {
		// Port 0 lets the OS pick a free port. The socket is closed before the application binds
		// it, and readConfig picks up the property during start.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("quarkus.http.port", String.valueOf(socket.getLocalPort()));
		}
		// Passed to start, then compared by content with the CommandLineArguments String[] bean.
		String[] args = { "--mode", "check" };
		ApplicationImpl app = new ApplicationImpl();
		app.start(args);
		ArcContainer container = Arc.container();
		// assertSame rather than equals: the bean must be the very Vertx instance the recorder
		// holds.
		assertSame(VertxCoreRecorder.getVertx().get(), container.instance(Vertx.class).get());
		Router router = container.instance(Router.class).get();
		assertTrue(router.getRoutes().size() > 0);
		// The Mutiny Router bean must wrap the same core router, checked through getDelegate.
		assertSame(router, container.instance(io.vertx.mutiny.ext.web.Router.class).get().getDelegate());
		EventLoopGroup boss = container.instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get();
		EventLoopGroup main = container.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get();
		assertNotNull(boss);
		assertNotNull(main);
		// The two EventLoopGroup beans differ only by qualifier and must resolve to different
		// objects.
		assertNotSame(boss, main);
		assertNotNull(container.instance(ScheduledExecutorService.class).get());
		// assertArrayEquals compares elements, so a copy of args with the same contents also
		// passes.
		assertArrayEquals(args, container.instance(String[].class, new AnnotationLiteral<CommandLineArguments>() {}).get());
		assertNotNull(container.instance(JacksonSupport.class).get());
		assertTrue(container.instance(Class[].class, new AnnotationLiteral<KubernetesResources>() {}).get().length > 0);
		assertNotNull(container.instance(ManagedExecutor.class).get());
		assertNotNull(container.instance(ExecutorService.class, VirtualThreads.Literal.INSTANCE).get());
		// isResolvable checks that the lookup resolves to a single bean without creating an
		// instance.
		assertTrue(container.select(QuarkusConfigurationService.class).isResolvable());
		app.stop();
	}
}
