/*
 * Drives a LifecycleRegistry by hand, without Robolectric, to check the binding helpers.
 * bindOnDestroy, given either an owner or its lifecycle, calls back at ON_DESTROY and leaves its
 * binding disposed, but stays silent if it was disposed first. bindForegroundBackground reports
 * each ON_START and ON_STOP until it is disposed. Every callback appends its name to the shared
 * calls list, and the tests compare that list.
 */
package com.kakao.adfit.common.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class LifecycleBindingTest {
	private final List<String> calls = new ArrayList<>();

	/**
	 * A minimal LifecycleOwner whose registry the tests push through events with
	 * handleLifecycleEvent.
	 */
	private static final class Owner implements LifecycleOwner {
		final LifecycleRegistry registry = new LifecycleRegistry(this);

		@Override
		public Lifecycle getLifecycle() {
			return registry;
		}
	}

	/**
	 * Each recorder returns Unit.INSTANCE, because the Kotlin function type expects a value back
	 * even from Java.
	 */
	private Function1<LifecycleBinding, Unit> record(String name) {
		return binding -> {
			calls.add(name);
			return Unit.INSTANCE;
		};
	}

	@Test
	public void destroyBindingCallsBackOnceUnlessDisposedFirst() {
		Owner owner = new Owner();
		owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
		LifecycleBinding byOwner = LifecycleBindingKt.bindOnDestroy(owner, record("owner"));
		LifecycleBindingKt.bindOnDestroy(owner.registry, record("lifecycle"));
		LifecycleBinding disposed = LifecycleBindingKt.bindOnDestroy(owner.registry, record("disposed"));
		// Disposing twice must not throw, and a binding disposed before ON_DESTROY never calls
		// back.
		disposed.dispose();
		disposed.dispose();

		owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
		// Sorted so the check does not depend on the order in which the registry notifies its
		// observers.
		Collections.sort(calls);
		assertEquals(Arrays.asList("lifecycle", "owner"), calls);
		assertTrue(byOwner.getDisposed());
	}

	@Test
	public void foregroundBindingFollowsStartAndStopUntilDisposed() {
		Owner owner = new Owner();
		LifecycleBinding binding = LifecycleBindingKt.bindForegroundBackground(
				owner.registry, record("foreground"), record("background"));
		owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
		owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
		owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
		binding.dispose();
		// This ON_STOP comes after dispose, so no second "background" is recorded.
		owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
		assertEquals(Arrays.asList("foreground", "background", "foreground"), calls);
	}
}
