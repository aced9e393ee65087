package transitions

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/** Fades in the views that appear. */
class RevealTransition : TransitionSet() {
    init {
        addTransition(Fade(Fade.IN))
        duration = 300L
    }
}

/** Fades views in and out and moves the rest to their new places. */
class SelectionTransition : TransitionSet() {
    init {
        addTransition(Fade())
        addTransition(ChangeBounds())
        duration = 200L
    }
}
