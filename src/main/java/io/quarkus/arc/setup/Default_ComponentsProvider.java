package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.impl.Qualifiers;
import io.smallrye.health.SmallRyeHealthReporter;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.inject.Named;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives ArC the beans and qualifiers of this application.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

	@Override
	public Components getComponents(CurrentContextFactory currentContextFactory) {
		SyntheticBean reporter = new SyntheticBean("io_smallrye_health_SmallRyeHealthReporter",
				Set.of(SmallRyeHealthReporter.class, Object.class), Qualifiers.DEFAULT_QUALIFIERS, context -> {
					SmallRyeHealthReporter instance = new SmallRyeHealthReporter();
					instance.postConstruct();
					return instance;
				});
		Set<String> qualifiers = Set.of(Any.class.getName(), Default.class.getName(), Named.class.getName(),
				Initialized.class.getName(), BeforeDestroyed.class.getName(), Destroyed.class.getName());
		return new Components(List.of(reporter), List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(),
				qualifiers, Map.of());
	}
}
