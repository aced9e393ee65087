/*
 * Drives a banner ad state machine in which each state is a named action, run either at once or
 * after a delay on the UI thread. Only one state is pending at a time: moveNextState cancels the
 * previous one by bumping a sequence counter that scheduled callbacks check before running.
 * Pausing blocks pending states. If a delayed state was scheduled, pausing also arranges for it to
 * be rescheduled with its remaining time on resume. destroyAds and disable stop the machine for
 * good.
 */
package com.zenrolio.foundation.advertising;

import common.Action;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.mediation.IAdUnitMediator;
import com.zenrolio.foundation.time.Clock;
import com.zenrolio.foundation.util.RegionUtils;
import com.zenrolio.foundation.util.log.Logger;

public abstract class BaseAdSequencer implements IAdSequencer {

	private final IAdExecutionContext executionContext;
	private final Logger log;
	private final IAdDiagnostics adDiagnostics;

	private boolean stopped;
	private boolean paused;
	private boolean scheduledNextAction;
	private StateAction nextStateAction;
	private int delayMilliseconds;
	private int nextActionSequenceId;
	private int sequenceId;
	private long delayStartTimeMilliseconds;
	private Action onResumeAction;

	protected IAdUnitMediator adUnitMediator;

	protected abstract class StateAction extends Action {

		private final String name;

		public String getName() {
			return name;
		}

		protected StateAction(String name) {
			this.name = name;
		}
	}

	protected BaseAdSequencer(
			IAdExecutionContext executionContext,
			Logger log,
			IAdDiagnostics adDiagnostics,
			IAdUnitMediator adUnitMediator) {
		this.executionContext = executionContext;
		this.log = log;
		this.adDiagnostics = adDiagnostics;
		this.adUnitMediator = adUnitMediator;
	}

	@Override
	public void resumeAds() {
		if (!paused) {
			log.warn("resumeAds already resumed");
			return;
		}
		paused = false;
		// The action is taken and cleared first, and paused is already false, so the rescheduling
		// inside it can run and is not repeated on a later resume.
		final Action onResumeAction = this.onResumeAction;
		this.onResumeAction = null;
		setStatus("Resuming ads");
		if (onResumeAction != null) {
			onResumeAction.Invoke();
		}
		adUnitMediator.resumeAds();
	}

	@Override
	public void pauseAds() {
		if (paused) {
			log.warn("pauseAds, already paused");
			return;
		}
		paused = true;
		setStatus("Pausing ads");
		if (scheduledNextAction) {
			// Reschedule the pending state with its remaining delay once ads resume
			onResumeAction = new Action() {
				@Override
				public void Invoke() {
					final StateAction nextAction = nextStateAction;
					// This is computed at resume time against the deadline set when the state was
					// scheduled, so time spent paused counts toward the delay. If the deadline
					// passed during the pause, the state runs at once.
					final int delay = getRemainingActionDelayMillis();
					moveNextState(nextAction, Math.max(delay, 0));
				}
			};
		}
		adUnitMediator.pauseAds();
	}

	@Override
	public void destroyAds() {
		stopped = true;
		adUnitMediator.destroyAds();
	}

	protected void setStatus(String status) {
		adDiagnostics.setAdSequencerStatus(IAdDiagnostics.AdType.BANNER, status);
		log.debug(status);
	}

	protected void disable() {
		setStatus("Stopped ads (permanently)");
		stopped = true;
	}

	/**
	 * With milliseconds at 0 the state runs inside this call. A state that moves to another
	 * zero-delay state therefore chains on the same stack.
	 */
	protected void moveNextState(StateAction state, int milliseconds) {
		cancelNextAction();
		nextStateAction = state;
		delayMilliseconds = milliseconds;
		processPendingAction();
	}

	private void cancelNextAction() {
		// Bumping the id turns any already scheduled UI-thread callback into a no-op when it
		// fires.
		sequenceId++;
		if (nextStateAction != null) {
			log.info("Ignored pending ad sequence state: %d - %s", nextActionSequenceId, nextStateAction.getName());
		}
		nextStateAction = null;
		scheduledNextAction = false;
	}

	protected int getRemainingActionDelayMillis() {
		long now = Clock.currentTimeMillis();
		// delayStartTimeMilliseconds holds the deadline: with a deadline of 10000 and now at 7500
		// this returns 2500, and it returns 0 once the deadline is past.
		return delayStartTimeMilliseconds < now ? 0 : (int) (delayStartTimeMilliseconds - now);
	}

	protected boolean isActive() {
		return canExecuteNextAction();
	}

	private void processPendingAction() {
		// While the sequencer is stopped or paused, or a state is already scheduled, the state
		// stays in nextStateAction without running.
		if (!canExecuteNextAction() || scheduledNextAction) {
			return;
		}
		if (delayMilliseconds == 0) {
			completePendingChange();
		} else {
			final int capturedNextActionSequenceId = sequenceId;
			nextActionSequenceId = capturedNextActionSequenceId;
			log.debug("Pending ad sequence state: %d - %s (in %d ms)", capturedNextActionSequenceId, nextStateAction.getName(), delayMilliseconds);
			delayStartTimeMilliseconds = Clock.currentTimeMillis() + delayMilliseconds;
			executionContext.scheduleOnUiThread(new Action() {
				@Override
				public void Invoke() {
					if (!canExecuteNextAction()) {
						return;
					}
					// A newer state change supersedes this scheduled one
					if (capturedNextActionSequenceId == sequenceId) {
						completePendingChange();
					}
				}
			}, delayMilliseconds);
			scheduledNextAction = true;
		}
	}

	private boolean canExecuteNextAction() {
		return !stopped && !paused && nextStateAction != null;
	}

	private void completePendingChange() {
		final StateAction nextAction = nextStateAction;
		// The pending fields are cleared before invoking, so the action can call moveNextState to
		// set its successor.
		nextStateAction = null;
		delayMilliseconds = 0;
		scheduledNextAction = false;
		if (nextAction != null) {
			final String status = RegionUtils.concat(String.valueOf(sequenceId), " - ", nextAction.getName());
			log.debug("Changing ad sequence state: " + status);
			setStatus(status);
			nextAction.Invoke();
		}
	}

}
