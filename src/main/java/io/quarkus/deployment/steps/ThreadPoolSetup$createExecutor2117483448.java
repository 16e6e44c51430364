/*
 * Builds an executor by calling ExecutorRecorder.setupRunTime with the ThreadPoolConfig, the
 * shutdown context, launch mode NORMAL, the thread factory at proxykey11 and the context handler
 * at proxykey23, then stores the result at proxykey35. proxykey23 is put by
 * VertxCoreProcessor.createVertxContextHandlers, so that task has to run first.
 * VertxCoreProcessor.build and the runtime synthetic beans task later read proxykey35.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

	public ThreadPoolSetup$createExecutor2117483448() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
		final Object[] array = this.$quarkus$createArray();
		this.deploy_0(context, array);
	}

	public void deploy_0(final StartupContext context, final Object[] array) {
		ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
		ExecutorRecorder executorRecorder = new ExecutorRecorder(threadPoolConfig);
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		// valueOf resolves the enum constant by its name; a name with no matching constant would
		// throw IllegalArgumentException.
		LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
		Object threadFactory = context.getValue("proxykey11");
		Object contextHandler = context.getValue("proxykey23");
		context.putValue("proxykey35", executorRecorder.setupRunTime(
				(ShutdownContext) shutdownContext, launchMode, (ThreadFactory) threadFactory,
				(ContextHandler) contextHandler));
	}

	public Object[] $quarkus$createArray() {
		final Object[] proxy = new Object[0];
		return proxy;
	}
}
