/*
 * Completes HTTP routing by combining values that earlier tasks left in the shared context: the
 * main and Mutiny routers ("proxykey51", "proxykey52"), the framework router ("proxykey64"), the
 * CORS handler ("proxykey20"), the body handler ("proxykey50"), and the Vert.x supplier, bean
 * container and executor. It first creates and stores a graceful-shutdown filter, then mounts the
 * framework router under "/q/" on the main router. Next it wraps the CORS handler as a
 * priority-300 filter and hands everything to VertxHttpRecorder.finalizeRouter. Each looked-up
 * value is cast to the type that call expects, so a value of another type under the same key fails
 * with ClassCastException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter2040953008 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
      ManagementInterfaceBuildTimeConfig managementBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
      HttpConfiguration httpConfiguration = Config.HttpConfiguration;
      ManagementInterfaceConfiguration managementConfiguration = Config.ManagementInterfaceConfiguration;
      RuntimeValue httpConfigValue = new RuntimeValue(httpConfiguration);
      RuntimeValue managementConfigValue = new RuntimeValue(managementConfiguration);
      VertxHttpRecorder recorder = new VertxHttpRecorder(httpBuildTimeConfig, managementBuildTimeConfig,
              httpConfigValue, managementConfigValue);
      GracefulShutdownFilter gracefulShutdownFilter = recorder.createGracefulShutdownHandler();
      // Stored under "proxykey95" and read back below as shutdownFilter, so finalizeRouter
      // receives this same instance through the context.
      context.putValue("proxykey95", gracefulShutdownFilter);

      Object mainRouter = context.getValue("proxykey51");
      Object frameworkRouter = context.getValue("proxykey64");
      String frameworkRootPath = "/q/";
      // Attaches the router built by the initialize-router task, which holds the health routes, to
      // the main router; the "/q/" path matches nonApplicationRootPath passed to finalizeRouter
      // later.
      recorder.mountFrameworkRouter((RuntimeValue) mainRouter,
              (RuntimeValue) frameworkRouter, frameworkRootPath);

      // Capacity 1 fits the single entry added below, the CORS filter.
      ArrayList filters = new ArrayList(1);
      Filters.SimpleFilter corsFilter = new Filters.SimpleFilter();
      // false registers the CORS handler as a normal request filter, not as a failure handler.
      corsFilter.setFailureHandler(false);
      Handler corsHandler = (Handler) context.getValue("proxykey20");
      corsFilter.setHandler(corsHandler);
      // The priority travels with the filter inside the list handed to finalizeRouter.
      corsFilter.setPriority(300);
      filters.add(corsFilter);

      // The list stays empty, so no management filters reach finalizeRouter.
      ArrayList managementFilters = new ArrayList();
      LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig;
      // An empty Optional is passed for the main-router runtime value argument.
      Optional mainRouterRuntimeValue = Optional.empty();
      // There are no body handler conditions; the empty array keeps the argument non-null.
      BooleanSupplier[] requireBodyHandlerConditions = new BooleanSupplier[0];
      ShutdownConfig shutdownConfig = Config.ShutdownConfig;
      String nonApplicationRootPath = "/q/";
      Object beanContainer = context.getValue("proxykey90");
      Object vertx = context.getValue("proxykey40");
      String rootPath = "/";
      // Same key as mainRouter above, so this is the router the framework router was just mounted
      // onto.
      Object httpRouter = context.getValue("proxykey51");
      Object mutinyRouter = context.getValue("proxykey52");
      Object frameworkRouterValue = context.getValue("proxykey64");

      // valueOf looks the constant up by name and throws IllegalArgumentException if no constant
      // of that name exists.
      LaunchMode launchMode = LaunchMode.valueOf("NORMAL");

      Object bodyHandler = context.getValue("proxykey50");
      // This is the filter created at the top of this method, fetched back by its key.
      Object shutdownFilter = context.getValue("proxykey95");
      Object executor = context.getValue("proxykey35");

      // Apart from the context values, finalizeRouter gets only the CORS filter, an empty
      // management list, no body-handler conditions and two null arguments.
      recorder.finalizeRouter((BeanContainer) beanContainer, null, filters, managementFilters,
              (Supplier) vertx, liveReloadConfig, mainRouterRuntimeValue, (RuntimeValue) httpRouter,
              (RuntimeValue) mutinyRouter, (RuntimeValue) frameworkRouterValue, null, rootPath,
              nonApplicationRootPath, launchMode, requireBodyHandlerConditions,
              (Handler) bodyHandler, (GracefulShutdownFilter) shutdownFilter, shutdownConfig, (Executor) executor);
   }

   public Object[] $quarkus$createArray()
   {
      // Each call returns a new zero-length array, so deploy_0 receives no results from any
      // earlier call.
      Object[] array = new Object[0];
      return array;
   }
}
