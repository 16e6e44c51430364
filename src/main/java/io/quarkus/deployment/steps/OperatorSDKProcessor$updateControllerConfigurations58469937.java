/*
 * Startup step that builds CRD settings from the build-time operator configuration and asks the
 * recorder for a configuration service supplier. It reads Config statics and bundled properties,
 * never the context, so it depends only on Config.readConfig having run first, which doStart does
 * before any step.
 */
package io.quarkus.deployment.steps;

import io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.CRDGenerationInfo;
import io.quarkiverse.operatorsdk.runtime.ConfigurationServiceRecorder;
import io.quarkiverse.operatorsdk.runtime.Version;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stores the operator configuration service supplier, with no controllers, under proxykey69.
 */
public class OperatorSDKProcessor$updateControllerConfigurations58469937 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("OperatorSDKProcessor.updateControllerConfigurations");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      ConfigurationServiceRecorder recorder = new ConfigurationServiceRecorder();
      // This field is null until Config.readConfig runs, and then accessing crd below would throw
      // NullPointerException.
      BuildTimeOperatorConfiguration buildTimeConfiguration = Config.BuildTimeOperatorConfiguration;
      // An unset apply option counts as false; validate is passed as read. The map and set start
      // fresh and empty.
      CRDGenerationInfo crdInfo = new CRDGenerationInfo(buildTimeConfiguration.crd.apply.orElse(false),
              buildTimeConfiguration.crd.validate, new HashMap(), new HashSet());
      // Version.loadFromProperties runs each time the step runs. The HashMap here is a separate
      // empty map from the one in crdInfo, and both configuration roots come from Config.
      context.putValue("proxykey69", recorder.configurationServiceSupplier(Version.loadFromProperties(), new HashMap(),
              crdInfo, Config.RunTimeOperatorConfiguration, buildTimeConfiguration));
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
