/*
 * Builds the bean list that ArC starts with. The health reporter is constructed right here, and
 * twelve other beans get their instances from functions looked up by identifier in
 * ArcRecorder.syntheticBeanProviders. synthetic gives each of those twelve beans its listed types
 * plus Object, and either the default qualifiers or one qualifier together with Any. getComponents
 * then adds the names of the built-in qualifiers and of each qualifier those beans carry. The
 * lookup sits inside each creation lambda, so a function has to be registered before its bean is
 * first created, not before getComponents runs.
 */
package io.quarkus.arc.setup;

import io.quarkiverse.operatorsdk.runtime.QuarkusConfigurationService;
import io.javaoperatorsdk.operator.api.config.ConfigurationService;
import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.kubernetes.client.KubernetesResources;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.virtual.threads.VirtualThreads;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Named;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * Gives ArC the beans and qualifiers of this application: the health reporter and the synthetic beans whose
 * creation functions the SyntheticBeansProcessor steps register.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

	@Override
	public Components getComponents(CurrentContextFactory currentContextFactory) {
		SyntheticBean reporter = new SyntheticBean("io_smallrye_health_SmallRyeHealthReporter",
				Set.of(SmallRyeHealthReporter.class, Object.class), Qualifiers.DEFAULT_QUALIFIERS, context -> {
					SmallRyeHealthReporter instance = new SmallRyeHealthReporter();
					// SyntheticBean.create only applies this function, so nothing else calls
					// postConstruct on the reporter; it has to happen here, before the instance is
					// returned.
					instance.postConstruct();
					return instance;
				});
		// Some beans share a type and differ only by qualifier: the two EventLoopGroup beans carry
		// BossEventLoopGroup and MainEventLoopGroup. ExecutorService is a type of both the
		// scheduled executor (default qualifiers) and the VirtualThreads executor, so an
		// unqualified ExecutorService lookup matches only the scheduled one.
		List<InjectableBean<?>> beans = List.of(reporter,
				synthetic("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024",
						new AnnotationLiteral<KubernetesResources>() {}, Class[].class),
				synthetic("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", null,
						JacksonSupport.class),
				synthetic("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3",
						BossEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class),
				synthetic("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8",
						MainEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class),
				synthetic("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", null,
						SmallRyeManagedExecutor.class, ManagedExecutor.class),
				synthetic("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a",
						new AnnotationLiteral<CommandLineArguments>() {}, String[].class),
				synthetic("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", null,
						ScheduledExecutorService.class, ExecutorService.class, Executor.class),
				synthetic("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", null, Router.class),
				synthetic("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4",
						VirtualThreads.Literal.INSTANCE, ExecutorService.class, Executor.class),
				synthetic("io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4",
						null, QuarkusConfigurationService.class, ConfigurationService.class),
				synthetic("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", null,
						io.vertx.mutiny.ext.web.Router.class),
				synthetic("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", null, Vertx.class));
		// Set.of throws IllegalArgumentException on a duplicate name, so each name may appear
		// once. The five names after Destroyed are exactly the qualifiers passed to synthetic
		// above.
		Set<String> qualifiers = Set.of(Any.class.getName(), Default.class.getName(), Named.class.getName(),
				Initialized.class.getName(), BeforeDestroyed.class.getName(), Destroyed.class.getName(),
				KubernetesResources.class.getName(), BossEventLoopGroup.class.getName(),
				MainEventLoopGroup.class.getName(), CommandLineArguments.class.getName(), VirtualThreads.class.getName());
		// Only the bean list and the qualifier names carry content; every other argument is empty,
		// and List::of yields a new empty list on each call.
		return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(),
				qualifiers, Map.of());
	}

	/**
	 * A null qualifier selects the default qualifiers; any other value yields that qualifier plus
	 * Any and no Default, so the bean is found only by naming the qualifier.
	 */
	private static SyntheticBean synthetic(String identifier, Annotation qualifier, Type... types) {
		// HashSet drops a repeated type, so passing Object.class in types is harmless; List.of
		// throws NullPointerException if any type is null.
		Set<Type> beanTypes = new HashSet<>(List.of(types));
		beanTypes.add(Object.class);
		// Set.of would throw if qualifier were Any itself, because the two elements would be
		// equal. If get yields null for this identifier, apply throws NullPointerException when
		// the bean is first created, not here.
		return new SyntheticBean(identifier, beanTypes,
				qualifier == null ? Qualifiers.DEFAULT_QUALIFIERS : Set.of(qualifier, Any.Literal.INSTANCE),
				context -> ArcRecorder.syntheticBeanProviders.get(identifier).apply(context));
	}
}
