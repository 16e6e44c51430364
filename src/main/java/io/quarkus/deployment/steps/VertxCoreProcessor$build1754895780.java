/*
 * Configures Vert.x from the quarkus.vertx config mapping, the static ThreadPoolConfig, launch
 * mode NORMAL, the shutdown context, an empty customizer list and the executor at proxykey35, and
 * stores the result at proxykey40. It then stores the recorder's main and boss suppliers at
 * proxykey41 and proxykey42. The runtime synthetic beans task wraps these three values as creators
 * for the Vertx bean and the two EventLoopGroup beans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements StartupTask {

	public VertxCoreProcessor$build1754895780() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.build");
		final Object[] array = this.$quarkus$createArray();
		this.deploy_0(context, array);
	}

	public void deploy_0(final StartupContext context, final Object[] array) {
		VertxCoreRecorder coreRecorder = new VertxCoreRecorder();
		// The cast to SmallRyeConfig is what gives access to getConfigMapping; a Config of any
		// other implementation would throw ClassCastException here.
		SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();

		VertxConfiguration configMapping = config.getConfigMapping(VertxConfiguration.class, "quarkus.vertx");

		ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
		// Nothing is added to this list, so configureVertx receives zero customizers.
		List customizers = new ArrayList();
		LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		// This read depends on ThreadPoolSetup having already put its executor under proxykey35.
		Object executor = context.getValue("proxykey35");

		context.putValue("proxykey40",
				coreRecorder.configureVertx(
						configMapping, threadPoolConfig,
						launchMode, (ShutdownContext) shutdownContext,
						customizers, (ExecutorService) executor));

		Object supplier = coreRecorder.mainSupplier();
		context.putValue("proxykey41", supplier);

		supplier = coreRecorder.bossSupplier();
		context.putValue("proxykey42", supplier);
	}

	public Object[] $quarkus$createArray() {
		final Object[] proxy = new Object[0];
		return proxy;
	}
}
