/*
 * Starts the HTTP server. It builds a VertxHttpRecorder from the static configuration and calls
 * startServer with the Vert.x supplier ("proxykey40"), the shutdown context, the I/O thread
 * supplier ("proxykey32"), an empty WebSocket sub-protocol list and fixed boolean flags. An
 * IOException from startServer is rethrown as UncheckedIOException, because deploy_0 declares no
 * checked exceptions.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket189362710 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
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

      // Stays empty, so startServer gets no WebSocket sub-protocols.
      ArrayList websocketSubProtocols = new ArrayList();
      Object vertx = context.getValue("proxykey40");
      // Unlike the numbered proxy keys, this value is stored under the fully qualified
      // ShutdownContext class name.
      Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
      LaunchMode launchMode = LaunchMode.valueOf("NORMAL");

      Object ioThreads = context.getValue("proxykey32");

      try {
         // The four boolean literals are positional (false, true, false, true); their meaning
         // comes from startServer's parameter order, so swapping two of them compiles but changes
         // behavior.
         recorder.startServer((Supplier) vertx,
                 (ShutdownContext) shutdownContext, launchMode, false, true,
                 (Supplier) ioThreads, websocketSubProtocols, false, true);
      } catch (IOException e) {
         // The original IOException is kept as the cause of the unchecked wrapper.
         throw new UncheckedIOException(e);
      }
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
