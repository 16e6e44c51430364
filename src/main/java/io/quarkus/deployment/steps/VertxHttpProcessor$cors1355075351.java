/*
 * Creates the CORS handler from the runtime HTTP configuration and stores it under "proxykey20",
 * where the router-finalizing task reads it and wraps it in a filter, so this task has to run
 * before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxHttpProcessor.cors");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      HttpConfiguration httpConfiguration = Config.HttpConfiguration;
      // CORSRecorder takes only the HTTP runtime configuration, unlike the VertxHttpRecorder
      // steps, which also need build-time and management settings.
      CORSRecorder recorder = new CORSRecorder(httpConfiguration);
      context.putValue("proxykey20", recorder.corsHandler());
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
