/*
 * Builds the framework router from the Vert.x supplier under "proxykey40", stores it under
 * "proxykey64", and then registers seven health endpoints on it. Each endpoint is a BasicRoute
 * paired with a SmallRye handler and the NORMAL handler type. Every registration reads
 * "proxykey64" from the context again instead of reusing the local router, so all seven routes
 * land on whatever object is stored under that key. The finalize-router task later mounts this
 * router under "/q/" on the main router, so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter938601780 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      // Set before deploy_0 runs, so the context carries this step's name while the routes are
      // added.
      context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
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
      // The pre-initialize task makes the same recorder call for the main router; this result is
      // stored under a different key and serves as the framework router.
      Object router = recorder.initializeRouter((Supplier) vertx);
      context.putValue("proxykey64", router);

      BasicRoute healthRoute = new BasicRoute();
      // Paths are relative to the framework router; the route object carries only its path here.
      healthRoute.setPath("/health");
      SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();

      Object healthRouter = context.getValue("proxykey64");

      // valueOf throws IllegalArgumentException if no HandlerType of that name exists; all seven
      // routes use the same NORMAL type.
      HandlerType healthType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) healthRouter, healthRoute, healthHandler, healthType);

      BasicRoute livenessRoute = new BasicRoute();
      livenessRoute.setPath("/health/live");
      SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();

      Object livenessRouter = context.getValue("proxykey64");

      HandlerType livenessType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) livenessRouter, livenessRoute, livenessHandler, livenessType);

      BasicRoute readinessRoute = new BasicRoute();
      readinessRoute.setPath("/health/ready");
      SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();

      Object readinessRouter = context.getValue("proxykey64");

      HandlerType readinessType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) readinessRouter, readinessRoute, readinessHandler, readinessType);

      BasicRoute groupRoute = new BasicRoute();
      // This path covers the group listing itself; individual groups beneath it go to a separate
      // route and handler below.
      groupRoute.setPath("/health/group");
      SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();

      Object groupRouter = context.getValue("proxykey64");

      HandlerType groupType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) groupRouter, groupRoute, groupHandler, groupType);

      BasicRoute individualGroupRoute = new BasicRoute();
      individualGroupRoute.setPath("/health/group/*");
      SmallRyeIndividualHealthGroupHandler individualGroupHandler = new SmallRyeIndividualHealthGroupHandler();

      Object individualGroupRouter = context.getValue("proxykey64");

      HandlerType individualGroupType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) individualGroupRouter, individualGroupRoute,
              individualGroupHandler, individualGroupType);

      BasicRoute wellnessRoute = new BasicRoute();
      // Wellness checks get their own path, separate from liveness and readiness.
      wellnessRoute.setPath("/health/well");
      SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();

      Object wellnessRouter = context.getValue("proxykey64");

      HandlerType wellnessType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) wellnessRouter, wellnessRoute, wellnessHandler, wellnessType);

      BasicRoute startupRoute = new BasicRoute();
      // Last of the seven routes; the addRoute calls run in the order written here.
      startupRoute.setPath("/health/started");
      SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();

      Object startupRouter = context.getValue("proxykey64");

      HandlerType startupType = HandlerType.valueOf("NORMAL");

      recorder.addRoute((RuntimeValue) startupRouter, startupRoute, startupHandler, startupType);
   }

   public Object[] $quarkus$createArray()
   {
      // Each call returns a new zero-length array, so deploy_0 receives no results from any
      // earlier call.
      Object[] array = new Object[0];
      return array;
   }
}
