/*
 * Runs the application's startup as a fixed chain of steps that share one StartupContext. Each
 * step reads values that earlier steps stored under keys and stores its own, so the order of the
 * list is the data flow. For example, initializeContainer stores proxykey89, which
 * notifyBeanContainerListeners reads next, and finalizeRouter stores proxykey95 before
 * setupShutdown reads it. doStop closes the same context that doStart created.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.generated.Config;

import java.util.List;

/**
 * The application Quarkus.run loads: fills Config, then runs every startup step in order on one context.
 */
public class ApplicationImpl extends Application {

	static {
		// Runs once, when the class loads, before any instance exists or start is called.
		Timing.staticInitStarted(false);
	}

	/**
	 * Replaced on each doStart, so an application started again gets a new context.
	 */
	private StartupContext context;

	public ApplicationImpl() {
		super(false);
	}

	@Override
	protected void doStart(String[] args) {
		// Must come first: several steps read Config's static fields directly, and those stay null
		// until this call. It also rereads configuration on every start, so system properties set
		// just before start take effect.
		Config.readConfig();
		context = new StartupContext();
		context.setCommandLineArguments(args);
		// To add a step, place it after every step whose keys it reads and before every step that
		// reads its keys.
		List<StartupTask> steps = List.of(new VertxProcessor$currentContextFactory166049300(),
				new ArcProcessor$initializeContainer1770303700(),
				new ArcProcessor$notifyBeanContainerListeners1304312071(),
				new VertxCoreProcessor$createVertxContextHandlers780169010(),
				new VertxCoreProcessor$createVertxThreadFactory1036986175(),
				new VirtualThreadsProcessor$setup282338138(),
				new KubernetesResourceBuildStep$kubernetesResourceClasses1885090519(),
				new JacksonProcessor$jacksonSupport1959914842(),
				new SyntheticBeansProcessor$initStatic1190120725(),
				new ThreadPoolSetup$createExecutor2117483448(),
				new VertxCoreProcessor$build1754895780(),
				new VertxCoreProcessor$eventLoopCount1012482323(),
				new SmallRyeContextPropagationProcessor$build1909893707(),
				new OperatorSDKProcessor$updateControllerConfigurations58469937(),
				new VertxHttpProcessor$cors1355075351(),
				new VertxHttpProcessor$bodyHandler1176441513(),
				new VertxHttpProcessor$preinitializeRouter1141331088(),
				new SyntheticBeansProcessor$initRuntime975230615(),
				new VertxProcessor$build1650975632(),
				new VertxHttpProcessor$initializeRouter938601780(),
				new VertxHttpProcessor$finalizeRouter2040953008(),
				new ShutdownListenerBuildStep$setupShutdown1533204416(),
				new VertxHttpProcessor$openSocket189362710());
		try {
			for (StartupTask step : steps) {
				step.deploy(context);
			}
		} catch (RuntimeException e) {
			// Steps wrap checked exceptions in RuntimeException, so any failing step ends up here;
			// the context is closed and then the same exception propagates. An Error is not caught
			// here.
			context.close();
			throw e;
		}
		// Reached only after every step succeeded; the application name and feature list go into
		// the startup message.
		Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", Quarkus.class.getPackage().getImplementationVersion(),
				"cdi, jackson, kubernetes-client, operator-sdk, smallrye-context-propagation, smallrye-health, vertx",
				ConfigUtils.getProfiles(), false, false);
	}

	@Override
	protected void doStop() {
		context.close();
	}

	@Override
	public String getName() {
		// Also passed to printStartupTime as the name shown in the startup message.
		return "health-service";
	}
}
