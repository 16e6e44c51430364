/*
 * Builds the HTTP request-body handler and stores it in the shared startup context under
 * "proxykey50", where the router-finalizing task reads it back. deploy records the step name and
 * hands off to deploy_0. deploy_0 assembles a VertxHttpRecorder from the static Config objects and
 * asks it for the handler.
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

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      // Set before deploy_0 runs, so the context carries this step's name while the work below
      // happens.
      context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
      ManagementInterfaceBuildTimeConfig managementBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
      HttpConfiguration httpConfiguration = Config.HttpConfiguration;
      ManagementInterfaceConfiguration managementConfiguration = Config.ManagementInterfaceConfiguration;
      // Only the two runtime configurations are wrapped in RuntimeValue; the build-time objects go
      // to the constructor as they are.
      RuntimeValue httpConfigValue = new RuntimeValue(httpConfiguration);
      RuntimeValue managementConfigValue = new RuntimeValue(managementConfiguration);
      VertxHttpRecorder recorder = new VertxHttpRecorder(httpBuildTimeConfig, managementBuildTimeConfig,
              httpConfigValue, managementConfigValue);
      // The key string must match the lookup in the finalize-router task; renaming it on one side
      // alone breaks that link.
      context.putValue("proxykey50", recorder.createBodyHandler());
   }

   public Object[] $quarkus$createArray()
   {
      // Each call returns a new zero-length array, so deploy_0 receives no results from any
      // earlier call.
      Object[] array = new Object[0];
      return array;
   }
}
