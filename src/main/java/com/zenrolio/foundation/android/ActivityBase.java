/*
 * Base activity that wraps its context through LocaleOverride, passes every activity result to the
 * purchase manager, and sends each of the six start overloads through
 * UnwantedStartActivityDetector. User touches and key presses are reported to the detector first,
 * so later start requests are judged against them.
 */
package com.zenrolio.foundation.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.billing.PurchaseManager;

import locale.LocaleOverride;

public abstract class ActivityBase extends AppCompatActivity {

	/**
	 * A layout id of 0 makes AndroidX inflate no content view, so subclasses built this way call
	 * setContentView themselves.
	 */
	public ActivityBase() {
		this(0);
	}

	public ActivityBase(int layoutId) {
		super(layoutId);
	}

	/**
	 * Final and always true, so no subclass can opt out and attachBaseContext always wraps.
	 */
	protected final boolean usesLocaleWrapping() {
		return true;
	}

	@Override
	protected void attachBaseContext(@NonNull Context newBase) {
		super.attachBaseContext(usesLocaleWrapping() ? LocaleOverride.wrap(newBase) : newBase);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the purchase manager, whatever its request code, after the
		// activity's own handling.
		PurchaseManager.Companion.getInstance().handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// A start that follows a touch or key press is the user's own.
		UnwantedStartActivityDetector.getInstance().markUserInteraction();
	}

	@Override
	public void startActivities(@NonNull Intent[] intents) {
		if (UnwantedStartActivityDetector.getInstance().areAllowed(intents)) {
			super.startActivities(intents);
		}
	}

	@Override
	public void startActivity(@NonNull Intent intent) {
		// A refused start returns silently: nothing is launched and no exception is thrown.
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
			super.startActivity(intent);
		}
	}

	@Override
	public void startActivityForResult(@NonNull Intent intent, int requestCode) {
		// If refused, no result ever arrives in onActivityResult for this requestCode.
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
			super.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void startActivities(@NonNull Intent[] intents, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().areAllowed(intents)) {
			super.startActivities(intents, options);
		}
	}

	@Override
	public void startActivity(@NonNull Intent intent, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
			super.startActivity(intent, options);
		}
	}

	@Override
	public void startActivityForResult(@NonNull Intent intent, int requestCode, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
			super.startActivityForResult(intent, requestCode, options);
		}
	}
}
