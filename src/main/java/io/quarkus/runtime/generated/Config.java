/*
 * Holds the configuration roots that startup steps read, as public static fields that stay null
 * until readConfig runs. readConfig builds a SmallRyeConfig with the Vert.x mapping registered,
 * installs it through QuarkusConfigFactory, then fills each field through ConfigInstantiator. Each
 * call replaces every field, so starting the application again, as CorsTest does, rereads the
 * settings, including system properties changed in between.
 */
package io.quarkus.runtime.generated;

import io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxConfigBuilder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.smallrye.config.SmallRyeConfig;

/**
 * The configuration roots the startup steps read, filled from the run-time configuration by readConfig.
 */
public class Config {

	/**
	 * Steps read these fields directly, for example ShutdownConfig in setupShutdown and the two
	 * operator roots in updateControllerConfigurations.
	 */
	public static ThreadPoolConfig ThreadPoolConfig;
	public static HttpBuildTimeConfig HttpBuildTimeConfig;
	public static ManagementInterfaceBuildTimeConfig ManagementInterfaceBuildTimeConfig;
	public static HttpConfiguration HttpConfiguration;
	public static ManagementInterfaceConfiguration ManagementInterfaceConfiguration;
	public static LiveReloadConfig LiveReloadConfig;
	public static ShutdownConfig ShutdownConfig;
	public static VirtualThreadsConfig VirtualThreadsConfig;
	public static RunTimeOperatorConfiguration RunTimeOperatorConfiguration;
	public static BuildTimeOperatorConfiguration BuildTimeOperatorConfiguration;

	public static void readConfig() {
		// The quarkus.vertx prefix here must match the one eventLoopCount asks getConfigMapping
		// for, or that lookup finds no mapping.
		SmallRyeConfig config = new VertxConfigBuilder()
				.configBuilder(ConfigUtils.configBuilder(true, LaunchMode.NORMAL))
				.withMapping(VertxConfiguration.class, "quarkus.vertx")
				.build();
		// Installed before the roots are filled and before any step runs, so eventLoopCount finds
		// this config through ConfigProvider.
		QuarkusConfigFactory.setConfig(config);
		// handleObject takes a constructor reference and returns the filled object; the assignment
		// replaces any value left from an earlier call.
		ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
		HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
		ManagementInterfaceBuildTimeConfig = ConfigInstantiator.handleObject(ManagementInterfaceBuildTimeConfig::new);
		HttpConfiguration = ConfigInstantiator.handleObject(HttpConfiguration::new);
		ManagementInterfaceConfiguration = ConfigInstantiator.handleObject(ManagementInterfaceConfiguration::new);
		LiveReloadConfig = ConfigInstantiator.handleObject(LiveReloadConfig::new);
		ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
		VirtualThreadsConfig = ConfigInstantiator.handleObject(VirtualThreadsConfig::new);
		RunTimeOperatorConfiguration = ConfigInstantiator.handleObject(RunTimeOperatorConfiguration::new);
		BuildTimeOperatorConfiguration = ConfigInstantiator.handleObject(BuildTimeOperatorConfiguration::new);
	}
}
