/*
 * Creates a context handler with VertxCoreRecorder.executionContextHandler(true) and stores it at
 * proxykey23. ThreadPoolSetup reads it there as the ContextHandler for its executor, so this task
 * has to run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers780169010 implements StartupTask {

	public VertxCoreProcessor$createVertxContextHandlers780169010() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
		final Object[] array = this.$quarkus$createArray();
		this.deploy_0(context, array);
	}

	public void deploy_0(final StartupContext context, final Object[] array) {
		VertxCoreRecorder coreRecorder = new VertxCoreRecorder();
		Object handler = coreRecorder.executionContextHandler(true);
		context.putValue("proxykey23", handler);
	}

	public Object[] $quarkus$createArray() {
		return new Object[0];
	}
}
