/*
 * Startup step that finds KubernetesResource implementations through the Java service loader and
 * passes their class names to the serialization recorder.
 */
package io.quarkus.deployment.steps;

import io.fabric8.kubernetes.api.model.KubernetesResource;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ServiceLoader;

/**
 * Stores the Kubernetes resource classes the service loader lists under proxykey55.
 */
public class KubernetesResourceBuildStep$kubernetesResourceClasses1885090519 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("KubernetesResourceBuildStep.kubernetesResourceClasses");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      KubernetesSerializationRecorder recorder = new KubernetesSerializationRecorder();
      // Provider.type() gives each class without creating an instance. Names keep the order in
      // which they are discovered, and with no registered providers the array is empty.
      // ServiceLoader.load(Class) searches with the thread's context class loader.
      String[] names = ServiceLoader.load(KubernetesResource.class).stream()
              .map(provider -> provider.type().getName()).toArray(String[]::new);
      // The recorder receives the array even when it is empty.
      context.putValue("proxykey55", recorder.initKubernetesResources(names));
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
