/*
 * Presents one singleton bean to ArC, built from a fixed identifier, type set, qualifier set and
 * creation function. get routes each request through the active Singleton context, which calls
 * create once and then returns that same instance. create runs the function with a fresh
 * creational context.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * A singleton bean of the given types and qualifiers, created by a function.
 */
public class SyntheticBean implements InjectableBean<Object> {

	private final String identifier;
	private final Set<Type> types;
	private final Set<Annotation> qualifiers;
	/**
	 * Whatever this returns is what create returns; nothing checks it against types.
	 */
	private final Function<SyntheticCreationalContextImpl<Object>, ?> creator;

	public SyntheticBean(String identifier, Set<Type> types, Set<Annotation> qualifiers,
			Function<SyntheticCreationalContextImpl<Object>, ?> creator) {
		this.identifier = identifier;
		// The sets are kept as given, not copied, so a caller that changes them later changes what
		// getTypes and getQualifiers report.
		this.types = types;
		this.qualifiers = qualifiers;
		this.creator = creator;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public Class<? extends Annotation> getScope() {
		return Singleton.class;
	}

	@Override
	public Set<Type> getTypes() {
		return types;
	}

	@Override
	public Set<Annotation> getQualifiers() {
		return qualifiers;
	}

	@Override
	public Class<?> getBeanClass() {
		// Every instance reports the same bean class, so beans are told apart only by identifier,
		// types and qualifiers.
		return SyntheticBean.class;
	}

	@Override
	public Object create(CreationalContext<Object> creationalContext) {
		// Wraps the container's creational context with two empty maps; the function gets no other
		// input.
		return creator.apply(new SyntheticCreationalContextImpl<>(creationalContext, Map.of(), Map.of()));
	}

	@Override
	public Object get(CreationalContext<Object> creationalContext) {
		// Calling create directly would build a new instance on every call; the Singleton context
		// keeps one instance per bean.
		return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
	}
}
