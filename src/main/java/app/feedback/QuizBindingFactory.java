/*
 * Function object that creates an ItemFeedbackQuizBinding from the itemView of the holder given to
 * the constructor. The argument passed to invoke is only null-checked, not used.
 */
package app.feedback;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuizBindingFactory extends Lambda implements Function1 {
    final RecyclerView.ViewHolder holder;

    public final ViewBinding invoke(RecyclerView.ViewHolder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ItemFeedbackQuizBinding.bind(holder.itemView);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped Function1 entry point; casts and delegates to the typed invoke.
        return invoke((RecyclerView.ViewHolder) o);
    }

    public QuizBindingFactory(RecyclerView.ViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}
