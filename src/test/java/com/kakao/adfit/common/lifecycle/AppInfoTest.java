/*
 * Checks, under Robolectric, that AppInfo reads an installed package's app name, version name and
 * signature hash. For a package the package manager does not know, it gives "unknown" names and a
 * zero hash and logs under the AdFit tag. With several signatures, the hash comes from the first
 * one.
 */
package com.kakao.adfit.common.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

	@Test
	public void appInfoReadsTheManifestAndFallsBackWhenThePackageIsMissing() {
		Application app = RuntimeEnvironment.getApplication();
		String self = app.getPackageName();
		assertEquals("Fun Omok", AppInfo.INSTANCE.getAppName(app, self));
		assertEquals("1.0", AppInfo.INSTANCE.getVersionName(app, self));
		// The app's own package yields a hash of 0 here, the same value a missing package gets
		// below.
		assertEquals(0, AppInfo.INSTANCE.getSignatureHash(app, self));

		assertEquals("unknown", AppInfo.INSTANCE.getAppName(app, "not.installed"));
		assertEquals("unknown", AppInfo.INSTANCE.getVersionName(app, "not.installed"));
		// The failed lookups leave at least one log entry under the AdFit tag.
		assertFalse(ShadowLog.getLogsForTag("AdFit").isEmpty());
		assertEquals(0, AppInfo.INSTANCE.getSignatureHash(app, "not.installed"));

		PackageInfo signed = new PackageInfo();
		signed.packageName = "signed.app";
		Signature signature = new Signature("0a0b");
		signed.signatures = new Signature[] {signature, new Signature("0c0d")};
		shadowOf(app.getPackageManager()).installPackage(signed);
		// Two signatures are installed, and the hash matches the hashCode of the first one.
		assertEquals(signature.hashCode(), AppInfo.INSTANCE.getSignatureHash(app, "signed.app"));
	}
}
