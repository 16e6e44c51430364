/*
 * Creates the main application router from the Vert.x supplier under "proxykey40" and stores it
 * under "proxykey51". It then builds a Mutiny router on top of it and stores that under
 * "proxykey52". The finalize-router task reads both keys, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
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
      Object vertx = context.getValue("proxykey40");
      // Same recorder call as the framework router in the initialize-router task, but the result
      // is kept under "proxykey51" as the main router.
      Object router = recorder.initializeRouter((Supplier) vertx);
      context.putValue("proxykey51", router);

      // Read back from the context right after storing it, so createMutinyRouter wraps exactly the
      // value published under "proxykey51".
      Object routerValue = context.getValue("proxykey51");
      Object mutinyRouter = recorder.createMutinyRouter((RuntimeValue) routerValue);
      // Stored under "proxykey52", which the finalize-router task passes on as the Mutiny router.
      context.putValue("proxykey52", mutinyRouter);
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
