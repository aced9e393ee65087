/*
 * Renders one FeedbackStage taken from its arguments and reports user input through three Kotlin
 * function handlers that the host sets. newInstance parcels the stage into the arguments.
 * onViewCreated unparcels it, sets the title, and shows either the answer list or the message
 * field. The host must set all three handlers before the view is created, because onViewCreated
 * and the text watcher call them directly.
 */
package app.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows one feedback stage: the answers of a QuizStage, or a message field for a StringStage.
 * The activity hears of a picked answer, of the message, and whether its button sends (true) or
 * goes on to the next stage (false).
 */
public final class FeedbackStageFragment extends Fragment {
    private static final String KEY_STAGE = "KEY_STAGE";
    private Function1<? super Integer, Unit> stageChangeHandler;
    private Function1<? super Boolean, Unit> ratingStateHandler;
    private Function1<? super String, Unit> messageChangeHandler;

    public FeedbackStageFragment() {
        super(R.layout.fragment_feedback_stage);
    }

    /**
     * Storing the stage as a Parcelable under KEY_STAGE lets the framework recreate the fragment
     * with its no-argument constructor and the same stage, for example after a configuration
     * change or process death.
     */
    public static FeedbackStageFragment newInstance(FeedbackStage stage) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_STAGE, stage);
        FeedbackStageFragment fragment = new FeedbackStageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setStageChangeHandler(Function1<? super Integer, Unit> handler) {
        stageChangeHandler = handler;
    }

    public void setRatingStateHandler(Function1<? super Boolean, Unit> handler) {
        ratingStateHandler = handler;
    }

    public void setMessageChangeHandler(Function1<? super String, Unit> handler) {
        messageChangeHandler = handler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The stage returns as its concrete subclass through that subclass's CREATOR. Any stage
        // that is not a QuizStage takes the message branch.
        FeedbackStage stage = requireArguments().getParcelable(KEY_STAGE);
        ((TextView) view.findViewById(R.id.stage_title)).setText(stage.getTitle());
        if (stage instanceof QuizStage) {
            RecyclerView choices = view.findViewById(R.id.stage_choices);
            choices.setVisibility(View.VISIBLE);
            // The adapter receives the handler held at this moment. A handler set after the view
            // is created does not reach it.
            choices.setAdapter(new FeedbackQuizAdapter(((QuizStage) stage).getChoices(), stageChangeHandler));
            // A quiz stage reports false, so the host's button moves on to the next stage instead
            // of sending.
            ratingStateHandler.invoke(false);
        } else {
            EditText message = view.findViewById(R.id.stage_message);
            message.setVisibility(View.VISIBLE);
            message.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs after every edit, including deletions, and passes the full current
                    // text rather than the change. The host therefore always holds the latest
                    // message.
                    messageChangeHandler.invoke(s.toString());
                }
            });
            // A message stage reports true, so the host's button sends.
            ratingStateHandler.invoke(true);
        }
    }
}
