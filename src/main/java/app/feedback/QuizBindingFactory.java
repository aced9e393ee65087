package app.feedback;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import o7.l_2;

import t0.a_2;

/**
 * Creates the quiz item binding for the holder given at construction.
 */
public final class QuizBindingFactory extends l_2 implements n7.l_2 {
    final RecyclerView.e0_2 holder;

    public final a_2 m(RecyclerView.e0_2 it) {
        o7.k_2.f(it, "it");
        // The argument is only null-checked. The binding always comes from the captured holder.
        return new e2.a_2<>(ItemFeedbackQuizBinding.class).b(holder);
    }

    @Override
    public Object m(Object o) {
        return m((RecyclerView.e0_2) o);
    }

    public QuizBindingFactory(RecyclerView.e0_2 holder) {
        super(1);
        this.holder = holder;
    }
}
