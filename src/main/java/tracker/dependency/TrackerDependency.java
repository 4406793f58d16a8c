/*
 * Supplies a dependency whose result depends on two boolean checks and a time window. create()
 * returns a new instance built with a fixed tag and logger. o always returns c_2.d(), and q picks
 * one of three results from values reached through the given context.
 */
package tracker.dependency;

import F7.e_2;

import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.DependencyApi;

import e7.c_2;

import u7.h_2;

public final class TrackerDependency
		extends F7.a_2
{
	public static final    String         TAG    = e_2.S;
	public static final    ClassLoggerApi logger = H7.a_2.f().c("Tracker", TAG);
	
	public TrackerDependency() { super(TAG, logger); }
	
	public static DependencyApi create() { return new TrackerDependency(); }
	
	@Override
	public DependencyConfigApi o(final F7.d_2 context) {
		return c_2.d();
	}
	
	@Override
	public DependencyResultApi q(final F7.d_2 context) {
		// If either check on context.b fails, q returns e7.d_2.d() without reading h_2.b().
		if (!context.b.init().i0()) {
			return e7.d_2.d();
		}
		
		if (!context.b.q().M()) {
			return e7.d_2.d();
		}
		
		// Compare the current time against the computed target time.
		final long targetTimeMillis =
				context.b.q().X() +
						context.b.init().R().g().a();
		
		// The comparison is strict, so a reading equal to the target falls through to e(0). For
		// example, X() = 1000 plus 1500 gives a target of 2500: a reading of 2600 returns c(), and
		// 2400 returns e(100). The return below calls h_2.b() a second time.
		if (h_2.b() > targetTimeMillis) {
			return e7.d_2.c();
		}
		
		// Otherwise, report the time left until the target.
		return e7.d_2.e(targetTimeMillis - h_2.b());
	}
}
